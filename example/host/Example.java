// The example: the host's part and no more (the context, the portal address, the SDK file and the
// auth token), then the plug-in's jobs, each printed with its input and the result that came back.
// It runs under Robolectric, which is Android's host here: see the README for its command.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.sdk.commplatform.dynamic.android.Commplatform;
import com.sdk.commplatform.dynamic.android.config.PlatformTools;
import com.sdk.commplatform.dynamic.android.config.SDKSharePreference;
import com.sdk.commplatform.dynamic.android.richmobtracker.RichMobPlatform;
import com.sdk.commplatform.dynamic.android.service.WebViewLoadService;
import com.sdk.commplatform.dynamic.android.tools.AES;
import com.sdk.commplatform.dynamic.android.tools.AESKEY;
import com.sdk.commplatform.dynamic.android.utils.FileUtils;
import com.sdk.commplatform.dynamic.android.utils.GAUtils;
import com.sdk.commplatform.dynamic.java.http.HttpHeadConfig;
import com.sdk.commplatform.dynamic.java.http.ServerUrl;
import com.sdk.commplatform.dynamic.java.http.activerecord.callback.ActiveRecordCallback;
import com.sdk.commplatform.dynamic.java.http.activerecord.data.ActiveRecordModel;
import com.sdk.commplatform.dynamic.java.http.ads.callback.GetAdsCallback;
import com.sdk.commplatform.dynamic.java.http.authsub.callback.AuthSubExtCallback;
import com.sdk.commplatform.dynamic.java.http.authsub.callback.QueryAuthSubExtCallback;
import com.sdk.commplatform.dynamic.java.http.authsub.data.AuthSubResultModel;
import com.sdk.commplatform.dynamic.java.http.login.callback.AutoLoginCallback;
import com.sdk.commplatform.dynamic.java.http.login.callback.CheckVersionCallback;
import com.sdk.commplatform.dynamic.java.http.login.callback.InitCallback;
import com.sdk.commplatform.dynamic.java.http.login.callback.LoginExCallback;
import com.sdk.commplatform.dynamic.java.http.login.callback.RefreshSessionCallback;
import com.sdk.commplatform.dynamic.java.http.login.data.AutoLoginModel;
import com.sdk.commplatform.dynamic.java.http.login.data.CheckVersionModel;
import com.sdk.commplatform.dynamic.java.http.login.data.GuestLoginModel;
import com.sdk.commplatform.dynamic.java.http.login.data.InitModel;
import com.sdk.commplatform.dynamic.java.http.pay.callback.CheckPaySuccessCallback;
import com.sdk.commplatform.dynamic.java.http.pay.callback.DirectPayCallback;
import com.sdk.commplatform.dynamic.java.http.pay.callback.GetVirtualBalanceCallback;
import com.sdk.commplatform.dynamic.java.http.pay.callback.QuerySkuDetailCallback;
import com.sdk.commplatform.dynamic.java.http.pay.callback.SendSmsCallback;
import com.sdk.commplatform.dynamic.java.http.pay.data.UnipayExtModel;
import com.sdk.commplatform.dynamic.java.http.pkg.callback.GetMyGiftCallback;
import com.sdk.commplatform.dynamic.java.http.pkg.callback.GetPkgInfoCallback;
import com.sdk.commplatform.dynamic.java.http.pkg.callback.GetPkgListCallback;
import com.sdk.commplatform.dynamic.java.http.recorddata.callback.RecordDataCallback;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordData2ReqModel;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordData3ReqModel;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordDataReqModel;
import com.sdk.commplatform.dynamic.java.http.setting.callback.FeedbackCallback;
import com.sdk.commplatform.dynamic.java.http.subscribe.callback.AuthSubscribe;
import com.sdk.commplatform.dynamic.java.impl.CommPlatformImpl;
import com.sdk.commplatform.entry.LoginStatus;
import com.sdk.commplatform.framework.util.SdkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import standin.PortalStandIn;

/**
 * RobolectricTestRunner runs run() on the JVM with an emulated Android framework, so
 * RuntimeEnvironment, the shadows and the main looper used below all come from Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	/**
	 * startHost writes these characters as UTF-8 bytes into the file authToken in the jnidb
	 * directory.
	 */
	public static final String AUTH_TOKEN = "auth-token-of-this-install";

	/**
	 * The host's part: hands the plug-in its context, starts the portal stand-in and points the
	 * plug-in at it, places the SDK file that holds the native library and writes the auth token.
	 */
	public static PortalStandIn startHost(Context context) throws IOException {
		// The context goes in first, because Commplatform.Init and the preference calls later in
		// run() read it from the static field that this sets.
		Commplatform.setContext(context);
		PortalStandIn portal = PortalStandIn.start(0);
		// The address comes from the PortalStandIn just started, so the requests that run()
		// triggers are answered by that local portal.
		ServerUrl.setPortalONEHttpsAddr(portal.address());
		File sdkFile = new File(context.getFilesDir(), "gamesdk.zip");
		// The source path comes from the system property sdk.file; Paths.get throws a
		// NullPointerException if the property is unset, and REPLACE_EXISTING lets a rerun
		// overwrite a copy left in the files directory.
		Files.copy(Paths.get(System.getProperty("sdk.file")), sdkFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		SdkUtils.setSDKFilePath(sdkFile.getPath());
		// getJniDbDir creates the app-private directory jnidb if needed and returns its absolute
		// path, so the token lands at jnidb/authToken.
		Files.write(Paths.get(PlatformTools.getJniDbDir(context), "authToken"), AUTH_TOKEN.getBytes(StandardCharsets.UTF_8));
		return portal;
	}

	/**
	 * Runs a job with a callback of the given type, waits for the callback and returns what reached it.
	 */
	public static <T> Reply call(Class<T> type, Consumer<T> job) throws InterruptedException {
		// One fresh Reply per call, so each job has its own latch and a late callback from an
		// earlier job cannot release this one.
		Reply reply = new Reply();
		// Proxy.newProxyInstance implements the callback interface with every call routed to
		// reply.invoke; the type must be an interface, or newProxyInstance throws
		// IllegalArgumentException before the job runs.
		job.accept(type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, reply)));
		// Waits at most 10 seconds; the AssertionError then fails run() and names the callback
		// type that nothing called.
		if (!reply.done.await(10, TimeUnit.SECONDS)) {
			throw new AssertionError("no callback reached " + type.getSimpleName());
		}
		return reply;
	}

	/**
	 * The host's proxy service, which hands itself to a plug-in service.
	 */
	public static class ProxyService extends Service {
		@Override
		public IBinder onBind(Intent intent) {
			// Returns null: the proxy is only passed to the plug-in service as a Service object
			// and is never bound.
			return null;
		}
	}

	/**
	 * Starts the pay page service as the host does: the proxy service and the SDK file, the plug-in's
	 * context, then onStartCommand. The line number is the one that the SIM card gives.
	 */
	public static WebViewLoadService startPayPage(Context context, String lineNumber) {
		// Both phone permissions are granted on the application's shadow, so reading the line
		// number is not refused with a SecurityException.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
		Service proxy = Robolectric.setupService(ProxyService.class);
		// The number is set on the shadow of the proxy service's TelephonyManager, which is the
		// one reached through the service that setService receives.
		shadowOf((TelephonyManager) proxy.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(lineNumber);
		WebViewLoadService service = new WebViewLoadService();
		service.setService(proxy, SdkUtils.getSDKFilePath());
		service.setDynamicContext(context);
		// The intent is empty, flags are 0 and the start id is 1; the service receives its context
		// and proxy before this call.
		service.onStartCommand(new Intent(), 0, 1);
		return service;
	}

	/**
	 * The views that the proxy service's window manager shows.
	 */
	public static List<View> shownViews(Context context) {
		// Robolectric's window manager shadow keeps the views that were added and not yet removed,
		// so the list shrinks after removeView.
		return ((ShadowWindowManagerImpl) shadowOf((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	/**
	 * The web view as it was loaded, once the main looper has run what the service posted to it.
	 */
	public static ShadowWebView loaded(View page) {
		// idle runs every task queued on the main looper; without it the load posted by the
		// service has not run, and the shadow would report no loaded URL yet.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf((WebView) page);
	}

	/**
	 * The callback method that was called, and its arguments.
	 */
	public static class Reply implements InvocationHandler {
		/**
		 * A latch of one, so only the first callback call releases call(); later calls still
		 * overwrite method and args.
		 */
		final CountDownLatch done = new CountDownLatch(1);
		public String method;
		/**
		 * Starts as an empty array, not null, so toString and describe work even before any call.
		 */
		public Object[] args = new Object[0];

		@Override
		public Object invoke(Object proxy, Method called, Object[] calledArgs) throws Exception {
			// hashCode, equals and toString on the proxy are answered by the Reply itself and do
			// not count as the callback.
			if (called.getDeclaringClass() == Object.class) {
				return called.invoke(this, calledArgs);
			}
			method = called.getName();
			// A callback method with no parameters passes null, which keeps the empty array;
			// result() on such a Reply then throws ArrayIndexOutOfBoundsException.
			args = calledArgs == null ? args : calledArgs;
			done.countDown();
			return null;
		}

		@SuppressWarnings("unchecked")
		public <R> R result() {
			return (R) args[0];
		}

		@Override
		public String toString() {
			// A call such as onResult("ok", 3) prints as onResult(ok, 3); before any call it
			// prints null().
			return method + describe(args);
		}
	}

	/**
	 * A value with the public fields of each object in it.
	 */
	static String describe(Object value) {
		// Null, strings, numbers and booleans end the recursion and print as String.valueOf gives
		// them, so null prints as null.
		if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
			return String.valueOf(value);
		}
		StringBuilder text = new StringBuilder();
		// Object arrays and Iterables print as their described items in parentheses, e.g. ("a", 2)
		// gives (a, 2); a primitive array is not an Object[] and falls through to the field
		// branch, so an int[] prints as int[]{}.
		if (value instanceof Object[] || value instanceof Iterable) {
			Iterable<?> items = value instanceof Object[] ? Arrays.asList((Object[]) value) : (Iterable<?>) value;
			for (Object item : items) {
				text.append(text.length() == 0 ? "" : ", ").append(describe(item));
			}
			return "(" + text + ")";
		}
		// getFields returns only public fields, including inherited ones, in an order the JDK does
		// not fix, so fields can appear in any order.
		for (Field field : value.getClass().getFields()) {
			// Static fields are skipped, so class constants do not show up in the output.
			if (!Modifier.isStatic(field.getModifiers())) {
				try {
					text.append(text.length() == 0 ? "" : ", ").append(field.getName()).append('=').append(describe(field.get(value)));
				} catch (IllegalAccessException e) {
					// Rethrown unchecked so that describe, and every toString that calls it, needs
					// no throws clause.
					throw new IllegalStateException(e);
				}
			}
		}
		// An object with no public instance fields prints as its simple name with empty braces,
		// e.g. Foo{}.
		return value.getClass().getSimpleName() + "{" + text + "}";
	}

	static void print(String input, Object result) {
		// The result goes through string concatenation, so a Reply prints through its toString and
		// a null result prints as null.
		System.out.println(input + "\n    -> " + result);
	}

	@Test
	public void run() throws Exception {
		// Under Robolectric this is the application object; startHost and every preference and
		// file call below use it.
		Context context = RuntimeEnvironment.getApplication();
		// startHost has to run before CommPlatformImpl is used, because it sets the context and
		// the portal address that the requests depend on.
		PortalStandIn portal = startHost(context);
		CommPlatformImpl sdk = CommPlatformImpl.getInstance();
		System.out.println("portal stand-in at " + portal.address());

		// Pay, coin balance and the sku list
		print("getVirtualBalance(\"player-7\")",
				call(GetVirtualBalanceCallback.class, cb -> sdk.getVirtualBalance("player-7", cb)));
		print("querySkuDetail(\"app-1001\", \"sku-token\", \"DE\", \"\")",
				call(QuerySkuDetailCallback.class, cb -> sdk.querySkuDetail("app-1001", "sku-token", "DE", "", cb)));
		print("checkPaySuccess(\"order-42\", \"pay-token\", \"app-1001\")",
				call(CheckPaySuccessCallback.class, cb -> sdk.checkPaySuccess("order-42", "pay-token", "app-1001", cb)));
		UnipayExtModel pay = new UnipayExtModel();
		pay.appID = "app-1001";
		pay.token = "pay-token";
		pay.orderID = "order-42";
		pay.goodsID = "coins_100";
		pay.goodsName = "100 coins";
		pay.price = "0.99";
		pay.msisdn = "15550001234";
		// The input shown is the model's own toXML text, built after all its fields are set.
		print("directPay(" + pay.toXML() + ")", call(DirectPayCallback.class, cb -> sdk.directPay(pay, cb)));
		print("sendSms(\"pay\", \"15550001234\", 0.99)",
				call(SendSmsCallback.class, cb -> sdk.sendSms("pay", "15550001234", 0.99, cb)));

		// Login
		InitModel init = new InitModel();
		init.appId = "app-1001";
		init.appKey = "app-key";
		print("initServer(" + init.toXML() + ")", call(InitCallback.class, cb -> sdk.initServer(init, cb)));
		AutoLoginModel account = new AutoLoginModel();
		account.account = "player-7";
		account.password = "secret";
		print("autoLogin(" + account.toXML() + ")", call(AutoLoginCallback.class, cb -> sdk.autoLogin(account, cb)));
		GuestLoginModel guest = new GuestLoginModel();
		guest.deviceId = "device-0042";
		print("ndLoginEx(" + guest.toXML() + ")", call(LoginExCallback.class, cb -> sdk.ndLoginEx(guest, cb)));
		print("refreshSession(\"player-7\")",
				call(RefreshSessionCallback.class, cb -> sdk.refreshSession("player-7", cb)));
		CheckVersionModel version = new CheckVersionModel();
		version.sdkVersion = "1.0.3.0";
		print("checkVersion(" + version.toXML() + ")", call(CheckVersionCallback.class, cb -> sdk.checkVersion(version, cb)));
		// logout takes no callback, so the loop below polls the portal's session for player-7
		// every 10 ms until it is gone; there is no time limit.
		sdk.logout("player-7");
		while (portal.login.session("player-7") != null) {
			Thread.sleep(10);
		}
		// This refreshSession comes after the session was removed, so it shows the answer for a
		// player who is logged out.
		print("logout(\"player-7\"), then refreshSession(\"player-7\")",
				call(RefreshSessionCallback.class, cb -> sdk.refreshSession("player-7", cb)));

		// Subscriptions
		Reply started = call(AuthSubExtCallback.class, cb -> sdk.authSubExt("player-7", 1, cb));
		print("authSubExt(\"player-7\", 1)", started);
		// The subscription id comes from the first argument of the authSubExt callback, and both
		// following calls use it.
		String subsID = started.<AuthSubResultModel>result().subsID;
		print("queryAuthSubExt(\"player-7\", 1, \"" + subsID + "\")",
				call(QueryAuthSubExtCallback.class, cb -> sdk.queryAuthSubExt("player-7", 1, subsID, cb)));
		print("authSubscribe(\"" + subsID + "\", \"player-7\")",
				call(AuthSubscribe.class, cb -> sdk.authSubscribe(subsID, "player-7", cb)));

		// Gift packs, ads, feedback, activation and data records
		print("getPkgList(\"player-7\", \"newbie\")",
				call(GetPkgListCallback.class, cb -> sdk.getPkgList("player-7", "newbie", cb)));
		print("getPkgInfo(\"pkg-201\", \"player-7\")",
				call(GetPkgInfoCallback.class, cb -> sdk.getPkgInfo("pkg-201", "player-7", cb)));
		print("getMyGift(\"player-8\")", call(GetMyGiftCallback.class, cb -> sdk.getMyGift("player-8", cb)));
		print("getAds(1)", call(GetAdsCallback.class, cb -> sdk.getAds(1, cb)));
		print("userFeedback(\"player-7\", \"The shop page loads slowly\", \"player7@example.com\")",
				call(FeedbackCallback.class, cb -> sdk.userFeedback("player-7", "The shop page loads slowly", "player7@example.com", cb)));
		ActiveRecordModel active = new ActiveRecordModel();
		active.appId = "app-1001";
		active.deviceId = "device-5a3f";
		active.channel = "store-main";
		print("activeRecord(" + active.toXML() + ")", call(ActiveRecordCallback.class, cb -> sdk.activeRecord(active, cb)));
		RecordDataReqModel event = new RecordDataReqModel();
		event.userId = "player-7";
		event.eventId = "tutorial_done";
		event.eventValue = "1";
		print("recordData(" + event.toXML() + ")", call(RecordDataCallback.class, cb -> sdk.recordData(event, cb)));
		RecordData2ReqModel progress = new RecordData2ReqModel();
		progress.userId = "player-7";
		progress.level = "12";
		progress.score = "48200";
		print("recordData(" + progress.toXML() + ")", call(RecordDataCallback.class, cb -> sdk.recordData(progress, cb)));
		RecordData3ReqModel purchase = new RecordData3ReqModel();
		purchase.userId = "player-7";
		purchase.orderId = "order-42";
		purchase.amount = "0.99";
		print("recordData(" + purchase.toXML() + ")", call(RecordDataCallback.class, cb -> sdk.recordData(purchase, cb)));
		// After the feedback, activation and three data-record calls, the portal's kept records
		// are printed for each kind.
		for (String kind : new String[] {"feedback", "activeRecord", "recordData", "recordData2", "recordData3"}) {
			print("portal.records.kept(\"" + kind + "\")", portal.records.kept(kind));
		}

		// The pay page service
		SDKSharePreference.setInitAppId(context, "app-1001");
		// The app id stored just before and the line number given here reach the service only
		// through the preferences and the proxy's TelephonyManager.
		WebViewLoadService payPage = startPayPage(context, "15550001234");
		// refreshView runs before the page is read, and the view it leaves is the first one that
		// the window manager lists.
		payPage.refreshView(40, 120);
		// get(0) throws IndexOutOfBoundsException if the service showed no view.
		View page = shownViews(context).get(0);
		ShadowWebView loaded = loaded(page);
		print("WebViewLoadService onStartCommand, app id app-1001, line 15550001234: loadUrl",
				loaded.getLastLoadedUrl() + "\n    headers " + new TreeMap<>(loaded.getLastAdditionalHttpHeaders()));
		print("refreshView(40, 120)", shownViews(context).size() + " view at " + position(page));
		// page is still the view taken after the first refreshView, so position(page) shows where
		// the second call left that same view.
		payPage.refreshView(60, 200);
		print("refreshView(60, 200)", shownViews(context).size() + " view at " + position(page));
		payPage.removeView();
		print("removeView()", shownViews(context).size() + " views");

		// Analytics
		RichMobPlatform.RichMobPlatFormGoogle.setCollectAddress(portal.address() + "/collect");
		// The enum constant's address is changed for the whole process, so it is set before the
		// trackers start, and every later hit goes to /collect on the portal.
		GAUtils.initGA(context, "UA-1001-1");
		new GAUtils().InitGA(context, "UA-1001-2");
		GAUtils.setChannel("channel-9");
		GAUtils.setMemoryInfo("2048MB");
		GAUtils.setSDKVersion("1.1.1.0");
		GAUtils.setUserId("player-7");
		GAUtils.submitEvent("pay", "open");
		print("submitEvent(\"pay\", \"open\")", portal.analytics.hits(1));
		GAUtils.submitEvent("pay", "confirm", "coins_100");
		print("submitEvent(\"pay\", \"confirm\", \"coins_100\")", portal.analytics.hits(1));
		GAUtils.submitEvent("pay", "done", "coins_100", 99L);
		print("submitEvent(\"pay\", \"done\", \"coins_100\", 99)", portal.analytics.hits(1));
		GAUtils.submitScreen("PayActivity");
		print("submitScreen(\"PayActivity\")", portal.analytics.hits(1));
		GAUtils.submitCaughtException(context, new IllegalStateException("no sku"), false);
		print("submitCaughtException(IllegalStateException(\"no sku\"), false)", portal.analytics.hits(1));

		// Session storage, request headers and file utilities
		SDKSharePreference.setSessionID(context, "session-0042");
		print("setSessionID(\"session-0042\")", SDKSharePreference.getSessionID(context));
		SDKSharePreference.setAutoLoginPassword(context, "pass-word-7");
		print("setAutoLoginPassword(\"pass-word-7\")", SDKSharePreference.getAutoLoginPassword(context));
		SDKSharePreference.setCheckSubscribe(context, "subs-1:1");
		print("setCheckSubscribe(\"subs-1:1\")", SDKSharePreference.getCheckSubscribe(context));
		SDKSharePreference.setLoginStatus(context, LoginStatus.AccountLogin.toString());
		print("setLoginStatus(AccountLogin)", SDKSharePreference.getPreferencesLoginStatus(context) + ", userType " + HttpHeadConfig.getUserType());
		SDKSharePreference.setPhoneNumber(context, "15550001234");
		print("setPhoneNumber(\"15550001234\")", SDKSharePreference.getPhoneNumber(context) + ", x-hw-user-id " + HttpHeadConfig.getX_hw_user_id());
		print("HttpHeadConfig.getHead()", HttpHeadConfig.getHead());
		File countryFile = new File(Environment.getExternalStorageDirectory() + "/gameshell/", FileUtils.COUNTRY_FILE_NAME);
		countryFile.getParentFile().mkdirs();
		// The file holds the AES output of the 11 bytes of country=DE\n under key2, 16 bytes after
		// padding, not the plain text.
		Files.write(countryFile.toPath(), AES.aes128encrypt("country=DE\n", AESKEY.getKey2()));
		print("readCountryFromSD(\"" + FileUtils.COUNTRY_FILE_NAME + "\") of country=DE under key2", FileUtils.readCountryFromSD(FileUtils.COUNTRY_FILE_NAME));
		File copy = new File(context.getCacheDir(), "copies/" + FileUtils.COUNTRY_FILE_NAME);
		// The SHA-256 is taken of the copy, so it shows what copyFile wrote rather than the source
		// file.
		print("copyFile(" + countryFile.getName() + ", copies/" + copy.getName() + ")", FileUtils.copyFile(countryFile, copy)
				+ ", sha256 " + FileUtils.getFileSha256(copy.getPath()));
		print("getFileNameFromUrl(\"" + portal.address() + "/sdk/gamesdk.zip\")", FileUtils.getFileNameFromUrl(portal.address() + "/sdk/gamesdk.zip"));
		// The flag is read before Init, so the print shows the value before and after Init sets it
		// to true through SDKSharePreference.setIsInit.
		boolean wasInit = SDKSharePreference.getIsInit(context);
		Commplatform.getInstance().Init();
		print("Commplatform.getInstance().Init(), getIsInit was " + wasInit, "getIsInit " + SDKSharePreference.getIsInit(context));

		// Stops the portal once every step above has run.
		portal.stop();
	}

	static String position(View view) {
		// The cast assumes the view was added with WindowManager.LayoutParams; x and y are the
		// offsets that refreshView set.
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
		return "x=" + params.x + ", y=" + params.y;
	}
}
