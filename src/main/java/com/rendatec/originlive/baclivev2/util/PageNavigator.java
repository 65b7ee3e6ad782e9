/*
 * Opens the live and recording screens with slide-in-from-right, slide-out-to-left transitions
 * through ActivityStarter, without requesting a result.
 */
package com.rendatec.originlive.baclivev2.util;

import android.app.Activity;
import android.os.Bundle;

import com.rendatec.originlive.R;
import com.rendatec.originlive.WatchLiveActivity;
import com.rendatec.originlive.WatchRecordingActivity;
import com.rendatec.originlive.baclivev2.bean.VodNodeBean;

public class PageNavigator {
	public static void startLive(Activity activity, Bundle bundle) {
		ActivityStarter.startWithSlideAnim(activity, WatchLiveActivity.class,
				bundle);
	}

	public static void startRecording(Activity activity, VodNodeBean bean) {
		// Repeated rapid taps, as judged by AppUtils.isFastClick, open nothing; the bean travels
		// under the "live_info" extra.
		if (!AppUtils.isFastClick()) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("live_info", bean);
			ActivityStarter.start(activity, WatchRecordingActivity.class,
					bundle, R.anim.slide_in_from_right,
					R.anim.slide_out_to_left);
		}
	}
}
