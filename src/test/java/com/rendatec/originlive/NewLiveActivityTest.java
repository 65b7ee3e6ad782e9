/*
 * Runs NewLiveActivity with lives created through the server's live_pt endpoint. It covers a full
 * broadcast with a socket.io viewer chatting and a summary at the end, and the controls that drive
 * the native pusher. It also covers WeChat sharing, the quality form, sensor release, a
 * reservation started from the order list and deleted at the end, and a push that fails. Each test
 * keeps its screen and viewer in fields, so leave() can tear them down even when an assertion
 * fails.
 */
package com.rendatec.originlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.rendatec.originlive.baclivev2.adapter.LiveMsgItemHolder;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.StartLiveBean;
import com.rendatec.originlive.baclivev2.util.LiveInfoStore;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.time.Duration;

import nativeInterface.CameraPreviewInterface;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

/**
 * The broadcast screen pushes at the live's pushAddr, chats in its room as the anchor, and
 * ends with the summary. Real bitmaps: the share shrinks its thumbnail until its PNG is small,
 * which legacy bitmaps never are.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewLiveActivityTest extends AppTestCase {
    /**
     * The server's live endpoint; the proxy set up in AppTestCase sends requests for this host to
     * it.
     */
    static final String LIVE = "http://live.service.example:80/live_pt.action";
    ActivityController<NewLiveActivity> screen;
    Socket viewer;

    @After
    public void leave() {
        if (viewer != null) {
            // Disconnecting the viewer and destroying the screen after every test keeps sockets
            // and sensor listeners from carrying over into the next test.
            viewer.disconnect();
        }
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** A live of this phone made on the server, and the StartLiveBean that info_channel gives for it. */
    static StartLiveBean newLive(String... more) throws Exception {
        // Extra name/value pairs are appended after the base form, for example liveMakeTime for a
        // reservation.
        String[] form = {"cmd", "new_channel", "deviceID", MyApplication.deviceId, "liveName", "晚间直播", "isRecord", "1"};
        String[] all = java.util.Arrays.copyOf(form, form.length + more.length);
        System.arraycopy(more, 0, all, form.length, more.length);
        // new_channel replies with the id under result.liveID; info_channel for that id is then
        // parsed into the bean the screen expects.
        String id = new JSONObject(post(LIVE, all)).getJSONObject("result").getString("liveID");
        return new Gson().fromJson(post(LIVE, "cmd", "info_channel", "liveID", id), StartLiveBean.class);
    }

    /** The broadcast screen as the form opens it, once its push has reported. */
    NewLiveActivity broadcast(Intent intent) throws Exception {
        screen = Robolectric.buildActivity(NewLiveActivity.class, intent).setup();
        final NewLiveActivity a = screen.get();
        // Either panel becoming visible means the push has reported, whether it succeeded or
        // failed.
        waitFor(() -> a.statusLayout.getVisibility() == View.VISIBLE || a.signalInterruptLayout.getVisibility() == View.VISIBLE);
        return a;
    }

    NewLiveActivity broadcast(StartLiveBean bean) throws Exception {
        // The bean travels under the extra key startlvie, spelled exactly as the screen reads it.
        return broadcast(new Intent(MyApplication.getInstance(), NewLiveActivity.class).putExtra("startlvie", bean));
    }

    static State.Live live(NewLiveActivity a) {
        return server.state().live(Integer.parseInt(a.myApplication.getLiveTitle()));
    }

    /** The line that the chat list shows for its last message. */
    static String lastLine(NewLiveActivity a) {
        // A fresh holder of view type 0 is bound to the last position, so the text is what the
        // list would show; messages must not be empty.
        RecyclerView.ViewHolder holder = a.msgAdapter.createViewHolder(a.msgList, 0);
        a.msgAdapter.bindViewHolder(holder, a.messages.size() - 1);
        return ((LiveMsgItemHolder) holder).messageView.getText().toString();
    }

    @Test
    public void theBroadcastPushesChatsWithAViewerAndEndsWithTheSummary() throws Exception {
        final NewLiveActivity a = broadcast(newLive());
        final State.Live live = live(a);
        // The screen must push to the address the server gave this live, and the native pusher
        // must report a nonzero upload speed.
        assertEquals(live.pushAddr(), a.pushAddress);
        assertTrue(CameraPreviewInterface.getInstance().nativeGetUploadSpeed() > 0);
        waitFor(() -> live.status == 1);

        IO.Options options = new IO.Options();
        // forceNew gives the viewer its own connection, and the transport is limited to websocket.
        // The viewer then joins the room as user type 101 and sends a 1004 barrage.
        options.forceNew = true;
        options.transports = new String[]{"websocket"};
        viewer = IO.socket(a.roomIdResp.out_room_ServerAddress, options);
        viewer.connect();
        viewer.emit("join", new JSONObject().put("user_type", "101").put("roomID", "" + live.id).put("nickName", "观众"));
        viewer.emit("msg", new JSONObject().put("cmd", 1004).put("msg", "barrage").put("nickname", "观众")
                .put("data", new JSONObject().put("msgbody", "你好")));
        // The chat line is built as nickname, colon, message, and the viewer alone makes the
        // person count 1.
        waitFor(() -> !a.messages.isEmpty() && a.messages.get(a.messages.size() - 1).cmd == 1004);
        assertEquals("观众: 你好", lastLine(a));
        assertEquals("1", a.personCount);

        // Advancing the main looper's clock by 65 seconds makes the broadcast last 00:01:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        a.titleRightButton.performClick();
        // After the title's right button is clicked, the persons view reads 1人看过; the summary's
        // own text has a space before 人.
        assertEquals("1人看过", ((TextView) a.findViewById(R.id.text_livemain_persons)).getText().toString());
        a.findViewById(R.id.btn_livemain_close).performClick();
        Intent end = started(a, LiveEndActivity.class.getName());
        assertEquals("00:01:05", end.getStringExtra("livetime"));
        assertEquals("1", end.getStringExtra("Person"));
        waitFor(() -> live.status == 2);

        LiveEndActivity summary = Robolectric.buildActivity(LiveEndActivity.class, end).setup().get();
        assertEquals("00:01:05", summary.liveTimeView.getText().toString());
        assertEquals("1 人看过", summary.lookedAtView.getText().toString());
        summary.confirmButton.performClick();
        // Confirming the summary returns to the tab host with frag_live set.
        assertTrue(started(summary, IndexTabHostActivity.class.getName()).getBooleanExtra("frag_live", false));
    }

    @Test
    public void theControlsReachThePusherAndTheShareDialogShares() throws Exception {
        NewLiveActivity a = broadcast(newLive());
        CameraPreviewInterface pusher = CameraPreviewInterface.getInstance();
        // The pusher is a shared instance, so mute and light are first set to known values.
        pusher.nativeSetAudioMute(0);
        pusher.openLight(false);
        a.muteButton.performClick();
        assertEquals(1, pusher.audioMute);
        a.switchCameraButton.performClick();
        // Switching moves to camera 1 and leaves the switch button clickable; the light cannot
        // turn on there.
        assertEquals(1, pusher.id);
        assertTrue(a.switchCameraButton.isClickable());
        a.lightButton.performClick();
        assertFalse("the front camera has no light", pusher.lightOn);
        // The other switch button leads to a state where the light does turn on.
        a.switchCameraButton1.performClick();
        a.lightButton.performClick();
        assertTrue(pusher.lightOn);
        // Tapping the preview toggles the bottom bar: hidden, then visible again.
        a.surfaceLayout.performClick();
        assertEquals(View.GONE, a.bottomBar.getVisibility());
        a.surfaceLayout.performClick();
        assertEquals(View.VISIBLE, a.bottomBar.getVisibility());
        a.settingButton.performClick();
        // While pushing, the setting button toasts live_playing.
        assertEquals(a.getString(R.string.live_playing), ShadowToast.getTextOfLatestToast());

        installWeChat();
        WXAPIFactory.lastRequest = null;
        a.shareButton.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // Sharing to the WeChat timeline sends the live's share URL with the timeline scene and
        // dismisses the dialog.
        share.findViewById(R.id.ll_share_to_wx_friends_circle).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.lastRequest.scene);
        assertEquals(live(a).shareUrl(), ((WXWebpageObject) WXAPIFactory.lastRequest.message.mediaObject).webpageUrl);
        assertFalse(share.isShowing());

        // The broadcast is delivered when the looper idles, before isFinishing is read.
        a.sendBroadcast(new Intent("close_living"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("an alarm's close_living closes the screen", a.isFinishing());
    }

    @Test
    public void theCaptureQualityIsChosenOnTheScreensOwnForm() throws Exception {
        // Without a start bean the screen opens its own quality form; choosing high sets width
        // 1280 and bitrate 1000.
        screen = Robolectric.buildActivity(NewLiveActivity.class).setup();
        NewLiveActivity a = screen.get();
        a.settingButton.performClick();
        Dialog quality = ShadowDialog.getLatestDialog();
        quality.findViewById(R.id.high).performClick();
        assertFalse(quality.isShowing());
        assertEquals(1280, a.videoWidth);
        assertEquals(1000, a.videoBitrate);
    }

    @Test
    public void theScreenLeavesTheSensorAtItsEnd() {
        screen = Robolectric.buildActivity(NewLiveActivity.class).setup();
        screen.pause().stop().destroy();
        SensorManager sensors = (SensorManager) screen.get().getSystemService(Context.SENSOR_SERVICE);
        // Cleared so that leave() doesn't drive the destroyed controller through its lifecycle
        // again.
        screen = null;
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void aReservationStartedFromItsListIsDeletedAtTheEnd() throws Exception {
        // A live with liveMakeTime is a reservation. It is stored locally with an address, and the
        // alarm flag is set, before the order list opens.
        StartLiveBean bean = newLive("liveMakeTime", "2030-01-01 20:00:00");
        LiveInfoStore.getInstance().saveLiveInfo(bean, null, "宇宙银河系地球村");
        MyApplication.getInstance().getSharedPreferences("ALARM", Context.MODE_PRIVATE).edit().putBoolean("alarm", true).commit();
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // The order list's start button opens the broadcast; the screen is built from the intent
        // the list actually started.
        list.findViewById(R.id.orderlist_start_live).performClick();

        NewLiveActivity a = broadcast(started(list, NewLiveActivity.class.getName()));
        final State.Live live = live(a);
        assertEquals(bean.result.data.pushAddr, a.pushAddress);
        // orderstate is cleared once the reservation's broadcast begins.
        assertFalse(SharedPrefs.getBoolean("orderstate", true));
        waitFor(() -> live.status == 1);
        a.titleRightButton.performClick();
        a.findViewById(R.id.btn_livemain_close).performClick();
        started(a, LiveEndActivity.class.getName());
        // Ending the live removes it from the server, clears the stored live id and turns the
        // alarm flag off.
        waitFor(() -> server.state().live(live.id) == null);
        assertEquals("", LiveInfoStore.getInstance().getLiveId());
        assertFalse(MyApplication.getInstance().getSharedPreferences("ALARM", Context.MODE_PRIVATE).getBoolean("alarm", true));
    }

    @Test
    public void aPushThatFailsShowsTheInterruptedPanel() throws Exception {
        StartLiveBean bean = newLive();
        // An rtmp address with nothing after the scheme makes the push fail, so the broadcast
        // comes up with the interrupt panel.
        bean.result.data.pushAddr = "rtmp://";
        NewLiveActivity a = broadcast(bean);
        assertEquals(View.VISIBLE, a.signalInterruptLayout.getVisibility());
        assertEquals(View.GONE, a.statusLayout.getVisibility());
        assertEquals(a.getString(R.string.connect_timeout), ShadowToast.getTextOfLatestToast());
        a.signalExitText.performClick();
        // Leaving from the interrupt panel still opens the summary, with nobody counted.
        assertEquals("0", started(a, LiveEndActivity.class.getName()).getStringExtra("Person"));
    }
}
