/*
 * Handles WatchHistoryFragment's delayed list messages. Code 0 resets currentPage to 0 and reloads
 * from the start, scrolling to the top when data is already present. Code 1 advances currentPage
 * and loads that page without a refresh. Any other code reaches only the base handleMessage.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.os.Handler;
import android.os.Message;

import com.rendatec.originlive.baclivev2.util.ListUtils;

class WatchHistoryHandler extends Handler {
    final WatchHistoryFragment fragment;

    WatchHistoryHandler(WatchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.currentPage = 0;
                fragment.loadLives(fragment.currentPage, true);
                if (!ListUtils.isEmpty(fragment.liveList)) {
                    fragment.listView.setSelection(0);
                }
                break;
            case 1:
                fragment.currentPage++;
                fragment.loadLives(fragment.currentPage, false);
                break;
        }
        super.handleMessage(msg);
    }
}
