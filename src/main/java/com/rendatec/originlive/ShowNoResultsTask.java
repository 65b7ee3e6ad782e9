/*
 * Run on the UI thread when a keyword reply has no data: hides the match list and result layout
 * and shows the empty layout.
 */
package com.rendatec.originlive;

import android.view.View;

class ShowNoResultsTask implements Runnable {

    final SearchKeywordsCallback callback;

    ShowNoResultsTask(SearchKeywordsCallback searchCallback) {
        this.callback = searchCallback;
    }

    @Override
    public void run() {
        this.callback.owner.matchListView.setVisibility(View.GONE);
        this.callback.owner.resultLayout.setVisibility(View.GONE);
        this.callback.owner.emptyLayout.setVisibility(View.VISIBLE);
    }
}
