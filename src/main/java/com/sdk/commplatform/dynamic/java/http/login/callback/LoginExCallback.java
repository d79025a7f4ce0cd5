/*
 * The answer to loginEx, the guest login, comes back here, and the model carries the session id
 * and expiry the answer held.
 */
package com.sdk.commplatform.dynamic.java.http.login.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.login.data.LoginResultModel;

public interface LoginExCallback extends IRequestCallBack {
	void loginExSuccess(LoginResultModel result);

	void loginExFail(LoginResultModel result);
}
