/*
 * The model's type picks one of the recordData overloads at compile time. Each overload serializes
 * its model with toXML and posts the bytes as the request body to the portal HTTPS address under
 * that kind's action path, with no parameter string. All three share one response path:
 * parseInterfaceRespXml hands the data to parseRespXml, and the ResultParseCallBack's reply turns
 * the outcome into recordDataSuccess or recordDataFail. The callback is typed IRequestCallBack but
 * must be a RecordDataCallback, because reply casts it.
 */
package com.sdk.commplatform.dynamic.java.http.recorddata;

import com.huawei.ability.utils.Map;
import com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.ServerUrl;
import com.sdk.commplatform.dynamic.java.http.recorddata.callback.RecordDataCallback;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordData2ReqModel;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordData3ReqModel;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordDataReqModel;
import com.sdk.commplatform.dynamic.java.log.Logger;

/**
 * Sends the three kinds of record, each to its own action.
 */
public class RecordDataHttpAdapter extends AbstractHttpAdapter {
	private static final String LOG_TAG = "RecordDataHttpAdapter";

	public static final String RECORD_DATA_ACTION = "/tpf/i/recordData.action";
	public static final String RECORD_DATA2_ACTION = "/tpf/i/recordData2.action";
	public static final String RECORD_DATA3_ACTION = "/tpf/i/recordData3.action";

	public void recordData(RecordDataReqModel model, IRequestCallBack callback) {
		// String.getBytes() with no charset argument encodes the XML body in the platform default
		// encoding.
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
		// callback is declared final so the anonymous ResultParseCallBack below can use it.
		parseRespXml(request, data, new ResultParseCallBack() {
			@Override
			protected void reply(boolean success) {
				if (success) {
					((RecordDataCallback) callback).recordDataSuccess();
				} else {
					((RecordDataCallback) callback).recordDataFail(resultCode);
				}
			}
		});
	}
}
