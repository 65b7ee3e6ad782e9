/*
 * Handles the room-id reply for a viewer. A positive room id with a server address sets the anchor
 * to a "101" record and opens a websocket-only socket.io connection with automatic reconnection
 * off. The error, timeout, "sys" and connect handlers are wired before connecting. A request error
 * shows the anchor as offline.
 */
package com.rendatec.originlive;

import android.text.TextUtils;
import android.util.Log;

import com.rendatec.originlive.baclivev2.bean.LiveAnchor;
import com.rendatec.originlive.baclivev2.bean.RoomIdResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.squareup.okhttp.Request;

import java.io.IOException;

class RoomIdCallback2 extends ResponseCallback<RoomIdResp> {
	private final WatchLiveActivity activity;

	RoomIdCallback2(WatchLiveActivity activity, Class<RoomIdResp> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(RoomIdResp result) {
		Log.d("WatchLiveActivity", "getRoomID success");
		if (result != null && 0 < result.out_roomID
				&& !TextUtils.isEmpty(result.out_room_ServerAddress)) {
			// 设置房间聊天参数
			this.activity.anchor = new LiveAnchor("101", result.out_roomID
					+ "", this.activity.anchorName);

			IO.Options options = new IO.Options();
			options.reconnection = false;
			// forceNew asks the library for a new connection instead of one shared with other
			// sockets to the same address.
			options.forceNew = true;
			options.transports = new String[] { "websocket" };
			// 连接服务器
			try {
				// If creation throws, the exception is dropped and socket keeps its previous
				// value, which the null check below then tests.
				this.activity.socket = IO.socket(result.out_room_ServerAddress,
						options);
			} catch (Exception e) {
			}
			if (this.activity.socket != null) {
				this.activity.socket.on(Socket.EVENT_CONNECT_ERROR,
						this.activity.connectErrorListener);
				this.activity.socket.on(Socket.EVENT_CONNECT_TIMEOUT,
						this.activity.connectTimeoutListener);
				this.activity.socket.on("sys",
						this.activity.sysListener);
				this.activity.socket.on(Socket.EVENT_CONNECT,
						this.activity.connectListener);
				this.activity.socket.connect();
			}
		}
	}

	@Override
	public void onError(Request request, IOException ex, String reason) {
		this.activity.showAnchorOffline();
	}
}
