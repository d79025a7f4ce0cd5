/*
 * Sends payment requests to the portal HTTPS address and turns each XML response into a call on a
 * typed callback. Each request method builds form-style parameters or an XML body and passes them,
 * with an action path, to the inherited sendRequest. parseInterfaceRespXml, which overrides the
 * base adapter, receives the action path and the response bytes and chooses a handler by path.
 * Each handler gives the bytes to parseRespXml along with a listener that fills a new result model
 * from start tags and then reports success or failure. The callback passed to a request method
 * must implement the interface its handler casts to.
 */
package com.sdk.commplatform.dynamic.java.http.pay;

import com.huawei.ability.utils.Map;
import com.sdk.commplatform.dynamic.android.Commplatform;
import com.sdk.commplatform.dynamic.android.config.PlatformTools;
import com.sdk.commplatform.dynamic.android.config.SDKSharePreference;
import com.sdk.commplatform.dynamic.android.utils.JniUtils;
import com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.IParseRespXmlCallBack;
import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.ServerUrl;
import com.sdk.commplatform.dynamic.java.http.pay.callback.CheckPaySuccessCallback;
import com.sdk.commplatform.dynamic.java.http.pay.callback.DirectPayCallback;
import com.sdk.commplatform.dynamic.java.http.pay.callback.GetVirtualBalanceCallback;
import com.sdk.commplatform.dynamic.java.http.pay.callback.QuerySkuDetailCallback;
import com.sdk.commplatform.dynamic.java.http.pay.callback.SendSmsCallback;
import com.sdk.commplatform.dynamic.java.http.pay.data.PayResultModel;
import com.sdk.commplatform.dynamic.java.http.pay.data.UnipayExtModel;
import com.sdk.commplatform.dynamic.java.http.pay.data.VirtualCoinModel;
import com.sdk.commplatform.dynamic.java.log.Logger;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class PayHttpAdapter extends AbstractHttpAdapter implements IPayHttpAdapter {
	private static final String LOG_TAG = "PayHttpAdapter";

	/**
	 * pay.action 接口方法名
	 */
	public static final String UNI_PAY_ACTION = "/tpf/i/pay.action";

	/**
	 * payasyn.action 接口方法名
	 */
	public static final String UNI_PAYASYN_ACTION = "/tpf/i/payasyn.action";

	/**
	 * directPay.action 接口方法名
	 */
	public static final String UNI_PAY_EXT_ACTION = "/tpf/i/directPay.action";

	/**
	 * Tag names read from response XML: confirmPay by the order check handler, the other two by
	 * the direct pay handler.
	 */
	public static final String CONFIRM_PAY = "confirmPay";
	public static final String CONFIRM_PAY_SUCCESS = "confirmPaySuccess";
	public static final String CONFIRM_PAY_FAILED = "confirmPayFailed";

	/**
	 * getGameCoinBalance.action 接口方法名
	 */
	public static final String GET_GAME_COIN_BALABCE = "/tpf/i/getGameCoinBalance.action";

	/**
	 * buyGameCoin.action 接口方法名
	 */
	public static final String BUY_GAME_COIN_ACTION = "/tpf/i/buyGameCoin.action";

	/**
	 * querySkuList.action 接口方法名
	 */
	public static final String SKU_DETAIL_ACTION = "/tpf/i/querySkuList.action";

	/**
	 * sendSmsVerifyCode.action 接口方法名
	 */
	public static final String SEND_SMS_ACTION = "/tpf/i/sendSmsVerifyCode.action";

	/**
	 * 查询订单是否支付成功接口方法名
	 */
	public static final String GET_ORDER = "/tpf/i/getOrder.action";

	/**
	 * Every start tag goes to onStartTag, which copies only confirmPay and timeStamp.
	 * onGetResultCode stores the code as text. The same model goes to checkPaySuccess or
	 * checkPaySuccessFail, so a failure can still carry fields that were already parsed.
	 */
	private void handleCheckPaySuccess(Object request, Map clientMap, byte[] data, CheckPaySuccessCallback callback) {
		parseRespXml(request, data, new IParseRespXmlCallBack() {

			// Created once per response, because each call builds a new listener.
			PayResultModel result = new PayResultModel();

			@Override
			public boolean onCommonInterfaceError(Object request, int errCode, String errDesc) {
				callback.checkPaySuccessFail(result);
				return true;
			}

			@Override
			public void onEndTag(KXmlParser kXmlParser, String name) {

			}

			@Override
			public void onGetResultCode(int resultCode) {
				result.sResultCode = String.valueOf(resultCode);
			}

			@Override
			public void onInterfaceError(Object request, KXmlParser kXmlParser, int errCode, String errDesc) {
				callback.checkPaySuccessFail(result);
			}

			@Override
			public void onInterfaceSuccess(Object request) {
				callback.checkPaySuccess(result);
			}

			@Override
			public void onParseXmlError() {
				callback.checkPaySuccessFail(result);
			}

			@Override
			public void onStartTag(KXmlParser kXmlParser, String name) throws XmlPullParserException, IOException {
				Logger.d(LOG_TAG, "onStartTag_CheckPayOrder:" + kXmlParser.getName());

				if (CONFIRM_PAY.equals(kXmlParser.getName())) {
					// nextText returns the element text and moves the parser to its end tag; trim
					// removes surrounding whitespace and newlines.
					result.sConfirmPay = kXmlParser.nextText().trim();
					Logger.d(LOG_TAG, "sConfirmPay = " + result.sConfirmPay);
				} else if ("timeStamp".equals(kXmlParser.getName())) {
					result.sTimeStamp = kXmlParser.nextText().trim();
					Logger.d(LOG_TAG, "timeStamp = " + result.sTimeStamp);
				}
			}
		});
	}

	/**
	 * Same listener pattern as the order check: confirmPaySuccess, confirmPayFailed and
	 * PayReceiveURL are copied trimmed into one model, which reaches directPaySuccess or
	 * directPayFail.
	 */
	private void handleDirectPay(Object request, Map clientMap, byte[] data, DirectPayCallback callback) {
		parseRespXml(request, data, new IParseRespXmlCallBack() {
			PayResultModel result = new PayResultModel();

			@Override
			public boolean onCommonInterfaceError(Object request, int errCode, String errDesc) {
				callback.directPayFail(result);
				return true;
			}

			@Override
			public void onEndTag(KXmlParser kXmlParser, String name) {
			}

			@Override
			public void onGetResultCode(int resultCode) {
				result.sResultCode = String.valueOf(resultCode);
			}

			@Override
			public void onInterfaceError(Object request, KXmlParser kXmlParser, int errCode, String errDesc) {
				callback.directPayFail(result);
			}

			@Override
			public void onInterfaceSuccess(Object request) {
				callback.directPaySuccess(result);
			}

			@Override
			public void onParseXmlError() {
				callback.directPayFail(result);
			}

			@Override
			public void onStartTag(KXmlParser kXmlParser, String name) throws XmlPullParserException, IOException {
				if (CONFIRM_PAY_SUCCESS.equals(kXmlParser.getName())) {
					result.sConfirmPaySuccess = kXmlParser.nextText().trim();
				} else if (CONFIRM_PAY_FAILED.equals(kXmlParser.getName())) {
					result.sConfirmPayFailed = kXmlParser.nextText().trim();
				} else if ("PayReceiveURL".equals(kXmlParser.getName())) {
					result.PayReceiveURL = kXmlParser.nextText().trim();
				}
			}
		});
	}

	/**
	 * Uses a VirtualCoinModel with an int result code instead of the text code in PayResultModel.
	 * The failure calls pass no model, so parsed fields are seen only on success.
	 */
	private void handleVirtualBalance(Object request, Map clientMap, byte[] data, GetVirtualBalanceCallback callback) {
		parseRespXml(request, data, new IParseRespXmlCallBack() {

			VirtualCoinModel result = new VirtualCoinModel();

			@Override
			public boolean onCommonInterfaceError(Object request, int errCode, String errDesc) {
				callback.getVirtualBalanceFail();
				return true;
			}

			@Override
			public void onEndTag(KXmlParser kXmlParser, String name) {

			}

			@Override
			public void onGetResultCode(int resultCode) {
				result.operResultCode = resultCode;
			}

			@Override
			public void onInterfaceError(Object request, KXmlParser kXmlParser, int errCode, String errDesc) {
				callback.getVirtualBalanceFail();
			}

			@Override
			public void onInterfaceSuccess(Object request) {
				callback.getVirtualBalanceSuccess(result);
			}

			@Override
			public void onParseXmlError() {
				callback.getVirtualBalanceFail();
			}

			@Override
			public void onStartTag(KXmlParser kXmlParser, String name) throws XmlPullParserException, IOException {
				if ("operDesc".equals(kXmlParser.getName())) {
					// nextText returns the element text and leaves the parser on its end tag.
					// Values are not trimmed here, unlike the fields above.
					result.operResultDesc = kXmlParser.nextText();
				} else if ("balance".equals(kXmlParser.getName())) {
					result.balance = kXmlParser.nextText();
				}
			}
		});
	}

	/**
	 * SKU responses keep state across several tags and write a local cache, so they use a separate
	 * listener class, built new for each response.
	 */
	private void handleSkuDetail(Object request, Map clientMap, byte[] data, QuerySkuDetailCallback callback) {
		parseRespXml(request, data, new QuerySkuDetailParseCallBack(this, callback));
	}

	/**
	 * Only operDesc is read, untrimmed, into desc; the result code arrives through
	 * onGetResultCode.
	 */
	private void handleSendSms(Object request, Map clientMap, byte[] data, SendSmsCallback callback) {
		parseRespXml(request, data, new IParseRespXmlCallBack() {
			PayResultModel result = new PayResultModel();

			@Override
			public boolean onCommonInterfaceError(Object request, int errCode, String errDesc) {
				callback.sendSmsFail(result);
				return true;
			}

			@Override
			public void onEndTag(KXmlParser kXmlParser, String name) {
			}

			@Override
			public void onGetResultCode(int resultCode) {
				result.sResultCode = String.valueOf(resultCode);
			}

			@Override
			public void onInterfaceError(Object request, KXmlParser kXmlParser, int errCode, String errDesc) {
				callback.sendSmsFail(result);
			}

			@Override
			public void onInterfaceSuccess(Object request) {
				callback.sendSmsSuccess(result);
			}

			@Override
			public void onParseXmlError() {
				callback.sendSmsFail(result);
			}

			@Override
			public void onStartTag(KXmlParser kXmlParser, String name) throws XmlPullParserException, IOException {
				if ("operDesc".equals(kXmlParser.getName())) {
					result.desc = kXmlParser.nextText();
				}
			}
		});
	}

	@Override
	public void checkPaySuccess(String orderId, String token, String appId, IRequestCallBack callback) {
		// Parameters are joined as name=value pairs separated by &, with values appended as given.
		// authToken comes from the native layer, which reads it from the JNI database directory of
		// Commplatform's context. The response is handled under GET_ORDER, so callback must be a
		// CheckPaySuccessCallback, or the cast in parseInterfaceRespXml throws ClassCastException.
		StringBuffer params = new StringBuffer();
		params.append("token=").append(token);
		params.append("&orderID=").append(orderId);
		params.append("&appID=").append(appId);
		params.append("&authToken=").append(JniUtils.getAuthToken(PlatformTools.getJniDbDir(Commplatform.getInstance().getContext())));

		Logger.d(LOG_TAG, "checkPaySuccess param = " + params.toString());
		sendRequest(PayHttpAdapter.this, ServerUrl.getPortalONEHttpsAddr(), GET_ORDER, params.toString(), null, null, callback);
	}

	@Override
	public void directPay(UnipayExtModel uniPayExtModel, IRequestCallBack callback) {
		// A null model sends nothing and never calls the callback. Otherwise the model's XML is
		// the request body, encoded by getBytes with the platform default charset, and no query
		// parameters are sent. callback must be a DirectPayCallback.
		if (uniPayExtModel != null) {
			String requestXMLData = uniPayExtModel.toXML();
			Logger.d(LOG_TAG, "directPay in = " + requestXMLData);
			sendRequest(PayHttpAdapter.this, ServerUrl.getPortalONEHttpsAddr(), UNI_PAY_EXT_ACTION, null, requestXMLData.getBytes(), null, callback);
		}
	}

	@Override
	public void getVirtualBalance(String token, IRequestCallBack callback) {
		// appID is the value saved in shared preferences at init, not a parameter; callback must
		// be a GetVirtualBalanceCallback.
		StringBuffer params = new StringBuffer();
		params.append("token=").append(token);
		params.append("&authToken=").append(JniUtils.getAuthToken(PlatformTools.getJniDbDir(Commplatform.getInstance().getContext())));
		params.append("&appID=").append(SDKSharePreference.getInitAppID(Commplatform.getInstance().getContext()));

		Logger.d(LOG_TAG, "getVirtualBalance param = " + params.toString());
		sendRequest(PayHttpAdapter.this, ServerUrl.getPortalONEHttpsAddr(), GET_GAME_COIN_BALABCE, params.toString(), null, null, callback);
	}

	@Override
	protected void parseInterfaceRespXml(Object request, String actionName, Map clientMap, byte[] data, IRequestCallBack callback) {
		Logger.d(LOG_TAG, "parseInterfaceRespXml actionName = " + actionName);
		// Decodes the whole body with the default charset, only for the debug log.
		Logger.d(LOG_TAG, "parseInterfaceRespXml xmlBytes = " + new String(data));

		// Dispatches by exact action path. A path with no branch here, such as UNI_PAY_ACTION or
		// BUY_GAME_COIN_ACTION, gets no handler, and its callback is never called. Each cast
		// assumes the request was sent with the matching callback type.
		if (actionName.equals(GET_ORDER)) {
			handleCheckPaySuccess(request, clientMap, data, (CheckPaySuccessCallback) callback);
		} else if (actionName.equals(GET_GAME_COIN_BALABCE)) {
			handleVirtualBalance(request, clientMap, data, (GetVirtualBalanceCallback) callback);
		} else if (actionName.equals(SKU_DETAIL_ACTION)) {
			handleSkuDetail(request, clientMap, data, (QuerySkuDetailCallback) callback);
		} else if (actionName.equals(UNI_PAY_EXT_ACTION)) {
			handleDirectPay(request, clientMap, data, (DirectPayCallback) callback);
		} else if (actionName.equals(SEND_SMS_ACTION)) {
			handleSendSms(request, clientMap, data, (SendSmsCallback) callback);
		}
	}

	@Override
	public void querySkuDetail(String appId, String authToken, String country, String timestamp, IRequestCallBack callback) {
		// Sends appID, a native auth token, timeStamp and country; callback must be a
		// QuerySkuDetailCallback.
		StringBuffer params = new StringBuffer();
		params.append("appID=").append(appId);
		params.append("&authToken=").append(JniUtils.getAuthToken(PlatformTools.getJniDbDir(Commplatform.getInstance().getContext())));
		params.append("&timeStamp=").append(timestamp);
		params.append("&country=").append(country);

		Logger.d(LOG_TAG, "querySkuDetail param = " + params.toString());
		sendRequest(PayHttpAdapter.this, ServerUrl.getPortalONEHttpsAddr(), SKU_DETAIL_ACTION, params.toString(), null, null, callback);
	}

	@Override
	public void sendSms(String action, String msisdn, double amount, IRequestCallBack callback) {
		StringBuffer params = new StringBuffer();
		params.append("action=").append(action);
		params.append("&msisdn=").append(msisdn);
		// amount is printed by Double.toString, so 10 becomes 10.0 and 10000000 becomes 1.0E7.
		params.append("&amount=").append(amount);

		Logger.d(LOG_TAG, "sendSms param = " + params.toString());
		sendRequest(PayHttpAdapter.this, ServerUrl.getPortalONEHttpsAddr(), SEND_SMS_ACTION, params.toString(), null, null, callback);
	}
}
