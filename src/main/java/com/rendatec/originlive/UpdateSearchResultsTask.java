/*
 * Applies a live search reply on the owner's screen: a non-empty data list becomes one
 * SearchedLive group built with 1 and the whole list, set on liveAdapter and expanded; an empty
 * list hides the results and shows the empty layout.
 */
package com.rendatec.originlive;

import android.view.View;

import com.rendatec.originlive.baclivev2.bean.SearchedLive;
import com.rendatec.originlive.baclivev2.bean.SearchedLiveResp;
import com.rendatec.originlive.baclivev2.util.ListUtils;

import java.util.ArrayList;

class UpdateSearchResultsTask implements Runnable {

    final SearchResultsCallback callback;
    final SearchedLiveResp resp;

    UpdateSearchResultsTask(SearchResultsCallback resultsCallback, SearchedLiveResp searchedLiveResp) {
        this.callback = resultsCallback;
        this.resp = searchedLiveResp;
    }

    @Override
    public void run() {
        if (!ListUtils.isEmpty(this.resp.result.data)) {
            ArrayList<SearchedLive> list = new ArrayList<>();
            list.add(new SearchedLive(1, this.resp.result.data));
            this.callback.owner.searchResult.searchResults = list;
            this.callback.owner.liveAdapter.setLiveGroups(this.callback.owner.searchResult.searchResults);
            this.callback.owner.resultLayout.setVisibility(View.VISIBLE);
            // Groups are expanded only after setLiveGroups, so the adapter already holds the new
            // group.
            this.callback.owner.expandAllGroups();
        } else {
            this.callback.owner.resultLayout.setVisibility(View.GONE);
            this.callback.owner.emptyLayout.setVisibility(View.VISIBLE);
        }
    }
}
