package com.sdk.commplatform.dynamic.java.http;

/**
 * The portal's address. The host sets it before any request is sent.
 */
public class ServerUrl {
	private static String portalONEHttpsAddr = "";

	public static String getPortalONEHttpsAddr() {
		return portalONEHttpsAddr;
	}

	public static void setPortalONEHttpsAddr(String addr) {
		portalONEHttpsAddr = addr;
	}
}
