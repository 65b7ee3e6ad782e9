/*
 * On the UI thread, serializes the activity's anchor with Gson and emits it on the socket as a
 * "join" event; nothing is sent when anchor is null.
 */
package com.rendatec.originlive;

import com.google.gson.Gson;

import org.json.JSONObject;

class JoinEmitRunnable implements Runnable {
    final JoinListener listener;

    JoinEmitRunnable(JoinListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.anchor != null) {
            Gson gson = new Gson();
            String json = gson.toJson(listener.activity.anchor);
            try {
                // The Gson text is re-parsed into a JSONObject so the socket sends an object, not
                // a string; a parse failure is only printed.
                JSONObject joinData = new JSONObject(json);
                listener.activity.socket.emit("join", joinData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
