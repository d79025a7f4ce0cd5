package com.sdk.commplatform.dynamic.android.richmobtracker;

/**
 * An analytics platform and the collect address that its hits are sent to; the host can point the
 * address elsewhere.
 */
public enum RichMobPlatform {
	RichMobPlatFormGoogle("https://www.google-analytics.com/collect");

	private String collectAddress;

	RichMobPlatform(String collectAddress) {
		this.collectAddress = collectAddress;
	}

	public String getCollectAddress() {
		return collectAddress;
	}

	public void setCollectAddress(String collectAddress) {
		this.collectAddress = collectAddress;
	}
}
