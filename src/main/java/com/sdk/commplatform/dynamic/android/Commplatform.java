/*
 * Keeps the context the host hands over in a static field and offers one shared instance, whose
 * native-callback methods only log the values they receive. Init stores the initialized flag
 * through SDKSharePreference with that context, so setContext has to run first; until then Init
 * passes a null context.
 */
package com.sdk.commplatform.dynamic.android;

import android.content.Context;

import com.sdk.commplatform.dynamic.android.config.SDKSharePreference;
import com.sdk.commplatform.dynamic.java.log.Logger;

/**
 * Holds the context that the host hands the plug-in, and takes the native library's callbacks.
 */
public class Commplatform {
	private static final String TAG = "Commplatform";

	/**
	 * Created when the class loads, so getInstance returns the same object every time.
	 */
	private static Commplatform instance = new Commplatform();

	/**
	 * Static, so it is shared by every caller; a second setContext replaces it for all of them.
	 */
	private static Context mContext;

	public static Commplatform getInstance() {
		return instance;
	}

	/**
	 * The host calls this before anything else.
	 */
	public static void setContext(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public static Context getmContext() {
		return mContext;
	}

	public void Init() {
		SDKSharePreference.setIsInit(mContext, true);
	}

	public void jniInitCallback() {
		Logger.i(TAG, "jniInitCallback");
	}

	public void initCallbackSuccess(String cpOrderID, int sdkOrderID) {
		Logger.i(TAG, "initCallbackSuccess cpOrderID = " + cpOrderID + ", sdkOrderID = " + sdkOrderID);
	}

	public void initCallbackFailure(String cpOrderID, int sdkOrderID, String error) {
		Logger.i(TAG, "initCallbackFailure cpOrderID = " + cpOrderID + ", sdkOrderID = " + sdkOrderID + ", error = " + error);
	}

	public void initSimpleCallbackSuccess(String cpOrderID, int sdkOrderID) {
		Logger.i(TAG, "initSimpleCallbackSuccess cpOrderID = " + cpOrderID + ", sdkOrderID = " + sdkOrderID);
	}

	public void initSimpleCallbackFailure(String cpOrderID, int sdkOrderID, String error) {
		Logger.i(TAG, "initSimpleCallbackFailure cpOrderID = " + cpOrderID + ", sdkOrderID = " + sdkOrderID + ", error = " + error);
	}
}
