/*
 * The answer to autoLogin comes back here, and the LoginResultModel carries the session id and
 * expiry the answer held.
 */
package com.sdk.commplatform.dynamic.java.http.login.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.login.data.LoginResultModel;

public interface AutoLoginCallback extends IRequestCallBack {
	void autoLoginSuccess(LoginResultModel result);

	void autoLoginFail(LoginResultModel result);
}
