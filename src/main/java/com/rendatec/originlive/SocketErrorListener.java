/*
 * Socket error listener that posts a SocketErrorToast to the UI thread, so the toast is shown from
 * there.
 */
package com.rendatec.originlive;

import com.github.nkzawa.emitter.Emitter;

class SocketErrorListener implements Emitter.Listener {

    final NewLiveActivity activity;

    SocketErrorListener(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        activity.runOnUiThread(new SocketErrorToast(this));
    }
}
