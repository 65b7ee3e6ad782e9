/*
 * Maps native player status codes to the recording screen. Error codes hide the loading layout and
 * show a long toast. Buffering shows the layout, the start of play hides it and starts the
 * controls' auto-hide timer, and the end of play resets the screen through resetToStopped.
 */
package com.rendatec.originlive;

import android.view.View;

import com.rendatec.originlive.baclivev2.util.ToastUtils;

import nativeInterface.playerView;

class RecordPlayerStateListener implements
		playerView.NetPlayListener {
	private final WatchRecordingActivity activity;

	RecordPlayerStateListener(WatchRecordingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPlay(int playType) {
		switch (playType) {
		case playerView.VPC_OUT_OF_MEMORY:// 缓存空间不足
			this.activity.progressLayout.setVisibility(View.GONE);
			ToastUtils.showLongToast(this.activity,
					"您的手机内存已不足，请及时清理");
			break;
		case playerView.VPC_NO_PLAY_OBJECT:// 视频加载错误
			this.activity.progressLayout.setVisibility(View.GONE);
			ToastUtils.showLongToast(this.activity,
					"视频加载错误！");
			break;
		case playerView.VPC_NET_TIME_OUT:// 网络请求超时
			this.activity.progressLayout.setVisibility(View.GONE);
			ToastUtils.showLongToast(this.activity,
					"网络请求超时！");
			break;
		case playerView.VPC_START_PLAY:
			this.activity.progressLayout.setVisibility(View.GONE);
			// Marks the panels shown and schedules code 601 in 5000 ms, the code
			// ControlsHideHandlerCallback checks.
			this.activity.panelsShown = true;
			this.activity.uiHandler
					.sendEmptyMessageDelayed(this.activity.hideMessageWhat, 5000L);
			break;
		// Shown on each buffering report; among these codes, only the start and error cases hide
		// it.
		case playerView.VPC_START_BUFFER_DATA:
			this.activity.progressLayout.setVisibility(View.VISIBLE);
			break;
		case playerView.VPC_PLAY_FINISH:
			this.activity.resetToStopped();
			break;
		// Unlisted codes change nothing.
		default:
			break;
		}
	}
}
