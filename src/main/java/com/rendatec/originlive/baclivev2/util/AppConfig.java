/*
 * Keeps process-wide values in static fields, set and read through static methods: the avatar
 * path, an order-started flag and an application Context, next to the result code the server sends
 * for success. Fields that were never set read as null or false.
 */
package com.rendatec.originlive.baclivev2.util;

import android.content.Context;

public class AppConfig {

	/**
	 * result.code of a request the server carried out
	 */
	public static final String CODE_SUCCESS = "200";

	public static void setAppContext(Context ctx){
		appContext = ctx;
	}
	
	public static void setAvatarPath(String path){
		avatarPath = path;
	}

	public static void setOrderStarted(boolean started){
		orderStarted = started;
	}

	public static boolean isOrderStarted(){
		return orderStarted;
	}
	
	public static String getAvatarPath(){
		return avatarPath;
	}
	
	private static String avatarPath;
	private static Context appContext;
	private static boolean orderStarted;
}
