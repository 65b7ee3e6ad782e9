/*
 * Regex-based cleaner that returns an empty string for null.
 */
package com.rendatec.originlive.baclivev2.util;

import java.util.regex.Pattern;

/**
 * 过滤特殊字符：只留下文字（含汉字）、数字和空格，标点、符号和表情都去掉。
 * Filtering twice gives the same text as filtering once, so callers read a change as "had special symbols".
 */
public class TextFilter {

	/**
	 * Only U+0020 counts as space, so tabs and newlines are removed too; "Hi, 你好!" becomes "Hi
	 * 你好".
	 */
	private static final Pattern SPECIAL = Pattern.compile("[^\\p{L}\\p{N} ]");

	public static String filter(String text) {
		if (text == null) {
			return "";
		}
		return SPECIAL.matcher(text).replaceAll("");
	}

}
