/*
 * Reports the get-my-gift request as success or fail; both receive a PkgResultModel, so either
 * path can read resultCode and resultDesc.
 */
package com.sdk.commplatform.dynamic.java.http.pkg.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.pkg.data.PkgResultModel;

public interface GetMyGiftCallback extends IRequestCallBack {
	void getMyGiftSuccess(PkgResultModel result);

	void getMyGiftFail(PkgResultModel result);
}
