package com.sdk.commplatform.dynamic.java.http.login.data;

import static com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter.toXmlElement;

/**
 * What an auto login sends: the account and its password.
 */
public class AutoLoginModel {
	public String account;
	public String password;

	public String toXML() {
		return "<request>" + toXmlElement("account", account) + toXmlElement("password", password) + "</request>";
	}
}
