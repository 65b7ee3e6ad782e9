/*
 * Builds an address from a location fix and keeps it as NewLiveActivity's orderPositionText tag,
 * for NewLiveNetworkSwitchListener to show later.
 */
package com.rendatec.originlive;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class NewLiveLocationListener implements BDLocationListener {

    final NewLiveActivity activity;

    NewLiveLocationListener(NewLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null && location.getLocType() != BDLocation.TypeServerError) {
            StringBuffer sb = new StringBuffer(256);
            // A null part appends as "null", so two null parts produce "nullnull", which the
            // switch listener rejects.
            sb.append(location.getAddrStr());
            sb.append(location.getLocationDescribe());
            String str = sb.toString().replace("在", "");

            // Text through the first 省 is dropped; without 省, indexOf is -1 and substring(0) keeps
            // the whole string.
            int index = str.indexOf("省");
            String address = str.substring(index + 1);
            activity.orderPositionText.setTag(address);
        }
    }
}
