package com.rendatec.originlive;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * As a TimerTask, run() executes on the timer's thread; it asks the input method to show the
 * keyboard for seekText.
 */
class ShowKeyboardTask extends TimerTask {

    final SeekActivity owner;

    ShowKeyboardTask(SeekActivity activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.owner.seekText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(this.owner.seekText, 0);
    }
}
