/*
 * Loading this class extracts the native library from the SDK file into the app's private storage
 * and loads it; only after that can the native methods declared here be called. The instance
 * methods each forward to the Commplatform singleton, logging first for the init result callbacks.
 */
package com.sdk.commplatform.dynamic.android.utils;

import android.content.Context;

import com.sdk.commplatform.dynamic.android.Commplatform;
import com.sdk.commplatform.dynamic.java.log.Logger;
import com.sdk.commplatform.framework.util.SdkUtils;

import java.io.File;

public class JniUtils {

	static {
		// 从sdk文件中解压并加载jni库
		loadNativeLibrary(SdkUtils.getSDKFilePath());
	
	}

	/**
	 * The target path is the app's private "lib" directory plus "/lib/libgamesdk-jni.so".
	 * Commplatform must already hold a context when this class is first loaded, or getDir fails.
	 */
	private static void loadNativeLibrary(String absolutePath) {
		Context context = Commplatform.getmContext();
		String soName = "libgamesdk-jni.so";

		String jniPath;
		File tempdir = context.getDir("lib", Context.MODE_PRIVATE);
		String mTmpPath = tempdir.getAbsolutePath() + File.separator + "lib";
		File filedir = new File(mTmpPath);
		// Creates the nested directory only when it does not exist yet.
		if (!filedir.exists() && !filedir.isDirectory()) {
			Logger.i(TAG, "file2.mkdir()");
			filedir.mkdirs();
		}
		File mTmpFile = new File(mTmpPath, soName);
		jniPath = mTmpFile.getAbsolutePath();
		Logger.d(TAG, "jniPath = " + jniPath);

		// Extracts on every class load, overwriting any earlier copy. If the archive has no
		// matching entry, System.load can only succeed when a copy from an earlier run is still on
		// disk.
		FileUtils.zipSoFileFromApk(soName, jniPath, absolutePath);
		// System.load needs an absolute path, which the path built above provides.
		System.load(jniPath);
	}

	public static native int initSimple(String payID, String signKey,
			String gameId, String userName, String gameName, String gameExtra);

	public static native int init(Context context, String payID,
			String signKey, String gameId, String userName, String gameName,
			String gameExtra);

	public static native boolean isSameHash(String data);

	public static native String getIdentify(Context context, String identify,
			String extra);

	public static native String getSdkSecurity(String uri, String simNumber,
			String timeStamp);

	public static native String getAuthToken(String dbDirPath);

	public static native String loadConfig(String configName);

	public static native String loadChannelConfig(String configName);

	public static native boolean isSameHashBefore(String data);

	public static native boolean isSameBaseHash(String data);

	public static native boolean isSameSdkHash(String data);

	public void jniCallInit() {
		Commplatform.getInstance().Init();
	}

	public void jniInitCallback() {
		Commplatform.getInstance().jniInitCallback();
	}

	public void initCallbackSuccess(String cpOrderID,int sdkOrderID) {
		Logger.i(TAG,"Jni initCallack Success");
		Commplatform.getInstance().initCallbackSuccess(cpOrderID,sdkOrderID);
	}

	public void initCallbackFailure(String cpOrderID,int sdkOrderID,String error) {
		Logger.i(TAG,"Jni initCallack Failure");
		Commplatform.getInstance().initCallbackFailure(cpOrderID,sdkOrderID,error);
	}
	
	public void initSimpleCallabckSuccess(String cpOrderID,int sdkOrderID) {
		Logger.i(TAG,"Jni initSimpleCallabckSuccess");
		Commplatform.getInstance().initSimpleCallbackSuccess(cpOrderID,sdkOrderID);
	}
	
	public void initSimpleCallbackFailure(String cpOrderID,int sdkOrderID,String error) {
		Logger.i(TAG,"Jni initSimpleCallbackFailure");
		Commplatform.getInstance().initSimpleCallbackFailure(cpOrderID,sdkOrderID,error);
	}
	/**
	 * A compile-time constant, so the static initializer above already sees its value even though
	 * it is declared last.
	 */
	private static final String TAG = "JniUtils";
}
