/*
 * Wraps one public string; the constructor's value replaces the empty default.
 */
package com.rendatec.originlive.baclivev2.event;

public class StringValue {

	public String text = "";

	public StringValue(String text) {
		this.text = text;
	}
}
