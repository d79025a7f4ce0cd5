/*
 * The answer to sendSms comes back here, and both methods get a PayResultModel holding the
 * answer's strings.
 */
package com.sdk.commplatform.dynamic.java.http.pay.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.pay.data.PayResultModel;

public interface SendSmsCallback extends IRequestCallBack {
	void sendSmsSuccess(PayResultModel result);

	void sendSmsFail(PayResultModel result);
}
