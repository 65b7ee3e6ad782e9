/*
 * Runs on the UI thread after a socket connect event and casts each event argument in turn to
 * JSONObject, so an argument of any other type throws ClassCastException.
 */
package com.rendatec.originlive;

import org.json.JSONObject;

class VoaConnectRunnable implements Runnable {

    final VoaConnectListener listener;
    final Object[] args;

    VoaConnectRunnable(VoaConnectListener listener, Object[] args) {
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
