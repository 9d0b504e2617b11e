/*
 * Splash screen that counts down and then routes the user by flags stored in the shared
 * preferences file named by ConfigType.COMMON_SHAREPREFERENCE_NAME. A Timer ticks once a second;
 * on the fourth tick it is cancelled, and the user agreement flag decides between the agreement
 * dialog and checkIsShowScroll. checkIsShowScroll sends a first launch to the guide pages, a
 * signed-in user to MainActivity and anyone else to ConfirmPhoneActivity, finishing the launcher
 * each time. Accepting the agreement stores the flag and goes on routing; declining just closes
 * the launcher.
 */
package com.welmerix.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.ui.launcher.ILauncherListener;
import com.welmerix.driver.ui.launcher.ScrollLauncherTag;
import com.welmerix.driver.ui.launcher.UserAgreementTag;
import com.welmerix.driver.utils.CustomDialog;
import com.welmerix.driver.utils.timer.BaseTimerTask;
import com.welmerix.driver.utils.timer.ITimerListener;

import java.util.Timer;

public class LauncherActivity extends AppCompatActivity implements ITimerListener {
    private Timer mTimer = null;
    /**
     * Ticks left before routing. It starts at 3 and drops below zero on the fourth tick.
     */
    private int mCount = 3;
    private ILauncherListener mILauncherListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);
        initData();
        initListener();
    }

    private void initTimer() {
        mTimer = new Timer();
        final BaseTimerTask baseTimerTask = new BaseTimerTask(this);
        // Delay 0 and period 1000 ms: ticks at 0, 1, 2 and 3 seconds take mCount to 2, 1, 0 and
        // -1, so routing happens about three seconds after start.
        mTimer.schedule(baseTimerTask, 0, 1000);
    }

    @Override
    public void onTimer() {
        // The count and the routing run on the UI thread, where dialogs and activity starts
        // belong.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCount--;
                if (mCount < 0) {
                    // The null check makes routing happen once: a tick posted after the timer was
                    // cleared, here or in onDestroy, finds mTimer null and does nothing.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;

                        // A missing flag reads as false, so a fresh install always sees the
                        // agreement dialog.
                        final boolean isUserAgreement = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE).getBoolean(UserAgreementTag.USER_AGREEMENT_TAG.name(), false);
                        if (!isUserAgreement) {
                            showUserAgreementDialog();
                        } else {
                            checkIsShowScroll();
                        }
                    }
                }
            }
        });
    }

    public void initListener() {

    }

    /**
     * A launcher closed before the splash ends stops its timer, so it routes nowhere.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void initData() {
        initTimer();
    }

    private void checkIsShowScroll() {
        // Missing keys read as false: no guide flag means the guide pages are shown, and no sign
        // flag means the phone screen.
        final boolean hasFirstLauncher = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE).getBoolean(ScrollLauncherTag.HAS_FIRST_LAUNCHER.name(), false);
        if (!hasFirstLauncher) {
            startActivity(new Intent(this, LauncherScrollActivity.class));
            finish();
        } else {
            boolean isSigned = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE).getBoolean(ConfigType.SIGN_TAG.name(), false);
            if (isSigned) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, ConfirmPhoneActivity.class));
                finish();
            }
        }
    }

    private void showUserAgreementDialog() {
        final CustomDialog customDialog = new CustomDialog(this, R.layout.dialog_user_agreemnet, R.style.dialog, Gravity.CENTER);
        final TextView txtUserAgreement = customDialog.findViewById(R.id.txt_dialog_user_agreement);
        final TextView txtAgree = customDialog.findViewById(R.id.txt_dialog_agree);
        final TextView txtDisagree = customDialog.findViewById(R.id.txt_dialog_disagree);
        txtAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), Context.MODE_PRIVATE).edit().putBoolean(UserAgreementTag.USER_AGREEMENT_TAG.name(), true).apply();
                // The dialog closes before the launcher finishes, so its window does not leak.
                customDialog.dismiss();
                checkIsShowScroll();
            }
        });
        txtDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opening the agreement text leaves the dialog up, so the user comes back to it to agree
        // or decline.
        txtUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(LauncherActivity.this, UserAgreementAcitvity.class);
                startActivity(intent);
            }
        });
        customDialog.show();
    }

}
