// Stand-in for the host framework's SkuDetail: the six fields that the sku list fills.
package com.sdk.commplatform.entry;

public class SkuDetail {
	public String productId;
	public String price;
	public double price_amount;
	public String price_currency_code;
	public String title;
	public String description;
}
