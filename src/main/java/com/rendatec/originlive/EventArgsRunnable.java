/*
 * Runs on the UI thread for one socket event and casts each argument to JSONObject; an argument of
 * any other type throws ClassCastException there.
 */
package com.rendatec.originlive;

import org.json.JSONObject;

class EventArgsRunnable implements Runnable {

    final EventArgsListener listener;
    final Object[] args;

    EventArgsRunnable(EventArgsListener listener, Object[] args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public void run() {
        for (int i = 0; i < args.length; i++) {
            JSONObject data = (JSONObject) args[i];
        }
    }
}
