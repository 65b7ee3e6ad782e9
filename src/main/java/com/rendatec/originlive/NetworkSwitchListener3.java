/*
 * Location switch for the broadcast address field. Turning it on copies the place name kept in the
 * field's tag into the text, but only when the tag is a string, a network is active and background
 * data is allowed. Turning it off writes a fixed placeholder address.
 */
package com.rendatec.originlive;

import android.widget.CompoundButton;

import com.rendatec.originlive.baclivev2.util.ToastUtils;

class NetworkSwitchListener3 implements CompoundButton.OnCheckedChangeListener {
	private final LiveActivity_VOA activity;

	NetworkSwitchListener3(LiveActivity_VOA activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean on) {
		// Re-read on each toggle, so the check uses the current network.
		this.activity.networkInfo = this.activity.connectivityManager.getActiveNetworkInfo();
		if (on) {
			if ((this.activity.liveAddressEdit.getTag() instanceof String)
					&& (this.activity.networkInfo != null)
					&& (this.activity.connectivityManager.getBackgroundDataSetting())) {
				// An empty tag, or "nullnull" (what LocationReceiveListener stores when both
				// location parts are null), shows the network hint instead.
				if ((((String) this.activity.liveAddressEdit.getTag()).length() <= 0)
						|| (((String) this.activity.liveAddressEdit.getTag()).equals("nullnull")))
					ToastUtils.showToast(this.activity, "请检查网络设置");
				else
					this.activity.liveAddressEdit.setText(((String) this.activity.liveAddressEdit.getTag()));
			}
			else {
				ToastUtils.showToast(this.activity, "请检查网络设置");
			}
		}
		else
			this.activity.liveAddressEdit.setText("宇宙银河系地球村");
	}
}
