package com.rendatec.originlive;

import org.json.JSONObject;

class JoinEmitRunnable implements Runnable {
    final JoinListener listener;

    JoinEmitRunnable(JoinListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.activity.anchor != null) {
            com.a.a.j gson = new com.a.a.j();
            String json = gson.a(listener.activity.anchor);
            try {
                JSONObject joinData = new JSONObject(json);
                listener.activity.socket.emit("join", joinData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
