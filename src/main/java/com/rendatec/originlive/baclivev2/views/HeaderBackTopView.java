package com.rendatec.originlive.baclivev2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Header bar of a page. Its first child, the back icon, goes back like the system back key.
 */
public class HeaderBackTopView extends RelativeLayout {

    public HeaderBackTopView(Context context) {
        super(context);
    }

    public HeaderBackTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderBackTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new BackPressClickListener(this));
        }
    }
}
