/*
 * Runnable posted by DeviceLiveCallback that gives one parsed data list to both the grid and the
 * list adapters of its Personalfragment.
 */
package com.rendatec.originlive.baclivev2.fragment;

import com.rendatec.originlive.baclivev2.bean.DeviceLiveResp;

class DeviceLiveUpdateTask implements Runnable {
    final DeviceLiveCallback callback;
    final DeviceLiveResp resp;

    DeviceLiveUpdateTask(DeviceLiveCallback callback, DeviceLiveResp resp) {
        this.callback = callback;
        this.resp = resp;
    }

    @Override
    public void run() {
        // resp.result.data was checked non-null by the callback before this task was posted.
        callback.fragment.gridAdapter.setLiveList(resp.result.data);
        callback.fragment.listAdapter.setLiveList(resp.result.data);
    }
}
