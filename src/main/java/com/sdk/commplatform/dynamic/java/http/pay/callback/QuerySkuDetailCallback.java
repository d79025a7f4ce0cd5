/*
 * The sku list answer comes back here, and the fail method takes no argument, so no code or
 * description reaches it.
 */
package com.sdk.commplatform.dynamic.java.http.pay.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.pay.data.SkuDetailResultModel;

public interface QuerySkuDetailCallback extends IRequestCallBack {
	void querySkuDetailSuccess(SkuDetailResultModel result);

	void querySkuDetailFail();
}
