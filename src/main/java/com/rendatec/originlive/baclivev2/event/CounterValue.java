/*
 * Carries a single mutable int count, public and defaulting to zero.
 */
package com.rendatec.originlive.baclivev2.event;

public class CounterValue {
	public int count;

}
