package com.rendatec.originlive.baclivev2.views;

/**
 * implements this interface to get refresh/load more event.
 */
public interface XListViewListener {
    /**
     * Called when a pull or startRefresh begins a refresh. Call stopRefresh when it is done.
     */
    public void onRefresh();

    /**
     * Called from startLoadMore. Call stopLoadMore when it is done.
     */
    public void onLoadMore();
}
