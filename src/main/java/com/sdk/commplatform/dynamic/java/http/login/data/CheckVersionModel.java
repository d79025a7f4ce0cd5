package com.sdk.commplatform.dynamic.java.http.login.data;

import static com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter.toXmlElement;

/**
 * What the version check sends: the SDK version.
 */
public class CheckVersionModel {
	public String sdkVersion;

	public String toXML() {
		return "<request>" + toXmlElement("sdkVersion", sdkVersion) + "</request>";
	}
}
