/*
 * Holds the sku list answer: a result code, a description, a total, a timestamp and the skus, in a
 * list that starts empty rather than null.
 */
package com.sdk.commplatform.dynamic.java.http.pay.data;

import com.sdk.commplatform.entry.SkuDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The sku list answer.
 */
public class SkuDetailResultModel {
	public int operResultCode;
	public String desc;
	public int total;
	public String timeStamp;
	public List<SkuDetail> skuDetailList = new ArrayList<SkuDetail>();
}
