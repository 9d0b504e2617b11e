package com.welmerix.driver.utils.dialog;

import android.content.Context;

/**
 * Asks whether to cancel a pending address change; on confirm cancels it on the server and reports
 * back through ItemClick.
 */
public class AddCancelDialog extends ConfirmPostDialog {

    public AddCancelDialog(Context context, String id) {
        // The id is the address-change id.
        super(context, "确定取消本次地址修改吗？", "order/shuntorder/canceladdresschange", "addresschangeId", id);
    }
}
