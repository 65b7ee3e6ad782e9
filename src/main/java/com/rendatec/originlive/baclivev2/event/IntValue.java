/*
 * Wraps one int, set by the constructor and publicly writable afterwards.
 */
package com.rendatec.originlive.baclivev2.event;

public class IntValue{

	public int value = 0;

	public IntValue(int value) {
		this.value = value;
	}
}
