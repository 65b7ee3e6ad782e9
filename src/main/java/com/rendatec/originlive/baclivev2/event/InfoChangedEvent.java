/*
 * Empty event object; subscribers react to its type, not contents.
 */
package com.rendatec.originlive.baclivev2.event;

public class InfoChangedEvent {


	public InfoChangedEvent() {}
}
