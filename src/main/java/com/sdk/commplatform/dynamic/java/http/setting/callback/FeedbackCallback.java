package com.sdk.commplatform.dynamic.java.http.setting.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;

/**
 * Only the result comes back: the fail method gets the resultCode, or 0 where no answer could be read.
 */
public interface FeedbackCallback extends IRequestCallBack {
	void feedbackSuccess();

	void feedbackFail(int resultCode);
}
