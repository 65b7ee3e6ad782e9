/*
 * Releases the alarm's MediaPlayer when playback reports an error and clears the controller's
 * reference to it; returning true marks the error as handled, so no completion callback follows.
 */
package com.rendatec.originlive.alarmmanager;

import android.media.MediaPlayer;

/**
 * 出错，则释放资源。
 */
class AlarmErrorListener implements MediaPlayer.OnErrorListener {

    final AlarmController controller;

    AlarmErrorListener(AlarmController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mp.stop();
        mp.release();
        controller.mediaPlayer = null;
        return true;
    }
}
