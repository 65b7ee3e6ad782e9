/*
 * Runs on the UI thread for each chat-room event posted by VoaMessageListener and handles every
 * argument the same way. Each one is parsed with Gson into a LiveMsg kept on the activity,
 * appended to the activity's msgList and handed to its adapter, and then the list jumps to its
 * last row. Messages with a null data field are dropped entirely. Messages whose user_type is
 * "100" are parsed but never listed, and cmd values above 1000, other than 1004, also make the
 * activity refresh its counts.
 */
package com.rendatec.originlive;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.rendatec.originlive.baclivev2.bean.LiveMsg;

import org.json.JSONObject;

class VoaMessageRunnable implements Runnable {

    final VoaMessageListener listener;
    final Object[] args;

    VoaMessageRunnable(VoaMessageListener listener, Object[] args) {
        this.listener = listener;
        this.args = args;
    }

    @Override
    public void run() {
        for (int i = 0; i < args.length; i++) {
            JSONObject obj = (JSONObject) args[i];
            // 解析聊天室消息
            this.listener.activity.gson = new Gson();
            this.listener.activity.liveMsg = this.listener.activity.gson.fromJson(obj.toString(), LiveMsg.class);
            if (this.listener.activity.liveMsg != null && this.listener.activity.liveMsg.data != null) {
                if (!TextUtils.isEmpty(listener.activity.liveMsg.user_type)) {
                    // A type "100" message still reaches the scroll and count steps below; it is
                    // only kept out of msgList and the adapter.
                    if (!this.listener.activity.liveMsg.user_type.equals("100")) {
                        this.listener.activity.msgList.add(this.listener.activity.liveMsg);
                        this.listener.activity.visitorAdapter.setMessages(this.listener.activity.msgList);
                    }
                } else {
                    this.listener.activity.msgList.add(this.listener.activity.liveMsg);
                    this.listener.activity.visitorAdapter.setMessages(this.listener.activity.msgList);
                }
                // 滚动消息到最下方
                if (this.listener.activity.msgList.size() > 0) {
                    // The size check keeps setSelection from being called with -1 when every
                    // message so far was filtered out.
                    this.listener.activity.visitorsList.setSelection(this.listener.activity.msgList.size() - 1);
                }
                // 非聊天的系统指令，刷新计数
                if (this.listener.activity.liveMsg.cmd != 1004 && this.listener.activity.liveMsg.cmd > 1000) {
                    this.listener.activity.updateCounts();
                }
            }
        }
    }

}
