package com.rendatec.originlive.baclivev2.fragment;

class LiveHistoryCheckTask implements Runnable {
    final LiveHistoryFragment fragment;

    LiveHistoryCheckTask(LiveHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.setLiveBeans(fragment.liveList);
        // Fewer than 8 cached records starts a fresh load. A null list starts none.
        if (fragment.liveList != null && fragment.liveList.size() < 8) {
            fragment.loading = true;
            fragment.loadRecords(true);
        }
    }
}
