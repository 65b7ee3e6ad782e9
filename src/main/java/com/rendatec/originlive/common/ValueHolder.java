/*
 * Holds one object behind a getter; transient keeps it out of Java serialization.
 */
package com.rendatec.originlive.common;

public abstract class ValueHolder {
    private transient Object value;

    public Object getValue() {
        return this.value;
    }
}
