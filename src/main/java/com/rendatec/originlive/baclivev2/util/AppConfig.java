package com.rendatec.originlive.baclivev2.util;

import android.content.Context;

/**
 * Session state lives only in memory and resets when the process restarts.
 */
public class AppConfig {

	/**
	 * result.code of a request the server carried out
	 */
	public static final String CODE_SUCCESS = "200";

	public static void setAppContext(Context ctx){
		appContext = ctx;
	}
	
	public static void setSessionToken(String token){
		sessionToken = token;
	}

	public static void setLoggedIn(boolean isLoggedIn){
		loggedIn = isLoggedIn;
	}

	public static boolean isLoggedIn(){
		return loggedIn;
	}
	
	public static String getSessionToken(){
		return sessionToken;
	}
	
	private static String sessionToken;
	private static Context appContext;
	private static boolean loggedIn;
}
