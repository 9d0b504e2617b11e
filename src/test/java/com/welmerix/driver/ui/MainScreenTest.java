/*
 * Checks the main screen: which business entries each driver sees and the bill total, the app
 * update dialog in its forced and optional forms, sending the push client id, and the drawer
 * links. main builds the screen and waits until the driver's name is shown, so the driver data has
 * arrived before any check.
 */
package com.welmerix.driver.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends JobSupport {
    /**
     * A non-empty name means the driver request has answered.
     */
    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.txt_name);
        waitFor(() -> name.length() > 0);
        return main;
    }

    /**
     * Fails on the first id whose view does not have the given visibility.
     */
    private static void assertShown(View root, int visibility, int... ids) {
        for (int id : ids) assertEquals(visibility, root.findViewById(id).getVisibility());
    }

    @Test
    public void showsEntriesByBusinessTypeAndTheBillTotal() {
        MainActivity main = main();
        // The expected total sums driver d1's bills of billType 0 and formats them with two
        // decimals, e.g. 60 and 40.5 give "100.50".
        String total = String.format("%.2f", server.state.bills.values().stream().filter(b -> "d1".equals(b.getString("driverId"))
                && b.getIntValue("billType") == 0).mapToDouble(b -> b.getDoubleValue("amount")).sum());
        waitFor(() -> total.equals(((TextView) main.findViewById(R.id.txt_money)).getText().toString()));
        // Driver d1 sees all four business entries.
        assertShown(main.getWindow().getDecorView(), View.VISIBLE, R.id.llyout_intercity, R.id.llyout_muang, R.id.llyout_shunt, R.id.llyout_chartered);
        // The avatar points at the test server's own HTTP port.
        server.state.drivers.get("d1").put("avatar", "http://127.0.0.1:" + server.httpPort + "/img/avatar.png");
        synchronized (server) {  // left before the driver's answer: no avatar load
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // Lets the held-back answer reach the already-destroyed screen.
        settle();
        // Driver d2 has only the muang business, so every other entry, service and record row is
        // hidden.
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "token-driver-2").commit();
        View root = main().getWindow().getDecorView();
        assertShown(root, View.VISIBLE, R.id.llyout_muang, R.id.llyout_muang_service);
        assertShown(root, View.GONE, R.id.llyout_intercity, R.id.llyout_shunt, R.id.llyout_chartered, R.id.llyout_intercity_service,
                R.id.llyout_shunt_service, R.id.llyout_chartered_service, R.id.llyout_shunt_order, R.id.llyout_intercity_class, R.id.llyout_order_record);
    }

    @Test
    public void newerVersionAsksToUpdateForcedOrNotAndDownloads() {
        // With the app's own version on the server, no update dialog appears.
        main();
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        // Installs a package under the downloads provider's name so the device reports that
        // provider before the update is downloaded.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(downloads);
        server.state.version.put("version", "1.1");
        server.state.version.put("isForced", 1);
        main();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        // A forced update hides the cancel button.
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager dm = shadowOf(manager);
        waitFor(() -> dm.getRequestCount() == 1);
        Cursor request = manager.query(new DownloadManager.Query());
        request.moveToFirst();
        // Accepting queues one DownloadManager request whose URI path is the server's download
        // path.
        assertEquals(server.state.version.getString("download"), Uri.parse(request.getString(request.getColumnIndex(DownloadManager.COLUMN_URI))).getPath());
        server.state.version.put("isForced", 0);
        main();
        waitFor(() -> ShadowDialog.getLatestDialog() != forced);
        AlertDialog normal = (AlertDialog) ShadowDialog.getLatestDialog();
        // In the optional update, cancel closes the dialog without queuing another download.
        normal.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !normal.isShowing());
        assertEquals(1, dm.getRequestCount());
        // As plain text "1.10" sorts before "1.9", but compared part by part 10 is greater than 9,
        // so a new dialog must still appear.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9";
        server.state.version.put("version", "1.10");  // parts compare as numbers
        main();
        waitFor(() -> ShadowDialog.getLatestDialog() != normal);
    }

    @Test
    public void bindsThePushClientId() {
        // The push client id stored in the preferences ends up on the driver's server record.
        prefs().edit().putString(ConfigType.CLIENTID.name(), "cid-42").commit();
        main();
        waitFor(() -> "cid-42".equals(server.driverByToken("token-driver-1").getString("cid")));
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        MainActivity main = main();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        // rows and screens run in parallel: clicking rows[i] must start screens[i], and each check
        // consumes that start.
        int[] rows = {R.id.llyout_frequent_riders, R.id.llyout_history, R.id.llyout_intercity_class, R.id.llyout_muang_order,
                R.id.llyout_shunt_order, R.id.llyout_water_bill, R.id.llyout_invoice_bill, R.id.llyout_order_record, R.id.llyout_setting,
                R.id.llyout_muang_service};
        Class<?>[] screens = {FrequentRidersActivity.class, HistoryOrderActivity.class, IntercityClassesRecordActivity.class,
                MuangRecordActivity.class, ShuntOrderRecordActivity.class, WaterActivity.class, InvoiceActivity.class,
                PlaceOrdersRecordActivity.class, SettingActivity.class, CarInfoActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(header, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
