/*
 * Covers PassangerListActivity two ways. Opened from the intent that IntercityWorkActivity starts
 * from its detail button, it must list four passengers with seat and name in each title. Opened
 * for the shift id sh9, it must toast the server's message and show the empty text. With an
 * expired token it must finish and start ConfirmPhoneActivity. The helpers work, item and shows
 * come from other test classes through static imports.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;
import com.welmerix.driver.app.ConfigType;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.welmerix.driver.ui.ClassesListActivityTest.shows;
import static com.welmerix.driver.ui.IntercityWorkActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PassangerListActivityTest extends JobSupport {
    @Test
    public void listsThePaidPassengersOfTheShift() {
        IntercityWorkActivity a = work();
        click(a.findViewById(android.R.id.content), R.id.btnDetail);
        // The intent started by the work screen is replayed unchanged, so the list screen receives
        // exactly the extras the work screen put in it.
        PassangerListActivity p = Robolectric.buildActivity(PassangerListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView list = p.findViewById(R.id.recycle_passanger_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());
        View row = item(p, R.id.recycle_passanger_list, 0);
        // Two spaces separate the seat label from the passenger name in the row title.
        assertEquals("6号座  王五", ((TextView) row.findViewById(R.id.txt_item_title)).getText().toString());
        assertEquals("13900000006", ((TextView) row.findViewById(R.id.txt_item_phone)).getText().toString());
    }

    @Test
    public void refusedListShowsTheMessageOrSignsOut() {
        PassangerListActivity p = Robolectric.buildActivity(PassangerListActivity.class, new Intent().putExtra("shiftId", "sh9")).setup().get();
        waitFor(() -> "班次不存在".equals(toast()));
        assertTrue(shows(p.findViewById(android.R.id.content), "暂无数据"));
        // The token is replaced only after p has loaded, so just the second screen q starts with
        // the expired value.
        prefs().edit().putString(ConfigType.ACCESS_TOKEN.name(), "expired").commit();
        PassangerListActivity q = Robolectric.buildActivity(PassangerListActivity.class, new Intent().putExtra("shiftId", "sh1")).setup().get();
        waitFor(q::isFinishing);
        assertEquals(ConfirmPhoneActivity.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
    }
}
