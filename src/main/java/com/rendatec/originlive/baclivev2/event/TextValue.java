/*
 * Wraps one public string, set to whatever the constructor receives.
 */
package com.rendatec.originlive.baclivev2.event;

public class TextValue {
    public String text;

    public TextValue(String text)
    {
        this.text="";
        this.text=text;
    }
}
