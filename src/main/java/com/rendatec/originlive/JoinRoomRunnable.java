/*
 * Runs on the UI thread once the socket connects. It stamps waitStartMillis, logs the time since
 * connectStartMillis and emits a join event carrying liveAnchor as JSON.
 */
package com.rendatec.originlive;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONObject;

class JoinRoomRunnable implements Runnable {

    final ConnectedListener listener;

    JoinRoomRunnable(ConnectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.waitStartMillis = System.currentTimeMillis();
        // For example, connectStartMillis 1000 and waitStartMillis 1350 log connDur:350.
        Log.e("LiveActivity", "connDur:" + (listener.activity.waitStartMillis - listener.activity.connectStartMillis));
        if (listener.activity.liveAnchor != null) {
            Gson gson = new Gson();
            // liveAnchor goes through a Gson string into a JSONObject for emit. If parsing fails,
            // the exception is only printed and no join is sent.
            String jStr = gson.toJson(listener.activity.liveAnchor);
            JSONObject liveAnchorJson;
            try {
                liveAnchorJson = new JSONObject(jStr);
                listener.activity.socket.emit("join", liveAnchorJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
