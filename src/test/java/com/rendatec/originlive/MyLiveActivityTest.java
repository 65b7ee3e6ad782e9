/*
 * Covers MyLiveActivity against the server. A live is started and its server status is followed
 * through 1, 3 after the home key, and 2 at the end, while chronometer ticks poll the viewer
 * count. It also checks a WeChat share made before the push begins, refused titles, an error reply
 * that carries no data, sensor release, and that a status report's connection goes back to the
 * pool.
 */
package com.rendatec.originlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;

import com.rendatec.originlive.api.LiveApiClient;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.util.LiveInfoStore;
import com.squareup.okhttp.ConnectionPool;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.State;

public class MyLiveActivityTest extends AppTestCase {

    @Before
    public void notLive() {
        // Static flags carry over between tests, so each test starts not live and with no WeChat
        // request recorded.
        MyLiveActivity.isLive = false;
        WXAPIFactory.lastRequest = null;
    }

    static State.Live live() {
        // The live title stored in the application is the live id as text.
        return server.state().live(Integer.parseInt(MyApplication.getInstance().getLiveTitle()));
    }

    @Test
    public void startCreatesThePushReportsItsStatusPollsTheCountAndEnds() throws Exception {
        final MyLiveActivity my = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
        my.liveNameInput.setText("楼下的篮球赛");
        my.startLiveView.performClick();
        waitFor(() -> MyLiveActivity.isLive);
        final State.Live live = live();
        assertEquals("楼下的篮球赛", live.name);
        assertEquals(live.pushAddr(), my.pushAddr);
        waitFor(() -> live.status == 1);

        // The count is changed only in the server's state, so the value on screen can only come
        // from a poll.
        live.totalViews = 3;
        my.onBackPressed();
        // Robolectric's windows stay invisible, so the chronometer doesn't run: its two ticks by hand.
        for (int second = 0; second < 2; second++) {
            my.statusTimeView.getOnChronometerTickListener().onChronometerTick(my.statusTimeView);
        }
        // After the two ticks, the screen must show 3 in the persons format.
        waitFor(() -> String.format(my.liveWatchPersonsFormat, "3").equals(my.personsView.getText().toString()));

        // The home-key broadcast is sent application-wide; the server must then mark the live with
        // status 3.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        waitFor(() -> live.status == 3);

        my.findViewById(R.id.btn_livemain_close).performClick();
        waitFor(() -> live.status == 2);
        Intent end = shadowOf(my).getNextStartedActivity();
        assertEquals(LiveEndActivity.class.getName(), end.getComponent().getClassName());
        // The summary receives the same formatted count that the screen showed.
        assertEquals(String.format(my.liveWatchPersonsFormat, "3"), end.getStringExtra("Person"));
    }

    @Test
    public void aChosenShareGoesToWeChatAndThePushFollowsWhenTheCameraComesBack() throws Exception {
        installWeChat();
        final MyLiveActivity my = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
        // Choosing WeChat before starting makes the start send a share request, with scene 0 and
        // the live's play URL, and sets pendingSlideIn.
        my.shareWechatView.performClick();
        my.startLiveView.performClick();
        waitFor(() -> WXAPIFactory.lastRequest != null && my.pendingSlideIn);
        assertEquals(0, WXAPIFactory.lastRequest.scene);
        assertEquals("http://live.streaming.example:8080/play1.action?liveID=" + live().id,
                ((WXVideoObject) WXAPIFactory.lastRequest.message.mediaObject).videoUrl);
        // The share has gone out, but the live is not yet marked as live.
        assertEquals(false, MyLiveActivity.isLive);

        // Calling the surface callbacks directly is what lets the deferred push begin and isLive
        // turn true.
        my.cameraSurfaceView.surfaceDestroyed((SurfaceHolder) null);
        my.cameraSurfaceView.surfaceCreated((SurfaceHolder) null);
        waitFor(() -> MyLiveActivity.isLive);
    }

    @Test
    public void refusedTitlesMakeNoLive() throws Exception {
        // The number of this device's lives before the attempts, to show that neither refused
        // title creates one.
        int lives = server.state().lives(MyApplication.deviceId).size();
        final MyLiveActivity my = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
        my.liveNameInput.setText("篮球<赛>");
        my.startLiveView.performClick();
        assertEquals("标题不能含有特殊符号", ShadowToast.getTextOfLatestToast());
        // The bracketed title is refused locally, so no start is in progress.
        assertEquals(false, my.starting);

        my.liveNameInput.setText("一个超过二十个字的直播标题一个超过二十个字的直播标题");
        my.startLiveView.performClick();
        waitFor(() -> my.getString(R.string.living_title).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, my.progressBarLayout.getVisibility());
        // The over-long title gets the living_title toast and hidden progress, and the server's
        // count stays unchanged.
        assertEquals(lives, server.state().lives(MyApplication.deviceId).size());
    }

    @Test
    public void aStartReplyWithAnErrorAndNoDataShowsTheError() {
        MyLiveActivity my = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
        // info_channel's reply as LiveApiClient hands it on: a refusal carries no data
        my.liveHandler.obtainMessage(32, 0, 0, "{\"result\":{\"code\":\"404\",\"msg\":\"unknown liveID\"}}").sendToTarget();
        // The message is handled on the main looper, so idling it brings up the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(my.getString(R.string.living_title), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theScreenLeavesTheSensorAtItsEnd() {
        // the live id OrderListFragment sets before it opens the screen: no reservation stored
        MyApplication.getInstance().setLiveTitle(LiveInfoStore.getInstance().getLiveId());
        ActivityController<MyLiveActivity> screen = Robolectric.buildActivity(MyLiveActivity.class).setup();
        screen.pause().stop().destroy();
        SensorManager sensors = (SensorManager) screen.get().getSystemService(Context.SENSOR_SERVICE);
        // The destroyed screen must have unregistered every sensor listener.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void aStatusReportGivesItsConnectionBack() throws Exception {
        final State.Live live = server.state().live(Integer.parseInt(SeekActivityTest.newLive("上报的直播")));
        // Emptying the pool first means that any pooled connection afterwards came from the status
        // report.
        ConnectionPool.getDefault().evictAll();
        // The call is made with a null first argument; status 1 on the server proves the request
        // arrived.
        LiveApiClient.getInstance().reportStatus(null, "up_channel_status", "" + live.id, 1);
        waitFor(() -> live.status == 1);
        // the reply is read to its end, so its connection goes back to the pool
        waitFor(() -> ConnectionPool.getDefault().getConnectionCount() > 0);
    }
}
