// The example: the host's part and no more (the context, the portal address, the SDK file and the
// auth token), then the plug-in's jobs, each printed with its input and the result that came back.
// It runs under Robolectric, which is Android's host here: see the README for its command.
package host;

import android.content.Context;

import com.sdk.commplatform.dynamic.android.Commplatform;
import com.sdk.commplatform.dynamic.android.config.PlatformTools;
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
import com.sdk.commplatform.framework.util.SdkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import standin.PortalStandIn;

@RunWith(RobolectricTestRunner.class)
public class Example {
	public static final String AUTH_TOKEN = "auth-token-of-this-install";

	/**
	 * The host's part: hands the plug-in its context, starts the portal stand-in and points the
	 * plug-in at it, places the SDK file that holds the native library and writes the auth token.
	 */
	public static PortalStandIn startHost(Context context) throws IOException {
		Commplatform.setContext(context);
		PortalStandIn portal = PortalStandIn.start(0);
		ServerUrl.setPortalONEHttpsAddr(portal.address());
		File sdkFile = new File(context.getFilesDir(), "gamesdk.zip");
		Files.copy(Paths.get(System.getProperty("sdk.file")), sdkFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		SdkUtils.setSDKFilePath(sdkFile.getPath());
		Files.write(Paths.get(PlatformTools.getJniDbDir(context), "authToken"), AUTH_TOKEN.getBytes(StandardCharsets.UTF_8));
		return portal;
	}

	/**
	 * Runs a job with a callback of the given type, waits for the callback and returns what reached it.
	 */
	public static <T> Reply call(Class<T> type, Consumer<T> job) throws InterruptedException {
		Reply reply = new Reply();
		job.accept(type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, reply)));
		if (!reply.done.await(10, TimeUnit.SECONDS)) {
			throw new AssertionError("no callback reached " + type.getSimpleName());
		}
		return reply;
	}

	/**
	 * The callback method that was called, and its arguments.
	 */
	public static class Reply implements InvocationHandler {
		final CountDownLatch done = new CountDownLatch(1);
		public String method;
		public Object[] args = new Object[0];

		@Override
		public Object invoke(Object proxy, Method called, Object[] calledArgs) throws Exception {
			if (called.getDeclaringClass() == Object.class) {
				return called.invoke(this, calledArgs);
			}
			method = called.getName();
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
			return method + describe(args);
		}
	}

	/**
	 * A value with the public fields of each object in it.
	 */
	static String describe(Object value) {
		if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean) {
			return String.valueOf(value);
		}
		StringBuilder text = new StringBuilder();
		if (value instanceof Object[] || value instanceof Iterable) {
			Iterable<?> items = value instanceof Object[] ? java.util.Arrays.asList((Object[]) value) : (Iterable<?>) value;
			for (Object item : items) {
				text.append(text.length() == 0 ? "" : ", ").append(describe(item));
			}
			return "(" + text + ")";
		}
		for (Field field : value.getClass().getFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				try {
					text.append(text.length() == 0 ? "" : ", ").append(field.getName()).append('=').append(describe(field.get(value)));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return value.getClass().getSimpleName() + "{" + text + "}";
	}

	static void print(String input, Object result) {
		System.out.println(input + "\n    -> " + result);
	}

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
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
		sdk.logout("player-7");
		while (portal.login.session("player-7") != null) {
			Thread.sleep(10);
		}
		print("logout(\"player-7\"), then refreshSession(\"player-7\")",
				call(RefreshSessionCallback.class, cb -> sdk.refreshSession("player-7", cb)));

		// Subscriptions
		Reply started = call(AuthSubExtCallback.class, cb -> sdk.authSubExt("player-7", 1, cb));
		print("authSubExt(\"player-7\", 1)", started);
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
		for (String kind : new String[] {"feedback", "activeRecord", "recordData", "recordData2", "recordData3"}) {
			print("portal.records.kept(\"" + kind + "\")", portal.records.kept(kind));
		}

		// The pay page service

		// Analytics

		// Session storage, request headers and file utilities

		portal.stop();
	}
}
