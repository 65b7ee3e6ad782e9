/*
 * Click listener that starts a load-more on the given list; XListView sets it on its footer while
 * pull-to-load is enabled.
 */
package com.rendatec.originlive.baclivev2.views;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

    final XListView listView;

    LoadMoreClickListener(XListView xListView) {
        listView = xListView;
    }

    @Override
    public void onClick(View view) {
        listView.startLoadMore();
    }

}
