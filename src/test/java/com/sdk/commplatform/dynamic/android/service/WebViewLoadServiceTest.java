/*
 * Opens the pay page through Example.startPayPage and checks what WebViewLoadService loads and
 * shows: the URL's query fields, a security header derived from the URL, and how refreshView
 * places the single window view that removeView takes away.
 */
package com.sdk.commplatform.dynamic.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import com.sdk.commplatform.dynamic.HostTestCase;
import com.sdk.commplatform.dynamic.android.config.SDKSharePreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import host.Example;
import standin.PortalStandIn;

public class WebViewLoadServiceTest extends HostTestCase {
	@Test
	public void loadsThePayPageAndShowsMovesAndRemovesIt() throws Exception {
		SDKSharePreference.setInitAppId(context, "app-7");
		WebViewLoadService service = Example.startPayPage(context, "15550009876");
		Thread.sleep(300);
		assertNull("WebView methods run only on the main looper", shadowOf(WebViewLoadService.webView).getLastLoadedUrl());
		service.refreshView(10, 30);
		View page = Example.shownViews(context).get(0);
		ShadowWebView loaded = Example.loaded(page);
		String url = loaded.getLastLoadedUrl();
		assertTrue(url, url.startsWith(portal.address() + "/tpf/i/pay.action?") && url.contains("&appID=app-7&simMsisdn=15550009876&")
				&& url.endsWith("&authToken=" + Example.AUTH_TOKEN));
		Map<String, String> headers = loaded.getLastAdditionalHttpHeaders();
		// security is the SHA-256 of the path and query from "/tpf/i" on, followed by the
		// timestamp and x-hw-user-id header values, so scheme and host are left out.
		assertEquals(PortalStandIn.sha256(url.substring(url.indexOf("/tpf/i")) + headers.get("timestamp") + headers.get("x-hw-user-id")),
				headers.get("security"));

		service.refreshView(50, 80);
		Rect frame = new Rect();
		page.getWindowVisibleDisplayFrame(frame);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) page.getLayoutParams();
		assertEquals(1, Example.shownViews(context).size());
		assertEquals(50, params.x);
		// x is used as given, while y is shifted by the top of the visible display frame: with a
		// frame top of 24, y 80 would give 56.
		assertEquals(80 - frame.top, params.y);
		service.removeView();
		assertEquals(0, Example.shownViews(context).size());
	}

	@Test
	public void aSecondStartShowsOnlyTheNewPage() throws Exception {
		WebViewLoadService service = Example.startPayPage(context, "15550009876");
		service.refreshView(10, 30);
		// A second start command with startId 2 follows the first; the count of one after
		// refreshView shows the earlier page was removed, not stacked.
		service.onStartCommand(new Intent(), 0, 2);
		service.refreshView(10, 30);
		assertEquals(1, Example.shownViews(context).size());
		service.removeView();
		assertEquals(0, Example.shownViews(context).size());
	}
}
