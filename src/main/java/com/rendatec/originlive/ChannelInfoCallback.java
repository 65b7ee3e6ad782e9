/*
 * Handles the channel-info reply that starts a broadcast on LiveActivity_VOA. A usable reply
 * copies the push, playback and share addresses onto the activity and then calls
 * startPreview(true). A missing body, a missing push address or a network error closes the screen
 * only when the shared-preference flag live_history_start is set, and the flag is cleared first.
 * When the flag is clear, a missing push address still goes on to start the preview, while an
 * empty reply or an error leaves the screen open.
 */
package com.rendatec.originlive;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.rendatec.originlive.baclivev2.bean.InfoChannelResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.util.SharedPrefs;
import com.rendatec.originlive.baclivev2.util.ToastUtils;
import com.squareup.okhttp.Request;

import java.io.IOException;

class ChannelInfoCallback extends ResponseCallback<InfoChannelResp> {
	private final LiveActivity_VOA activity;

	ChannelInfoCallback(LiveActivity_VOA activity, Class<InfoChannelResp> clazz) {
		super(clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(InfoChannelResp result) {
		// Logs the time elapsed since the activity's time1 value.
		this.activity.time2 = System.currentTimeMillis();
		Log.w("LiveActivity_VOA", "time2:" + this.activity.time2);
		Log.e("LiveActivity_VOA",
				"time2-time1:" + (this.activity.time2 - this.activity.time1));
		// Cleared on every success reply, before the body is checked, so a reply with no usable
		// body also ends the starting state.
		this.activity.startingFlag = false;
		// A reply lacking result or data goes to the else branch below.
		if ((result != null) && (result.result != null)
				&& (result.result.data != null)) {
			// 推流地址
			if (!TextUtils.isEmpty(result.result.data.pushAddr)) {
				this.activity.pushAddr = result.result.data.pushAddr;
				Log.w("LiveActivity_VOA", "pushAddr--->" + this.activity.pushAddr);
			} else {
				// 错误逻辑 未返回有效推流地址
				Log.w("LiveActivity_VOA", "pushAddr为空");
				// 直播曾开启过时，重置标记，提示失败并退出
				if (SharedPrefs.getBoolean(
						"live_history_start",
						false)) {
					// The flag is reset before finishing, so the next read of it sees false.
					SharedPrefs
							.putBoolean("live_history_start",
									false);
					ToastUtils.showToast(this.activity,
							"开启直播失败，数据错误");
					this.activity.finish();
					// the closed screen starts no preview or push
					return;
				}
			}
			// 回看地址
			this.activity.playUrlM3u8 = result.result.data.play_url_m3u8;
			// The playback URLs are copied as given, even when they are null or empty.
			this.activity.playUrlRtmp = result.result.data.play_url_rtmp;
			// 分享链接
			if (!TextUtils.isEmpty(result.result.data.releaseAddr)) {
				// Only the share address keeps its previous value when the reply has none.
				this.activity.sharedAddr = result.result.data.releaseAddr;
			}
			// 启动预览及推流
			this.activity.startPreview(true);
		} else {
			// 直播没有开启成功，记录错误
			Log.w("LiveActivity_VOA",
					"开启直播失败，没有有效数据没返回");
			// 曾经有开启成功，证明是本次出现错误
			if (SharedPrefs.getBoolean(
					"live_history_start", false)) {
				// 直播已开启过，证明是本次直播出现问题，重置直播标记，提示开启直播失败
				SharedPrefs.putBoolean(
						"live_history_start", false);
				ToastUtils.showToast(this.activity,
						"开启直播失败，数据错误");
				this.activity.finish();
			}
		}
	}

	@Override
	public void onError(Request request, IOException ex, String reason) {
		Log.e("LiveActivity_VOA", " getChannelInfo failed");
		// The progress layout is hidden on every error, whether or not the screen then closes.
		this.activity.progressLayout.setVisibility(View.GONE);
		// 直播曾开启过时，重置标记，提示失败并退出
		if (SharedPrefs.getBoolean("live_history_start", false)) {
			SharedPrefs.putBoolean("live_history_start", false);
			ToastUtils.showToast(this.activity, "直播启动失败，请检查网络");
			this.activity.finish();
		}
	}
}
