/*
 * Builds analytics hits as form-encoded text and posts them to the collect address of the chosen
 * platform. setRichMobTrackerPlatform has to run first: it sets the platform and tracking id and
 * loads or creates the client id, and send reads platform, so a hit sent before then fails with a
 * NullPointerException that is caught and logged. The tag methods build the hit on the calling
 * thread and post it from a new thread, and only while statistics are enabled. The crash handler
 * posts on the thread that crashed. All state is static and shared across the process.
 */
package com.sdk.commplatform.dynamic.android.richmobtracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.sdk.commplatform.dynamic.java.log.Logger;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Sends analytics hits, form-encoded, to the platform's collect address. While statistics are
 * enabled each tag call sends one hit: the tracking id, the client id kept for this install, the
 * user id and custom dimensions set so far, and the event, screen or exception.
 */
public class RichMobTracker {
	private static final String TAG = "RichMobTracker";
	private static final String PREFERENCES_NAME = "richmobtracker";
	private static final String CLIENT_ID_KEY = "clientId";

	private static RichMobPlatform platform;
	private static String trackingId;
	private static String clientId;
	private static String userId;
	private static final Map<Integer, String> customDimensions = new TreeMap<Integer, String>();
	private static boolean logEnabled;
	private static boolean statisticsEnabled;
	private static boolean crashReportEnabled;
	private static boolean crashHandlerInstalled;

	public static void setRichMobTrackerPlatform(Context context, RichMobPlatform richMobPlatform, String id) {
		platform = richMobPlatform;
		trackingId = id;
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// The empty default means no id is stored yet; a random UUID is then made and committed,
		// so later runs of the install reuse the same cid.
		clientId = preferences.getString(CLIENT_ID_KEY, "");
		if (clientId.equals("")) {
			clientId = UUID.randomUUID().toString();
			preferences.edit().putString(CLIENT_ID_KEY, clientId).commit();
		}
	}

	public static void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public static void setStatisticsEnabled(Context context, boolean enabled) {
		statisticsEnabled = enabled;
	}

	/**
	 * When enabled, an uncaught exception is sent as a fatal one before the previous handler runs.
	 */
	public static void setCrashReportEnabled(Context context, boolean enabled) {
		crashReportEnabled = enabled;
		// The flag makes sure the handler is installed only once; switching reports off later
		// leaves it in place, but it checks crashReportEnabled when a crash happens.
		if (enabled && !crashHandlerInstalled) {
			crashHandlerInstalled = true;
			// The handler in place before is kept and called after the hit, so the usual crash
			// handling still happens.
			final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread thread, Throwable e) {
					if (crashReportEnabled && statisticsEnabled) {
						send(hit("exception", "exd", e.toString(), "exf", "1"));
					}
					if (previous != null) {
						previous.uncaughtException(thread, e);
					}
				}
			});
		}
	}

	/**
	 * Synchronized on the class lock together with hit, so a dimension is not added while hit
	 * iterates the TreeMap.
	 */
	public static synchronized void setCustomDimension(int index, String value) {
		customDimensions.put(index, value);
	}

	public static void setUserId(String id) {
		userId = id;
	}

	public static void tagCaughtException(Context context, Exception e, Boolean isFatal) {
		// A null isFatal counts as not fatal and sends exf=0.
		tag(hit("exception", "exd", e.toString(), "exf", Boolean.TRUE.equals(isFatal) ? "1" : "0"));
	}

	public static void tagEvent(String category, String action, String label, Long value) {
		// A null label or value is left out of the hit by append.
		tag(hit("event", "ec", category, "ea", action, "el", label, "ev", value == null ? null : String.valueOf(value)));
	}

	public static void tagScreen(String screenName) {
		tag(hit("screenview", "cd", screenName));
	}

	/**
	 * The form of one hit of the given type, with the given name and value pairs; null values are
	 * left out.
	 */
	private static synchronized String hit(String type, String... pairs) {
		// Order: v, tid, cid, uid, dimensions by ascending index, t, then the pairs. With tid
		// UA-1, cid c, no user id and dimension 2 set to x, tagScreen("Main") gives
		// v=1&tid=UA-1&cid=c&cd2=x&t=screenview&cd=Main.
		StringBuffer form = new StringBuffer("v=1");
		append(form, "tid", trackingId);
		append(form, "cid", clientId);
		append(form, "uid", userId);
		for (Map.Entry<Integer, String> dimension : customDimensions.entrySet()) {
			append(form, "cd" + dimension.getKey(), dimension.getValue());
		}
		append(form, "t", type);
		for (int i = 0; i < pairs.length; i += 2) {
			// pairs is read two at a time as name then value, so it needs an even length; every
			// caller here passes one.
			append(form, pairs[i], pairs[i + 1]);
		}
		return form.toString();
	}

	private static void append(StringBuffer form, String name, String value) {
		if (value != null) {
			try {
				// URLEncoder encodes with UTF-8 form rules, so 100 coins becomes 100+coins.
				form.append('&').append(name).append('=').append(URLEncoder.encode(value, "utf-8"));
			} catch (Exception e) {
				Logger.e(TAG, "e = ", e);
			}
		}
	}

	private static void tag(final String hit) {
		// Checked when the hit is tagged; switching statistics off afterwards does not stop a
		// thread that has already started.
		if (!statisticsEnabled) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				send(hit);
			}
		}).start();
	}

	private static void send(String hit) {
		if (logEnabled) {
			Logger.d(TAG, "hit = " + hit);
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(platform.getCollectAddress()).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(hit.getBytes("utf-8"));
			out.close();
			// Reading the status waits for the response; the response body is never read.
			Logger.d(TAG, "hit sent, status = " + connection.getResponseCode());
		} catch (Exception e) {
			Logger.e(TAG, "send e = ", e);
		}
	}
}
