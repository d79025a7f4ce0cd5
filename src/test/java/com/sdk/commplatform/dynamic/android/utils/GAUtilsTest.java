/*
 * Sends analytics hits to the portal and checks their fields, and checks that nothing is sent
 * while statistics are disabled.
 */
package com.sdk.commplatform.dynamic.android.utils;

import static org.junit.Assert.assertEquals;

import com.sdk.commplatform.dynamic.HostTestCase;
import com.sdk.commplatform.dynamic.android.richmobtracker.RichMobPlatform;
import com.sdk.commplatform.dynamic.android.richmobtracker.RichMobTracker;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import standin.PortalStandIn;

public class GAUtilsTest extends HostTestCase {
	@Before
	public void pointAnalyticsAtThePortal() throws Exception {
		RichMobPlatform.RichMobPlatFormGoogle.setCollectAddress(portal.address() + "/collect");
		GAUtils.initGA(context, "UA-7");
	}

	@Test
	public void aHitCarriesTheHashedUserIdTheDimensionsAndTheEvent() throws Exception {
		GAUtils.setMemoryInfo("1024MB");
		GAUtils.setChannel("channel-3");
		GAUtils.setSDKVersion("2.0");
		GAUtils.setUserId("player-9");
		GAUtils.submitEvent("pay", "done", "coins_100", 5L);
		Map<String, String> hit = portal.analytics.hits(1).get(0);
		hit.remove("v");
		hit.remove("cid");
		// uid is the uppercase SHA-256 of the user id; cd1 to cd3 carry memory, channel and SDK
		// version in that order; ev is the long 5 as text.
		assertEquals(Map.of("tid", "UA-7", "uid", PortalStandIn.sha256("player-9").toUpperCase(), "cd1", "1024MB", "cd2", "channel-3",
				"cd3", "2.0", "t", "event", "ec", "pay", "ea", "done", "el", "coins_100", "ev", "5"), hit);
	}

	@Test
	public void noHitWhileStatisticsAreOff() throws Exception {
		RichMobTracker.setStatisticsEnabled(context, false);
		GAUtils.submitEvent("pay", "off");
		RichMobTracker.setStatisticsEnabled(context, true);
		// The marker hit arriving first shows the "off" event was never sent, without waiting for
		// a timeout.
		GAUtils.submitEvent("pay", "marker");
		assertEquals("marker", portal.analytics.hits(1).get(0).get("ea"));
	}
}
