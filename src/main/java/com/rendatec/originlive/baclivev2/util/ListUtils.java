/*
 * Null-tolerant emptiness check for callers that may receive null collections.
 */
package com.rendatec.originlive.baclivev2.util;

import java.util.Collection;

public class ListUtils {

	/**
	 * True for null or a collection without elements.
	 */
	public static boolean isEmpty(Collection<?> list) {
		return list == null || list.isEmpty();
	}

}
