/*
 * Applies one socket message to the watch screen on the UI thread. The first argument is parsed
 * with Gson into LiveMsg. Status commands update the online count and start or stop playback, and
 * every message with data is appended to the chat list before MsgScrollHandler is asked to scroll
 * to the end.
 */
package com.rendatec.originlive;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.rendatec.originlive.baclivev2.bean.LiveMsg;

import org.json.JSONObject;

class LiveMessageRunnable implements Runnable {
	private final SocketMessageListener listener;
	private final Object[] args;

	LiveMessageRunnable(SocketMessageListener listener, Object[] args) {
		this.listener = listener;
		this.args = args;
	}
	
	@Override
	public void run() {
		// The first argument must be a JSONObject; any other type throws ClassCastException here.
		JSONObject data = (JSONObject) this.args[0];
		Log.w("WatchLiveActivity", "data>>>," + "i:,data:"
				+ data.toString());
		// 解析收到的弹幕消息
		this.listener.activity.gson = new Gson();
		this.listener.activity.liveMsg = this.listener.activity.gson
				.fromJson(data.toString(),
						LiveMsg.class);
		if (this.listener.activity.liveMsg != null
				&& this.listener.activity.liveMsg.data != null) {
			// Commands 1001 to 1003 inclusive carry room status; all other commands are only added
			// to the list.
			if (this.listener.activity.liveMsg.cmd >= 1001
					&& this.listener.activity.liveMsg.cmd <= 1003) {
				this.listener.activity.mConPlayCount
						.setText(String.format(this.listener.activity.getResources()
								.getString(R.string.con_count),
								this.listener.activity.liveMsg.data.room_online_users));
				// Example: is_live_online 0 while isPlaying is true stops the player, clears
				// isPlaying and marks the live as off; values other than 0 or 1 leave playback
				// unchanged.
				if (this.listener.activity.liveMsg.data.is_live_online == 0) {
					if (this.listener.activity.isPlaying) {
						this.listener.activity.mplayView.stop();
						this.listener.activity.isPlaying = false;
					}
					this.listener.activity.updateLiveState(false);
				} else if (this.listener.activity.liveMsg.data.is_live_online == 1) {
					this.listener.activity.updateLiveState(true);
					// Playback restarts only when a play URL is known; with an empty playUrl the
					// screen shows live but nothing plays.
					if (!this.listener.activity.isPlaying
							&& !TextUtils
									.isEmpty(this.listener.activity.playUrl)) {
						this.listener.activity.startPlay();
						this.listener.activity.isPlaying = true;
					}
				}
			}
			this.listener.activity.msgAdapter
					.addMessage(this.listener.activity.msgList.size(), this.listener.activity.liveMsg);
			// Index msgList.size() appends the message at the end; the size check keeps the scroll
			// target from being -1.
			if (this.listener.activity.msgList.size() > 0) {
				this.listener.activity.handler
						.sendEmptyMessageDelayed(MsgScrollHandler.MSG_LIST_SCROLL, 10L);
			}
		}
	}
}
