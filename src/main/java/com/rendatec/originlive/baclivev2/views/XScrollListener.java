package com.rendatec.originlive.baclivev2.views;

import android.view.View;
import android.widget.AbsListView;

/**
 * you can listen ListView.OnScrollListener or this one. it will invoke
 * onXScroll when the header/footer is dragged or scrolls back.
 */
public interface XScrollListener extends AbsListView.OnScrollListener {

    /**
     * Called on each header drag move and on each scroll-back frame of the header or footer.
     */
    public void onXScroll(View view);
}
