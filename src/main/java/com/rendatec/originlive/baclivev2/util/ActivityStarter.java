package com.rendatec.originlive.baclivev2.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rendatec.originlive.R;

public class ActivityStarter {

	/**
	 * activity wins when both are given; fragment is used only when activity is null, and nothing
	 * happens if its getActivity() is null. requestCode is -1 for a plain start. enterAnim and
	 * exitAnim are animations, applied right after starting unless both are 0.
	 */
	public static void start(Activity activity, Fragment fragment, Class<?> cls, Bundle bundle, int requestCode, int enterAnim, int exitAnim) {
		if (activity != null) {
			Intent intent = new Intent(activity, cls);
			if (bundle != null)
				intent.putExtras(bundle);
			if (-1 == requestCode)
				activity.startActivity(intent);
			else
				activity.startActivityForResult(intent, requestCode);
			if (enterAnim != 0 || exitAnim != 0)
				activity.overridePendingTransition(enterAnim, exitAnim);
		} else if (fragment != null) {
			Activity hostActivity = fragment.getActivity();
			if (hostActivity != null) {
				Intent intent = new Intent(hostActivity, cls);
				if (bundle != null)
					intent.putExtras(bundle);
				if (-1 == requestCode)
					fragment.startActivity(intent);
				else
					fragment.startActivityForResult(intent, requestCode);
				if (enterAnim != 0 || exitAnim != 0)
					hostActivity.overridePendingTransition(enterAnim, exitAnim);
			}
		}
	}

	public static void start(Activity activity, Class<?> cls) {
		start(activity, null, cls, null, -1, 0, 0);
	}

	public static void start(Activity activity, Class<?> cls, Bundle bundle) {
		start(activity, null, cls, bundle, -1, 0, 0);
	}

	/**
	 * Here enterAnim and exitAnim are animations, not a request code; no result is requested.
	 */
	public static void start(Activity activity, Class<?> cls, Bundle bundle, int enterAnim, int exitAnim){	
		start(activity, null, cls, bundle, -1, enterAnim, exitAnim);
	}

	public static void start(Fragment fragment, Class<?> cls, Bundle bundle) {
		start(null, fragment, cls, bundle, -1, 0, 0);
	}

	public static void startWithSlideAnim(Activity activity, Class<?> cls) {
		start(activity, null, cls, null, -1, R.anim.slide_in_from_right,
				R.anim.slide_out_to_left);
	}

	public static void startWithSlideAnim(Activity activity, Class<?> cls,
			Bundle bundle) {
		start(activity, null, cls, bundle, -1, R.anim.slide_in_from_right,
				R.anim.slide_out_to_left);
	}

}
