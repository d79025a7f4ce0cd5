package com.sdk.commplatform.dynamic.java.http.subscribe.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;

public interface AuthSubscribe extends IRequestCallBack {
	void AuthSuccess();

	void AuthFail(int errCode);

	/**
	 * The answer could not be read; arg is the request that was sent.
	 */
	void onCanceled(Object arg);
}
