package com.rendatec.originlive.baclivev2.event;

public class EmptyHolderG {


	public EmptyHolderG() {}
}
