/*
 * Holds request header values in static fields and renders them into one header string. Callers
 * set values through the setters, and getHead reads them back through the getters as
 * semicolon-separated name:value pairs, so any setter called before getHead changes the next
 * string it builds. Reading through getLangue or getSecurity also overwrites the matching static
 * field. getUTCTimestamp computes a fresh GMT timestamp on each call. There is no instance state;
 * every caller in the process shares the same values.
 */
package com.sdk.commplatform.dynamic.java.http;

import com.sdk.commplatform.dynamic.android.utils.JniUtils;
import com.sdk.commplatform.dynamic.java.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class HttpHeadConfig {
	private static final String LOG_TAG = "HttpHeadConfig";

	/**
	 * language
	 */
	private static String langue = "en_US";

	/**
	 * deviceID
	 */
	private static String deviceId = "Example_ODP";

	/**
	 * 安全签名
	 */
	private static String security = "";

	/**
	 * userType
	 */
	private static String userType = "1";

	/**
	 * x-hw-ua
	 */
	private static String ua = "BrowserUA";

	/**
	 * x-hw-model-id
	 */
	private static String modelId = "";

	/**
	 * x-hw-timezone
	 */
	private static String timezone = "";

	/**
	 * x-hw-user-id
	 */
	private static String userId = "";

	/**
	 * x-hw-dev-identifier
	 */
	private static String devIdentifier = "";

	/**
	 * x-hw-project
	 */
	private static String project = "";

	/**
	 * x-hw-subproject
	 */
	private static String subproject = "";

	/**
	 * x-hw-chnl
	 */
	private static String channel = "";

	/**
	 * x-hw-resolution
	 */
	private static String resolution = "";

	/**
	 * x-hw-density
	 */
	private static int density = 0;

	/**
	 * x-hw-protocol-version
	 */
	private static String protocolVersion = "1.6";

	/**
	 * x-hw-trace 0：不打印链路(默认), 1：打印链路
	 */
	private static String trace = "0";

	/**
	 * Values meant for the trace field through setX_hw_trace; the field starts as TRACE_OFF.
	 */
	public static final String TRACE_ON = "1";
	public static final String TRACE_OFF = "0";

	/**
	 * x-hw-mnc-mcc
	 */
	private static String mncMcc = "";

	/**
	 * x-hw-country
	 */
	private static String country = "";

	/**
	 * @return the channel
	 */
	public static String getChannel() {
		return channel;
	}

	/**
	 * @return the deviceID
	 */
	public static String getDeviceID() {
		return deviceId;
	}

	/**
	 * Appends pairs in a fixed order, each name and value joined by a colon and ended by a
	 * semicolon, except the last pair, x-hw-country, which has no trailing semicolon.
	 * Accept-Encoding is always gzip and density is printed as a decimal int. Model id and
	 * timezone have getters but are not part of this string. Example with defaults and a locale
	 * matching no code in getLangue: the string starts
	 * langue:en_US;deviceID:Example_ODP;userType:1;
	 */
	public static String getHead() {
		StringBuffer head = new StringBuffer();
		// langue
		head.append("langue").append(":").append(getLangue()).append(";");
		// deviceID
		head.append("deviceID").append(":").append(getDeviceID()).append(";");
		// userType
		head.append("userType").append(":").append(getUserType()).append(";");
		// x-hw-ua
		head.append("x-hw-ua").append(":").append(getX_hw_ua()).append(";");
		// x-hw-user-id
		head.append("x-hw-user-id").append(":").append(getX_hw_user_id()).append(";");
		// x-hw-dev-identifier
		head.append("x-hw-dev-identifier").append(":").append(getX_hw_dev_identifier()).append(";");
		// x-hw-project
		head.append("x-hw-project").append(":").append(getX_hw_project()).append(";");
		// x-hw-subproject
		head.append("x-hw-subproject").append(":").append(getX_hw_subproject()).append(";");
		// x-hw-resolution
		head.append("x-hw-resolution").append(":").append(getX_hw_resolution()).append(";");

		// gzip
		head.append("Accept-Encoding").append(":").append("gzip").append(";");
		// x-hw-chnl
		head.append("x-hw-chnl").append(":").append(getChannel()).append(";");
		// x-hw-density
		head.append("x-hw-density").append(":").append(getX_hw_density()).append(";");
		// x-hw-protocol-version
		head.append("x-hw-protocol-version").append(":").append(getX_hw_protocol_version()).append(";");
		// x-hw-trace
		head.append("x-hw-trace").append(":").append(getX_hw_trace()).append(";");
		// x-hw-mnc-mcc
		head.append("x-hw-mnc-mcc").append(":").append(getX_hw_mnc_mcc()).append(";");

		// x-hw-country
		head.append("x-hw-country").append(":").append(country);

		Logger.i(LOG_TAG, "Get head = " + head.toString());
		return head.toString();
	}

	/**
	 * @return the langue
	 */
	public static String getLangue() {
		// Maps the default locale's language to a tag by substring match, checked in the order zh,
		// fa, vi, es, ar. The first match wins and is written to the static field, replacing
		// anything given to setLangue. With no match the stored value is returned unchanged, which
		// is en_US unless setLangue changed it. Example: language fa gives fa_IR, while fr matches
		// none of the codes and returns the stored value.
		String language = Locale.getDefault().getLanguage();
		Logger.d(LOG_TAG, "language " + language);
		if (language != null && language.toLowerCase().contains("zh")) {
			langue = "zh_CN";
		} else if (language != null && language.toLowerCase().contains("fa")) {
			langue = "fa_IR";
		} else if (language != null && language.toLowerCase().contains("vi")) {
			langue = "vi_VN";
		} else if (language != null && language.toLowerCase().contains("es")) {
			langue = "es_ES";
		} else if (language != null && language.toLowerCase().contains("ar")) {
			langue = "ar_SA";
		}
		return langue;
	}

	/**
	 * @return the security value
	 */
	public static String getSecurity(String sdkKey, String sdkData) {
		try {
			// The native call signs the key and data together with the current user id, so the
			// user id must be set first for it to be included. On any exception the method logs
			// and returns the last stored value, which is a previous result, whatever setSecurity
			// stored, or empty at start.
			security = JniUtils.getSdkSecurity(sdkKey, sdkData, userId);
		} catch (Exception e) {
			Logger.e(LOG_TAG, "getSecurity Exception e = ", e);
		}
		return security;
	}

	/**
	 * @return
	 * @返回类型 String
	 * @功能描述 获取当前的GMT时间
	 */
	public static String getUTCTimestamp() {
		// The pattern gives a 14-digit year-to-second string with no separators; Locale.US keeps
		// the digits ASCII whatever the device locale is.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		// TimeZone.getTimeZone falls back to GMT for an id it does not recognise, so the output is
		// in GMT either way.
		sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
		String gmtTime = sdf.format(new Date(System.currentTimeMillis()));
		Logger.d(LOG_TAG, "gmtTime: " + gmtTime);
		return gmtTime;
	}

	/**
	 * @return the userType
	 */
	public static String getUserType() {
		return userType;
	}

	/**
	 * @return the x_hw_country
	 */
	public static String getX_hw_country() {
		// Turns a null country into an empty string; getHead reads the field directly rather than
		// through this getter.
		return country == null ? "" : country;
	}

	/**
	 * @return the x_hw_density
	 */
	public static int getX_hw_density() {
		return density;
	}

	/**
	 * @return the x_hw_dev_identifier
	 */
	public static String getX_hw_dev_identifier() {
		return devIdentifier;
	}

	/**
	 * @return the x_hw_mnc_mcc
	 */
	public static String getX_hw_mnc_mcc() {
		return mncMcc;
	}

	/**
	 * @return the x_hw_model_id
	 */
	public static String getX_hw_model_id() {
		return modelId;
	}

	/**
	 * @return the x_hw_project
	 */
	public static String getX_hw_project() {
		return project;
	}

	/**
	 * @return the x_hw_protocol_version
	 */
	public static String getX_hw_protocol_version() {
		return protocolVersion;
	}

	/**
	 * @return the x_hw_resolution
	 */
	public static String getX_hw_resolution() {
		return resolution;
	}

	/**
	 * @return the x_hw_subproject
	 */
	public static String getX_hw_subproject() {
		return subproject;
	}

	/**
	 * @return the x_hw_timezone
	 */
	public static String getX_hw_timezone() {
		return timezone;
	}

	/**
	 * @return the x_hw_trace
	 */
	public static String getX_hw_trace() {
		return trace;
	}

	/**
	 * @return the x_hw_ua
	 */
	public static String getX_hw_ua() {
		return ua;
	}

	/**
	 * @return the x_hw_user_id
	 */
	public static String getX_hw_user_id() {
		return userId;
	}

	/**
	 * @param channel the channel to set
	 */
	public static void setChannel(String channel) {
		HttpHeadConfig.channel = channel;
	}

	/**
	 * @param deviceID the deviceID to set
	 */
	public static void setDeviceID(String deviceID) {
		HttpHeadConfig.deviceId = deviceID;
	}

	/**
	 * @param languePar
	 */
	public static void setLangue(String languePar) {
		// The stored value lasts only until getLangue next runs with a locale that matches one of
		// its codes.
		langue = languePar;
	}

	/**
	 * @param securityPar
	 */
	public static void setSecurity(String securityPar) {
		// Kept until getSecurity's native call succeeds, and returned by getSecurity whenever that
		// call throws.
		security = securityPar;
	}

	/**
	 * @param userTypePar
	 */
	public static void setUserType(String userTypePar) {
		userType = userTypePar;
	}

	/**
	 * @param xHwCountry
	 */
	public static void setX_hw_country(String xHwCountry) {
		country = xHwCountry;
	}

	/**
	 * @param xHwDensity
	 */
	public static void setX_hw_density(int xHwDensity) {
		// Printed by getHead as a plain decimal, so the default prints as x-hw-density:0.
		density = xHwDensity;
	}

	/**
	 * @param _x_hw_dev_identifier
	 */
	public static void setX_hw_dev_identifier(String _x_hw_dev_identifier) {
		devIdentifier = _x_hw_dev_identifier;
	}

	/**
	 * @param _x_hw_mnc_mcc
	 */
	public static void setX_hw_mnc_mcc(String _x_hw_mnc_mcc) {
		// A null argument is ignored and the previous value kept, while the other setters store
		// null as given.
		if (_x_hw_mnc_mcc != null)
			mncMcc = _x_hw_mnc_mcc;
	}

	/**
	 * @param _x_hw_model_id
	 */
	public static void setX_hw_model_id(String _x_hw_model_id) {
		modelId = _x_hw_model_id;
	}

	/**
	 * @param _x_hw_project
	 */
	public static void setX_hw_project(String _x_hw_project) {
		project = _x_hw_project;
	}

	/**
	 * @param _x_hw_protocol_version
	 */
	public static void setX_hw_protocol_version(String _x_hw_protocol_version) {
		protocolVersion = _x_hw_protocol_version;
	}

	/**
	 * @param _x_hw_resolution
	 */
	public static void setX_hw_resolution(String _x_hw_resolution) {
		resolution = _x_hw_resolution;
	}

	/**
	 * @param _x_hw_subproject
	 */
	public static void setX_hw_subproject(String _x_hw_subproject) {
		// Same null guard as setX_hw_mnc_mcc.
		if (_x_hw_subproject != null)
			subproject = _x_hw_subproject;
	}

	/**
	 * @param _x_hw_timezone
	 */
	public static void setX_hw_timezone(String _x_hw_timezone) {
		timezone = _x_hw_timezone;
	}

	/**
	 * @param _x_hw_trace
	 */
	public static void setX_hw_trace(String _x_hw_trace) {
		// Expected to be TRACE_ON or TRACE_OFF; getHead passes the value on without checking it.
		trace = _x_hw_trace;
	}

	/**
	 * @param _x_hw_ua
	 */
	public static void setX_hw_ua(String _x_hw_ua) {
		ua = _x_hw_ua;
	}

	/**
	 * @param _x_hw_user_id
	 */
	public static void setX_hw_user_id(String _x_hw_user_id) {
		// Also feeds getSecurity, which passes the current user id to the native signature call.
		userId = _x_hw_user_id;
	}
}
