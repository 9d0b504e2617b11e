/*
 * Checks the tabbed record screens by flattening each page's visible text with shown and testing
 * which record ids appear on which tab. It also covers empty pages and the history menu that opens
 * each screen; shown is imported by other test classes too. For every tab, tabs asserts each id
 * from the full list appears exactly when that tab's list contains it, so both extra and missing
 * records fail.
 */
package com.welmerix.driver.ui;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.adapter.CommonFragmentAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RecordActivitiesTest extends JobSupport {
    /** Visible texts under v, one a line. */
    static String shown(View v) {
        // An invisible or gone view yields the empty string and its children are skipped, so text
        // inside a hidden container never counts.
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        // A TextView contributes its text plus a newline, followed by its children in index order,
        // so the result reads in child order.
        StringBuilder b = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(shown(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    private static CommonFragmentAdapter pages(Activity a) {
        // The unchecked casts require the screen to have a ViewPager with id view_pager backed by
        // CommonFragmentAdapter.
        return (CommonFragmentAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter();
    }

    /** Tab i lists exactly the ids in perTab[i] (space-separated) of all ids. */
    private void tabs(Class<? extends Activity> screen, String ids, String... perTab) {
        Activity a = Robolectric.buildActivity(screen).setup().get();
        TabLayout tab = a.findViewById(R.id.tab);
        CommonFragmentAdapter pages = pages(a);
        assertEquals(perTab.length, tab.getTabCount());
        for (int i = 0; i < perTab.length; i++) {
            // Each tab's text must equal the adapter's page title at the same index.
            View page = pages.getItem(i).getView();
            assertEquals(pages.getPageTitle(i), tab.getTabAt(i).getText());
            // Ids are checked only after the loading text 加载中 is gone, so a page still loading is
            // never read.
            waitFor(() -> !shown(page).contains("加载中"));
            // For example, CharteredRecordActivity's tab 1 lists only CH20240001, so CH20240001
            // must be shown there and CH20240002 must not.
            for (String id : ids.split(" "))
                assertEquals(screen.getSimpleName() + " tab " + i + " " + id + "\n" + shown(page),
                        Arrays.asList(perTab[i].split(" ")).contains(id), shown(page).contains(id));
        }
    }

    @Test
    public void charteredTabsListTheOrdersByStatus() {
        tabs(CharteredRecordActivity.class, "CH20240001 CH20240002", "CH20240001 CH20240002", "CH20240001", "CH20240002");
    }

    @Test
    public void intercityShiftsSplitIntoWaitingAndDeparted() {
        tabs(IntercityClassesRecordActivity.class, "GS0830 GS1430 GZ0900 GZ0000", "GS0830 GS1430", "GZ0900 GZ0000");
    }

    @Test
    public void muangTabsListTheOrdersByStatus() {
        tabs(MuangRecordActivity.class, "CO20240001 CO20240004 CO20240005 CO20240006", "CO20240004 CO20240005", "CO20240004", "CO20240005");
    }

    @Test
    public void shuntTabsListTheOrdersByStatus() {
        tabs(ShuntOrderRecordActivity.class, "SO20240001 SO20240003 SO20240004", "SO20240003 SO20240004", "SO20240003", "SO20240004");
    }

    @Test
    public void tabsWithoutRecordsShowEmpty() {
        // Clearing shifts, city orders and chartered orders empties the three screens looped over
        // below; the shunt record screen is not among them.
        server.state.shifts.clear();
        server.state.cityOrders.clear();
        server.state.charteredOrders.clear();
        for (Class<? extends Activity> screen : Arrays.asList(IntercityClassesRecordActivity.class, MuangRecordActivity.class, CharteredRecordActivity.class)) {
            CommonFragmentAdapter pages = pages(Robolectric.buildActivity(screen).setup().get());
            // Every page of each screen must reach the empty text, not just the first.
            for (int i = 0; i < pages.getCount(); i++) {
                View page = pages.getItem(i).getView();
                waitFor(() -> shown(page).contains("暂无数据"));
            }
        }
    }

    @Test
    public void historyRowsOpenTheRecordScreens() {
        HistoryOrderActivity a = Robolectric.buildActivity(HistoryOrderActivity.class).setup().get();
        int[] rows = {R.id.layout_classes, R.id.layout_classorder, R.id.layout_shuntorder, R.id.layout_carorder, R.id.layout_muangorder};
        Class<?>[] screens = {IntercityClassesRecordActivity.class, PlaceOrdersRecordActivity.class, ShuntOrderRecordActivity.class,
                CharteredRecordActivity.class, MuangRecordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each row opens the screen at the same index in screens, so the two arrays must stay
            // in step.
            click(a.getWindow().getDecorView(), rows[i]);
            assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
