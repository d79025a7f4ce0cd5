package com.sdk.commplatform.dynamic;

import android.content.Context;

import com.sdk.commplatform.dynamic.java.impl.CommPlatformImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Example;
import standin.PortalStandIn;

/**
 * Each test starts as the host does, with the portal stand-in, and stops the stand-in after.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestCase {
	protected final CommPlatformImpl sdk = CommPlatformImpl.getInstance();
	protected final Context context = RuntimeEnvironment.getApplication();
	protected PortalStandIn portal;

	@Before
	public void startHost() throws Exception {
		portal = Example.startHost(context);
	}

	@After
	public void stopPortal() {
		portal.stop();
	}
}
