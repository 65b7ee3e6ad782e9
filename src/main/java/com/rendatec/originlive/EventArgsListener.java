/*
 * Socket listener that forwards its event arguments to an EventArgsRunnable on the UI thread, in
 * the same way as the chat listener.
 */
package com.rendatec.originlive;

import com.github.nkzawa.emitter.Emitter;

class EventArgsListener implements Emitter.Listener {

    final NewLiveActivity activity;

    EventArgsListener(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        activity.runOnUiThread(new EventArgsRunnable(this, args));
    }
}
