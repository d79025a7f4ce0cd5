/*
 * Exercises the login calls of CommPlatformImpl against the portal: init, account and guest login,
 * a refused login, session refresh, version check and logout. Each call goes through Example.call,
 * which yields the callback method that fired and its result. Session ids are compared with what
 * portal.login holds for the account or device.
 */
package com.sdk.commplatform.dynamic.java.http.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.sdk.commplatform.dynamic.HostTestCase;
import com.sdk.commplatform.dynamic.java.http.login.callback.AutoLoginCallback;
import com.sdk.commplatform.dynamic.java.http.login.callback.CheckVersionCallback;
import com.sdk.commplatform.dynamic.java.http.login.callback.InitCallback;
import com.sdk.commplatform.dynamic.java.http.login.callback.LoginExCallback;
import com.sdk.commplatform.dynamic.java.http.login.callback.RefreshSessionCallback;
import com.sdk.commplatform.dynamic.java.http.login.data.AutoLoginModel;
import com.sdk.commplatform.dynamic.java.http.login.data.CheckVersionModel;
import com.sdk.commplatform.dynamic.java.http.login.data.GuestLoginModel;
import com.sdk.commplatform.dynamic.java.http.login.data.InitModel;
import com.sdk.commplatform.dynamic.java.http.login.data.LoginResultModel;

import org.junit.Test;

import host.Example;

public class LoginTest extends HostTestCase {
	/**
	 * Shared by several tests; the password is always "pw", so only the account decides the
	 * answer.
	 */
	private Example.Reply autoLogin(String account) throws Exception {
		AutoLoginModel model = new AutoLoginModel();
		model.account = account;
		model.password = "pw";
		return Example.call(AutoLoginCallback.class, cb -> sdk.autoLogin(model, cb));
	}

	@Test
	public void init() throws Exception {
		InitModel model = new InitModel();
		model.appId = "app-1";
		Example.Reply reply = Example.call(InitCallback.class, cb -> sdk.initServer(model, cb));
		assertEquals("initSuccess", reply.method);
	}

	@Test
	public void autoLogin() throws Exception {
		Example.Reply reply = autoLogin("player-1");
		LoginResultModel result = reply.result();
		assertEquals("autoLoginSuccess", reply.method);
		assertEquals(portal.login.session("player-1"), result.sessionId);
		assertEquals(3600, result.sessionExpires);
	}

	@Test
	public void autoLoginRefused() throws Exception {
		// An empty account is the case the portal refuses.
		Example.Reply reply = autoLogin("");
		assertEquals("autoLoginFail", reply.method);
		assertEquals(1, ((LoginResultModel) reply.result()).resultCode);
	}

	@Test
	public void ndLoginEx() throws Exception {
		GuestLoginModel model = new GuestLoginModel();
		model.deviceId = "device-1";
		Example.Reply reply = Example.call(LoginExCallback.class, cb -> sdk.ndLoginEx(model, cb));
		assertEquals("loginExSuccess", reply.method);
		// The guest session is keyed by the device id, not by an account.
		assertEquals(portal.login.session("device-1"), ((LoginResultModel) reply.result()).sessionId);
	}

	@Test
	public void refreshSession() throws Exception {
		String first = ((LoginResultModel) autoLogin("player-2").result()).sessionId;
		Example.Reply reply = Example.call(RefreshSessionCallback.class, cb -> sdk.refreshSession("player-2", cb));
		LoginResultModel result = reply.result();
		assertEquals("refreshSessionSuccess", reply.method);
		// The refreshed id must differ from the login's and match the portal's current one, so a
		// refresh replaces the session rather than echoing it.
		assertNotEquals(first, result.sessionId);
		assertEquals(portal.login.session("player-2"), result.sessionId);
	}

	@Test
	public void checkVersion() throws Exception {
		CheckVersionModel model = new CheckVersionModel();
		model.sdkVersion = "1.0.9.9";
		LoginResultModel result = Example.call(CheckVersionCallback.class, cb -> sdk.checkVersion(model, cb)).result();
		assertEquals("1.1.2.0", result.newestVersion);
		assertTrue(result.forceUpdate);
	}

	@Test(timeout = 10000)
	public void logout() throws Exception {
		autoLogin("player-3");
		// logout takes no callback, so the loop polls the portal every 10 ms until the session is
		// gone, bounded by the 10-second test timeout.
		sdk.logout("player-3");
		while (portal.login.session("player-3") != null) {
			Thread.sleep(10);
		}
		Example.Reply reply = Example.call(RefreshSessionCallback.class, cb -> sdk.refreshSession("player-3", cb));
		// Refreshing after logout fails, since the portal no longer holds that session.
		assertEquals("refreshSessionFail", reply.method);
	}
}
