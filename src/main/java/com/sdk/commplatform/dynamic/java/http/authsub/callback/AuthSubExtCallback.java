/*
 * The answer to authSubExt comes back here, carrying the subsID that queryAuthSubExt takes as an
 * argument.
 */
package com.sdk.commplatform.dynamic.java.http.authsub.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.authsub.data.AuthSubResultModel;

public interface AuthSubExtCallback extends IRequestCallBack {
	void authSubExtSuccess(AuthSubResultModel result);

	void authSubExtFail(AuthSubResultModel result);
}
