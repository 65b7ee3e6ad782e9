/*
 * Maps the XListView gestures of MyVideosFragment onto loadVideos: refresh passes true and
 * load-more passes false.
 */
package com.rendatec.originlive.baclivev2.fragment;

import com.rendatec.originlive.baclivev2.views.XListViewListener;

class MyVideosRefreshListener implements XListViewListener {
    final MyVideosFragment fragment;

    MyVideosRefreshListener(MyVideosFragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadVideos(true);
    }

    @Override
    public void onLoadMore() {
        fragment.loadVideos(false);
    }
}
