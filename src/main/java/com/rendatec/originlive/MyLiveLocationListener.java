/*
 * Turns a location fix into an address string and stores it as orderPositionView's tag, where it
 * waits until another listener shows it.
 */
package com.rendatec.originlive;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class MyLiveLocationListener implements BDLocationListener {

    final MyLiveActivity activity;

    MyLiveLocationListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }

        // Only server errors are dropped; every other location type still reaches the
        // string-building step.
        if (location.getLocType() != BDLocation.TypeServerError) {
            StringBuffer sb = new StringBuffer(256);
            // A null part appends as "null", so two null parts give "nullnull".
            sb.append(location.getAddrStr());
            sb.append(location.getLocationDescribe());
            String str = sb.toString().replace("在", "");

            // Text up to and including the first 省 is cut; with no 省, indexOf gives -1 and
            // substring(0) keeps the whole string.
            int index = str.indexOf("省");
            String address = str.substring(index + 1);
            activity.orderPositionView.setTag(address);
        }
    }
}
