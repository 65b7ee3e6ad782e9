/*
 * Handles the room-id reply for the broadcasting side. A positive room id and a non-empty server
 * address are both required. With them, it builds the anchor record from stored profile values,
 * the play URLs and the location, shows the room id, and opens a socket.io connection to the chat
 * server with its error, timeout, "sys" and connect handlers. Any other reply, and any request
 * error, changes nothing.
 */
package com.rendatec.originlive;

import android.text.TextUtils;

import com.rendatec.originlive.baclivev2.bean.LiveAnchor;
import com.rendatec.originlive.baclivev2.bean.RoomIdResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.net.URISyntaxException;

class LiveRoomIdCallback extends ResponseCallback<RoomIdResp> {

	private final LiveActivity_VOA activity;
	private final String playUrlM3u8;
	private final String playUrlRtmp;

	LiveRoomIdCallback(LiveActivity_VOA activity, Class<RoomIdResp> clazz, String playUrlM3u8, String playUrlRtmp) {
		super(clazz);
		this.activity = activity;
		this.playUrlM3u8 = playUrlM3u8;
		this.playUrlRtmp = playUrlRtmp;
	}

	@Override
	public void onSuccess(RoomIdResp result) {
		if (result != null && 0 < result.out_roomID
				&& !TextUtils.isEmpty(result.out_room_ServerAddress)) {
			// 默认为主播用户信息
			String anchorName = SharedPrefs.getString("anchor_name",
					"unknown");
			// Falls back to "unknown" and an empty avatar path when no profile values were saved.
			String avatarPath = SharedPrefs.getString("avatar_path", "");
			// The room id goes in as a string, so 2345 becomes "2345"; this side sends type "100",
			// while RoomIdCallback2 sends "101".
			this.activity.anchor = new LiveAnchor("100", result.out_roomID + "",
					anchorName, playUrlM3u8, playUrlRtmp, avatarPath, this.activity.locationName);
			//记录聊天室ID
			boolean hasRoomId = (result != null) & (0 < result.out_roomID);
			if (hasRoomId) {
				this.activity.roomIdText.setText(
						String.format(
								this.activity.getString(R.string.room_id),
								result.out_roomID));
			}
			//连接弹幕服务器
			try {
				this.activity.socket = IO.socket(result.out_room_ServerAddress);
				if (this.activity.socket != null) {
					// Handlers are registered before connect() so that no early connect or error
					// event is missed.
					this.activity.socket.on(Socket.EVENT_CONNECT_ERROR,
							this.activity.connectErrorListener);
					this.activity.socket.on(Socket.EVENT_CONNECT_TIMEOUT,
							this.activity.timeoutListener);
					this.activity.socket.on("sys",
							this.activity.sysListener);
					this.activity.socket.on(Socket.EVENT_CONNECT,
							this.activity.connectedListener);
					this.activity.socket.connect();
				}				
			} catch (URISyntaxException e) {
				// A malformed server address surfaces as an unchecked exception from this callback
				// instead of being ignored.
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public void onError(Request request, IOException ex, String reason) {
		
	}
}
