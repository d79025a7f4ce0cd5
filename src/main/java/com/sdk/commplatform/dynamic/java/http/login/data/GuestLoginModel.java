package com.sdk.commplatform.dynamic.java.http.login.data;

import static com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter.toXmlElement;

/**
 * What a guest login sends: the device.
 */
public class GuestLoginModel {
	public String deviceId;

	public String toXML() {
		return "<request>" + toXmlElement("deviceId", deviceId) + "</request>";
	}
}
