/*
 * Sends the three pack actions with their arguments in the query string and no body, and parses
 * every answer into one PkgResultModel. Each pkg tag opens a new GiftPkgModel and appends it to
 * pkgList, and the pkgId, name and content tags fill in the most recent one. The anonymous reply
 * copies the code and description in, and the static reply then picks the callback interface by
 * action name.
 */
package com.sdk.commplatform.dynamic.java.http.pkg;

import com.huawei.ability.utils.Map;
import com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.ServerUrl;
import com.sdk.commplatform.dynamic.java.http.pkg.callback.GetMyGiftCallback;
import com.sdk.commplatform.dynamic.java.http.pkg.callback.GetPkgInfoCallback;
import com.sdk.commplatform.dynamic.java.http.pkg.callback.GetPkgListCallback;
import com.sdk.commplatform.dynamic.java.http.pkg.data.GiftPkgModel;
import com.sdk.commplatform.dynamic.java.http.pkg.data.PkgResultModel;
import com.sdk.commplatform.dynamic.java.log.Logger;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Gift packs: the packs of a type, one pack with its content, and the packs that a user holds.
 */
public class PkgHttpAdapter extends AbstractHttpAdapter {
	private static final String LOG_TAG = "PkgHttpAdapter";

	public static final String GET_PKG_LIST_ACTION = "/tpf/i/getPkgList.action";
	public static final String GET_PKG_INFO_ACTION = "/tpf/i/getPkgInfo.action";
	public static final String GET_MY_GIFT_ACTION = "/tpf/i/getMyGift.action";

	public void getPkgList(String userId, String pkgType, IRequestCallBack callback) {
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), GET_PKG_LIST_ACTION, "userId=" + userId + "&pkgType=" + pkgType, null, null, callback);
	}

	public void getPkgInfo(String pkgid, String userId, IRequestCallBack callback) {
		// pkgId comes first in the query, so pkgid p9 and userId u1 give pkgId=p9&userId=u1.
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), GET_PKG_INFO_ACTION, "pkgId=" + pkgid + "&userId=" + userId, null, null, callback);
	}

	public void getMyGift(String userId, IRequestCallBack callback) {
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), GET_MY_GIFT_ACTION, "userId=" + userId, null, null, callback);
	}

	@Override
	protected void parseInterfaceRespXml(Object request, final String actionName, Map clientMap, byte[] data,
			final IRequestCallBack callback) {
		Logger.d(LOG_TAG, "parseInterfaceRespXml actionName = " + actionName);
		parseRespXml(request, data, new ResultParseCallBack() {
			// Each response gets its own model, because each parse builds a new anonymous
			// callback, and the list keeps the packs in the order their tags arrive.
			PkgResultModel result = new PkgResultModel();
			GiftPkgModel currentPkg;

			@Override
			protected void reply(boolean success) {
				result.resultCode = resultCode;
				result.resultDesc = resultDesc;
				PkgHttpAdapter.reply(actionName, callback, result, success);
			}

			@Override
			public void onStartTag(KXmlParser kXmlParser, String name) throws XmlPullParserException, IOException {
				// pkgId, name and content must follow a pkg tag, since currentPkg is null before
				// the first one. Tags are matched by name alone at any depth, so any name tag in
				// the answer sets the current pack's name.
				if ("pkg".equals(name)) {
					currentPkg = new GiftPkgModel();
					result.pkgList.add(currentPkg);
				} else if ("pkgId".equals(name)) {
					currentPkg.pkgId = kXmlParser.nextText();
				} else if ("name".equals(name)) {
					currentPkg.name = kXmlParser.nextText();
				} else if ("content".equals(name)) {
					currentPkg.content = kXmlParser.nextText();
				}
			}
		});
	}

	/**
	 * The callback is cast to its action's own interface, so a callback of another type throws
	 * ClassCastException. An action name that matches none of the three constants calls nothing.
	 */
	private static void reply(String actionName, IRequestCallBack callback, PkgResultModel result, boolean success) {
		if (actionName.equals(GET_PKG_LIST_ACTION)) {
			if (success) {
				((GetPkgListCallback) callback).getPkgListSuccess(result);
			} else {
				((GetPkgListCallback) callback).getPkgListFail(result);
			}
		} else if (actionName.equals(GET_PKG_INFO_ACTION)) {
			if (success) {
				((GetPkgInfoCallback) callback).getPkgInfoSuccess(result);
			} else {
				((GetPkgInfoCallback) callback).getPkgInfoFail(result);
			}
		} else if (actionName.equals(GET_MY_GIFT_ACTION)) {
			if (success) {
				((GetMyGiftCallback) callback).getMyGiftSuccess(result);
			} else {
				((GetMyGiftCallback) callback).getMyGiftFail(result);
			}
		}
	}
}
