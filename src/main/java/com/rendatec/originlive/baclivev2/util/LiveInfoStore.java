/*
 * Persists the current live session in SharedPreferences: the name, image path, start time (both
 * formatted and raw), address, live ID, and push and release addresses. saveLiveInfo writes these
 * from a server response, and the getters read them back with defaults. fillLiveInfo copies five
 * of them into a LiveInfo bean, and clearLiveInfo blanks them all.
 */
package com.rendatec.originlive.baclivev2.util;

import android.content.SharedPreferences;

import com.rendatec.originlive.baclivev2.base.MyApplication;
import com.rendatec.originlive.baclivev2.bean.LiveInfo;
import com.rendatec.originlive.baclivev2.bean.StartLiveBean;

public class LiveInfoStore {
	
	public static LiveInfoStore getInstance() {
		// The public static preferences field stays null until this first call.
		if(instance == null) {
			preferences = MyApplication.getInstance().getPrefs();		
			instance = new LiveInfoStore();
		}
		return instance;
	}
	
	public void fillLiveInfo(LiveInfo info) {
		info.setLiveName(getLiveName());
		info.setLiveID(getLiveId());
		info.setPushAddr(getPushAddr());
		info.setReleaseAddr(getReleaseAddr());
		// The make time copied here is the formatted string, not the raw milliseconds.
		info.setLiveMakeTime(getMakeTime());
	}
	
	public void saveLiveInfo(StartLiveBean bean, String imagePath, String address) {
		SharedPreferences.Editor editor = preferences.edit();	
		editor.putString("ordername", bean.result.data.liveName);
		editor.putString("imagepath", imagePath);
		// liveMakeTime is a string of milliseconds. A non-numeric value throws
		// NumberFormatException before anything is committed.
		editor.putString("stringtime", TimeUtils.formatDateTime(Long.valueOf(bean.result.data.liveMakeTime).longValue()));
		editor.putString("address", address);
		editor.putLong("timelong", Long.valueOf(bean.result.data.liveMakeTime));
		
		editor.putString("liveid", bean.result.data.liveID);
		editor.putString("pushaddr", bean.result.data.pushAddr);
		editor.putString("releaseaddr", bean.result.data.releaseAddr);
		
		// commit writes synchronously on the calling thread.
		editor.commit();
	}
	
	public String getLiveName() {
		return preferences.getString("ordername", "");
	}
	
	public String getImagePath() {
		return preferences.getString("imagepath", null);
	}
	
	public String getMakeTime() {
		return preferences.getString("stringtime", "");
	}
	
	public String getAddress() {
		return preferences.getString("address", "");
	}
	
	public long getTimeLong() {
		return preferences.getLong("timelong", 0);
	}
	
	public String getLiveId() {
		return preferences.getString("liveid", "");
	}
	
	public String getPushAddr() {
		return preferences.getString("pushaddr", "");
	}
	
	public String getReleaseAddr() {
		return preferences.getString("releaseaddr", "");
	}
	
	
	public void clearLiveInfo() {
		SharedPreferences.Editor editor = preferences.edit();	
		editor.putString("ordername", "");
		// Values are blanked, not removed. After this, getImagePath returns "" instead of its null
		// default.
		editor.putString("imagepath", "");
		editor.putString("stringtime", "");
		editor.putString("address", "");
		editor.putLong("timelong", 0);
		
		editor.putString("liveid", "");
		editor.putString("pushaddr", "");
		editor.putString("releaseaddr", "");
		
		editor.commit();
	}
	

	
	private static LiveInfoStore instance = null;
	
	public static SharedPreferences preferences;
}
