/*
 * Socket listener for chat messages that hands the raw event arguments to a ChatMsgRunnable on the
 * UI thread.
 */
package com.rendatec.originlive;

import com.github.nkzawa.emitter.Emitter;

class ChatMsgListener implements Emitter.Listener {

    final NewLiveActivity activity;

    ChatMsgListener(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        activity.runOnUiThread(new ChatMsgRunnable(this, args));
    }
}
