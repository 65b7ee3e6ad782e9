/*
 * Turns WatchHistoryFragment's XListView pulls into handler messages sent 300 ms later: refresh
 * sends code 0 and load-more sends code 1, the codes WatchHistoryHandler reads as a reload from
 * page 0 and as the next page.
 */
package com.rendatec.originlive.baclivev2.fragment;

import com.rendatec.originlive.baclivev2.views.XListViewListener;

class WatchHistoryRefreshListener implements XListViewListener {
    final WatchHistoryFragment fragment;

    WatchHistoryRefreshListener(WatchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.handler.sendEmptyMessageDelayed(0, 300);
    }

    @Override
    public void onLoadMore() {
        fragment.handler.sendEmptyMessageDelayed(1, 300);
    }
}
