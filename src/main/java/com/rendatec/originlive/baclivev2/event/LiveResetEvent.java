/*
 * Empty event class; receivers match on type and read nothing.
 */
package com.rendatec.originlive.baclivev2.event;

public class LiveResetEvent {


	public LiveResetEvent() {}
}
