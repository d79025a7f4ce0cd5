/*
 * feedback builds a form-style parameter string and sends it with no body to the feedback action
 * on the portal HTTPS address. parseInterfaceRespXml maps the parsed answer onto feedbackSuccess
 * or feedbackFail, and because it casts the callback, callers must pass a FeedbackCallback.
 */
package com.sdk.commplatform.dynamic.java.http.setting;

import com.huawei.ability.utils.Map;
import com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.ServerUrl;
import com.sdk.commplatform.dynamic.java.http.setting.callback.FeedbackCallback;
import com.sdk.commplatform.dynamic.java.log.Logger;

import java.net.URLEncoder;

/**
 * Sends a user's feedback.
 */
public class SettingHttpAdapter extends AbstractHttpAdapter {
	private static final String LOG_TAG = "SettingHttpAdapter";

	public static final String FEEDBACK_ACTION = "/tpf/i/feedback.action";

	/**
	 * The message and the contact are free text, so they are URL-encoded.
	 */
	public void feedback(String userId, String msg, String contact, IRequestCallBack callback) {
		StringBuffer params = new StringBuffer();
		// userId goes in as given. Only msg and contact are encoded, so "a & b" becomes "a+%26+b"
		// and cannot split into extra parameters.
		params.append("userId=").append(userId);
		try {
			params.append("&msg=").append(URLEncoder.encode(msg, "utf-8"));
			params.append("&contact=").append(URLEncoder.encode(contact, "utf-8"));
		} catch (Exception e) {
			Logger.e(LOG_TAG, "e = ", e);
		}
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), FEEDBACK_ACTION, params.toString(), null, null, callback);
	}

	@Override
	protected void parseInterfaceRespXml(Object request, String actionName, Map clientMap, byte[] data,
			final IRequestCallBack callback) {
		Logger.d(LOG_TAG, "parseInterfaceRespXml actionName = " + actionName);
		parseRespXml(request, data, new ResultParseCallBack() {
			@Override
			protected void reply(boolean success) {
				if (success) {
					((FeedbackCallback) callback).feedbackSuccess();
				} else {
					((FeedbackCallback) callback).feedbackFail(resultCode);
				}
			}
		});
	}
}
