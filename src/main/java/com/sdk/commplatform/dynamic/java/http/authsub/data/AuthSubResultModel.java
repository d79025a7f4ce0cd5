package com.sdk.commplatform.dynamic.java.http.authsub.data;

/**
 * What authSubExt and queryAuthSubExt bring back: the subscription's id.
 */
public class AuthSubResultModel {
	public int resultCode;
	public String resultDesc;
	public String subsID;
}
