/*
 * Opens live broadcasts from a shared link on the clipboard and checks what the viewer sees.
 * resumeWith copies a link and resumes a ContactUsActivity host, whose clipboard check shows a
 * dialog. confirm clicks that dialog and returns the intent the host starts, which is then built
 * into WatchLiveActivity or LiveStatusActivity. A live made with newLive stays off air until
 * anchorJoins connects a second socket.io client to the room the dispatcher names; disconnecting
 * that client ends the broadcast. The socket and host controller are fields so later steps can
 * reuse them, and anchorLeaves disconnects the socket after each test.
 */
package com.rendatec.originlive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.LiveMsg;
import com.rendatec.originlive.baclivev2.bean.VodNodeBean;

import nativeInterface.playerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** A shared link on the clipboard, the watch screen, its chat and the live's status. */
public class WatchLiveActivityTest extends AppTestCase {
    Socket anchor;
    /**
     * Built on the first resumeWith and only paused and resumed after that. One host therefore
     * serves every link in a test, and getNextStartedActivity reads from its queue.
     */
    ActivityController<ContactUsActivity> host;

    @After
    public void anchorLeaves() {
        // Tests that never join an anchor leave this null.
        if (anchor != null) {
            anchor.disconnect();
        }
    }

    /** A live of another phone, made by new_channel; on air once its anchor has joined the room. */
    static int newLive(String name) throws Exception {
        // The live belongs to device id "anchor", not this phone, and is recorded.
        // finishedLiveWithARecordingOpensIt looks up recordings under that id.
        return new JSONObject(post("http://live.service.example:80/live_pt.action", "cmd", "new_channel",
                "deviceID", "anchor", "isRecord", "1", "liveName", name)).getJSONObject("result").getInt("liveID");
    }

    /** The anchor: a second socket.io client that joins the live's room as user_type 100. */
    void anchorJoins(int liveId) throws Exception {
        // The dispatcher's lb command answers with the room server's address for this live, and
        // the anchor connects there.
        JSONObject lb = new JSONObject(post("http://api.example:8082/dispatcher.action", "cmd", "lb", "liveID", "" + liveId));
        IO.Options options = new IO.Options();
        // A fresh connection over websocket only keeps the anchor's socket apart from the watch
        // screen's own connection to the same room server.
        options.forceNew = true;
        options.transports = new String[]{"websocket"};
        anchor = IO.socket(lb.getString("out_room_ServerAddress"), options);
        anchor.connect();
        anchor.emit("join", new JSONObject().put("user_type", "100").put("roomID", "" + liveId).put("nickName", "主播"));
        // Blocks until the server holds the live at status 1, so the viewer finds it already on
        // air.
        waitFor(() -> server.state().live(liveId).status == 1);
    }

    /** Copies a link and resumes a BacBaseActivity, which checks the clipboard. */
    void resumeWith(String link) {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", link));
        if (host == null) {
            // setup runs create, start and resume, so the first resume already does the clipboard
            // check.
            host = Robolectric.buildActivity(ContactUsActivity.class).setup();
        } else {
            // A pause and resume runs the check again for the link just copied.
            host.pause().resume();
        }
    }

    Dialog clipboardDialog() throws Exception {
        // The dialog appears only once the link's live has been looked up, so it is awaited rather
        // than read at once.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the clipboard dialog: the screen it opens, as the app starts it, once the dismissal has emptied the clipboard. */
    Intent confirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Idling the main looper lets the dismissal finish and the host start its screen before
        // the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host.get()).getNextStartedActivity();
    }

    WatchLiveActivity watch(int liveId) throws Exception {
        resumeWith("http://live.example:8080/play1.action?liveID=" + liveId + "&from=share");
        Intent intent = confirm(clipboardDialog());
        // A live on air opens the watch screen. A booked or finished live opens LiveStatusActivity
        // instead, as the later tests check.
        assertEquals(WatchLiveActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WatchLiveActivity.class, intent).setup().get();
    }


    @Test
    public void sharedLinkPlaysTheLiveAndTheMessageSentComesBack() throws Exception {
        int liveId = newLive("晚间直播");
        anchorJoins(liveId);
        WatchLiveActivity screen = watch(liveId);

        // The play URL is the RTMP address the server holds for the live.
        assertEquals(server.state().live(liveId).playRtmp(), screen.playUrl);
        // Waits for three things at once: the player started, the chat socket connected, and the
        // viewer count text containing 1.
        waitFor(() -> screen.mplayView.playerState == playerView.VPC_START_PLAY && screen.socket != null
                && screen.mConPlayCount.getText().toString().contains("1"));
        assertEquals(View.GONE, screen.rl_live_stop.getVisibility());
        // Watching adds the live to the local history as the first row of page 0.
        assertEquals("" + liveId, MyApplication.getInstance().liveManager.queryVideos(0).get(0).LiveID);

        screen.mInputMsg.setText("你好");
        screen.mSendMsg.performClick();
        // The message goes out through the chat server and comes back into this screen's own list.
        // The input box is emptied after sending.
        waitFor(() -> screen.msgList.stream().anyMatch(m -> "你好".equals(m.data.msgbody)));
        assertEquals("", screen.mInputMsg.getText().toString());

        // Back asks for confirmation in a MaterialDialog. Its positive button finishes the screen.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> screen.isFinishing());
    }

    @Test
    public void anchorLeavingStopsPlayAndItsReturnStartsIt() throws Exception {
        int liveId = newLive("午间直播");
        anchorJoins(liveId);
        WatchLiveActivity screen = watch(liveId);
        waitFor(() -> screen.mplayView.playerState == playerView.VPC_START_PLAY && screen.socket != null);

        // The anchor's socket leaving ends the broadcast, and the watch screen hears of it without
        // reopening.
        anchor.disconnect();
        waitFor(() -> screen.rl_live_stop.getVisibility() == View.VISIBLE);
        assertEquals(playerView.VPC_PLAY_FINISH, screen.mplayView.playerState);
        // The anchor info is hidden together with the stop panel showing.
        assertEquals(View.GONE, screen.rl_anchor_info.getVisibility());

        // Rejoining the same live resumes play on the same screen and hides the stop panel again.
        anchorJoins(liveId);
        waitFor(() -> screen.rl_live_stop.getVisibility() == View.GONE
                && screen.mplayView.playerState == playerView.VPC_START_PLAY);
    }

    @Test
    public void noDialogForAnUnknownLiveAndABookedOneShowsItsStatusPanel() throws Exception {
        resumeWith("http://live.example:8080/play1.action?liveID=999&from=share");
        // The server's reply for an id it doesn't know is logged under netlog, and no dialog
        // follows it.
        waitFor(() -> ShadowLog.getLogsForTag("netlog").stream().anyMatch(reply -> reply.msg.contains("unknown live")));
        int liveId = newLive("明日直播");
        // A link of another form, carrying liveID in its query, is recognised as well.
        resumeWith("http://img.example:8080/share.html?liveID=" + liveId);
        Intent intent = confirm(clipboardDialog());
        // Only one dialog has ever been shown, so the unknown live produced none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // A live created but never on air opens the status screen with only its not-started panel
        // visible.
        assertEquals(LiveStatusActivity.class.getName(), intent.getComponent().getClassName());
        LiveStatusActivity status = Robolectric.buildActivity(LiveStatusActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, status.unstartedLayout.getVisibility());
        assertEquals(View.GONE, status.finishedLayout.getVisibility());
        assertEquals(View.GONE, status.signalInterruptLayout.getVisibility());
    }

    @Test
    public void finishedLiveWithARecordingOpensIt() throws Exception {
        int liveId = newLive("昨日直播");
        anchorJoins(liveId);
        anchor.disconnect();
        // Waits until the server marks the live ended, status 2, after the anchor leaves.
        waitFor(() -> server.state().live(liveId).status == 2);
        resumeWith("http://live.example:8080/play1.action?liveID=" + liveId + "&from=share");
        LiveStatusActivity status = Robolectric.buildActivity(LiveStatusActivity.class, confirm(clipboardDialog())).setup().get();
        assertEquals(View.VISIBLE, status.finishedLayout.getVisibility());
        assertEquals(View.VISIBLE, status.viewVideoView.getVisibility());

        // The recording button starts the recording screen with the VOD URL of the anchor's first
        // recording on the server.
        status.viewVideoView.performClick();
        Intent recording = shadowOf(status).getNextStartedActivity();
        assertEquals(WatchRecordingActivity.class.getName(), recording.getComponent().getClassName());
        assertEquals(server.state().recordings("anchor").get(0).playUrl(),
                ((VodNodeBean) recording.getSerializableExtra("live_info")).vod_play_url);
        // Opening a finished live still adds it to the local history.
        assertEquals("" + liveId, MyApplication.getInstance().liveManager.queryVideos(0).get(0).LiveID);
    }
}
