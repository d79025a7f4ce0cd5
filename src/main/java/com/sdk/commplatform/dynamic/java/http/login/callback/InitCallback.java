/*
 * The answer to init comes back here, and both methods get the same LoginResultModel with its code
 * and description filled in.
 */
package com.sdk.commplatform.dynamic.java.http.login.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.login.data.LoginResultModel;

public interface InitCallback extends IRequestCallBack {
	void initSuccess(LoginResultModel result);

	void initFail(LoginResultModel result);
}
