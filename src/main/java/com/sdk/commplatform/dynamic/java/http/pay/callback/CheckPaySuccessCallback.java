/*
 * The answer to the pay check comes back here, and both methods get a PayResultModel whose fields
 * are all strings.
 */
package com.sdk.commplatform.dynamic.java.http.pay.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.pay.data.PayResultModel;

public interface CheckPaySuccessCallback extends IRequestCallBack {
	void checkPaySuccess(PayResultModel result);

	void checkPaySuccessFail(PayResultModel result);
}
