package com.sdk.commplatform.dynamic.java.http.recorddata.data;

import static com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter.toXmlElement;

/**
 * The third kind of record: a user's purchase, its order and amount.
 */
public class RecordData3ReqModel {
	public String userId;
	public String orderId;
	public String amount;

	public String toXML() {
		return "<request>" + toXmlElement("userId", userId) + toXmlElement("orderId", orderId) + toXmlElement("amount", amount) + "</request>";
	}
}
