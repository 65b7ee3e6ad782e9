/*
 * Marker event with no state; only its class carries meaning.
 */
package com.rendatec.originlive.baclivev2.event;

public class LiveEndEvent {


	public LiveEndEvent() {}
}
