package com.sdk.commplatform.dynamic.java.http.activerecord.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;

/**
 * Only the result comes back: the fail method gets the resultCode, or 0 where no answer could be read.
 */
public interface ActiveRecordCallback extends IRequestCallBack {
	void activeRecordSuccess();

	void activeRecordFail(int resultCode);
}
