/*
 * Turns a socket connect event into a ConnectUiRunnable posted to the activity's UI thread; the
 * event arguments are dropped.
 */
package com.rendatec.originlive;

import com.github.nkzawa.emitter.Emitter;

class ConnectListener implements Emitter.Listener {
    final LiveActivity_VOA activity;

    ConnectListener(LiveActivity_VOA activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {

        activity.runOnUiThread(new ConnectUiRunnable(this));

    }
}
