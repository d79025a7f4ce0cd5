/*
 * Declares the five pay actions: the pay check, direct pay, the coin balance, the sku list and
 * sending an sms. Each one takes an IRequestCallBack, the type that each action's own callback
 * interface extends.
 */
package com.sdk.commplatform.dynamic.java.http.pay;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.pay.data.UnipayExtModel;

public interface IPayHttpAdapter {
	void checkPaySuccess(String orderId, String token, String appId, IRequestCallBack callback);

	void directPay(UnipayExtModel uniPayExtModel, IRequestCallBack callback);

	void getVirtualBalance(String token, IRequestCallBack callback);

	void querySkuDetail(String appId, String authToken, String country, String timestamp, IRequestCallBack callback);

	void sendSms(String action, String msisdn, double amount, IRequestCallBack callback);
}
