/*
 * On a socket event, posts a JoinEmitRunnable to the activity's UI thread, which emits the join
 * data; the args are ignored.
 */
package com.rendatec.originlive;

import com.github.nkzawa.emitter.Emitter;

class JoinListener implements Emitter.Listener {
    final LiveActivity_VOA activity;

    JoinListener(LiveActivity_VOA activity) {
        this.activity = activity;
    }

    @Override
    public void call(final Object... args) {
        activity.runOnUiThread(new JoinEmitRunnable(this));
    }
}
