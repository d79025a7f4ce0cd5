/*
 * The answer to directPay comes back here, and both the success and the fail method get a
 * PayResultModel.
 */
package com.sdk.commplatform.dynamic.java.http.pay.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.pay.data.PayResultModel;

public interface DirectPayCallback extends IRequestCallBack {
	void directPaySuccess(PayResultModel result);

	void directPayFail(PayResultModel result);
}
