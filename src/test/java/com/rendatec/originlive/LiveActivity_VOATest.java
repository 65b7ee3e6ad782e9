/*
 * Exercises LiveActivity_VOA against the server. It creates a live at a chosen quality, then
 * checks the push, the room, the home key, a WeChat share and the end of the live. It also checks
 * that bad titles and an unknown restarted live are refused. Last, it checks that the sensor is
 * released when the screen is destroyed.
 */
package com.rendatec.originlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import nativeInterface.CameraPreviewInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** Native graphics: the share thumbnail is a real PNG, as WeChatShare sizes it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveActivity_VOATest extends AppTestCase {

    @Before
    public void notLive() {
        // Statics outlive a test, so the live flag and the recorded WeChat request are reset
        // before each one.
        LiveActivity_VOA.living = false;
        WXAPIFactory.lastRequest = null;
    }

    @Test
    public void startCreatesTheLivePushesJoinsItsRoomSharesAndEnds() throws Exception {
        installWeChat();
        final LiveActivity_VOA voa = Robolectric.buildActivity(LiveActivity_VOA.class).setup().get();
        // the phone's quality is the middle one (640 wide): high is a change, pushed at its 800 kbps
        voa.settingButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.high).performClick();
        voa.liveNameEdit.setText("老歌新唱");
        voa.startButton.performClick();
        waitFor(() -> LiveActivity_VOA.living);
        assertEquals(800f, CameraPreviewInterface.getInstance().nativeGetUploadSpeed(), 0f);
        // The application's live title holds the new live's numeric id, which is the key for the
        // server's record.
        final State.Live live = server.state().live(Integer.parseInt(MyApplication.getInstance().getLiveTitle()));
        assertEquals("老歌新唱", live.name);
        assertEquals(live.pushAddr(), voa.pushAddr);
        assertEquals(View.VISIBLE, voa.livingViewLayout.getVisibility());
        // The server must record status 1 for the live, and the room text must show its id; both
        // arrive asynchronously, hence the wait.
        waitFor(() -> live.status == 1 && voa.roomIdText.getText().toString().contains("" + live.id));
        // A system-dialog close with reason homekey is how the home key reaches the screen; idling
        // delivers the broadcast before liveState is read.
        voa.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the home key is heard while live", 3, voa.liveState);

        voa.shareButton.performClick();
        // Sharing to WeChat friends must send a webpage whose URL is the live's share URL on the
        // server.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_to_wx_friends).performClick();
        assertEquals(live.shareUrl(), ((WXWebpageObject) WXAPIFactory.lastRequest.message.mediaObject).webpageUrl);

        voa.closeButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Confirming the close starts the summary synchronously, so the next started intent is
        // read directly, without waiting.
        Intent end = shadowOf(voa).getNextStartedActivity();
        assertEquals(LiveEndActivity.class.getName(), end.getComponent().getClassName());
        assertEquals(true, voa.isFinishing());
    }

    @Test
    public void refusedTitlesAndAnUnknownRestartedLive() throws Exception {
        LiveActivity_VOA voa = Robolectric.buildActivity(LiveActivity_VOA.class).setup().get();
        voa.liveNameEdit.setText("老歌<新唱>");
        voa.startButton.performClick();
        // The angle brackets are refused before any request is made, so the toast is already
        // there.
        assertEquals("标题不能含有特殊符号", ShadowToast.getTextOfLatestToast());

        voa.liveNameEdit.setText("一个超过二十个字的直播标题一个超过二十个字的直播标题");
        voa.startButton.performClick();
        // An over-long title does reach the server and fails there. The wait covers the round
        // trip, and the progress layout must be hidden afterwards.
        waitFor(() -> voa.getString(R.string.create_live_failure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, voa.progressLayout.getVisibility());

        // With this preference set and the liveid and livename extras given, the screen restarts
        // an existing live; id 999 is unknown to the server.
        SharedPrefs.putBoolean("live_history_start", true);
        final LiveActivity_VOA restarted = Robolectric.buildActivity(LiveActivity_VOA.class,
                new Intent().putExtra("liveid", "999").putExtra("livename", "没有这场")).setup().get();
        waitFor(restarted::isFinishing);
        assertEquals("开启直播失败，数据错误", ShadowToast.getTextOfLatestToast());
        assertEquals(false, LiveActivity_VOA.living);
        // pendingStart being false shows that no push is left waiting after the screen closed.
        assertEquals("the closed screen starts no push", false, restarted.pendingStart);
    }

    @Test
    public void theScreenLeavesTheSensorAtItsEnd() {
        ActivityController<LiveActivity_VOA> screen = Robolectric.buildActivity(LiveActivity_VOA.class).setup();
        screen.pause().stop().destroy();
        SensorManager sensors = (SensorManager) screen.get().getSystemService(Context.SENSOR_SERVICE);
        // Once destroyed, the screen must leave no sensor listener registered.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }
}
