/*
 * Reuses the shared two-button confirm layout as a one-button notice. The message fills the
 * content text, the cancel button is hidden, and the relabelled confirm button only dismisses the
 * dialog.
 */
package com.welmerix.driver.utils.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welmerix.driver.R;
import com.welmerix.driver.utils.CustomDialog;

/**
 * Shows a server message with a single button that closes it.
 */
public class AddMsgDialog extends CustomDialog {
    public AddMsgDialog(Context context, String msg) {
        super(context, R.layout.dialog_common_confirm, R.style.dialog, Gravity.CENTER);
        ((TextView) findViewById(R.id.txt_dialog_content)).setText(msg);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        findViewById(R.id.txt_dialog_cancle).setVisibility(View.GONE);
        TextView txtConfirm = findViewById(R.id.txt_dialog_confirm);
        txtConfirm.setText("知道了");
        txtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
