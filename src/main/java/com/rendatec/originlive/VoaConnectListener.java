/*
 * Socket connect listener that reposts its event arguments, wrapped in a VoaConnectRunnable, onto
 * the VOA activity's UI thread.
 */
package com.rendatec.originlive;

import com.github.nkzawa.emitter.Emitter;

class VoaConnectListener implements Emitter.Listener {

    final LiveActivity_VOA activity;

    VoaConnectListener(LiveActivity_VOA activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        activity.runOnUiThread(new VoaConnectRunnable(this, args));
    }

}
