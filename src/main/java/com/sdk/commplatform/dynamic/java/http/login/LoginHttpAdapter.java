/*
 * Every action sends to the portal address. init, the two logins and the version check send their
 * model's XML as the body, while refresh and logout send only userId in the query string. One
 * parse path serves every answer except logout's. The start tags fill a shared LoginResultModel
 * whatever the action, the anonymous reply copies the code and description into it, and the static
 * reply uses the action name to pick the callback interface. A model can therefore leave fields
 * its answer lacked at null, 0 or false.
 */
package com.sdk.commplatform.dynamic.java.http.login;

import com.huawei.ability.utils.Map;
import com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.ServerUrl;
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
import com.sdk.commplatform.dynamic.java.log.Logger;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Sends init, the logins, the session refresh, the version check and logout to the portal. Every
 * answer but logout's fills one LoginResultModel, handed to the action's own callback.
 */
public class LoginHttpAdapter extends AbstractHttpAdapter {
	private static final String LOG_TAG = "LoginHttpAdapter";

	public static final String INIT_ACTION = "/tpf/i/init.action";
	public static final String AUTO_LOGIN_ACTION = "/tpf/i/autoLogin.action";
	public static final String LOGIN_EX_ACTION = "/tpf/i/loginEx.action";
	public static final String REFRESH_SESSION_ACTION = "/tpf/i/refreshSession.action";
	public static final String CHECK_VERSION_ACTION = "/tpf/i/checkVersion.action";
	public static final String LOGOUT_ACTION = "/tpf/i/logout.action";

	public void init(InitModel model, IRequestCallBack callback) {
		// toXML is called before sending, so a null model throws NullPointerException and nothing
		// goes out.
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), INIT_ACTION, null, model.toXML().getBytes(), null, callback);
	}

	public void autoLogin(AutoLoginModel model, IRequestCallBack callback) {
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), AUTO_LOGIN_ACTION, null, model.toXML().getBytes(), null, callback);
	}

	public void loginEx(GuestLoginModel model, IRequestCallBack callback) {
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), LOGIN_EX_ACTION, null, model.toXML().getBytes(), null, callback);
	}

	public void refreshSession(String userId, IRequestCallBack callback) {
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), REFRESH_SESSION_ACTION, "userId=" + userId, null, null, callback);
	}

	public void checkVersion(CheckVersionModel model, IRequestCallBack callback) {
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), CHECK_VERSION_ACTION, null, model.toXML().getBytes(), null, callback);
	}

	/**
	 * Nothing reads logout's answer.
	 */
	public void logout(String userId) {
		// No callback is passed here, because parseInterfaceRespXml returns for this action before
		// the callback would be used.
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), LOGOUT_ACTION, "userId=" + userId, null, null, null);
	}

	@Override
	protected void parseInterfaceRespXml(Object request, final String actionName, Map clientMap, byte[] data,
			final IRequestCallBack callback) {
		Logger.d(LOG_TAG, "parseInterfaceRespXml actionName = " + actionName);
		// Returning here keeps logout's null callback from reaching reply, where a method would be
		// called on it.
		if (actionName.equals(LOGOUT_ACTION)) {
			return;
		}
		parseRespXml(request, data, new ResultParseCallBack() {
			// Each response gets its own model, because each parse builds a new anonymous
			// callback.
			LoginResultModel result = new LoginResultModel();

			@Override
			protected void reply(boolean success) {
				// resultCode and resultDesc belong to the parse callback. They are copied into the
				// model before it is handed out, and this happens on failure too.
				result.resultCode = resultCode;
				result.resultDesc = resultDesc;
				LoginHttpAdapter.reply(actionName, callback, result, success);
			}

			@Override
			public void onStartTag(KXmlParser kXmlParser, String name) throws XmlPullParserException, IOException {
				if ("sessionId".equals(name)) {
					result.sessionId = kXmlParser.nextText();
				} else if ("sessionExpires".equals(name)) {
					// The text is trimmed first, so " 3600\n" parses to 3600. Empty or non-numeric
					// text makes Integer.parseInt throw NumberFormatException.
					result.sessionExpires = Integer.parseInt(kXmlParser.nextText().trim());
				} else if ("newestVersion".equals(name)) {
					result.newestVersion = kXmlParser.nextText();
				} else if ("forceUpdate".equals(name)) {
					// Boolean.parseBoolean returns true only for "true" in any letter case. So "
					// TRUE " trims to true, while "1" or "yes" give false.
					result.forceUpdate = Boolean.parseBoolean(kXmlParser.nextText().trim());
				}
			}
		});
	}

	/**
	 * Hands the result to the success or the fail method of the action's own callback.
	 */
	private static void reply(String actionName, IRequestCallBack callback, LoginResultModel result, boolean success) {
		// The callback is cast to the interface of its action, so a callback of another type
		// throws ClassCastException. An action name that matches none of the five constants calls
		// nothing.
		if (actionName.equals(INIT_ACTION)) {
			if (success) {
				((InitCallback) callback).initSuccess(result);
			} else {
				((InitCallback) callback).initFail(result);
			}
		} else if (actionName.equals(AUTO_LOGIN_ACTION)) {
			if (success) {
				((AutoLoginCallback) callback).autoLoginSuccess(result);
			} else {
				((AutoLoginCallback) callback).autoLoginFail(result);
			}
		} else if (actionName.equals(LOGIN_EX_ACTION)) {
			if (success) {
				((LoginExCallback) callback).loginExSuccess(result);
			} else {
				((LoginExCallback) callback).loginExFail(result);
			}
		} else if (actionName.equals(REFRESH_SESSION_ACTION)) {
			if (success) {
				((RefreshSessionCallback) callback).refreshSessionSuccess(result);
			} else {
				((RefreshSessionCallback) callback).refreshSessionFail(result);
			}
		} else if (actionName.equals(CHECK_VERSION_ACTION)) {
			if (success) {
				((CheckVersionCallback) callback).checkVersionSuccess(result);
			} else {
				((CheckVersionCallback) callback).checkVersionFail(result);
			}
		}
	}
}
