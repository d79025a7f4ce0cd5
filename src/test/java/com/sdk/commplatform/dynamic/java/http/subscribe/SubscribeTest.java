package com.sdk.commplatform.dynamic.java.http.subscribe;

import static org.junit.Assert.assertEquals;

import com.sdk.commplatform.dynamic.HostTestCase;
import com.sdk.commplatform.dynamic.java.http.authsub.callback.AuthSubExtCallback;
import com.sdk.commplatform.dynamic.java.http.authsub.callback.QueryAuthSubExtCallback;
import com.sdk.commplatform.dynamic.java.http.authsub.data.AuthSubResultModel;
import com.sdk.commplatform.dynamic.java.http.subscribe.callback.AuthSubscribe;

import org.junit.Test;

import host.Example;

public class SubscribeTest extends HostTestCase {
	private Example.Reply ext() throws Exception {
		return Example.call(AuthSubExtCallback.class, cb -> sdk.authSubExt("user-1", 2, cb));
	}

	private Example.Reply query(String subsID) throws Exception {
		return Example.call(QueryAuthSubExtCallback.class, cb -> sdk.queryAuthSubExt("user-1", 2, subsID, cb));
	}

	private Example.Reply authSubscribe(String subsID) throws Exception {
		return Example.call(AuthSubscribe.class, cb -> sdk.authSubscribe(subsID, "user-1", cb));
	}

	@Test
	public void authSubExt() throws Exception {
		Example.Reply unpaid = ext();
		assertEquals("authSubExtFail", unpaid.method);
		String subsID = portal.subscribe.subscribe("user-1", 2);
		assertEquals(subsID, ((AuthSubResultModel) unpaid.result()).subsID);
		Example.Reply paid = ext();
		assertEquals("authSubExtSuccess", paid.method);
		assertEquals(subsID, ((AuthSubResultModel) paid.result()).subsID);
	}

	@Test
	public void queryAuthSubExt() throws Exception {
		String subsID = ((AuthSubResultModel) ext().result()).subsID;
		assertEquals("queryAuthSubExtFail", query(subsID).method);
		portal.subscribe.subscribe("user-1", 2);
		assertEquals("queryAuthSubExtSuccess", query(subsID).method);
	}

	@Test
	public void authSubscribe() throws Exception {
		String subsID = ((AuthSubResultModel) ext().result()).subsID;
		Example.Reply unpaid = authSubscribe(subsID);
		assertEquals("AuthFail", unpaid.method);
		assertEquals(1, (int) unpaid.result());
		portal.subscribe.subscribe("user-1", 2);
		assertEquals("AuthSuccess", authSubscribe(subsID).method);
	}

	@Test
	public void authSubscribeUnreadable() throws Exception {
		String address = portal.address();
		// With the server stopped the request gets no answer; the expected result is the full
		// request URL, with its parameters in the order shown.
		portal.stop();
		Example.Reply reply = authSubscribe("subs-1");
		assertEquals("onCanceled", reply.method);
		assertEquals(address + SubscribeAdapter.AUTH_SUBSCRIBE_ACTION + "?subsID=subs-1&userId=user-1", reply.result());
	}
}
