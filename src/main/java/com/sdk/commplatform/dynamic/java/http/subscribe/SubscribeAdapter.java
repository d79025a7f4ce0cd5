/*
 * authSubscribe joins subsID and userId into a parameter string, logs it and sends it with no body
 * to the portal HTTPS address. An AuthSubscribeXmlCallBack, given the adapter, the callback and
 * the original request, parses the answer.
 */
package com.sdk.commplatform.dynamic.java.http.subscribe;

import com.huawei.ability.utils.Map;
import com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.ServerUrl;
import com.sdk.commplatform.dynamic.java.http.subscribe.callback.AuthSubscribe;
import com.sdk.commplatform.dynamic.java.log.Logger;

/**
 * Asks the portal whether a user holds a subscription.
 */
public class SubscribeAdapter extends AbstractHttpAdapter {
	private static final String LOG_TAG = "SubscribeAdapter";

	public static final String AUTH_SUBSCRIBE_ACTION = "/tpf/i/authSubscribe.action";

	public void authSubscribe(String subsID, String userId, IRequestCallBack callback) {
		// Neither value is URL-encoded, unlike the feedback text.
		String params = "subsID=" + subsID + "&userId=" + userId;
		Logger.d(LOG_TAG, "authSubscribe param = " + params);
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), AUTH_SUBSCRIBE_ACTION, params, null, null, callback);
	}

	@Override
	protected void parseInterfaceRespXml(Object request, String actionName, Map clientMap, byte[] data,
			IRequestCallBack callback) {
		// The cast to AuthSubscribe happens before parsing starts, so a callback of another type
		// fails here rather than on reply.
		parseRespXml(request, data, new AuthSubscribeXmlCallBack(this, (AuthSubscribe) callback, request));
	}
}
