package com.rendatec.originlive.baclivev2.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.rendatec.originlive.baclivev2.base.MyApplication;

/**
 * Static access to the "baclivev2" file that PrefsStore also uses.
 */
public class SharedPrefs {
	private static SharedPreferences prefs;

	public static int getInt(String s, int defaultValue) {
		initPrefs();
		return prefs.getInt(s, defaultValue);
	}

	public static long getLong(String s, long defaultValue) {
		initPrefs();
		return prefs.getLong(s, defaultValue);
	}

	public static String getString(String s, String defaultValue) {
		initPrefs();
		return prefs.getString(s, defaultValue);
	}

	/**
	 * Lazy and unsynchronized, so threads racing on the first call may both assign prefs.
	 */
	private static void initPrefs() {
		if (prefs == null)
			prefs = MyApplication.getInstance().getSharedPreferences(
					"baclivev2", Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String s, boolean defaultValue) {
		initPrefs();
		return prefs.getBoolean(s, defaultValue);
	}

	/**
	 * commit blocks until written; its success result is dropped.
	 */
	public static void putInt3(String key, int value) {
		initPrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value).commit();
	}

	public static void putString3(String key, String value) {
		initPrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value).commit();
	}

	public static void putBoolean3(String key, boolean b) {
		initPrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, b).commit();
	}

}
