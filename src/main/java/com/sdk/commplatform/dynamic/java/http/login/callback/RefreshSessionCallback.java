/*
 * The answer to refreshSession comes back here, and the model carries the session id and expiry
 * the answer held, on failure as well.
 */
package com.sdk.commplatform.dynamic.java.http.login.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.login.data.LoginResultModel;

public interface RefreshSessionCallback extends IRequestCallBack {
	void refreshSessionSuccess(LoginResultModel result);

	void refreshSessionFail(LoginResultModel result);
}
