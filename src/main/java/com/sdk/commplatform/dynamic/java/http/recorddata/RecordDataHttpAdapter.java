package com.sdk.commplatform.dynamic.java.http.recorddata;

import com.huawei.ability.utils.Map;
import com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.IParseRespXmlCallBack;
import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.ServerUrl;
import com.sdk.commplatform.dynamic.java.http.recorddata.callback.RecordDataCallback;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordData2ReqModel;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordData3ReqModel;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordDataReqModel;
import com.sdk.commplatform.dynamic.java.log.Logger;

import org.kxml2.io.KXmlParser;

/**
 * Sends the three kinds of record, each to its own action.
 */
public class RecordDataHttpAdapter extends AbstractHttpAdapter {
	private static final String LOG_TAG = "RecordDataHttpAdapter";

	public static final String RECORD_DATA_ACTION = "/tpf/i/recordData.action";
	public static final String RECORD_DATA2_ACTION = "/tpf/i/recordData2.action";
	public static final String RECORD_DATA3_ACTION = "/tpf/i/recordData3.action";

	public void recordData(RecordDataReqModel model, IRequestCallBack callback) {
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), RECORD_DATA_ACTION, null, model.toXML().getBytes(), null, callback);
	}

	public void recordData(RecordData2ReqModel model, IRequestCallBack callback) {
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), RECORD_DATA2_ACTION, null, model.toXML().getBytes(), null, callback);
	}

	public void recordData(RecordData3ReqModel model, IRequestCallBack callback) {
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), RECORD_DATA3_ACTION, null, model.toXML().getBytes(), null, callback);
	}

	@Override
	protected void parseInterfaceRespXml(Object request, String actionName, Map clientMap, byte[] data,
			final IRequestCallBack callback) {
		Logger.d(LOG_TAG, "parseInterfaceRespXml actionName = " + actionName);
		parseRespXml(request, data, new IParseRespXmlCallBack() {
			int resultCode;

			@Override
			public boolean onCommonInterfaceError(Object request, int errCode, String errDesc) {
				((RecordDataCallback) callback).recordDataFail(errCode);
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
				((RecordDataCallback) callback).recordDataFail(errCode);
			}

			@Override
			public void onInterfaceSuccess(Object request) {
				((RecordDataCallback) callback).recordDataSuccess();
			}

			@Override
			public void onParseXmlError() {
				((RecordDataCallback) callback).recordDataFail(resultCode);
			}

			@Override
			public void onStartTag(KXmlParser kXmlParser, String name) {
			}
		});
	}
}
