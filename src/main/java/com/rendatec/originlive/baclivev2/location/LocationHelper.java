/*
 * Wraps one Baidu LocationClient per instance: the constructor builds it with the default option,
 * callers register BDLocationListener callbacks, then start and stop it. start and stop check
 * isStarted under masterLock, so repeated calls do nothing. setOption stops a running client
 * before applying the new option and does not restart it, so start must be called again
 * afterwards.
 */
package com.rendatec.originlive.baclivev2.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;

public class LocationHelper {
	private LocationClientOption defaultOption = null;
	private LocationClientOption option = null;
	private LocationClient client = null; // baidu location sdk
	private Object masterLock = new Object();

	public LocationHelper(Context ctx) {
		synchronized (masterLock) {
			if (client == null) {
				client = new LocationClient(ctx);
				client.setLocOption(getDefaultOption());
			}
		}
	}

	/**
	 * Built lazily and cached, so every call returns the same object: high accuracy, bd09ll
	 * coordinates, a 3000 ms scan interval, with address, location description and POI list
	 * requested.
	 */
	public LocationClientOption getDefaultOption() {
		if (defaultOption == null) {
			defaultOption = new LocationClientOption();
			defaultOption.setLocationMode(LocationMode.Hight_Accuracy);
			defaultOption.setCoorType("bd09ll");
			defaultOption.setScanSpan(3000);// 设置定位的间隔,单位:ms
			defaultOption.setIsNeedAddress(true);
			defaultOption.setIsNeedLocationDescribe(true);
			defaultOption.setNeedDeviceDirect(false);
			defaultOption.setLocationNotify(false);// 设置是否当gps有效时按照1S/1次频率输出GPS结果
			defaultOption.setIgnoreKillProcess(true);// 设置是否在stop的时候杀死定位进程
			defaultOption.setIsNeedLocationDescribe(true);
			defaultOption.setIsNeedLocationPoiList(true);
			defaultOption.SetIgnoreCacheException(false);
		}

		return defaultOption;
	}

	/**
	 * Returns true when the callback was registered and false for null.
	 */
	public boolean addListener(BDLocationListener callback) {
		boolean ret = false;
		if (callback != null) {
			client.registerLocationListener(callback);
			ret = true;
		}
		return ret;
	}

	/**
	 * Stopping first means the new option takes effect on the next start().
	 */
	public boolean setOption(final LocationClientOption option) {
		if (option != null) {
			if (client.isStarted()) {
				client.stop();
			}
			this.option = option;
			client.setLocOption(option);
		}
		return false;
	}

	public void start() {
		synchronized (masterLock) {
			if (client != null && !client.isStarted()) {
				client.start();
			}
		}
	}

	public void removeListener(final BDLocationListener callback) {
		if (callback != null) {
			client.unRegisterLocationListener(callback);
		}
	}

	public void stop() {
		synchronized (masterLock) {
			if (client != null && client.isStarted()) {
				client.stop();
			}
		}
	}

}
