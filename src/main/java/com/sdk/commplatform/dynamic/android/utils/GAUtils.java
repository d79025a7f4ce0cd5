package com.sdk.commplatform.dynamic.android.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.huawei.ability.encrypt.Sha256;
import com.sdk.commplatform.dynamic.android.Commplatform;
import com.sdk.commplatform.dynamic.android.richmobtracker.RichMobPlatform;
import com.sdk.commplatform.dynamic.android.richmobtracker.RichMobTracker;
import com.sdk.commplatform.dynamic.android.tools.AES;
import com.sdk.commplatform.dynamic.java.log.Logger;
import com.sdk.commplatform.framework.util.GAUtilsInterface;

import java.io.UnsupportedEncodingException;

/**
 * GA report tools, submit InitGA, SubmitEvent, SubmitCaughtException functions
 */
public class GAUtils implements GAUtilsInterface {

	private static Context context;

	private static boolean isDebug = true;
																				
	private static final String TAG = GAUtils.class.getSimpleName();

	public static Context getApplication() {
		if (context != null) {
			return context;
		} else {
			return Commplatform.getInstance().getContext();
		}
	}

	/**
	 * Init the GA Service with GA ID
	 * 
	 * @param context
	 *            the context whose application context is kept
	 * @param GATId
	 *            the GA tracking id
	 */
	public static void initGA(Context context, String GATId) {
		if (isDebug) {
			GAUtils.context = context.getApplicationContext();
			RichMobTracker.setRichMobTrackerPlatform(getApplication(),
					RichMobPlatform.RichMobPlatFormGoogle, GATId);
			RichMobTracker.setLogEnabled(true);
			RichMobTracker.setStatisticsEnabled(getApplication(), true);
			RichMobTracker.setCrashReportEnabled(getApplication(), true);
		}
	}
	
	public static void setChannel(String channel) {
		if(isDebug){
			Logger.d(TAG,"channel:" + channel);
			RichMobTracker.setCustomDimension(2,channel);
		}
	}
	public static void setMemoryInfo(String memory) {
		if(isDebug){
			Logger.d(TAG,"memoryInfo:" + memory);
			RichMobTracker.setCustomDimension(1,memory);
		}
	}
	public static void setSDKVersion(String sdkVersion) {
		if(isDebug){
			Logger.d(TAG,"sdkVersion:" + sdkVersion);
			RichMobTracker.setCustomDimension(3,sdkVersion);
		}
	}
	@SuppressLint("DefaultLocale")
	public static void setUserId(final String userId) {
		if(isDebug){
			Logger.d(TAG,"userId:" + userId);
			try {
				RichMobTracker.setUserId(AES
						.bytesToHex(new Sha256().digestByOriginal(userId
								.getBytes("utf-8"))).toUpperCase());
			} catch (UnsupportedEncodingException e) {
				Logger.e(TAG,"e = ",e);
			}
		}
	}
	/**
	 * submit the Exception which handled by the developer 
	 * @param context
	 *            the context
	 * @param e
	 *            the caught exception
	 * @param isFatal
	 *            whether the exception is fatal
	 */
	public static void submitCaughtException(Context context, Exception e,
			Boolean isFatal) {
		if (GAUtils.isDebug) {
			RichMobTracker.tagCaughtException(context, e, isFatal);
			Logger.d(TAG, "Exception:" + e + ", Fatal:" + isFatal);
		}
	}

	/**
	 * Submit Event by category and action
	 * 
	 * @param category
	 *            the category of the report
	 * @param action
	 *            the action of the report
	 */
	public static void submitEvent(String category, String action) {
		if (isDebug) {
			RichMobTracker.tagEvent(category, action, null, null);
			Logger.d(TAG, "category:" + category + ", action:" + action);
		}
	}

	/**
	 * Submit Event by category, action and label
	 * 
	 * @param category
	 *            the category of the report
	 * @param action
	 *            the action of the report
	 * @param label
	 *            the label of the report
	 */
	public static void submitEvent(String category, String action, String label) {
		if (isDebug) {
			RichMobTracker.tagEvent(category, action, label, null);
			Logger.d(TAG, "category:" + category + ", action:" + action
					+ ", label:" + label);
		}
	}

	/**
	 * Submit Event by category, action, label and value
	 * 
	 * @param category
	 *            the category of the report
	 * @param action
	 *            the action of the report
	 * @param label
	 *            the label of the report
	 * @param value
	 *            the value of the report
	 */
	public static void submitEvent(String category, String action,
			String label, Long value) {
		if (isDebug) {
			RichMobTracker.tagEvent(category, action, label, value);
			Logger.d(TAG, "category:" + category + ", action:" + action
					+ ", label:" + label + ", value:" + value);
		}
	}

	/**
	 * Submit the screen as screenName, e.g SubmitScreen("PayActivity") means
	 * that the user has enter the pay Activity
	 * 
	 * @param screenName
	 *            the name of the screen
	 */
	public static void submitScreen(String screenName) {
		if (isDebug) {
			Logger.d(TAG, "submitScreen:" + screenName);

			RichMobTracker.tagScreen(screenName);
		}
	}

	public void InitGA(Context context, String GATId) {
		initGA(context, GATId);
	}

	public void SubmitCaughtException(Context context, Exception e,
			Boolean isFatal) {
		submitCaughtException(context, e, isFatal);
	}

	public void SubmitEvent(String category, String action, String label) {
		submitEvent(category, action, label);
	}
}
