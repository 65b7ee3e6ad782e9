/*
 * Socket message listener that reposts each event's arguments onto the VOA activity's UI thread,
 * where VoaMessageRunnable turns them into chat rows.
 */
package com.rendatec.originlive;

import com.github.nkzawa.emitter.Emitter;

class VoaMessageListener implements Emitter.Listener {

    final LiveActivity_VOA activity;

    VoaMessageListener(LiveActivity_VOA activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        this.activity.runOnUiThread(new VoaMessageRunnable(this, args));
    }

}
