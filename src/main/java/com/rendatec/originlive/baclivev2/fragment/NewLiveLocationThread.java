/*
 * Background thread that waits 1000 ms and then posts NewLiveLocationTask to the UI thread, so the
 * location check runs a second after the thread starts. An interrupt during the wait skips the
 * check and only prints the stack trace.
 */
package com.rendatec.originlive.baclivev2.fragment;

import com.rendatec.originlive.baclivev2.util.ThreadUtils;

class NewLiveLocationThread extends Thread {
    final NewLiveFragment fragment;

    NewLiveLocationThread(NewLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        super.run();
        try {
            sleep(1000);
            ThreadUtils.runOnUiThread(new NewLiveLocationTask(this));
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }
}
