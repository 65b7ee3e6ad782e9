/*
 * Turns a location fix into the broadcast's place name. The address and the location description
 * are joined, every "在" is removed, and the text up to and including the first "省" is dropped; the
 * result goes to the address field's tag and to locationName.
 */
package com.rendatec.originlive;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiveListener implements BDLocationListener {
	private final LiveActivity_VOA activity;

	LocationReceiveListener(LiveActivity_VOA activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null)
			return;
		if (location.getLocType() == BDLocation.TypeServerError)
			return;

		StringBuffer sb = new StringBuffer(256);
		sb.append(location.getAddrStr());

		sb.append(location.getLocationDescribe());

		String tempAddress = sb.toString().replace("在", "");
		// With no "省", indexOf gives -1 and substring(0) keeps the whole text; null parts are
		// appended as "null".
		int temp = tempAddress.indexOf("省");
		this.activity.liveAddressEdit.setTag(tempAddress.substring(temp + 1));
		this.activity.locationName = tempAddress.substring(temp + 1);
	}
}
