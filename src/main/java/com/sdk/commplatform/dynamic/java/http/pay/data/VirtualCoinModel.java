package com.sdk.commplatform.dynamic.java.http.pay.data;

/**
 * The coin balance answer.
 */
public class VirtualCoinModel {
	public int operResultCode;
	public String operResultDesc;
	public String balance;
}
