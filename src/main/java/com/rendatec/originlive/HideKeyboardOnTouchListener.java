/*
 * Hides the soft keyboard for seekText whenever the attached view is touched.
 */
package com.rendatec.originlive;

import android.view.MotionEvent;
import android.view.View;

import com.rendatec.originlive.baclivev2.util.KeyboardUtils;

class HideKeyboardOnTouchListener implements View.OnTouchListener {

    final SeekActivity owner;

    HideKeyboardOnTouchListener(SeekActivity activity) {
        this.owner = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        KeyboardUtils.hideKeyboard(this.owner, this.owner.seekText);
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
