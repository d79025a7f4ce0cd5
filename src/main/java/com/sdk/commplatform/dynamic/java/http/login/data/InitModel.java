package com.sdk.commplatform.dynamic.java.http.login.data;

import static com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter.toXmlElement;

/**
 * What init sends: the app id and key.
 */
public class InitModel {
	public String appId;
	public String appKey;

	public String toXML() {
		return "<request>" + toXmlElement("appId", appId) + toXmlElement("appKey", appKey) + "</request>";
	}
}
