/*
 * Handles the reply to a live-ID check: when it carries live data, the data object and the whole
 * reply go into a Bundle and the owning BacBaseActivity is asked to show its clipboard dialog. A
 * failed request shows a short timeout toast instead.
 */
package com.rendatec.originlive.baclivev2.base;

import android.os.Bundle;
import android.widget.Toast;

import com.rendatec.originlive.baclivev2.bean.CheckLiveIdResp;
import com.rendatec.originlive.baclivev2.callback.ResponseCallback;
import com.squareup.okhttp.Request;

import java.io.IOException;

class CheckLiveIdCallback extends ResponseCallback<CheckLiveIdResp>{
	final BacBaseActivity activity;
	CheckLiveIdCallback(BacBaseActivity activity, Class clazz){
		super(clazz);
		this.activity = activity;
	}
	@Override
	public void onSuccess(CheckLiveIdResp resp) {
		// Any null link from resp down to livedata ends the call with no dialog and no message.
		if(null != resp)
			if(null != resp.result)
				if(null != resp.result.data)
					if(null != resp.result.data.livedata){
						Bundle bundle = new Bundle();
						bundle.putSerializable("live_info_to_play", resp.result.data);
						// The whole reply, for LiveStatusActivity when the live is not playing.
						bundle.putSerializable("checked_live_resp", resp);
						activity.showClipboardDialog(bundle);
					}
	}
	@Override
	public void onError(Request request, IOException e, String info) {
		Toast.makeText(activity, "请求超时", Toast.LENGTH_SHORT).show();
	}
}
