/*
 * Maps native player status codes to the watch screen. Every handled code hides the sleep view,
 * and depending on the code it also shows the stop overlay, marks the live as on, or shows the
 * anchor-offline state.
 */
package com.rendatec.originlive;

import android.view.View;

import nativeInterface.playerView;

class LivePlayerStateListener implements
		playerView.NetPlayListener {
	private final WatchLiveActivity activity;

	LivePlayerStateListener(WatchLiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlay(int playType) {
		switch (playType) {
		// Finish and out-of-memory only hide the sleep view and show no overlay.
		case playerView.VPC_PLAY_FINISH:
			this.activity.msleepView.setVisibility(View.GONE);
			break;
		case playerView.VPC_NO_SOURCE_DEMUX:
			this.activity.msleepView.setVisibility(View.GONE);
			this.activity.rl_live_stop.setVisibility(View.VISIBLE);
			break;
		case playerView.VPC_START_PLAY:
			this.activity.msleepView.setVisibility(View.GONE);
			this.activity.updateLiveState(true);
			break;
		// A timeout is handled as the anchor being offline rather than as a playback error.
		case playerView.VPC_NET_TIME_OUT:// 网络请求超时
			this.activity.msleepView.setVisibility(View.GONE);
			this.activity.showAnchorOffline();
			break;
		case playerView.VPC_NO_PLAY_OBJECT:// 视频加载错误
			this.activity.msleepView.setVisibility(View.GONE);
			this.activity.rl_live_stop.setVisibility(View.VISIBLE);
			break;
		case playerView.VPC_MEDIA_SPEC_ERROR:
			this.activity.msleepView.setVisibility(View.GONE);
			this.activity.rl_live_stop.setVisibility(View.VISIBLE);
			break;
		case playerView.VPC_OUT_OF_MEMORY:// 缓存空间不足
			this.activity.msleepView.setVisibility(View.GONE);
			break;
		// Unlisted codes change nothing.
		default:
			break;
		}
	}
}
