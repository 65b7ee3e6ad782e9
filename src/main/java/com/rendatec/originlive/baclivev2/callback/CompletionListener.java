/*
 * Listener with a completion signal and a text message signal.
 */
package com.rendatec.originlive.baclivev2.callback;

public interface CompletionListener {
    void onDone();
    void onMessage(String err);
}
