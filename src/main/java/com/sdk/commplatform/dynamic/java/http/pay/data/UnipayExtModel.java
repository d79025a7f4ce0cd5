/*
 * Carries the seven values of a direct pay, all of them strings including price. toXML writes them
 * into one request element in a fixed order, appID first and msisdn last, and uses toXmlElement to
 * build each child.
 */
package com.sdk.commplatform.dynamic.java.http.pay.data;

import static com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter.toXmlElement;

/**
 * What a direct pay sends.
 */
public class UnipayExtModel {
	public String appID;
	public String token;
	public String orderID;
	public String goodsID;
	public String goodsName;
	public String price;
	public String msisdn;

	public String toXML() {
		return "<request>" + toXmlElement("appID", appID) + toXmlElement("token", token)
				+ toXmlElement("orderID", orderID) + toXmlElement("goodsID", goodsID)
				+ toXmlElement("goodsName", goodsName) + toXmlElement("price", price)
				+ toXmlElement("msisdn", msisdn) + "</request>";
	}
}
