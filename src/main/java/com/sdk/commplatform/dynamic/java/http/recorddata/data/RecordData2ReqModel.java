package com.sdk.commplatform.dynamic.java.http.recorddata.data;

import static com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter.toXmlElement;

/**
 * The second kind of record: a user's progress, the level reached and its score.
 */
public class RecordData2ReqModel {
	public String userId;
	public String level;
	public String score;

	public String toXML() {
		return "<request>" + toXmlElement("userId", userId) + toXmlElement("level", level) + toXmlElement("score", score) + "</request>";
	}
}
