/*
 * Sends the room's "join" event on the UI thread: the activity's anchor is turned into JSON with
 * Gson, parsed into a JSONObject and emitted on the socket.
 */
package com.rendatec.originlive;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONObject;

class JoinRoomRunnable2 implements Runnable {
	private final SocketJoinListener listener;

	JoinRoomRunnable2(SocketJoinListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (this.listener.activity.anchor != null) {
			String jj = new Gson().toJson(this.listener.activity.anchor);
			try {
				Log.d("WatchLiveActivity", "onConnectSucc");
				// A parse or emit failure is printed and dropped, so no join goes out; nothing is
				// sent when anchor is null either.
				JSONObject joinData = new JSONObject(jj);
				this.listener.activity.socket.emit("join", joinData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
