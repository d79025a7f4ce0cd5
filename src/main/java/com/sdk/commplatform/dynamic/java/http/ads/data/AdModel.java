package com.sdk.commplatform.dynamic.java.http.ads.data;

/**
 * One ad: its image and where it links to.
 */
public class AdModel {
	public String adId;
	public String image;
	public String link;
}
