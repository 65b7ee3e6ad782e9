package com.rendatec.originlive.baclivev2.event;

public class EmptyHolderF {


	public EmptyHolderF() {}
}
