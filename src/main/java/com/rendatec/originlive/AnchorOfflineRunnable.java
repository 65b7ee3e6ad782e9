/*
 * Switches the watch screen to its offline state: hides the sleep view, shows the stop overlay
 * with an offline title and an empty subtitle, and closes the keyboard for the message input.
 */
package com.rendatec.originlive;

import android.view.View;

import com.rendatec.originlive.baclivev2.util.KeyboardUtils;

class AnchorOfflineRunnable implements Runnable {
	private final WatchLiveActivity activity;

	AnchorOfflineRunnable(WatchLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.msleepView.setVisibility(View.GONE);
		// 显示遮盖画面
		this.activity.rl_live_stop.setVisibility(View.VISIBLE);
		
		// 显示主播不在线标识
		this.activity.stop_title.setText("主播不在线");
		this.activity.stop_text.setText("");
		
		// 关闭软键盘
		KeyboardUtils.hideKeyboard(this.activity,
				this.activity.mInputMsg);
	}
}
