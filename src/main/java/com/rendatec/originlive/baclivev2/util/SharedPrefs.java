/*
 * Static access to the private "baclivev2" preferences, the same file name PrefsStore uses. Every
 * getter and putter calls initPrefs first, so the SharedPreferences is fetched on first use and
 * reused after; writes go through commit and finish before the method returns.
 */
package com.rendatec.originlive.baclivev2.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.rendatec.originlive.baclivev2.base.MyApplication;

public class SharedPrefs {
	private static SharedPreferences prefs;

	public static int getInt(String key, int defaultValue) {
		initPrefs();
		return prefs.getInt(key, defaultValue);
	}

	public static long getLong(String key, long defaultValue) {
		initPrefs();
		return prefs.getLong(key, defaultValue);
	}

	public static String getString(String key, String defaultValue) {
		initPrefs();
		return prefs.getString(key, defaultValue);
	}

	/**
	 * MyApplication.getInstance() must be available before the first call, since it supplies the
	 * preferences.
	 */
	private static void initPrefs() {
		if (prefs == null)
			prefs = MyApplication.getInstance().getSharedPreferences(
					"baclivev2", Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		initPrefs();
		return prefs.getBoolean(key, defaultValue);
	}

	public static void putInt(String key, int value) {
		initPrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value).commit();
	}

	public static void putString(String key, String value) {
		initPrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value).commit();
	}

	public static void putBoolean(String key, boolean value) {
		initPrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value).commit();
	}

}
