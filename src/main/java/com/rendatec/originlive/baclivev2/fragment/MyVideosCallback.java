/*
 * Takes one page of videos for MyVideosFragment. A refresh replaces videoList and caches it, a
 * load-more appends, and paging goes on while totalSize is greater than the number loaded. Every
 * response clears the one-shot flags refreshingAll and dataChanged. An error rolls page back to
 * reachedPage on refresh and records an offline failure, which MyVideosScrollListener uses to turn
 * pull-to-load back on.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.view.View;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.MyVideosResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.util.AppToast;
import com.rendatec.originlive.baclivev2.util.ListUtils;
import com.rendatec.originlive.baclivev2.util.NetworkUtils;
import com.squareup.okhttp.Request;

import java.io.IOException;

class MyVideosCallback extends ResponseCallback<MyVideosResp> {
    final MyVideosFragment fragment;
    final boolean refresh;

    MyVideosCallback(MyVideosFragment fragment, Class clazz, boolean refresh) {
        super(clazz);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(MyVideosResp response) {
        // Any success clears failedOffline, so a later fling no longer re-enables pull-to-load
        // because of an earlier offline error.
        fragment.failedOffline = false;
        if (response != null && response.result != null && response.result.data != null) {
            if (!ListUtils.isEmpty(response.result.data.vod_node)) {
                fragment.hideEmptyLayout();
                if (refresh) {
                    fragment.videoList = response.result.data.vod_node;
                    fragment.dataCache.put("cached_videos", fragment.videoList, 2592000); // one month
                } else {
                    fragment.videoList.addAll(response.result.data.vod_node);
                }
                // For example, totalSize 25 with 20 videos loaded advances page and keeps
                // pull-to-load on. With all 25 loaded, the else branch shows the end footer
                // instead.
                if (Integer.valueOf(response.result.data.totalSize) > fragment.videoList.size()) {
                    ++fragment.page;
                    // reachedPage remembers the last page reached, so a failed refresh can roll page
                    // back to it.
                    fragment.reachedPage = fragment.page;
                    fragment.listView.setPullLoadEnable(true);
                    fragment.listView.stopRefresh();
                    fragment.listView.removeFooterView(fragment.emptyView);
                    fragment.listView.stopLoadMore();
                } else {
                    // Removing the footer before adding it keeps a single emptyView footer.
                    fragment.listView.stopRefresh();
                    fragment.listView.removeFooterView(fragment.emptyView);
                    fragment.listView.addFooterView(fragment.emptyView);
                    fragment.listView.setPullLoadEnable(false);
                }
                if (!ListUtils.isEmpty(fragment.videoList)) {
                    fragment.adapter.setVodNodes(fragment.videoList);
                    fragment.emptyLayout.setVisibility(View.GONE);
                }
            } else if (response.result.code.toString().equals("00")
                    || response.result.code.toString().equals("200")) {
                if (refresh) {
                    // On refresh, an empty page clears the shown list only when a full reload was
                    // asked for, nothing is loaded, or dataChanged is set; otherwise the old list
                    // stays.
                    if (fragment.refreshingAll || ListUtils.isEmpty(fragment.videoList) || fragment.dataChanged) {
                        fragment.showEmptyView(1);
                        fragment.videoList.clear();
                        fragment.adapter.setVodNodes(fragment.videoList);
                    }
                } else {
                    // On load-more, an empty page ends paging. With refreshing set and no videos
                    // yet, empty view 1 shows; otherwise emptyView becomes the end footer.
                    fragment.listView.setPullLoadEnable(false);
                    if (fragment.refreshing && fragment.videoList.size() == 0) {
                        fragment.showEmptyView(1);
                        fragment.refreshing = true;
                    } else {
                        fragment.listView.stopRefresh();
                        fragment.listView.removeFooterView(fragment.emptyView);
                        fragment.listView.addFooterView(fragment.emptyView);
                    }
                }
            }
        }
        // Cleared on every success path, so these flags affect only the response that follows the
        // request that set them.
        fragment.refreshingAll = false;
        fragment.dataChanged = false;
        fragment.setRefreshing(refresh);
    }

    @Override
    public void onError(Request request, IOException e, String errorInfo) {
        fragment.refreshingAll = false;
        fragment.dataChanged = false;
        fragment.setRefreshing(refresh);
        if (refresh) {
            if (ListUtils.isEmpty(fragment.videoList)) {
                fragment.showEmptyView(1);
            }
            // Only a failed refresh restores page. A failed load-more needs no rollback, because
            // page advances only on success.
            fragment.page = fragment.reachedPage;
        }
        // Pull-to-load is turned off after any error, refresh or load-more.
        fragment.listView.setPullLoadEnable(false);
        // failedOffline records the offline failure, so a later fling can turn loading back on.
        if (fragment.userVisible && !NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            // Skipped while userVisible is false, so a hidden tab neither toasts nor sets the
            // flag.
            fragment.failedOffline = true;
            AppToast.showToast(R.string.network_unavailable);
        }
    }
}
