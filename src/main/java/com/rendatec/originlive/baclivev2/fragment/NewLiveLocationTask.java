/*
 * UI-thread check posted by NewLiveLocationThread after its one-second wait. It turns location on
 * only when there is an active network, the background data setting is on and a usable address is
 * stored. In that case it copies locationAddress into position, sets locationOn and restyles
 * locationSwitchView; every other case shows the location-failure toast.
 */
package com.rendatec.originlive.baclivev2.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rendatec.originlive.R;
import com.rendatec.originlive.baclivev2.util.ToastUtils;

class NewLiveLocationTask implements Runnable {
    final NewLiveLocationThread thread;

    NewLiveLocationTask(NewLiveLocationThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        ConnectivityManager cm = (ConnectivityManager) thread.fragment.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // instanceof String also rejects a null address, which is the case when no location fix
        // has been stored yet.
        if (!(thread.fragment.locationAddress instanceof String) || info == null || !cm.getBackgroundDataSetting()) {
            ToastUtils.showToast(thread.fragment.context, "定位失败，请检查网络设置");
        } else {
            // An empty address, or "nullnull" from appending two null parts, counts as no fix.
            if (thread.fragment.locationAddress.length() > 0 && !thread.fragment.locationAddress.equals("null" + "null")) {
                thread.fragment.position = thread.fragment.locationAddress;
                thread.fragment.locationOn = true;
                thread.fragment.setSwitchState(R.drawable.live_position_hover, thread.fragment.locationSwitchView, "  定位开", thread.fragment.getResources().getColor(R.color.bg_header));
            } else {
                ToastUtils.showToast(thread.fragment.context, "定位失败，请检查网络设置");
            }
        }
    }
}
