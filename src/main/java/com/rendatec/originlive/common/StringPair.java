/*
 * Exposes two strings through getters; the fields have no setter.
 */
package com.rendatec.originlive.common;

public class StringPair {
    String first;
    String second;

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }
}
