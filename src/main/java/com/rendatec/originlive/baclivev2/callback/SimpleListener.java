/*
 * Listener with a single completion signal that takes no arguments.
 */
package com.rendatec.originlive.baclivev2.callback;

public interface SimpleListener {
    void onDone();
}
