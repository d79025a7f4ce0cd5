/*
 * Reports the get-pack-list request as success or fail; both receive a PkgResultModel, so a
 * failure can still carry resultCode and resultDesc.
 */
package com.sdk.commplatform.dynamic.java.http.pkg.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.pkg.data.PkgResultModel;

public interface GetPkgListCallback extends IRequestCallBack {
	void getPkgListSuccess(PkgResultModel result);

	void getPkgListFail(PkgResultModel result);
}
