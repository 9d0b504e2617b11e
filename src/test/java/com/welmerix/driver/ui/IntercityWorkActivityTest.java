/*
 * Tests the intercity work screen, and holds the helpers that the other screen tests import
 * statically. The screen loads the current shift and its seat list. Tapping a seat opens a dialog
 * chosen by the seat's status, and the dialog's buttons lock, unlock, board, drop off, buy or
 * refund. Each action is checked against the seats, orders and shifts on the server and, for
 * boarding and arrival, against the speech log. Other tests cover pull to refresh, refusals with
 * the server's message, a failed shift load, an expired token leading to the phone screen, and the
 * shift's QR code.
 */
package com.welmerix.driver.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class IntercityWorkActivityTest extends JobSupport {
    /**
     * Builds the screen and waits until its seat list has rows, so callers can tap seats right
     * away.
     */
    static IntercityWorkActivity work() {
        IntercityWorkActivity a = Robolectric.buildActivity(IntercityWorkActivity.class).setup().get();
        waitFor(() -> seats(a) > 0);
        return a;
    }

    /**
     * Number of seat rows in the adapter; 0 while the list has no adapter yet.
     */
    static int seats(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recycle_seat);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static View seat(Activity a, int pos) {
        return item(a, R.id.recycle_seat, pos);
    }

    /** Lays the screen out as a frame would and returns the row of the list. */
    static View item(Activity a, int list, int pos) {
        View d = a.getWindow().getDecorView();
        // Measures and lays out the whole window at its current size so the RecyclerView binds its
        // rows; without this, findViewHolderForAdapterPosition returns null for rows not yet laid
        // out.
        d.measure(View.MeasureSpec.makeMeasureSpec(d.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(d.getHeight(), View.MeasureSpec.EXACTLY));
        d.layout(0, 0, d.getWidth(), d.getHeight());
        // If the row at pos is still not bound after layout, the null holder makes this throw.
        return ((RecyclerView) a.findViewById(list)).findViewHolderForAdapterPosition(pos).itemView;
    }

    static boolean spoke(String text) {
        // Spoken prompts are checked through the log entries under the SpeechSynthesizer tag.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("SpeechSynthesizer")) if (l.msg.contains(text)) return true;
        return false;
    }

    static String seatText(Activity a, int pos) {
        return ((TextView) seat(a, pos).findViewById(R.id.txt_item_status)).getText().toString();
    }

    /** Taps the seat and returns the dialog it opened (null if none). */
    static Dialog tap(Activity a, int pos) {
        // The previous latest dialog is kept so that a tap which opens nothing can be told apart
        // from one that opens a dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        seat(a, pos).performClick();
        // Runs the main looper so that a dialog posted by the click is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no new dialog appeared, or when the newest one has already closed.
        return d == before || d == null || !d.isShowing() ? null : d;
    }

    static void press(Dialog d, int id) {
        d.findViewById(id).performClick();
        // Idles the main looper so that work posted by the click runs before the caller checks its
        // effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheCurrentShiftAndRefreshesOnPull() {
        IntercityWorkActivity a = work();
        assertEquals("GS0830", ((TextView) a.findViewById(R.id.txt_classes)).getText().toString());
        assertEquals("广州", ((TextView) a.findViewById(R.id.txt_start_place)).getText().toString());
        assertEquals(9, seats(a));
        assertEquals("空闲", seatText(a, 1));
        waitFor(() -> ((TextView) a.findViewById(R.id.txt_name)).length() > 0);
        a.findViewById(R.id.llyout_intercity_service).performClick();  // currentType 0: the service is off
        assertFalse(shadowOf(a).getNextStartedActivity().getBooleanExtra(CarInfoActivity.SERVICE_STATUS, true));
        // The change is made only on the server, so the screen can show it only after a reload.
        server.state.seats.get("s102").put("status", 3);
        View home = a.findViewById(R.id.llyout_home);
        // A downward drag from y 10 to y 300 on the home layout is the pull that triggers the
        // reload.
        long t = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, 10, 300, 0));  // one drag, one reload
        waitFor(() -> seats(a) == 9 && seatText(a, 1).equals("已锁定"));
        // After the wait, settle() and the repeated count check that the drag started no second
        // reload that changes the row count.
        settle();
        assertEquals(9, seats(a));
    }

    @Test
    public void locksAndUnlocksASeat() {
        IntercityWorkActivity a = work();
        // Seat 0 is s101, which starts at status 1 and shows as free; locking sets it to 2 and
        // unlocking returns it to 1.
        press(tap(a, 0), R.id.txt_dialog_lock_seat);
        waitFor(() -> server.state.seats.get("s101").getIntValue("status") == 2);
        waitFor(() -> seats(a) == 9 && seatText(a, 0).equals("已锁定"));
        press(tap(a, 0), R.id.txt_dialog_unlock_seat);
        waitFor(() -> server.state.seats.get("s101").getIntValue("status") == 1);
        waitFor(() -> seats(a) == 9 && seatText(a, 0).equals("空闲"));
    }

    @Test
    public void refusedLocksShowTheServersMessage() {
        IntercityWorkActivity a = work();
        // Seat status 3 cannot be locked, and lockTag 0 on the shift forbids locking any seat;
        // each refusal shows the server's message.
        server.state.seats.get("s102").put("status", 3);
        press(tap(a, 1), R.id.txt_dialog_lock_seat);
        waitFor(() -> "该座位不可锁定".equals(toast()));
        server.state.shifts.get("sh1").put("lockTag", 0);
        press(tap(a, 0), R.id.txt_dialog_lock_seat);
        waitFor(() -> "该班次不允许锁票".equals(toast()));
        assertEquals(1, server.state.seats.get("s101").getIntValue("status"));
    }

    @Test
    public void seatStatusPicksTheDialog() {
        IntercityWorkActivity a = work();
        // Seat positions 2, 4, 5, 6 and 8 each open a different dialog: unlock, plain confirm,
        // boarding without refund, a dialog with refund visible, and drop-off.
        assertNotNull(tap(a, 2).findViewById(R.id.txt_dialog_unlock_seat));
        assertNotNull(tap(a, 4).findViewById(R.id.txt_dialog_confirm));
        Dialog waiting = tap(a, 5);
        assertNotNull(waiting.findViewById(R.id.txt_dialog_confirm_geton));
        assertEquals(View.GONE, waiting.findViewById(R.id.txt_dialog_refund).getVisibility());
        assertEquals(View.VISIBLE, tap(a, 6).findViewById(R.id.txt_dialog_refund).getVisibility());
        assertNotNull(tap(a, 8).findViewById(R.id.txt_dialog_confirm_get_off));
        // On a new screen, status 11 opens a passenger detail without drop-off and status 9 is
        // refused with a toast; with lockTag 0 the seat at position 2 opens nothing.
        server.state.seats.get("s101").put("status", 11);
        server.state.seats.get("s102").put("status", 9);
        server.state.shifts.get("sh1").put("lockTag", 0);
        IntercityWorkActivity b = work();
        Dialog detail = tap(b, 0);
        assertNotNull(detail.findViewById(R.id.txt_dialog_passanger_detail));
        assertNull(detail.findViewById(R.id.txt_dialog_confirm_get_off));
        assertNull(tap(b, 1));
        assertEquals("座位状态异常，无法进行操作！", toast());
        assertNull(tap(b, 2));
    }

    @Test
    public void buyingNeedsBuyFlagAndAShiftNotYetGone() {
        // With buyFlag 0 on the shift, buying for a passenger is refused locally.
        server.state.shifts.get("sh1").put("buyFlag", 0);
        press(tap(work(), 0), R.id.txt_dialog_bug_tickets);
        assertEquals("不允许代替客下单！", toast());
        prefs().edit().putString(ConfigType.CLASSESID.name(), "sh4").commit();
        IntercityWorkActivity b = Robolectric.buildActivity(IntercityWorkActivity.class,
                new Intent().putExtra("wxPayBack", true)).setup().get();
        waitFor(() -> seats(b) == 1);
        press(tap(b, 0), R.id.txt_dialog_bug_tickets);
        // The timed-out shift sh4 is refused, and the refused purchase starts no screen.
        assertEquals("班次已超时！", toast());
        assertNull(shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void boardsAfterTheIdentityCheckAndDropsOff() {
        IntercityWorkActivity a = work();
        // Seat 7's order already has an identity, so boarding first shows it in a dialog for
        // confirmation.
        press(tap(a, 7), R.id.txt_dialog_confirm_geton);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_passgerName) != null);
        Dialog id = ShadowDialog.getLatestDialog();
        assertEquals("周八", ((TextView) id.findViewById(R.id.tv_passgerName)).getText().toString());
        assertEquals("护照", ((TextView) id.findViewById(R.id.tv_idType)).getText().toString());
        press(id, R.id.txt_comfirm);
        // Boarding sets order o108 to status 8 and seat s108 to 16, and speaks the phone tail.
        waitFor(() -> server.state.orders.get("o108").getIntValue("status") == 8 && spoke("接到尾号0008"));
        assertEquals(16, server.state.seats.get("s108").getIntValue("status"));
        waitFor(() -> seats(a) == 9 && seatText(a, 7).startsWith("已上车"));
        press(tap(a, 8), R.id.txt_dialog_confirm_get_off);
        // Drop-off sets both order o109 and seat s109 to status 11, and speaks the arrival prompt.
        waitFor(() -> server.state.orders.get("o109").getIntValue("status") == 11 && spoke("已到达目的地"));
        assertEquals(11, server.state.seats.get("s109").getIntValue("status"));
    }

    @Test
    public void refundsATicketFromTheSeatDialog() {
        IntercityWorkActivity a = work();
        press(tap(a, 6), R.id.txt_dialog_refund);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals("o107", i.getStringExtra("orderId"));
        RefundTicketsActivity r = Robolectric.buildActivity(RefundTicketsActivity.class, i).setup().get();
        // An order at status 8 cannot be refunded; at status 6 the refund sets the order to 12 and
        // frees the seat back to status 1.
        server.state.orders.get("o107").put("status", 8);
        click(r.findViewById(android.R.id.content), R.id.txt_confirm);
        waitFor(() -> "当前订单状态不可退票".equals(toast()));
        assertFalse(r.isFinishing());
        server.state.orders.get("o107").put("status", 6);
        click(r.findViewById(android.R.id.content), R.id.txt_confirm);
        waitFor(r::isFinishing);
        assertEquals("退票成功！", toast());
        assertEquals(12, server.state.orders.get("o107").getIntValue("status"));
        assertEquals(1, server.state.seats.get("s107").getIntValue("status"));
    }

    @Test
    public void failedShiftLoadsShowTheMessageOrSignOut() {
        // Giving sh1 to another driver makes its load fail with the server's message and leaves
        // the screen with no seats.
        server.state.shifts.get("sh1").put("driverId", "d2");
        prefs().edit().putString(ConfigType.CLASSESID.name(), "sh1").commit();
        IntercityWorkActivity a = Robolectric.buildActivity(IntercityWorkActivity.class,
                new Intent().putExtra("wxPayBack", true)).setup().get();
        waitFor(() -> "班次不存在".equals(toast()));
        assertEquals(0, seats(a));
        // With an expired token, the screen finishes and starts ConfirmPhoneActivity.
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "expired").commit();
        IntercityWorkActivity b = Robolectric.buildActivity(IntercityWorkActivity.class).setup().get();
        waitFor(b::isFinishing);
        assertEquals(ConfirmPhoneActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void codeDialogShowsTheShiftsQrCode() throws Exception {
        IntercityWorkActivity a = work();
        click(a.findViewById(android.R.id.content), R.id.img_code_place_order);
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.img_dialog_code);
        // The dialog's QR bitmap is decoded the same way as in CodeActivityTest.shownCode.
        Bitmap bmp = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)))).getText();
        // The decoded text must end with the shift id followed by its start and end station ids.
        assertTrue(text, text.endsWith("?id=sh1&startStationId=101&endStationId=201"));
    }
}
