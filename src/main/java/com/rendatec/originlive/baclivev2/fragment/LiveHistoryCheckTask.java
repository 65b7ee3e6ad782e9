/*
 * Runnable that shows the fragment's current liveBeans in its adapter, then sets isLoading and
 * asks loadRecords for a refresh when fewer than 8 records are present; a null list skips the
 * load.
 */
package com.rendatec.originlive.baclivev2.fragment;

class LiveHistoryCheckTask implements Runnable {
    final LiveHistoryFragment fragment;

    LiveHistoryCheckTask(LiveHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.liveAdapter.setLiveBeans(fragment.liveBeans);
        if (fragment.liveBeans != null && fragment.liveBeans.size() < 8) {
            fragment.isLoading = true;
            fragment.loadRecords(true);
        }
    }
}
