/*
 * Socket connect listener that schedules a JoinRoomRunnable on the UI thread, which sends the join
 * event.
 */
package com.rendatec.originlive;

import com.github.nkzawa.emitter.Emitter;

class ConnectedListener implements Emitter.Listener {

    final NewLiveActivity activity;

    ConnectedListener(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        activity.runOnUiThread(new JoinRoomRunnable(this));
    }
}
