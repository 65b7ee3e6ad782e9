/*
 * Location callback for the order screen that builds an address string and stores it as the
 * position view's tag, leaving the visible text unchanged.
 */
package com.rendatec.originlive;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationListener implements BDLocationListener {

    final OrderLiveActivity activity;

    LocationListener(OrderLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null location or a server error leaves the tag as it was.
        if (location == null || location.getLocType() == BDLocation.TypeServerError)
            return;
        StringBuffer sb = new StringBuffer(256);
        sb.append(location.getAddrStr());
        sb.append(location.getLocationDescribe());
        //置于tag，成功获取到地理位置时更新界面
        String city = sb.toString().replace("在", "");
        // Everything up to and including the first 省 is cut off. When 省 is absent, indexOf gives
        // -1 and substring(0) keeps the whole string.
        int index = city.indexOf("省");
        city = city.substring(index + 1);
        activity.positionText.setTag(city);
    }
}
