/*
 * Takes one page of live records for LiveHistoryFragment. A refresh replaces liveBeans and caches
 * them, a load-more appends, and the page size then sets the footer, pull-to-load and pageIndex.
 * An empty page with code "00" or "200" is treated as the end of the data, not as an error.
 * Success and error both finish with setRefreshing(refresh), so the fragment's refresh state
 * always matches the kind of request.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.view.View;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.bean.LiveRecordsResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.rendatec.originlive.baclivev2.util.AppToast;
import com.rendatec.originlive.baclivev2.util.ListUtils;
import com.rendatec.originlive.baclivev2.util.NetworkUtils;
import com.squareup.okhttp.Request;

import java.io.IOException;

class LiveRecordsCallback extends ResponseCallback<LiveRecordsResp> {
    final LiveHistoryFragment fragment;
    /**
     * True for a pull-down refresh that replaces the list, false for a load-more that appends to
     * it.
     */
    final boolean refresh;

    LiveRecordsCallback(LiveHistoryFragment fragment, Class clazz, boolean refresh) {
        super(clazz);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(LiveRecordsResp response) {
        if (response != null && response.result != null && response.result.data != null) {
            if (!ListUtils.isEmpty(response.result.data)) {
                if (refresh) {
                    fragment.liveBeans = response.result.data;
                    fragment.dataCache.put("cached_live_history", fragment.liveBeans, 2592000); // one month
                } else {
                    fragment.liveBeans.addAll(response.result.data);
                }
                // A page under 10 items is taken as the last one. For example, 7 items stops the
                // refresh, puts emptyView back as the end footer and turns off pull-to-load.
                // Removing the footer before adding it keeps emptyView from being added twice.
                if (response.result.data.size() < 10) {
                    fragment.listView.stopRefresh();
                    fragment.listView.removeFooterView(fragment.emptyView);
                    fragment.listView.addFooterView(fragment.emptyView);
                    fragment.listView.setPullLoadEnable(false);
                } else {
                    // pageIndex only advances after a full page of 10 or more items.
                    fragment.pageIndex++;
                    fragment.listView.setPullLoadEnable(true);
                    fragment.listView.stopRefresh();
                    fragment.listView.removeFooterView(fragment.emptyView);
                    fragment.listView.stopLoadMore();
                }
                if (!ListUtils.isEmpty(fragment.liveBeans)) {
                    fragment.liveAdapter.setLiveBeans(fragment.liveBeans);
                    fragment.emptyLayout.setVisibility(View.GONE);
                }
            } else if (response.result.code.toString().equals("00")
                    || response.result.code.toString().equals("200")) {
                // Reached only for an empty data list with code "00" or "200"; any other code
                // changes nothing but the refreshing state. On refresh, an empty page keeps any
                // list already shown and shows empty view 2 only when nothing is loaded.
                if (refresh) {
                    if (ListUtils.isEmpty(fragment.liveBeans)) {
                        fragment.showEmptyView(2);
                    }
                } else {
                    // On load-more, an empty page ends paging. With isLoading set and no records
                    // yet, the empty view shows; otherwise emptyView is placed as the end footer.
                    fragment.listView.setPullLoadEnable(false);
                    if (fragment.isLoading && fragment.liveBeans.size() == 0) {
                        fragment.showEmptyView(2);
                        fragment.isLoading = true;
                    } else {
                        fragment.listView.stopRefresh();
                        fragment.listView.removeFooterView(fragment.emptyView);
                        fragment.listView.addFooterView(fragment.emptyView);
                    }
                }
            }
        }
        fragment.setRefreshing(refresh);
    }

    @Override
    public void onError(Request request, IOException e, String errorInfo) {
        // pageIndex is left as it was, so the next load-more asks for the same page again.
        fragment.setRefreshing(refresh);
        if (refresh) {
            fragment.listView.setPullLoadEnable(false);
            if (ListUtils.isEmpty(fragment.liveBeans)) {
                fragment.showEmptyView(2);
            }
        }
        // The toast appears only when the device is offline; any other error changes only the list
        // state.
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())) {
            AppToast.showToast(R.string.network_unavailable);
        }
    }
}
