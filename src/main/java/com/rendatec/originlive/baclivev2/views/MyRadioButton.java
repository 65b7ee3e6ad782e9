/*
 * RadioButton subclass that only forwards the three standard constructors, so XML inflation and
 * styles behave exactly as in RadioButton.
 */
package com.rendatec.originlive.baclivev2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * RadioButton of the personal page's grid and list toggles.
 */
public class MyRadioButton extends RadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
