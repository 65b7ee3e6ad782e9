/*
 * Click listener that forwards a click to the caller's SimpleListener.onDone and closes no dialog,
 * so the callback decides whether to dismiss.
 */
package com.rendatec.originlive.baclivev2.dialog;

import android.view.View;

import com.rendatec.originlive.baclivev2.callback.SimpleListener;

final class ConfirmClickListener implements View.OnClickListener {

    final SimpleListener callback;

    ConfirmClickListener(SimpleListener callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onDone();
    }
}
