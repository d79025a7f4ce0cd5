package com.sdk.commplatform.dynamic.java.http.activerecord.data;

import static com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter.toXmlElement;

/**
 * What an activation record sends: the app, the device and the channel that it came through.
 */
public class ActiveRecordModel {
	public String appId;
	public String deviceId;
	public String channel;

	public String toXML() {
		return "<request>" + toXmlElement("appId", appId) + toXmlElement("deviceId", deviceId)
				+ toXmlElement("channel", channel) + "</request>";
	}
}
