/*
 * RelativeLayout subclass with only a code constructor, so it cannot be inflated from XML.
 */
package com.rendatec.originlive.baclivev2.views;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Header bar of a page, the view whose context BackPressClickListener and BackTopClickListener
 * send back.
 */
public class HeaderBackTopView extends RelativeLayout {

    public HeaderBackTopView(Context context) {
        super(context);
    }
}
