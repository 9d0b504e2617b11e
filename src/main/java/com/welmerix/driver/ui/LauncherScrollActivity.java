/*
 * Shows three guide images in a non-looping ConvenientBanner with dot indicators. Tapping the last
 * page stores HAS_FIRST_LAUNCHER as true, which makes LauncherActivity skip the guide from then
 * on, and opens ConfirmPhoneActivity. Taps on other pages do nothing.
 */
package com.welmerix.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.ui.launcher.ILauncherListener;
import com.welmerix.driver.ui.launcher.LauncherHolderCreator;
import com.welmerix.driver.ui.launcher.ScrollLauncherTag;

import java.util.ArrayList;

public class LauncherScrollActivity extends AppCompatActivity implements OnItemClickListener{
    @BindView(R.id.banner_leader)
    ConvenientBanner mConvenientBanner = null;
    /**
     * Image resource ids for the pages. The list is static, so every instance of this activity
     * shares it.
     */
    private static final ArrayList<Integer> GUIDE_PAGES = new ArrayList<>();
    private ILauncherListener mILauncherListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher_scroll);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        initBanner();
    }

    private void initBanner() {
        // GUIDE_PAGES is static, so it is cleared before filling to avoid growing on each creation.
        GUIDE_PAGES.clear();
        GUIDE_PAGES.add(R.mipmap.guide_page_one);
        GUIDE_PAGES.add(R.mipmap.guide_page_two);
        GUIDE_PAGES.add(R.mipmap.guide_page_three);
        mConvenientBanner.setPages(new LauncherHolderCreator(), GUIDE_PAGES)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this)
                .setCanLoop(false);
    }

    @Override
    public void onItemClick(int position) {
        // With three pages only position 2 counts. The check follows the list size, so adding a
        // page moves the trigger to the new last page.
        if (position == GUIDE_PAGES.size() -1) {
            getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(),Context.MODE_PRIVATE).edit().putBoolean(ScrollLauncherTag.HAS_FIRST_LAUNCHER.name(),true).apply();
            final Intent intent =new Intent(this,ConfirmPhoneActivity.class);
            // CLEAR_TOP brings back an existing ConfirmPhoneActivity in the task and closes what
            // sits above it, instead of stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The guide is done with, so back from the login screen does not return to it.
            finish();

        }
    }
}
