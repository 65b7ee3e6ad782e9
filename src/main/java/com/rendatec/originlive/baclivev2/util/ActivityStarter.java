package com.rendatec.originlive.baclivev2.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rendatec.originlive.R;

public class ActivityStarter {

	/**
	 * activity wins when both are given; fragment is used only when activity is null, and nothing
	 * happens if its getActivity() is null. i is the request code, -1 for a plain start. j and k
	 * are enter and exit animations, applied right after starting unless both are 0.
	 */
	public static void start(Activity activity, Fragment fragment, Class<?> cls, Bundle bundle, int i, int j, int k) {
		if (activity != null) {
			Intent intent = new Intent(activity, cls);
			if (bundle != null)
				intent.putExtras(bundle);
			if (-1 == i)
				activity.startActivity(intent);
			else
				activity.startActivityForResult(intent, i);
			if (j != 0 || k != 0)
				activity.overridePendingTransition(j, k);
		} else if (fragment != null) {
			Activity activity1 = fragment.getActivity();
			if (activity1 != null) {
				Intent intent1 = new Intent(activity1, cls);
				if (bundle != null)
					intent1.putExtras(bundle);
				if (-1 == i)
					fragment.startActivity(intent1);
				else
					fragment.startActivityForResult(intent1, i);
				if (j != 0 || k != 0)
					activity1.overridePendingTransition(j, k);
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
	 * Here i and j are the animations, not a request code; no result is requested.
	 */
	public static void start(Activity activity, Class<?> cls, Bundle bundle, int i, int j){	
		start(activity, null, cls, bundle, -1, i, j);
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
