/*
 * The answer to checkVersion comes back here, and the model carries newestVersion and forceUpdate
 * as the answer gave them.
 */
package com.sdk.commplatform.dynamic.java.http.login.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.login.data.LoginResultModel;

public interface CheckVersionCallback extends IRequestCallBack {
	void checkVersionSuccess(LoginResultModel result);

	void checkVersionFail(LoginResultModel result);
}
