/*
 * Run on the UI thread after a keyword reply fails to parse: hides the match list and result
 * layout and shows the empty layout.
 */
package com.rendatec.originlive;

import android.view.View;

class ShowEmptyStateTask implements Runnable {

    final SearchKeywordsCallback callback;

    ShowEmptyStateTask(SearchKeywordsCallback searchCallback) {
        this.callback = searchCallback;
    }

    @Override
    public void run() {
        this.callback.owner.matchListView.setVisibility(View.GONE);
        this.callback.owner.resultLayout.setVisibility(View.GONE);
        this.callback.owner.emptyLayout.setVisibility(View.VISIBLE);
    }
}
