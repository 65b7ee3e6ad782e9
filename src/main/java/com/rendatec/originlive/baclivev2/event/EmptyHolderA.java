/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.rendatec.originlive.baclivev2.event;

public class EmptyHolderA{


	public EmptyHolderA() {}
}
