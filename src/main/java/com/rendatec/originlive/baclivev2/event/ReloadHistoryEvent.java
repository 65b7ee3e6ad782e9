/*
 * Stateless event; its type is the only information it carries.
 */
package com.rendatec.originlive.baclivev2.event;

public class ReloadHistoryEvent {


	public ReloadHistoryEvent() {}
}
