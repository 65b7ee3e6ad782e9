// Plain stand-in for the Baidu location SDK (served by no registry): what LocationClient calls.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
