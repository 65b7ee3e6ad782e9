/*
 * Runnable that shows videoList in MyVideosFragment's adapter, then sets refreshing and asks
 * loadVideos for a refresh when fewer than 8 videos are present; a null list skips the load.
 */
package com.rendatec.originlive.baclivev2.fragment;

class MyVideosCheckTask implements Runnable {
    final MyVideosFragment fragment;

    MyVideosCheckTask(MyVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.setVodNodes(fragment.videoList);
        if (fragment.videoList != null && fragment.videoList.size() < 8) {
            fragment.refreshing = true;
            fragment.loadVideos(true);
        }
    }
}
