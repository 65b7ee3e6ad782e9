package com.rendatec.originlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.LiveMsg;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import nativeInterface.playerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: a shared link on the clipboard, the watch screen, its chat and the live's status. */
public class WatchLiveActivityTest extends AppTestCase {
    Socket anchor;
    ActivityController<ContactUsActivity> host;

    @After
    public void anchorLeaves() {
        if (anchor != null) {
            anchor.disconnect();
        }
    }

    /** A form command to the server, as the app sends it; its JSON reply. */
    static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** A live of another phone, made by new_channel; on air once its anchor has joined the room. */
    static int newLive(String name) throws Exception {
        return post("/live_pt.action", "cmd=new_channel&deviceID=anchor&isRecord=1&liveName=" + name)
                .getJSONObject("result").getInt("liveID");
    }

    /** The anchor: a second socket.io client that joins the live's room as user_type 100. */
    void anchorJoins(final int liveId) throws Exception {
        JSONObject lb = post("/dispatcher.action", "cmd=lb&liveID=" + liveId);
        IO.Options options = new IO.Options();
        options.forceNew = true;
        options.transports = new String[]{"websocket"};
        anchor = IO.socket(lb.getString("out_room_ServerAddress"), options);
        anchor.connect();
        anchor.emit("join", new JSONObject().put("user_type", "100").put("roomID", "" + liveId).put("nickName", "主播"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.state().live(liveId).status == 1;
            }
        });
    }

    /** Copies a link and resumes a BacBaseActivity, which checks the clipboard. */
    void resumeWith(String link) {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", link));
        if (host == null) {
            host = Robolectric.buildActivity(ContactUsActivity.class).setup();
        } else {
            host.pause().resume();
        }
    }

    Dialog clipboardDialog() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the clipboard dialog: the screen it opens, as the app starts it. */
    Intent confirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_confirm).performClick();
        return shadowOf(host.get()).getNextStartedActivity();
    }

    WatchLiveActivity watch(int liveId) throws Exception {
        resumeWith("http://live.example:8080/play1.action?liveID=" + liveId + "&from=share");
        Intent intent = confirm(clipboardDialog());
        assertEquals(WatchLiveActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WatchLiveActivity.class, intent).setup().get();
    }

    static Callable<Boolean> listed(final WatchLiveActivity screen, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                for (LiveMsg m : screen.msgList) {
                    if (text.equals(m.data.msgbody)) return true;
                }
                return false;
            }
        };
    }

    @Test
    public void sharedLinkPlaysTheLiveAndTheMessageSentComesBack() throws Exception {
        int liveId = newLive("晚间直播");
        anchorJoins(liveId);
        final WatchLiveActivity screen = watch(liveId);

        assertEquals(server.state().live(liveId).playRtmp(), screen.playUrl);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.mplayView.playerState == playerView.VPC_START_PLAY && screen.socket != null
                        && screen.mConPlayCount.getText().toString().contains("1");
            }
        });
        assertEquals(View.GONE, screen.rl_live_stop.getVisibility());
        assertEquals("" + liveId, MyApplication.getInstance().liveManager.queryVideos(0).get(0).LiveID);

        screen.mInputMsg.setText("你好");
        screen.mSendMsg.performClick();
        waitFor(listed(screen, "你好"));
        assertEquals("", screen.mInputMsg.getText().toString());

        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
    }

    @Test
    public void anchorLeavingStopsPlayAndItsReturnStartsIt() throws Exception {
        final int liveId = newLive("午间直播");
        anchorJoins(liveId);
        final WatchLiveActivity screen = watch(liveId);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.mplayView.playerState == playerView.VPC_START_PLAY && screen.socket != null;
            }
        });

        anchor.disconnect();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.rl_live_stop.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(playerView.VPC_PLAY_FINISH, screen.mplayView.playerState);
        assertEquals(View.GONE, screen.rl_anchor_info.getVisibility());

        anchorJoins(liveId);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen.rl_live_stop.getVisibility() == View.GONE
                        && screen.mplayView.playerState == playerView.VPC_START_PLAY;
            }
        });
    }
}
