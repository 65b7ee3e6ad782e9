/*
 * Maps the XListView gestures of LiveHistoryFragment onto loadRecords: a pull-down refresh passes
 * true and a pull-up load-more passes false, the flag that picks between the two load modes.
 */
package com.rendatec.originlive.baclivev2.fragment;

import com.rendatec.originlive.baclivev2.views.XListViewListener;

class LiveHistoryRefreshListener implements XListViewListener {
    final LiveHistoryFragment fragment;

    LiveHistoryRefreshListener(LiveHistoryFragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadRecords(true);
    }

    @Override
    public void onLoadMore() {
        fragment.loadRecords(false);
    }
}
