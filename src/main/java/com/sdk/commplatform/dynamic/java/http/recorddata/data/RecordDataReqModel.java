package com.sdk.commplatform.dynamic.java.http.recorddata.data;

import static com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter.toXmlElement;

/**
 * The first kind of record: a game event of a user.
 */
public class RecordDataReqModel {
	public String userId;
	public String eventId;
	public String eventValue;

	public String toXML() {
		return "<request>" + toXmlElement("userId", userId) + toXmlElement("eventId", eventId) + toXmlElement("eventValue", eventValue) + "</request>";
	}
}
