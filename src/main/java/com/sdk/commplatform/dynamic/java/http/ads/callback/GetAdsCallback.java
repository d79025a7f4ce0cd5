/*
 * The answer to getAds comes back here, and both methods get the same AdsResultModel.
 */
package com.sdk.commplatform.dynamic.java.http.ads.callback;

import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.ads.data.AdsResultModel;

public interface GetAdsCallback extends IRequestCallBack {
	void getAdsSuccess(AdsResultModel result);

	void getAdsFail(AdsResultModel result);
}
