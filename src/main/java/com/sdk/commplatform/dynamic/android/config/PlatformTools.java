package com.sdk.commplatform.dynamic.android.config;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.sdk.commplatform.dynamic.java.log.Logger;

public class PlatformTools {
	private static final String TAG = "PlatformTools";

	/**
	 * The directory where the native store keeps its data, such as the auth token.
	 */
	public static String getJniDbDir(Context context) {
		return context.getDir("jnidb", Context.MODE_PRIVATE).getAbsolutePath();
	}

	/**
	 * The line number of the SIM card, or an empty string where it is not to be had.
	 */
	public static String getSimCardNumber(Context context) {
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String number = telephonyManager.getLine1Number();
			return number == null ? "" : number;
		} catch (SecurityException e) {
			Logger.e(TAG, "getSimCardNumber e = ", e);
			return "";
		}
	}
}
