/*
 * Fetches the ads of one type and returns them as one AdsResultModel. getAds puts the type in the
 * query string and sends no body. As the response is read, each ad start tag opens a new AdModel
 * and appends it to the list. The adId, image and link tags that follow fill in that most recent
 * ad. reply then copies the code and description into the model and calls GetAdsCallback's success
 * or fail method.
 */
package com.sdk.commplatform.dynamic.java.http.ads;

import com.huawei.ability.utils.Map;
import com.sdk.commplatform.dynamic.java.http.AbstractHttpAdapter;
import com.sdk.commplatform.dynamic.java.http.IRequestCallBack;
import com.sdk.commplatform.dynamic.java.http.ServerUrl;
import com.sdk.commplatform.dynamic.java.http.ads.callback.GetAdsCallback;
import com.sdk.commplatform.dynamic.java.http.ads.data.AdModel;
import com.sdk.commplatform.dynamic.java.http.ads.data.AdsResultModel;
import com.sdk.commplatform.dynamic.java.log.Logger;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The ads of a type.
 */
public class AdsHttpAdapter extends AbstractHttpAdapter {
	private static final String LOG_TAG = "AdsHttpAdapter";

	public static final String GET_ADS_ACTION = "/tpf/i/getAds.action";

	public void getAds(int type, IRequestCallBack callback) {
		sendRequest(this, ServerUrl.getPortalONEHttpsAddr(), GET_ADS_ACTION, "type=" + type, null, null, callback);
	}

	@Override
	protected void parseInterfaceRespXml(Object request, String actionName, Map clientMap, byte[] data,
			final IRequestCallBack callback) {
		Logger.d(LOG_TAG, "parseInterfaceRespXml actionName = " + actionName);
		parseRespXml(request, data, new ResultParseCallBack() {
			// Each response gets its own model, because each parse builds a new anonymous
			// callback.
			AdsResultModel result = new AdsResultModel();
			AdModel currentAd;

			@Override
			protected void reply(boolean success) {
				result.resultCode = resultCode;
				result.resultDesc = resultDesc;
				if (success) {
					((GetAdsCallback) callback).getAdsSuccess(result);
				} else {
					((GetAdsCallback) callback).getAdsFail(result);
				}
			}

			@Override
			public void onStartTag(KXmlParser kXmlParser, String name) throws XmlPullParserException, IOException {
				// Every adId, image and link tag must come after an ad tag, since currentAd is
				// null until the first one. Tags are matched by name alone, so for
				// <ad><adId>7</adId></ad><ad>… the second ad lands at index 1 of adList. nextText
				// expects each of these elements to hold only text.
				if ("ad".equals(name)) {
					currentAd = new AdModel();
					result.adList.add(currentAd);
				} else if ("adId".equals(name)) {
					currentAd.adId = kXmlParser.nextText();
				} else if ("image".equals(name)) {
					currentAd.image = kXmlParser.nextText();
				} else if ("link".equals(name)) {
					currentAd.link = kXmlParser.nextText();
				}
			}
		});
	}
}
