/*
 * The answer to queryAuthSubExt comes back here, and both the success and the fail method get the
 * same AuthSubResultModel.
 */
package com.sdk.commplatform.dynamic.java.http.authsub.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.authsub.data.AuthSubResultModel;

public interface QueryAuthSubExtCallback extends IRequestCallBack {
	void queryAuthSubExtSuccess(AuthSubResultModel result);

	void queryAuthSubExtFail(AuthSubResultModel result);
}
