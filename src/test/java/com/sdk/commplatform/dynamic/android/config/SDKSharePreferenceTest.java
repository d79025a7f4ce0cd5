/*
 * Checks SDKSharePreference under Robolectric. Three values kept in the "session" preferences read
 * back as written yet never appear there in plain text, and a stored login status changes the
 * userType field of HttpHeadConfig's header.
 */
package com.sdk.commplatform.dynamic.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sdk.commplatform.dynamic.HostTestCase;
import com.sdk.commplatform.dynamic.java.http.HttpHeadConfig;
import com.sdk.commplatform.entry.LoginStatus;

import org.junit.Before;
import org.junit.Test;

public class SDKSharePreferenceTest extends HostTestCase {
	@Before
	public void pointAnalyticsAtThePortal() throws Exception {
	}

	@Test
	public void encryptedValuesReadBackButAreNotStoredPlainAndAnEmptySessionIdClearsIt() {
		SDKSharePreference.setSessionID(context, "session-9");
		SDKSharePreference.setAutoLoginPassword(context, "pass-9");
		SDKSharePreference.setCheckSubscribe(context, "subs-9");
		assertEquals("session-9", SDKSharePreference.getSessionID(context));
		assertEquals("pass-9", SDKSharePreference.getAutoLoginPassword(context));
		assertEquals("subs-9", SDKSharePreference.getCheckSubscribe(context));
		// getAll().toString() renders every key and value of the file, so the check below catches
		// any of the three values stored unchanged; the raw dump serves as the failure message.
		String raw = context.getSharedPreferences("session", Context.MODE_PRIVATE).getAll().toString();
		assertFalse(raw, raw.contains("session-9") || raw.contains("pass-9") || raw.contains("subs-9"));

		SDKSharePreference.setSessionID(context, "");
		assertEquals("", SDKSharePreference.getSessionID(context));
	}

	@Test
	public void loginStatusSetsTheUserTypeHeader() {
		SDKSharePreference.setLoginStatus(context, LoginStatus.AccountLogin.toString());
		// The semicolons on both sides make the match cover the whole field, so a value such as
		// "userType:21" would not pass.
		assertTrue(HttpHeadConfig.getHead().contains(";userType:2;"));
		SDKSharePreference.setLoginStatus(context, LoginStatus.NotLogin.toString());
		assertTrue(HttpHeadConfig.getHead().contains(";userType:1;"));
	}
}
