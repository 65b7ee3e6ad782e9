/*
 * Callback for the room id request on the live screen. A reply with a positive out_roomID and a
 * non-empty server address is stored as roomIdResp, and connectSocket then runs on a new thread.
 * Any other reply and any error are ignored.
 */
package com.rendatec.originlive;

import android.text.TextUtils;
import android.util.Log;

import com.rendatec.originlive.baclivev2.bean.RoomIdResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

class RoomIdCallback extends ResponseCallback<RoomIdResp> {

    final NewLiveActivity activity;

    RoomIdCallback(NewLiveActivity activity, Class<RoomIdResp> respClass) {
        super(respClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(RoomIdResp response) {
        Log.w("LiveActivity", "getRoomID::" + response);
        if (response != null && response.out_roomID > 0 && !TextUtils.isEmpty(response.out_room_ServerAddress)) {
            activity.roomIdResp = response;
            // connectSocket is called from its own new thread rather than from this callback.
            new Thread(new RoomIdRunnable(this, response)).start();
        }
    }

    @Override
    public void onError(Request request, IOException e, String msg) {

    }
}
