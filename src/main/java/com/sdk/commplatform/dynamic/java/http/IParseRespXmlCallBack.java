package com.sdk.commplatform.dynamic.java.http;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Receives the parts of one response as AbstractHttpAdapter.parseRespXml reads it.
 */
public interface IParseRespXmlCallBack {

	void onGetResultCode(int resultCode);

	/**
	 * The body was empty, malformed or had no resultCode, or a tag handler threw.
	 */
	void onParseXmlError();

	/**
	 * A negative resultCode: an error of the platform rather than of the action.
	 */
	boolean onCommonInterfaceError(Object request, int errCode, String errDesc);

	void onInterfaceSuccess(Object request);

	/**
	 * A positive resultCode: the action's own error.
	 */
	void onInterfaceError(Object request, KXmlParser kXmlParser, int errCode, String errDesc);

	void onStartTag(KXmlParser kXmlParser, String name) throws XmlPullParserException, IOException;

	void onEndTag(KXmlParser kXmlParser, String name);
}
