/*
 * Follows the choice of a shift from the intercity screen. The shift list, opened for result, is
 * filtered by route through a list dialog and by date through the wheel dialog. Picking a row
 * stores its id under CLASSESID and finishes the list. The result is then handed back to the
 * stopped intercity screen, which shows the new shift and its seats. shows() is also imported by
 * other screen tests.
 */
package com.welmerix.driver.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;
import com.welmerix.driver.utils.view.date.DateTimeWheelDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static com.welmerix.driver.ui.IntercityWorkActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ClassesListActivityTest extends JobSupport {
    /** Whether a visible view under root shows the text (e.g. LoadingLayout's "暂无数据"). */
    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText also returns views that exist but are hidden, such as an inactive
        // loading state, so only a view currently shown counts.
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    /**
     * Title text of the row at pos in the shift list.
     */
    private static String row(Activity l, int pos) {
        return ((TextView) item(l, R.id.recycler, pos).findViewById(R.id.txt_item_title)).getText().toString();
    }

    @Test
    public void picksAShiftByRouteAndDate() {
        ActivityController<IntercityWorkActivity> c = Robolectric.buildActivity(IntercityWorkActivity.class).setup();
        IntercityWorkActivity a = c.get();
        waitFor(() -> seats(a) > 0);
        click(a.findViewById(android.R.id.content), R.id.txt_change_classes);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        ClassesListActivity l = Robolectric.buildActivity(ClassesListActivity.class, pick.intent).setup().get();
        View root = l.findViewById(android.R.id.content);
        waitFor(() -> shows(root, "班次：GZ0000"));
        click(root, R.id.txt_route);
        Dialog route = ShadowDialog.getLatestDialog();
        ListView lines = (ListView) ((ViewGroup) route.findViewById(android.R.id.content)).getChildAt(0);
        // The route list fills after its own load: the all-routes entry first, then two routes.
        waitFor(() -> lines.getAdapter().getCount() == 3);
        assertEquals("全部", lines.getAdapter().getItem(0));
        // The two routes may come in either order, so the index of the wanted one is looked up
        // instead of assumed.
        int l1 = lines.getAdapter().getItem(1).equals("广州-深圳") ? 1 : 2;
        shadowOf(lines).performItemClick(l1);
        assertEquals("广州-深圳", ((TextView) root.findViewById(R.id.txt_route)).getText().toString());
        // On this route at the current date the list has no shifts, so it shows its empty text
        // until the date changes.
        waitFor(() -> shows(root, "暂无数据"));
        click(root, R.id.txt_date);
        DateTimeWheelDialog wheel = (DateTimeWheelDialog) ShadowDialog.getLatestDialog();
        // 86400000 ms is one day, so the wheel is set to the same time tomorrow.
        Date tomorrow = new Date(System.currentTimeMillis() + 86400000L);
        wheel.updateSelectedDate(tomorrow);
        ArrayList<View> ok = new ArrayList<>();
        wheel.getWindow().getDecorView().findViewsWithText(ok, "完成", View.FIND_VIEWS_WITH_TEXT);
        // The wheel's confirm button is found by its text, since the test has no id for it.
        ok.get(0).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow), ((TextView) root.findViewById(R.id.txt_date)).getText().toString());
        waitFor(() -> shows(root, "班次：GS1430"));
        assertEquals("班次：GS0830", row(l, 0));
        item(l, R.id.recycler, 1).performClick();
        assertTrue(l.isFinishing());
        assertEquals("sh2", prefs().getString(ConfigType.CLASSESID.name(), ""));
        // The intercity screen is stopped before the result is delivered and restarted after it,
        // so the result arrives while the screen is in the background, as on a real return.
        c.pause().stop();
        shadowOf(a).receiveResult(pick.intent, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
        c.restart().resume();
        waitFor(() -> ((TextView) a.findViewById(R.id.txt_classes)).getText().toString().equals("GS1430"));
        // The chosen shift has three seats, against the nine of the default shift in the other
        // tests.
        assertEquals(3, seats(a));
    }
}
