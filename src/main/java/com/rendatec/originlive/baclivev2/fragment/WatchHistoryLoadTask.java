/*
 * Runnable that puts liveList into the adapter. When the list is empty, it advances currentPage,
 * sets pendingReload and loads that next page without a refresh.
 */
package com.rendatec.originlive.baclivev2.fragment;

import com.rendatec.originlive.baclivev2.util.ListUtils;

class WatchHistoryLoadTask implements Runnable {
    final WatchHistoryFragment fragment;

    WatchHistoryLoadTask(WatchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.setLiveList(fragment.liveList);
        if (ListUtils.isEmpty(fragment.liveList)) {
            fragment.currentPage++;
            fragment.pendingReload = true;
            fragment.loadLives(fragment.currentPage, false);
        }
    }
}
