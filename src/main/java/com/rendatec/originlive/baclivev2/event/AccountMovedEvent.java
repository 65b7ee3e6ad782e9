/*
 * Field-free event; its class alone tells subscribers what happened.
 */
package com.rendatec.originlive.baclivev2.event;

public class AccountMovedEvent {


	public AccountMovedEvent() {}
}
