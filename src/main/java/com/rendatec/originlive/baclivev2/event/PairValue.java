/*
 * Two public strings; the constructor sets only first and leaves second as an empty string.
 */
package com.rendatec.originlive.baclivev2.event;

public class PairValue {
    public String first;
    public String second;

    public PairValue( String first)
    {
        this.first="";
        this.second="";
        this.first=first;
    }
}
