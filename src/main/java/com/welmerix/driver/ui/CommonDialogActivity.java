/*
 * Shows a new-shunt-order alert over a full-screen activity. The text comes from the "message"
 * extra when it is a String, and a fixed notice is used otherwise. The activity lives only as long
 * as the dialog: the dismiss listener finishes it however the dialog closes. The positive button
 * opens OrderPoolActivity first.
 */
package com.welmerix.driver.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.welmerix.driver.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Incoming shunt order (the shunt sibling of CommonMuangDialogActivity), extra "message": offers
 * the shunt order pool, where the order is taken. Without the extra it closes at once.
 */
public class CommonDialogActivity extends Activity {
    LoadingLayout loadingLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before the content view, so the dialog's host has no status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_common_dialog);
        ButterKnife.bind(this);
        // The extra is read as Serializable, so a payload that is not a String still opens the
        // dialog, with the default text.
        Object message = getIntent().getSerializableExtra("message");
        if (message == null) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("新的分流订单")
                .setMessage(message instanceof String ? (String) message : "有新的分流订单，请到订单池查看")
                .setPositiveButton("查看", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(CommonDialogActivity.this, OrderPoolActivity.class));
                    }
                })
                .setNegativeButton("忽略", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
