// Stand-in for the host framework's SdkUtils: the host names the SDK file that holds the native library.
package com.sdk.commplatform.framework.util;

public class SdkUtils {
	private static String sdkFilePath;

	public static void setSDKFilePath(String path) {
		sdkFilePath = path;
	}

	public static String getSDKFilePath() {
		return sdkFilePath;
	}
}
