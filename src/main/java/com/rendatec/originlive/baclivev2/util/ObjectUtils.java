/*
 * A generic null test that works for any reference type.
 */
package com.rendatec.originlive.baclivev2.util;

public class ObjectUtils {

	public final static <V> boolean isNull(V obj){
		return obj == null;
	}

}
