/*
 * The coin balance answer comes back here, and unlike most callbacks its fail method gets no model
 * at all.
 */
package com.sdk.commplatform.dynamic.java.http.pay.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.pay.data.VirtualCoinModel;

public interface GetVirtualBalanceCallback extends IRequestCallBack {
	void getVirtualBalanceSuccess(VirtualCoinModel result);

	void getVirtualBalanceFail();
}
