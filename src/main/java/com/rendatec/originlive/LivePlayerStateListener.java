package com.rendatec.originlive;

import android.view.View;

import nativeInterface.playerView;

/**
 * Every handled play type hides msleepView; unlisted types leave all views unchanged.
 */
class LivePlayerStateListener implements
		playerView.NetPlayListener {
	private final WatchLiveActivity activity;

	LivePlayerStateListener(WatchLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlay(int playType) {
		switch (playType) {
		case 55:
			this.activity.msleepView.setVisibility(View.GONE);
			break;
		// Types 2, 23 and 24 also show the live-stop cover.
		case 2:
			this.activity.msleepView.setVisibility(View.GONE);
			this.activity.rl_live_stop.setVisibility(View.VISIBLE);
			break;
		// Only type 54 marks the live state as on.
		case 54:
			this.activity.msleepView.setVisibility(View.GONE);
			this.activity.updateLiveState(true);
			break;
		case 25:// 网络请求超时
			this.activity.msleepView.setVisibility(View.GONE);
			this.activity.applyStatusBarTint();
			break;
		case 24:// 视频加载错误
			this.activity.msleepView.setVisibility(View.GONE);
			this.activity.rl_live_stop.setVisibility(View.VISIBLE);
			break;
		case 23:
			this.activity.msleepView.setVisibility(View.GONE);
			this.activity.rl_live_stop.setVisibility(View.VISIBLE);
			break;
		case 1:// 缓存空间不足
			this.activity.msleepView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
}
