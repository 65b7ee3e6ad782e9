// Plain stand-in for the Baidu location SDK (a location service, served by no registry): one
// location as LocationClient delivers it.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    /**
     * No coordinates here; the SDK's BDLocation also has getLatitude and getLongitude.
     */
    private final int locType;
    private final String addrStr;
    private final String locationDescribe;

    BDLocation(int locType, String addrStr, String locationDescribe) {
        this.locType = locType;
        this.addrStr = addrStr;
        this.locationDescribe = locationDescribe;
    }

    public int getLocType() {
        return locType;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
