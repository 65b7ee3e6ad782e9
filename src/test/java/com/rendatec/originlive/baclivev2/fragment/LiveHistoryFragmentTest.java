/*
 * Checks the live history fragment's list of this phone's past lives, adding the fragment by hand
 * to the tab host's container. The lives are created on the test server through
 * SeekActivityTest.newLive. The tests then delete one through its row's confirm dialog, restart
 * another into LiveActivity_VOA, and page through eleven lives in pages of ten.
 */
package com.rendatec.originlive.baclivev2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rendatec.originlive.AppTestCase;
import com.rendatec.originlive.IndexTabHostActivity;
import com.rendatec.originlive.LiveActivity_VOA;
import com.rendatec.originlive.R;
import com.rendatec.originlive.SeekActivityTest;
import com.rendatec.originlive.baclivev2.base.MyApplication;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LiveHistoryFragmentTest extends AppTestCase {

    /** The fragment as the tab host's container shows it, its first refresh done. */
    static LiveHistoryFragment shown() {
        IndexTabHostActivity host = Robolectric.buildActivity(IndexTabHostActivity.class).setup().get();
        LiveHistoryFragment history = new LiveHistoryFragment();
        // commitNow attaches the fragment synchronously, so its view exists before the looper is
        // idled.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, history).commitNow();
        // 200 ms of looper time lets the fragment's first refresh begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return history;
    }

    @Test
    public void pastLivesListedOneDeletedOneRestartedIntoThePush() throws Exception {
        final int first = Integer.parseInt(SeekActivityTest.newLive("第一场"));
        final int second = Integer.parseInt(SeekActivityTest.newLive("第二场"));
        final LiveHistoryFragment history = shown();
        waitFor(() -> history.liveAdapter.getCount() == 2);
        // The live created second comes first, so the rows run from newest to oldest.
        assertEquals("" + second, history.liveBeans.get(0).LiveID);

        // getView builds a fresh view for position 0. Its delete button, confirmed in the dialog,
        // removes that live from the server as well.
        history.liveAdapter.getView(0, null, history.listView).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> history.liveAdapter.getCount() == 1);
        assertNull(server.state().live(second));

        // The static flag is cleared first. Left true by an earlier test, it would let the wait
        // below pass before the push starts.
        LiveActivity_VOA.living = false;
        history.liveAdapter.getView(0, null, history.listView).findViewById(R.id.iv_restart_live).performClick();
        Intent restart = shadowOf(history.getActivity()).getNextStartedActivity();
        assertEquals(LiveActivity_VOA.class.getName(), restart.getComponent().getClassName());
        assertEquals("" + first, restart.getStringExtra("liveid"));
        Robolectric.buildActivity(LiveActivity_VOA.class, restart).setup();
        // Building the activity from the restart intent is what sets living and puts the live back
        // on air.
        waitFor(() -> LiveActivity_VOA.living && server.state().live(first).status == 1);
    }

    @Test
    public void pagesOfTenLoadMoreUntilAShortPage() throws Exception {
        // A device id of its own, so only the eleven lives made here belong to it.
        MyApplication.deviceId = "another-phone";
        for (int i = 0; i < 11; i++) SeekActivityTest.newLive("直播" + i);
        final LiveHistoryFragment history = shown();
        waitFor(() -> history.liveAdapter.getCount() == 10);
        // After a full page of ten, pageIndex is 1.
        assertEquals(1, history.pageIndex);

        history.listView.startLoadMore();
        waitFor(() -> history.liveAdapter.getCount() == 11);
        assertEquals("直播0", history.liveBeans.get(10).LiveName);
        // The second page held one live, fewer than ten, and pageIndex stays at 1 after it.
        assertEquals(1, history.pageIndex);
    }
}
