/*
 * Run on the UI thread when keywords arrive: shows the match list over the other panels, then
 * hands the callback's keyword list to the owner and adapter.
 */
package com.rendatec.originlive;

import android.text.TextUtils;
import android.view.View;

class ShowSearchResultsTask implements Runnable {

    final SearchKeywordsCallback callback;

    ShowSearchResultsTask(SearchKeywordsCallback searchCallback) {
        this.callback = searchCallback;
    }

    @Override
    public void run() {
        this.callback.owner.matchListView.setVisibility(View.VISIBLE);
        this.callback.owner.resultLayout.setVisibility(View.GONE);
        this.callback.owner.emptyLayout.setVisibility(View.GONE);
        // If the field was cleared before the reply landed, the old list stays in place.
        if (!TextUtils.isEmpty(this.callback.owner.seekText.getText().toString().trim())) {
            this.callback.owner.keywords = this.callback.keywords;
            this.callback.owner.matchAdapter.setData(this.callback.owner.keywords);
        }
    }
}
