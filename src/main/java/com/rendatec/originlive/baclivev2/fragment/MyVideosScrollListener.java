/*
 * Scroll listener for MyVideosFragment's XListView that mostly logs scroll events. Its one effect
 * is in onScrollStateChanged: a fling after an offline load error, once the network is back, turns
 * pull-to-load on again. It reads failedOffline, which MyVideosCallback sets in onError and clears
 * in onSuccess.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.rendatec.originlive.baclivev2.views.XScrollListener;
import com.rendatec.originlive.baclivev2.util.NetworkUtils;

class MyVideosScrollListener implements XScrollListener {
    final MyVideosFragment fragment;

    MyVideosScrollListener(MyVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onXScroll(View view) {
        Log.d("MyVideosFragment", "onXScrolling");
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Log.d("MyVideosFragment", "visibleItemCount:" + visibleItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.d("MyVideosFragment", "scrollState:" + scrollState);
        // A fling is logged a second time at error level. Logging has no effect on the list.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            Log.e("MyVideosFragment", "scrollState:" + scrollState);
        }
        // After an offline error sets failedOffline, a fling with the network back re-enables
        // pull-to-load. Clearing the flag makes this happen only once.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING && fragment.failedOffline && NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            fragment.failedOffline = false;
            fragment.listView.setPullLoadEnable(true);
        }
    }
}
