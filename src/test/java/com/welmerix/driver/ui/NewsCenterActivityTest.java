/*
 * Drives NewsCenterActivity against the test server state inherited from JobSupport. One test
 * checks the rendered messages, their order and the back navigation. The other empties the
 * server's messages before building the screen and expects the empty-state text.
 */
package com.welmerix.driver.ui;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.welmerix.driver.JobSupport;
import com.welmerix.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.welmerix.driver.ui.RecordActivitiesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsCenterActivityTest extends JobSupport {
    @Test
    public void listsTheDriversMessagesNewestFirst() {
        NewsCenterActivity a = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler);
        // Text is read only once the list has bound at least one row, so the string checks never
        // run against a list that has no children yet.
        waitFor(() -> list.getChildCount() > 0);
        String s = shown(list);
        assertEquals(3, list.getAdapter().getItemCount());
        // The message text holds a newline between its two parts. The indexOf comparison requires
        // the row containing 请查收 to render above the one containing 请按时发车. Passing s as the first
        // argument puts the whole rendered text into any failure message.
        assertTrue(s, s.contains("您的发票申请已开具\n请查收") && s.indexOf("请查收") < s.indexOf("请按时发车"));
        assertFalse(s.contains("欢迎加入"));
        a.onBackPressed();
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void noMessagesShowsEmpty() {
        // The messages are cleared before the activity is built, so the screen's first load
        // already finds none.
        server.state.messages.clear();
        NewsCenterActivity a = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        waitFor(() -> shown(a.getWindow().getDecorView()).contains("暂无数据"));
    }
}
