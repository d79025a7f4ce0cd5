package com.sdk.commplatform.dynamic.java.http.login.data;

/**
 * What the login actions bring back: a session id and its expiry for the two logins and the
 * refresh, the newest version and whether the update is forced for the version check.
 */
public class LoginResultModel {
	public int resultCode;
	public String resultDesc;
	public String sessionId;
	public int sessionExpires;
	public String newestVersion;
	public boolean forceUpdate;
}
