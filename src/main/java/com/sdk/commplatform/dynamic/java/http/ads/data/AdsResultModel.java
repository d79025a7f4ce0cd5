package com.sdk.commplatform.dynamic.java.http.ads.data;

import java.util.ArrayList;
import java.util.List;

/**
 * What getAds brings back: the ads, in order.
 */
public class AdsResultModel {
	public int resultCode;
	public String resultDesc;
	public List<AdModel> adList = new ArrayList<AdModel>();
}
