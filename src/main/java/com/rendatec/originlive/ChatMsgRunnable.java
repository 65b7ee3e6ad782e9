/*
 * Handles one chat event on the UI thread. It cancels the pending connect timeout, parses the
 * first argument into a LiveMsg with Gson, appends it to the message list and scrolls to the end.
 * For messages whose user_type is set and is not "100", it also refreshes the online viewer count
 * in the overlay.
 */
package com.rendatec.originlive;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.rendatec.originlive.baclivev2.bean.LiveMsg;

import org.json.JSONObject;

class ChatMsgRunnable implements Runnable {

    final ChatMsgListener listener;
    final Object[] args;

    ChatMsgRunnable(ChatMsgListener listener, Object[] args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public void run() {
        // Any incoming chat event, even one dropped below, removes the pending
        // MSG_CONNECT_TIME_OUT message.
        listener.activity.handler.removeMessages(NewLiveActivity.MSG_CONNECT_TIME_OUT);

        JSONObject data = (JSONObject) args[0];
        Log.d("LiveActivity", data.toString());
        Gson gson = new Gson();
        LiveMsg liveMsg = gson.fromJson(data.toString(), LiveMsg.class);

        // Messages without a data section are dropped before the list is touched.
        if (liveMsg == null || liveMsg.data == null)
            return;

        // Inserting at messages.size() appends. For example, with 4 messages the new one lands at
        // index 4, and the scroll then targets index 4.
        listener.activity.msgAdapter.addMessage(listener.activity.messages.size(), liveMsg);

        if (listener.activity.messages.size() > 0) {
            listener.activity.msgList.scrollToPosition(listener.activity.messages.size() - 1);        }
        if (!TextUtils.isEmpty(liveMsg.user_type) && !liveMsg.user_type.equals("100")) {
            listener.activity.personCount = "" + liveMsg.data.room_online_users;
            if (listener.activity.personCount != null && listener.activity.overlayPersonsText != null) {
                listener.activity.overlayPersonsText.setText(String.format(listener.activity.watchPersonsFormat, listener.activity.personCount));            }
        }
    }
}
