/*
 * Turns a socket disconnect event into a DisconnectUiRunnable posted to the activity's UI thread,
 * dropping the event arguments.
 */
package com.rendatec.originlive;

import com.github.nkzawa.emitter.Emitter;

class DisconnectListener implements Emitter.Listener {
    final LiveActivity_VOA activity;

    DisconnectListener(LiveActivity_VOA activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        activity.runOnUiThread(new DisconnectUiRunnable(this));
    }
}
