/*
 * Lets a Handler on UserAccountActivity act on a what=10 message by leaving for
 * IndexTabHostActivity; any other code is passed through untouched.
 */
package com.rendatec.originlive;

import android.os.Handler;
import android.os.Message;

import com.rendatec.originlive.baclivev2.util.ActivityStarter;

/**
 * On message 10 sets jumped, goes to the index tabs and finishes.
 */
class GuiderHandlerCallback implements Handler.Callback {

    final UserAccountActivity activity;

    GuiderHandlerCallback(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 10) {
            activity.jumped = true;
            ActivityStarter.start(activity, IndexTabHostActivity.class);
            activity.finish();
        }
        // Returning false lets the Handler's own handleMessage run as well for every message,
        // including 10.
        return false;
    }


}
