/*
 * Fieldless marker value whose meaning lies entirely in its class.
 */
package com.rendatec.originlive.baclivev2.event;

public class EmptyHolderH{


	public EmptyHolderH() {}
}
