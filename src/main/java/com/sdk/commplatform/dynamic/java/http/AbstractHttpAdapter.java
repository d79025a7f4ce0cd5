package com.sdk.commplatform.dynamic.java.http;

import android.text.TextUtils;

import com.huawei.ability.utils.Map;
import com.sdk.commplatform.dynamic.java.log.Logger;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

/**
 * Sends the portal requests and reads the response envelope:
 * {@code <response><resultCode>0</resultCode><resultDesc>ok</resultDesc>...</response>}.
 */
public abstract class AbstractHttpAdapter {
	private static final String LOG_TAG = "AbstractHttpAdapter";

	/**
	 * Sends one request off the calling thread: a POST of body (text/xml) when there is one, else a
	 * GET. The answer goes to the adapter's parseInterfaceRespXml with the action name; a failed
	 * connection or a status other than 200 hands it an empty body, so that the action's
	 * onParseXmlError reports it.
	 */
	protected void sendRequest(final AbstractHttpAdapter adapter, final String url, final String action,
			final String params, final byte[] body, final Map clientMap, final IRequestCallBack callback) {
		final String path = params == null ? action : action + "?" + params;
		new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] data = new byte[0];
				try {
					data = connect(url + path, path, body);
				} catch (IOException e) {
					Logger.e(LOG_TAG, "sendRequest e = ", e);
				}
				adapter.parseInterfaceRespXml(url + path, action, clientMap, data, callback);
			}
		}).start();
	}

	private static byte[] connect(String url, String path, byte[] body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		for (String pair : HttpHeadConfig.getHead().split(";")) {
			int colon = pair.indexOf(':');
			connection.setRequestProperty(pair.substring(0, colon), pair.substring(colon + 1));
		}
		String timestamp = HttpHeadConfig.getUTCTimestamp();
		connection.setRequestProperty("timestamp", timestamp);
		connection.setRequestProperty("security", HttpHeadConfig.getSecurity(path, timestamp));
		if (body != null) {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "text/xml");
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
		}
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			Logger.d(LOG_TAG, "response status = " + connection.getResponseCode());
			return new byte[0];
		}
		InputStream in = connection.getInputStream();
		if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
			in = new GZIPInputStream(in);
		}
		try {
			return in.readAllBytes();
		} finally {
			in.close();
		}
	}

	/**
	 * Reads resultCode and resultDesc itself and hands every other tag to the callback; then a code
	 * of 0 reaches onInterfaceSuccess, a negative one onCommonInterfaceError and a positive one
	 * onInterfaceError.
	 */
	protected void parseRespXml(Object request, byte[] data, IParseRespXmlCallBack callback) {
		KXmlParser parser = new KXmlParser();
		Integer resultCode = null;
		String resultDesc = "";
		try {
			parser.setInput(new ByteArrayInputStream(data), "UTF-8");
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG) {
					String name = parser.getName();
					if ("resultCode".equals(name)) {
						resultCode = Integer.valueOf(parser.nextText().trim());
						callback.onGetResultCode(resultCode);
					} else if ("resultDesc".equals(name)) {
						resultDesc = parser.nextText();
					} else {
						callback.onStartTag(parser, name);
					}
				} else if (type == XmlPullParser.END_TAG) {
					callback.onEndTag(parser, parser.getName());
				}
			}
			if (resultCode == null) {
				throw new XmlPullParserException("no resultCode");
			}
		} catch (Exception e) {
			Logger.e(LOG_TAG, "parseRespXml e = ", e);
			callback.onParseXmlError();
			return;
		}
		if (resultCode == 0) {
			callback.onInterfaceSuccess(request);
		} else if (resultCode < 0) {
			callback.onCommonInterfaceError(request, resultCode, resultDesc);
		} else {
			callback.onInterfaceError(request, parser, resultCode, resultDesc);
		}
	}

	/**
	 * The parse callback of an action whose answer fills one result: every outcome ends in
	 * reply(success), with resultCode and resultDesc as the answer gave them.
	 */
	protected abstract static class ResultParseCallBack implements IParseRespXmlCallBack {
		protected int resultCode;
		protected String resultDesc;

		protected abstract void reply(boolean success);

		@Override
		public boolean onCommonInterfaceError(Object request, int errCode, String errDesc) {
			resultDesc = errDesc;
			reply(false);
			return true;
		}

		@Override
		public void onEndTag(KXmlParser kXmlParser, String name) {
		}

		@Override
		public void onGetResultCode(int code) {
			resultCode = code;
		}

		@Override
		public void onInterfaceError(Object request, KXmlParser kXmlParser, int errCode, String errDesc) {
			resultDesc = errDesc;
			reply(false);
		}

		@Override
		public void onInterfaceSuccess(Object request) {
			reply(true);
		}

		@Override
		public void onParseXmlError() {
			reply(false);
		}

		@Override
		public void onStartTag(KXmlParser kXmlParser, String name) throws XmlPullParserException, IOException {
		}
	}

	/**
	 * One element of a request body, its value escaped; a null value gives an empty element.
	 */
	public static String toXmlElement(String name, Object value) {
		return "<" + name + ">" + (value == null ? "" : TextUtils.htmlEncode(String.valueOf(value))) + "</" + name + ">";
	}

	protected abstract void parseInterfaceRespXml(Object request, String actionName, Map clientMap, byte[] data,
			IRequestCallBack callback);
}
