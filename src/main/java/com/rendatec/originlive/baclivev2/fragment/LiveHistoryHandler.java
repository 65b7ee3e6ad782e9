/*
 * Handler for LiveHistoryFragment: a message with what 1 starts a pull refresh on the fragment's
 * list, and any other what is ignored.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.os.Handler;
import android.os.Message;

class LiveHistoryHandler extends Handler {
    final LiveHistoryFragment fragment;

    LiveHistoryHandler(LiveHistoryFragment liveHistoryFragment) {
        this.fragment = liveHistoryFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.listView.startRefresh();
                break;
        }
    }
}
