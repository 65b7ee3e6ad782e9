/*
 * Reads and writes the private "baclivev2" preferences, the same file name SharedPrefs uses,
 * through an instance opened from ThreadUtils.getAppContext() when the object is built. Each put
 * calls commit, which writes synchronously before returning.
 */
package com.rendatec.originlive.baclivev2.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
	SharedPreferences prefs = ThreadUtils.getAppContext()
			.getSharedPreferences("baclivev2", Context.MODE_PRIVATE);

	public String getString(final String key, final String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public void putInt(final String key, final int value) {
		prefs.edit().putInt(key, value).commit();
	}

	public boolean getBoolean(final String key, final boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public void putString(final String key, final String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void putBoolean(final String key, final boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}
}
