/*
 * Returns true for a null or zero-length sequence; a string of spaces counts as not empty.
 */
package com.rendatec.originlive.baclivev2.util;

/**
 * 文字加工的工具类
 *
 */
public class TextUtil {
    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }
}
