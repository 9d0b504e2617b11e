package com.welmerix.driver.utils.dialog;

import android.content.Context;

/**
 * Asks whether to withdraw an invoice application; on confirm withdraws it on the server and reports
 * back through ItemClick.
 */
public class InvoiceBackDialog extends ConfirmPostDialog {

    public InvoiceBackDialog(Context context, String id) {
        super(context, "确定撤回该发票申请吗？", "order/invoice/back", "id", id);
    }
}
