/*
 * Calls the gift-pack and ad requests of CommPlatformImpl against the portal and compares the
 * lists they return, in order, as joined text.
 */
package com.sdk.commplatform.dynamic.java.http.pkg;

import static org.junit.Assert.assertEquals;

import com.sdk.commplatform.dynamic.HostTestCase;
import com.sdk.commplatform.dynamic.java.http.ads.callback.GetAdsCallback;
import com.sdk.commplatform.dynamic.java.http.ads.data.AdsResultModel;
import com.sdk.commplatform.dynamic.java.http.pkg.callback.GetMyGiftCallback;
import com.sdk.commplatform.dynamic.java.http.pkg.callback.GetPkgInfoCallback;
import com.sdk.commplatform.dynamic.java.http.pkg.callback.GetPkgListCallback;
import com.sdk.commplatform.dynamic.java.http.pkg.data.PkgResultModel;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import host.Example;
import host.Example.Reply;

public class PkgTest extends HostTestCase {
	/**
	 * Joins each pack as pkgId|name|content. String concatenation turns a null content into
	 * "null", so packs without content read "...|null".
	 */
	private static List<String> packs(Reply reply) {
		return reply.<PkgResultModel>result().pkgList.stream().map(p -> p.pkgId + "|" + p.name + "|" + p.content).collect(Collectors.toList());
	}

	@Test
	public void getPkgListListsThePacksOfTheType() throws Exception {
		Reply reply = Example.call(GetPkgListCallback.class, cb -> sdk.getPkgList("player-7", "newbie", cb));
		assertEquals("getPkgListSuccess", reply.method);
		// List equality also checks order, so the two packs must arrive in the order the portal
		// lists them.
		assertEquals(List.of("pkg-101|Starter pack|null", "pkg-102|First week pack|null"), packs(reply));
	}

	@Test
	public void getPkgInfoAnswersThePackWithItsContent() throws Exception {
		Reply reply = Example.call(GetPkgInfoCallback.class, cb -> sdk.getPkgInfo("pkg-201", "player-7", cb));
		assertEquals("getPkgInfoSuccess", reply.method);
		// Only the info request fills content, here for a single pack.
		assertEquals(List.of("pkg-201|VIP monthly pack|500 coins and a gold frame"), packs(reply));
	}

	@Test
	public void getMyGiftListsThePacksTheUserHolds() throws Exception {
		Reply reply = Example.call(GetMyGiftCallback.class, cb -> sdk.getMyGift("player-8", cb));
		assertEquals("getMyGiftSuccess", reply.method);
		// pkg-201 appears again, now among the user's packs, and again without its content.
		assertEquals(List.of("pkg-201|VIP monthly pack|null", "pkg-301|Lantern festival pack|null"), packs(reply));
	}

	@Test
	public void getAdsListsTheAdsOfTheType() throws Exception {
		// The ad type is passed as the int 2; its single ad is joined as adId|image|link for the
		// comparison.
		Reply reply = Example.call(GetAdsCallback.class, cb -> sdk.getAds(2, cb));
		assertEquals("getAdsSuccess", reply.method);
		assertEquals(List.of("ad-21|https://example.com/ads/vip-week.png|https://example.com/promo/vip-week"),
				reply.<AdsResultModel>result().adList.stream().map(a -> a.adId + "|" + a.image + "|" + a.link).collect(Collectors.toList()));
	}
}
