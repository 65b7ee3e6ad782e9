/*
 * Static helpers for several jobs: starting a file upload through the shared FileUploader, screen
 * size and dp conversion, stream copying, naming image files in the application's cache folder,
 * reading package info, and a guard against rapid repeated clicks. The screen sizes and the last
 * click time live in static fields, so every caller in the process shares them.
 */
package com.rendatec.originlive.baclivev2.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.callback.UploadListener;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class AppUtils {

	public static void uploadFile(String path, UploadListener listener){
		// Sets the adapter on the shared instance before upload is called on it. Results arrive as
		// UploadCallback events.
		FileUploader.getInstance().setCallback(new UploadCallbackAdapter(listener));
		FileUploader.getInstance().upload(new File(path), "upload", "http://img.example:8080/upload", null);
	}
	
	public static int getScreenWidth(Context context) {
		// The width is read once and then cached, with zero meaning "not read yet". A later change
		// such as a rotation is therefore not reflected.
		if (screenWidth == 0) {
			screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		}
		return screenWidth;
	}

	public static int getScreenHeight(Context context) {
		// Cached the same way as the width.
		if (screenHeight == 0) {
			screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		}
		return screenHeight;
	}

	public static int dpToPx(float dp) {
		Resources r = MyApplication.getInstance().getResources();
		// Adding 0.5 before the cast rounds to the nearest pixel. At density 2.0, 10.3 dp gives
		// 20.6 + 0.5 = 21.1, so the result is 21 px.
		return (int) ((r.getDisplayMetrics().density * dp) + 0.5F);
	}

	/**
	 * Neither stream is closed here, so the caller owns both.
	 */
	public static void copyStream(InputStream is, OutputStream os) {
		try {
			byte[] buffer = new byte[1024];
			// Data moves in 1024-byte chunks until read returns -1. Any exception is printed and
			// swallowed, so a failed copy can leave the output partly written and the caller gets
			// no sign of it.
			int bytes = is.read(buffer, 0, 1024);
			while (-1 != bytes) {
				os.write(buffer, 0, bytes);
				bytes = is.read(buffer, 0, 1024);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String generateImageName() {
		// A random UUID keeps names from colliding between images.
		return UUID.randomUUID().toString() + ".jpg";
	}
	

    public static String getImageFilePath() {

		StringBuffer imageFilePath = new StringBuffer();
		// The result is the cache folder, a slash and a fresh UUID name, so each call gives a new
		// path. Nothing is created on disk.
		imageFilePath.append(MyApplication.getInstance().getImageCacheDir());
		imageFilePath.append("/").append(generateImageName());
		return imageFilePath.toString();
	}


	public static boolean isAppInstalled(Context context, String packageName) {
		return getPackageInfo(context, packageName) != null;
	}

	/**
	 * 本应用的versionCode，读不到时为0
	 */
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context, context.getPackageName());
		return info == null ? 0 : info.versionCode;
	}

	/**
	 * 本应用的versionName，读不到时为""
	 */
	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context, context.getPackageName());
		return info == null ? "" : info.versionName;
	}

	/**
	 * A package that is not installed yields null, which isAppInstalled and the version getters
	 * treat as absent. Flags 0 asks for no extra details.
	 */
	private static PackageInfo getPackageInfo(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private static int screenWidth;
	private static int screenHeight;
	private static long lastClickTime;
	/**
	 * Returns true when this click comes less than 500 ms after the last accepted one. Only
	 * accepted clicks move lastClickTime: with clicks at 1000, 1300 and 1600 ms, the second is
	 * rejected and the third passes, being 600 ms after the first. A zero or negative gap, as when
	 * the clock steps back, counts as accepted.
	 */
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		long deltaTime = time - lastClickTime;
		if (0 < deltaTime && deltaTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
	private static boolean ready = false;
}
