/*
 * Turns the parse events of an authorization-subscription response into AuthSubscribe outcomes. An
 * XML parse error becomes onCanceled with the argument stored at construction. Either
 * interface-error path becomes AuthFail with its error code, and success becomes AuthSuccess.
 * Result codes and tag events are ignored.
 */
package com.sdk.commplatform.dynamic.java.http.subscribe;

import com.sdk.commplatform.dynamic.java.http.IParseRespXmlCallBack;
import com.sdk.commplatform.dynamic.java.http.subscribe.callback.AuthSubscribe;

import org.kxml2.io.KXmlParser;

class AuthSubscribeXmlCallBack implements IParseRespXmlCallBack {
	AuthSubscribe authCallback;
	Object cancelArg;

	/**
	 * Keeps only the callback and the cancel argument; the adapter parameter is not stored.
	 */
	AuthSubscribeXmlCallBack(SubscribeAdapter adapter, AuthSubscribe callback,
			Object arg) {
		authCallback = callback;
		cancelArg = arg;
	}

	@Override
	public void onGetResultCode(int code) {
	}

	@Override
	public void onParseXmlError() {
		authCallback.onCanceled(cancelArg);
	}

	@Override
	public boolean onCommonInterfaceError(Object arg, int errcode,
			String errmsg) {
		authCallback.AuthFail(errcode);
		return false;
	}

	@Override
	public void onInterfaceSuccess(Object arg) {
		authCallback.AuthSuccess();
	}

	@Override
	public void onInterfaceError(Object arg, KXmlParser parser, int code,
			String msg) {
		authCallback.AuthFail(code);
	}

	@Override
	public void onStartTag(KXmlParser parser, String name) {

	}

	@Override
	public void onEndTag(KXmlParser parser, String name) {

	}
}
