package com.sdk.commplatform.dynamic.android.tools;

/**
 * The two AES-128 keys: key1 for the preferences, key2 for the country file.
 */
public class AESKEY {
	private static final String KEY1 = "sdkSessionKey128";
	private static final String KEY2 = "sdkCountryKey128";

	public static String getKey1() {
		return KEY1;
	}

	public static String getKey2() {
		return KEY2;
	}
}
