package com.sdk.commplatform.dynamic.java.http.activerecord;

import com.huawei.ability.utils.Map;
import com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.IParseRespXmlCallBack;
import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.ServerUrl;
import com.sdk.commplatform.dynamic.java.http.activerecord.callback.ActiveRecordCallback;
import com.sdk.commplatform.dynamic.java.http.activerecord.data.ActiveRecordModel;
import com.sdk.commplatform.dynamic.java.log.Logger;

import org.kxml2.io.KXmlParser;

/**
 * Records an activation of the game.
 */
public class ActiveRecordHttpAdapter extends AbstractHttpAdapter {
	private static final String LOG_TAG = "ActiveRecordHttpAdapter";

	public static final String ACTIVE_RECORD_ACTION = "/tpf/i/activeRecord.action";

	public void activeRecord(ActiveRecordModel model, IRequestCallBack callback) {
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), ACTIVE_RECORD_ACTION, null, model.toXML().getBytes(), null, callback);
	}

	@Override
	protected void parseInterfaceRespXml(Object request, String actionName, Map clientMap, byte[] data,
			final IRequestCallBack callback) {
		Logger.d(LOG_TAG, "parseInterfaceRespXml actionName = " + actionName);
		parseRespXml(request, data, new IParseRespXmlCallBack() {
			int resultCode;

			@Override
			public boolean onCommonInterfaceError(Object request, int errCode, String errDesc) {
				((ActiveRecordCallback) callback).activeRecordFail(errCode);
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
				((ActiveRecordCallback) callback).activeRecordFail(errCode);
			}

			@Override
			public void onInterfaceSuccess(Object request) {
				((ActiveRecordCallback) callback).activeRecordSuccess();
			}

			@Override
			public void onParseXmlError() {
				((ActiveRecordCallback) callback).activeRecordFail(resultCode);
			}

			@Override
			public void onStartTag(KXmlParser kXmlParser, String name) {
			}
		});
	}
}
