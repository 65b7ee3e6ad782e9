package com.rendatec.originlive.baclivev2.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Same "baclivev2" file as SharedPrefs, so keys are shared. The app context must be set before
 * construction, and writes use commit, which blocks until saved.
 */
public class PrefsStore {
	SharedPreferences prefs = ThreadUtils.getAppContext()
			.getSharedPreferences("baclivev2", Context.MODE_PRIVATE);

	public String getString(final String key, final String df) {
		return prefs.getString(key, df);
	}

	public void putInt(final String key, final int v) {
		prefs.edit().putInt(key, v).commit();
	}

	public boolean getBoolean(final String key, final boolean df) {
		return prefs.getBoolean(key, df);
	}

	public void putString(final String key, final String v) {
		prefs.edit().putString(key, v).commit();
	}

	public void putBoolean(final String key, final boolean v) {
		prefs.edit().putBoolean(key, v).commit();
	}
}
