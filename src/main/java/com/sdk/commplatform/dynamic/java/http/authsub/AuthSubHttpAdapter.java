/*
 * Sends the two subscription actions with their arguments in the query string and no body, and
 * turns either answer into an AuthSubResultModel. Both actions share one parse path. A subsID tag
 * fills the model, the anonymous reply copies the code and description into it, and the static
 * reply then uses the action name to pick the callback interface to cast to.
 */
package com.sdk.commplatform.dynamic.java.http.authsub;

import com.huawei.ability.utils.Map;
import com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.ServerUrl;
import com.sdk.commplatform.dynamic.java.http.authsub.callback.AuthSubExtCallback;
import com.sdk.commplatform.dynamic.java.http.authsub.callback.QueryAuthSubExtCallback;
import com.sdk.commplatform.dynamic.java.http.authsub.data.AuthSubResultModel;
import com.sdk.commplatform.dynamic.java.log.Logger;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * authSubExt starts a subscription of a pay type for a user and gets its subsID back;
 * queryAuthSubExt asks whether that subscription is in force.
 */
public class AuthSubHttpAdapter extends AbstractHttpAdapter {
	private static final String LOG_TAG = "AuthSubHttpAdapter";

	public static final String AUTH_SUB_EXT_ACTION = "/tpf/i/authSubExt.action";
	public static final String QUERY_AUTH_SUB_EXT_ACTION = "/tpf/i/queryAuthSubExt.action";

	public void authSubExt(String userId, int paytype, IRequestCallBack callback) {
		// The query is built by plain concatenation, so userId u1 and paytype 2 give
		// userId=u1&paytype=2.
		String params = "userId=" + userId + "&paytype=" + paytype;
		Logger.d(LOG_TAG, "authSubExt param = " + params);
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), AUTH_SUB_EXT_ACTION, params, null, null, callback);
	}

	public void queryAuthSubExt(String userId, int paytype, String subsID, IRequestCallBack callback) {
		String params = "userId=" + userId + "&paytype=" + paytype + "&subsID=" + subsID;
		Logger.d(LOG_TAG, "queryAuthSubExt param = " + params);
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), QUERY_AUTH_SUB_EXT_ACTION, params, null, null, callback);
	}

	@Override
	protected void parseInterfaceRespXml(Object request, final String actionName, Map clientMap, byte[] data,
			final IRequestCallBack callback) {
		Logger.d(LOG_TAG, "parseInterfaceRespXml actionName = " + actionName);
		parseRespXml(request, data, new ResultParseCallBack() {
			AuthSubResultModel result = new AuthSubResultModel();

			@Override
			protected void reply(boolean success) {
				// resultCode and resultDesc belong to the parse callback. They are copied into the
				// model before it is handed out, and this happens on failure too.
				result.resultCode = resultCode;
				result.resultDesc = resultDesc;
				AuthSubHttpAdapter.reply(actionName, callback, result, success);
			}

			@Override
			public void onStartTag(KXmlParser kXmlParser, String name) throws XmlPullParserException, IOException {
				// subsID is read wherever that tag appears, and a later subsID tag overwrites an
				// earlier one.
				if ("subsID".equals(name)) {
					result.subsID = kXmlParser.nextText();
				}
			}
		});
	}

	/**
	 * An action name that matches neither constant reaches no callback. The callback must
	 * implement the interface for its action, AuthSubExtCallback or QueryAuthSubExtCallback, or
	 * the cast throws ClassCastException.
	 */
	private static void reply(String actionName, IRequestCallBack callback, AuthSubResultModel result, boolean success) {
		if (actionName.equals(AUTH_SUB_EXT_ACTION)) {
			if (success) {
				((AuthSubExtCallback) callback).authSubExtSuccess(result);
			} else {
				((AuthSubExtCallback) callback).authSubExtFail(result);
			}
		} else if (actionName.equals(QUERY_AUTH_SUB_EXT_ACTION)) {
			if (success) {
				((QueryAuthSubExtCallback) callback).queryAuthSubExtSuccess(result);
			} else {
				((QueryAuthSubExtCallback) callback).queryAuthSubExtFail(result);
			}
		}
	}
}
