/*
 * Date helpers built on DateUtils' format: millis to text, text to millis, millis to Date.
 */
package com.rendatec.originlive.baclivev2.util;

import java.text.ParseException;
import java.util.Date;

public class TimeUtils {

	/**
	 * yyyy-MM-dd HH:mm:ss, as DateUtils.formatDateTime.
	 */
	public static String formatDateTime(long millis) {
		return DateUtils.formatDateTime(millis);
	}

	/**
	 * 0 or less means now.
	 */
	public static Date toDate(long millis) {
		// Example: toDate(0) and toDate(-5) both give the current time.
		return millis <= 0 ? new Date() : new Date(millis);
	}

	/**
	 * Parses yyyy-MM-dd HH:mm:ss into epoch millis; 0 when the text does not parse.
	 */
	public static long parseToMillis(String text) {
		try {
			return DateUtils.dateTimeFormat.parse(text).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			// The trace is printed and 0 returned, which toDate would turn into the current time.
			return 0;
		}
	}

}
