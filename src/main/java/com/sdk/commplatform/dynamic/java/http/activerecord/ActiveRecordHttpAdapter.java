/*
 * Sends an activation record to the portal and reports back only whether it worked. activeRecord
 * sends the model's XML as the request body, with no query string. parseInterfaceRespXml passes
 * the response bytes to parseRespXml along with a callback, and that callback's reply calls the
 * success or the fail method of ActiveRecordCallback.
 */
package com.sdk.commplatform.dynamic.java.http.activerecord;

import com.huawei.ability.utils.Map;
import com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.ServerUrl;
import com.sdk.commplatform.dynamic.java.http.activerecord.callback.ActiveRecordCallback;
import com.sdk.commplatform.dynamic.java.http.activerecord.data.ActiveRecordModel;
import com.sdk.commplatform.dynamic.java.log.Logger;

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
		parseRespXml(request, data, new ResultParseCallBack() {
			@Override
			protected void reply(boolean success) {
				// On failure the callback gets only the resultCode held by the parse callback,
				// with no description and no model. The callback must implement
				// ActiveRecordCallback, or the cast throws ClassCastException.
				if (success) {
					((ActiveRecordCallback) callback).activeRecordSuccess();
				} else {
					((ActiveRecordCallback) callback).activeRecordFail(resultCode);
				}
			}
		});
	}
}
