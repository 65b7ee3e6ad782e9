/*
 * Works through this phone's recordings on tab 1: listing them in pages with a cache, the empty
 * state, playing one in WatchRecordingActivity, deleting from a row's popup menu and sharing to
 * WeChat. recordLives makes recordings on the test server. showRecordings opens the tab and waits
 * until MyVideosFragment shows a given row count. row builds a row view, skipping the list's
 * header. Each test runs under a new device id, so recordings left on the server by earlier tests
 * never appear.
 */
package com.rendatec.originlive.baclivev2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rendatec.originlive.AppTestCase;
import com.rendatec.originlive.IndexTabHostActivity;
import com.rendatec.originlive.R;
import com.rendatec.originlive.WatchRecordingActivity;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.VodNodeBean;
import com.rendatec.originlive.baclivev2.util.DateUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.concurrent.Callable;

import nativeInterface.playerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My recordings on tab 1, played, shared and deleted. */
public class MyVideosFragmentTest extends AppTestCase {
    /**
     * No port in the URL, so requests go to the default HTTP port, 80.
     */
    static final String LIVES = "http://live.service.example/live_pt.action";

    /** Each test is another phone, so the recordings that the server keeps are its own. */
    @Before
    public void anotherPhone() {
        // System.nanoTime keeps the ids distinct between tests of the same run.
        MyApplication.deviceId = "phone" + System.nanoTime();
    }

    /** Recordings of this phone on the server: recorded lives that went on air and ended. */
    static void recordLives(int count) throws Exception {
        for (int i = 1; i <= count; i++) {
            String id = new JSONObject(post(LIVES, "cmd", "new_channel", "deviceID", MyApplication.deviceId,
                    "liveName", "录像" + i, "isRecord", "1")).getJSONObject("result").getString("liveID");
            // The status goes to 1 and then 2, in that order, on every live made.
            post(LIVES, "cmd", "up_channel_status", "liveID", id, "status", "1");
            post(LIVES, "cmd", "up_channel_status", "liveID", id, "status", "2");
        }
    }

    /** The tab host on tab 1, whose pager shows my recordings first; waits for count rows. */
    static MyVideosFragment showRecordings(final int count) throws Exception {
        final IndexTabHostActivity host = Robolectric.buildActivity(IndexTabHostActivity.class).setup().get();
        // Clicking rbtn_foot switches the tab host to tab 1.
        host.findViewById(R.id.rbtn_foot).performClick();
        // A one-element array lets the anonymous Callable hand back the fragment it finds, since
        // it can only capture effectively final locals.
        final MyVideosFragment[] page = new MyVideosFragment[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The fragment list is scanned on every poll because the fragment turns up only
                // after the click is handled. The last match wins.
                for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                    if (f instanceof MyVideosFragment) page[0] = (MyVideosFragment) f;
                }
                // The fragment, its adapter and the final row count turn up at different times, so
                // all three are checked.
                return page[0] != null && page[0].adapter != null && page[0].adapter.getCount() == count;
            }
        });
        return page[0];
    }

    /** The row of the list's item at position (the list has a header row). */
    static View row(MyVideosFragment page, int position) {
        ListAdapter adapter = page.listView.getAdapter();
        // The list's adapter counts header rows, while the fragment's adapter and videoList start
        // at the first recording, so the header count is added.
        return adapter.getView(position + page.listView.getHeaderViewsCount(), null, page.listView);
    }

    @Test
    public void recordingsAreListedByPagesAndCachedForAMonth() throws Exception {
        recordLives(12);
        // Only one recording gets a location, so reusing the row that shows it for another
        // recording has to clear the address.
        server.state().lives(MyApplication.deviceId).get(0).location = "北京";
        final MyVideosFragment page = showRecordings(10);
        assertEquals("录像12", page.videoList.get(0).live_name);
        assertTrue(page.emptyLayout.getVisibility() != View.VISIBLE);
        // a row scrolled on to a recording with no location shows no address
        View row = row(page, 0);
        TextView address = row.findViewById(R.id.tv_addr);
        assertEquals("北京", address.getText().toString());
        // Passing the old row as convertView makes the adapter reuse it. Its address must be reset
        // to empty rather than keep the previous value.
        page.adapter.getView(1, row, page.listView);
        assertEquals("", address.getText().toString());
        // With twelve recordings, the first page holds ten and loading more adds the last two, the
        // oldest at the end.
        page.listView.startLoadMore();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.adapter.getCount() == 12;
            }
        });
        assertEquals("录像1", page.videoList.get(11).live_name);
        // The cache still holds the first page's ten entries after the second page has loaded.
        assertEquals(10, ((List<?>) page.dataCache.getObject("cached_videos")).size());
    }

    @Test
    public void noRecordingsShowTheEmptyState() throws Exception {
        // A count of 0 is met as soon as the adapter exists, so the empty layout is awaited
        // separately.
        final MyVideosFragment page = showRecordings(0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.emptyLayout.getVisibility() == View.VISIBLE;
            }
        });
    }

    /** The drawable that an ImageView of the screen shows. */
    static int shown(WatchRecordingActivity watch, int id) {
        // getCreatedFromResId gives the drawable resource the image was set from, so the play and
        // pause looks can be told apart.
        return shadowOf(((ImageView) watch.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRowPlaysItsRecordingWhichSeeksPausesKeepsItsPlaceAndEnds() throws Exception {
        recordLives(1);
        MyVideosFragment page = showRecordings(1);
        row(page, 0).performClick();
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(WatchRecordingActivity.class.getName(), started.getComponent().getClassName());
        VodNodeBean vod = (VodNodeBean) started.getSerializableExtra("live_info");
        ActivityController<WatchRecordingActivity> screen = Robolectric.buildActivity(WatchRecordingActivity.class, started).setup();
        final WatchRecordingActivity watch = screen.get();
        final playerView player = watch.findViewById(R.id.mobile_playview);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The loading layout gone and more than 300 ms played show that playback has
                // really started.
                return watch.findViewById(R.id.progress_bar_layout).getVisibility() == View.GONE
                        && player.getCurrentPosition() > 300;
            }
        });
        assertEquals(vod.live_name, ((TextView) watch.findViewById(R.id.watch_recording_tv_name)).getText().toString());
        // it plays, and looks so: no play overlay, the bottom button pauses
        assertEquals(View.GONE, watch.findViewById(R.id.watch_recording_iv_play).getVisibility());
        assertEquals(R.drawable.record_stop, shown(watch, R.id.watch_recording_start));
        final TextView total = watch.findViewById(R.id.watch_recording_Total_hours);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !"00:00".equals(total.getText().toString());
            }
        });
        // The total label is formatted from the player's duration plus 500 ms.
        assertEquals(DateUtils.formatDuration(player.getDuration() + 500), total.getText().toString());

        // the bar dragged to the middle seeks there: the length over 930 steps, less 3 s
        final SeekBar bar = watch.findViewById(R.id.seekBar);
        bar.setProgress(500);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Take a 93,000 ms recording: 93000 / 930 = 100 ms per step, times 465 gives 46,500, less
        // 3,000 gives 43,500 ms. The integer division comes first, and the check allows up to one
        // second past that point.
        int seekedTo = player.getDuration() / 930 * 465 - 3000;
        assertTrue(player.getCurrentPosition() >= seekedTo && player.getCurrentPosition() < seekedTo + 1000);

        watch.findViewById(R.id.watch_recording_start).performClick();
        int pausedAt = player.getCurrentPosition();
        // A position unchanged over 50 ms of real time shows the player is paused, not just the
        // button redrawn.
        Thread.sleep(50);
        assertEquals(pausedAt, player.getCurrentPosition());
        assertEquals(View.VISIBLE, watch.findViewById(R.id.watch_recording_iv_play).getVisibility());

        // another screen over it, then back: play goes on from where it was
        screen.pause().resume();
        // The overlay's play button carries on from the paused point, not from 0.
        watch.findViewById(R.id.watch_recording_iv_play).performClick();
        assertTrue(player.getCurrentPosition() >= pausedAt);

        // dragged to the end, it plays the last seconds and the screen goes back to its stopped look
        bar.setProgress(965);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return watch.findViewById(R.id.watch_recording_iv_play).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(R.drawable.record_start, shown(watch, R.id.watch_recording_start));
        assertEquals(0, player.getCurrentPosition());
    }

    @Test
    public void aRecordingDeletedFromItsMenuLeavesTheServerAndTheList() throws Exception {
        recordLives(2);
        final MyVideosFragment page = showRecordings(2);
        String deleted = page.videoList.get(0).vod_id;
        row(page, 0).findViewById(R.id.more_iv).performClick();
        // The row's more button opens a PopupWindow, read back through the application's shadow.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_delete).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.adapter.getCount() == 1;
            }
        });
        assertEquals(1, server.state().recordings(MyApplication.deviceId).size());
        // The row left is a different recording from the one deleted, and the server keeps only
        // that one.
        assertFalse(deleted.equals(page.videoList.get(0).vod_id));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.delete_succ), ShadowToast.getTextOfLatestToast());
    }

    /** Real bitmaps: the share shrinks its thumbnail until its PNG is small, which legacy bitmaps never are. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void aRecordingIsSharedToWeChatMomentsFromItsMenu() throws Exception {
        // lastRequest is cleared first, so the request read below can only come from this share.
        installWeChat();
        WXAPIFactory.lastRequest = null;
        recordLives(1);
        MyVideosFragment page = showRecordings(1);
        row(page, 0).findViewById(R.id.more_iv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_to_wx_friends_circle).performClick();
        SendMessageToWX.Req sent = WXAPIFactory.lastRequest;
        // The friends-circle entry sends to the timeline scene, carrying the recording's share URL
        // and name.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
        assertEquals(page.videoList.get(0).vod_share_url, ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        assertEquals("录像1", sent.message.title);
    }

    @Test
    public void withoutWeChatTheShareOnlySaysSo() throws Exception {
        // Without installWeChat the share stops at the toast, and no request reaches WXAPIFactory.
        WXAPIFactory.lastRequest = null;
        recordLives(1);
        MyVideosFragment page = showRecordings(1);
        row(page, 0).performClick();
        Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
        WatchRecordingActivity watch = Robolectric.buildActivity(WatchRecordingActivity.class, started).setup().get();
        // This share starts from the recording screen's own button rather than from the list's
        // menu.
        watch.findViewById(R.id.watch_recording_iv_fenxiang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_to_wx_friends).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_weixin_tip), ShadowToast.getTextOfLatestToast());
        assertNull(WXAPIFactory.lastRequest);
    }
}
