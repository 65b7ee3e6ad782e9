/*
 * Receives location fixes for NewLiveFragment and stores a shortened address string in
 * locationAddress, which NewLiveLocationTask reads later. A null fix or a server-error fix is
 * dropped and leaves the previous value.
 */
package com.rendatec.originlive.baclivev2.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class NewLiveLocationListener implements BDLocationListener {
    final NewLiveFragment fragment;

    NewLiveLocationListener(NewLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null || location.getLocType() == BDLocation.TypeServerError) {
            return;
        }
        StringBuffer sb = new StringBuffer(256);
        // StringBuffer.append writes "null" for a null String, so two missing parts give
        // "nullnull", the value NewLiveLocationTask rejects.
        sb.append(location.getAddrStr());
        sb.append(location.getLocationDescribe());
        String address = sb.toString();
        address = address.replace("在", "");
        // Everything up to and including the first "省" is cut off. When that character is absent,
        // indexOf returns -1 and substring(0) keeps the whole string.
        int index = address.indexOf("省");
        fragment.locationAddress = address.substring(index + 1);
    }
}
