package com.sdk.commplatform.dynamic.java.http.pay.data;

/**
 * What the pay check, direct pay and sms answers carry.
 */
public class PayResultModel {
	public String sResultCode;
	public String sConfirmPay;
	public String sTimeStamp;
	public String sConfirmPaySuccess;
	public String sConfirmPayFailed;
	public String PayReceiveURL;
	public String desc;
}
