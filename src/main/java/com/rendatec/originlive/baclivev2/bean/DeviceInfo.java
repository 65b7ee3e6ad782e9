/*
 * Serializable holder for a device ID string whose toString prints it as
 * DeviceInfo{deviceId='...'}.
 */
package com.rendatec.originlive.baclivev2.bean;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

	private static final long serialVersionUID = 704445358638228269L;
	public String deviceId;

	@Override
	public String toString() {
		return "DeviceInfo{" +
				"deviceId='" + deviceId + '\'' +
				'}';
	}
}
