/*
 * Checks tab 1's watch history against rows put straight into the app's live manager: the first
 * page, loading more, pull-to-refresh, reopening a row and deleting one. watched() fills the
 * store, historyTab() opens the history page through the tab buttons, and afterDelay() runs the
 * main looper long enough for the page's delayed reloads.
 */
package com.rendatec.originlive.baclivev2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.rendatec.originlive.AppTestCase;
import com.rendatec.originlive.IndexTabHostActivity;
import com.rendatec.originlive.R;
import com.rendatec.originlive.WatchLiveActivity;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.LiveBean;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Tab 1's watch history, as WatchLiveActivity records each watched live in video.db. */
public class WatchHistoryFragmentTest extends AppTestCase {
    IndexTabHostActivity tabs;

    /**
     * Inserts ids first to last, inclusive; the minute is 10 plus the id, so id 10 gets minute 20,
     * later than ids 1 to 9.
     */
    static void watched(int first, int last) {
        for (int i = first; i <= last; i++) {
            MyApplication.getInstance().liveManager.insertVideo(new LiveBean("" + i, "直播" + i, "",
                    "rtmp://live.stream.example:1935/live/live" + i, "", "2016-05-01 10:" + (10 + i) + ":00", ""));
        }
    }

    /** The history page, as tab 1 of the tab host shows it. */
    WatchHistoryFragment historyTab() {
        tabs = Robolectric.buildActivity(IndexTabHostActivity.class).setup().get();
        // Two clicks, the foot tab and then its history button, each followed by idling so that
        // its fragment change runs.
        tabs.findViewById(R.id.rbtn_foot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.findViewById(R.id.rbtn_watch_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (WatchHistoryFragment) tabs.getSupportFragmentManager().findFragmentByTag("WatchHistoryFragment");
    }

    static void afterDelay() {
        // 300 ms on the main looper covers the page's delayed load and refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void listsTheWatchedLivesLoadsMoreRefreshesAndRewatchesARow() throws Exception {
        watched(1, 9);
        WatchHistoryFragment history = historyTab();
        // Nine rows but a first page of eight, newest first, so id 9 leads.
        assertEquals(8, history.adapter.getCount());
        assertEquals("9", history.liveList.get(0).LiveID);

        ListAdapter rows = history.listView.getAdapter();
        // The last adapter row is the load-more footer; clicking it adds the ninth row, id 1, at
        // index 8.
        rows.getView(rows.getCount() - 1, null, history.listView).performClick();
        afterDelay();
        assertEquals(9, history.adapter.getCount());
        assertEquals("1", history.liveList.get(8).LiveID);

        watched(10, 10);
        // A refresh starts again from the first page: eight rows, with the new id 10 first.
        history.listView.startRefresh();
        afterDelay();
        assertEquals(8, history.adapter.getCount());
        assertEquals("10", history.liveList.get(0).LiveID);

        // position 0 is the list's pull header
        rows = history.listView.getAdapter();
        // Row 1 is therefore id 10, and the watch screen gets its play URL.
        rows.getView(1, null, history.listView).performClick();
        Intent watch = shadowOf(tabs).getNextStartedActivity();
        assertEquals(WatchLiveActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("rtmp://live.stream.example:1935/live/live10",
                ((LiveBean) watch.getSerializableExtra("live_info_livedata")).PlayUrl);
    }

    @Test
    public void refreshAfterTheHistoryWasClearedShowsItEmpty() throws Exception {
        watched(1, 2);
        WatchHistoryFragment history = historyTab();
        // as a migration in from a device with no history does
        MyApplication.getInstance().liveManager.clearDatabase();
        // The refresh finds no rows and shows the empty view.
        history.listView.startRefresh();
        afterDelay();
        assertEquals(0, history.adapter.getCount());
        assertEquals(View.VISIBLE, history.getView().findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void deleteRemovesTheRecord() throws Exception {
        watched(1, 2);
        WatchHistoryFragment history = historyTab();
        // Row 0 is id 2, the newer row; its delete icon opens a confirm dialog.
        history.adapter.getView(0, null, history.listView).findViewById(R.id.iv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        // The list update after the deletion is posted, so the looper runs first.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, history.adapter.getCount());
        assertEquals("1", history.liveList.get(0).LiveID);
        // The record is gone from the store itself, not only from the page.
        assertEquals(1, MyApplication.getInstance().liveManager.countVideos());
        assertFalse(confirm.isShowing());
    }
}
