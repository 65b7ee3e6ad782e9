/*
 * Fieldless event; posting it is the whole message to subscribers.
 */
package com.rendatec.originlive.baclivev2.event;

public class LiveFinishedEvent {


	public LiveFinishedEvent() {}
}
