/*
 * Thread body that calls connectSocket on the live activity with the room reply that passed
 * RoomIdCallback's checks.
 */
package com.rendatec.originlive;

import com.rendatec.originlive.baclivev2.bean.RoomIdResp;

class RoomIdRunnable implements Runnable {

    final RoomIdCallback callback;
    final RoomIdResp resp;

    RoomIdRunnable(RoomIdCallback callback, RoomIdResp resp) {
        this.callback = callback;
        this.resp = resp;
    }

    @Override
    public void run() {
        callback.activity.connectSocket(resp);
    }
}
