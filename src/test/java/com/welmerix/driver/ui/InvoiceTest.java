/*
 * Drives the invoice screens with Robolectric against the test server's data: picking bills and
 * applying, opening an issued invoice and downloading its PDF, withdrawing one, form validation,
 * and the messages for server refusals. Most tests build each next activity from the Intent the
 * previous screen started, so the chain follows the app's own navigation. Assertions check both
 * the views and the server.state maps, which the tests also edit to provoke refusals. The helpers
 * read or fill views by id and build the apply and detail screens.
 */
package com.welmerix.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.net.HttpManger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static com.welmerix.driver.ui.RecordActivitiesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceTest extends JobSupport {
    /**
     * Casts to TextView, so the id must point at a TextView or a subclass such as EditText.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Opens the apply form directly for the given bill ids with money 80.0 and type 1, skipping
     * the bill list.
     */
    private static InvoiceApplyActivity apply(String ids) {
        return Robolectric.buildActivity(InvoiceApplyActivity.class, new Intent().putExtra("ids", ids).putExtra("money", 80.0)
                .putExtra("type", 1)).setup().get();
    }

    /**
     * A non-empty invoice title means the detail request has answered. An id with no invoice never
     * fills it, which is why the missing-invoice case in serverRefusalsAreShown builds its screen
     * without this helper.
     */
    private InvoiceDetailActivity detail(String id) {
        InvoiceDetailActivity d = Robolectric.buildActivity(InvoiceDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        waitFor(() -> !text(d, R.id.tv_billhead).isEmpty());
        return d;
    }

    @Test
    public void picksBillsAndApplies() {
        InvoiceActivity home = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        click(home.getWindow().getDecorView(), R.id.invoice_apply);
        // The list is built from the Intent the home screen's apply button started.
        InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler);
        waitFor(() -> rows.getChildCount() > 0);
        // Only one bill of this driver is offered for invoicing.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(shown(rows).contains("城际订单收入"));
        // Selecting the row updates the running total shown under the list.
        rows.getChildAt(0).performClick();
        assertEquals("￥100.0", text(list, R.id.tv_money));
        click(list.getWindow().getDecorView(), R.id.btnInvoice);
        Intent next = shadowOf(list).getNextStartedActivity();
        // The selected bill's id travels to the form as the ids extra.
        assertEquals("b1", next.getStringExtra("ids"));
        InvoiceApplyActivity apply = Robolectric.buildActivity(InvoiceApplyActivity.class, next).setup().get();
        assertEquals("￥100.0", text(apply, R.id.txt_money));
        type(apply, R.id.edt_invoice_up, "张三");
        click(apply.getWindow().getDecorView(), R.id.txt_submit);
        waitFor(apply::isFinishing);
        // Submitting links the bill to a new invoice through its invoiceId, so the invoice is
        // looked up via the bill.
        JSONObject inv = server.state.invoices.get(server.state.bills.get("b1").getString("invoiceId"));
        assertEquals("张三", inv.getString("invoiceUp"));
        assertEquals(0, inv.getIntValue("status"));
        assertEquals(100.0, inv.getDoubleValue("invoiceAmount"), 0.001);
        // After a successful submit the form finishes and opens the invoice history.
        assertEquals(InvoiceRecordActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyRowOpensTheDetailAndDownloadsThePdf() throws Exception {
        InvoiceRecordActivity record = Robolectric.buildActivity(InvoiceRecordActivity.class).setup().get();
        RecyclerView rows = record.findViewById(R.id.recycler);
        // The history holds two invoices.
        waitFor(() -> rows.getChildCount() == 2);
        ReflectionHelpers.<Handler>getField(record, "myHandler").sendEmptyMessage(1);  // the reload the adapter may ask for
        settle();
        // The reload must replace the rows, not append to them, so the count stays at 2.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row order is not fixed, so the row is picked by the company name it shows.
        View row = shown(rows.getChildAt(0)).contains("广州某某运输有限公司") ? rows.getChildAt(0) : rows.getChildAt(1);
        assertTrue(shown(row).contains("已开票"));
        row.performClick();
        Intent next = shadowOf(record).getNextStartedActivity();
        assertEquals("i1", next.getStringExtra("id"));
        InvoiceDetailActivity d = detail("i1");
        assertEquals("电子发票", text(d, R.id.tv_invoicetype));
        assertEquals("企业", text(d, R.id.tv_headType));
        // An issued invoice can no longer be sent back, so its withdraw button is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.btnBack).getVisibility());
        click(d.getWindow().getDecorView(), R.id.btnDown);
        // The download is reported by a toast naming the saved file, which must then exist under
        // HttpManger.downFile and start with the PDF signature.
        waitFor(() -> toast() != null && toast().contains("invoice-i1.pdf"));
        File pdf = new File(HttpManger.downFile + "invoice-i1.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "UTF-8").startsWith("%PDF"));
    }

    @Test
    public void sendBackWithdrawsTheInvoice() {
        // Invoice i2 is a paper invoice, so its mailing address is shown.
        InvoiceDetailActivity d = detail("i2");
        assertEquals("纸质发票", text(d, R.id.tv_invoicetype));
        assertEquals("广州市天河区某路1号", text(d, R.id.tv_add));
        click(d.getWindow().getDecorView(), R.id.btnBack);
        // Withdrawal goes through a confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_confirm).performClick();
        waitFor(d::isFinishing);
        // Withdrawal marks the invoice -1 and frees bill b6 by clearing its invoiceId.
        assertEquals(-1, server.state.invoices.get("i2").getIntValue("status"));
        assertNull(server.state.bills.get("b6").getString("invoiceId"));
    }

    @Test
    public void formChecks() {
        InvoiceApplyActivity a = apply("b1");
        // Checks run in order: the title first, the tax number once the company box is ticked, and
        // the mailing fields once paper is chosen.
        click(a.getWindow().getDecorView(), R.id.txt_submit);
        assertEquals("请填写发票抬头！", toast());
        type(a, R.id.edt_invoice_up, "广州某某运输有限公司");
        ((CheckBox) a.findViewById(R.id.cbx_company)).setChecked(true);
        click(a.getWindow().getDecorView(), R.id.txt_submit);
        assertEquals("请填写税号！", toast());
        type(a, R.id.edt_invoice_number, "91440101MA5XXXXX1");
        ((CheckBox) a.findViewById(R.id.cbx_paper)).setChecked(true);
        type(a, R.id.edt_recipient, "张三");
        type(a, R.id.edt_contact_address, "广州");
        type(a, R.id.edt_contact_phone, "1380000000");
        click(a.getWindow().getDecorView(), R.id.txt_submit);
        // Recipient and address are filled here, yet the combined message still shows; the phone
        // given has ten digits.
        assertEquals("请填写收件人、正确的联系电话和邮寄地址！", toast());
        // The list opened with type 3 and nothing selected refuses to continue and stays open.
        InvoiceListActivity list = Robolectric.buildActivity(InvoiceListActivity.class, new Intent().putExtra("type", 3)).setup().get();
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recycler)).getChildCount() > 0);
        click(list.getWindow().getDecorView(), R.id.btnInvoice);
        assertEquals("请选择需要申请发票的项", toast());
        assertFalse(list.isFinishing());
    }

    @Test
    public void serverRefusalsAreShown() {
        // Bill b5 is refused by the server, and the form stays open.
        InvoiceApplyActivity a = apply("b5");
        type(a, R.id.edt_invoice_up, "张三");
        click(a.getWindow().getDecorView(), R.id.txt_submit);
        waitFor(() -> "所选账单不可开票".equals(toast()));
        assertFalse(a.isFinishing());
        InvoiceDetailActivity d = detail("i2");
        // The status changes after the detail has loaded, so the withdraw button is still offered
        // but the server now refuses.
        server.state.invoices.get("i2").put("status", 1);
        click(d.getWindow().getDecorView(), R.id.btnBack);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_dialog_confirm).performClick();
        waitFor(() -> "发票已开具，不能撤回".equals(toast()));
        assertFalse(d.isFinishing());
        // There is no invoice i9: a toast says so and the screen shows its empty-data text.
        InvoiceDetailActivity none = Robolectric.buildActivity(InvoiceDetailActivity.class, new Intent().putExtra("id", "i9")).setup().get();
        waitFor(() -> "发票不存在".equals(toast()));
        assertTrue(shown(none.getWindow().getDecorView()).contains("暂无数据"));
    }
}
