/*
 * Offers static logging calls for each level, plus exception and throwable variants. Arguments are
 * still built at each call site even though nothing is written.
 */
package com.rendatec.originlive.baclivev2.util;

/*
 * Logging is switched off: every method is a no-op.
 */
public class Logger {
	
	public static void logVerbose(String tag, String msg) {
	}

	public static void logException(String tag, String msg, Exception e) {
	}

	public static void logThrowable(String tag, String msg, Throwable e) {
	}

	public static void logDebug(String tag, String msg) {
	}
	
	public static void logInfo(String tag, String msg) {
	}

	public static void logWarning(String tag, String msg) {
	}

	public static void logError(String tag, String msg) {
	}

}
