/*
 * Builds a SkuDetailResultModel from the parse events of an SKU list response. When the skuList
 * element closes, it replaces the locally cached SKU rows if the response timestamp differs from
 * the stored one. One instance serves one response: result is created in the constructor and
 * filled across calls, and currentSku holds the entry being read. The finished result goes to
 * querySkuDetailSuccess, and every error path calls querySkuDetailFail with no data.
 */
package com.sdk.commplatform.dynamic.java.http.pay;

import android.content.Context;

import com.sdk.commplatform.dynamic.android.Commplatform;
import com.sdk.commplatform.dynamic.android.config.SDKSharePreference;
import com.sdk.commplatform.dynamic.android.database.ServiceDataTableAdapter;
import com.sdk.commplatform.dynamic.java.http.HttpHeadConfig;
import com.sdk.commplatform.dynamic.java.http.IParseRespXmlCallBack;
import com.sdk.commplatform.dynamic.java.http.pay.callback.QuerySkuDetailCallback;
import com.sdk.commplatform.dynamic.java.http.pay.data.SkuDetailResultModel;
import com.sdk.commplatform.entry.SkuDetail;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Parses the sku list response and caches the sku list locally.
 */
class QuerySkuDetailParseCallBack implements IParseRespXmlCallBack {
    final PayHttpAdapter adapter;
    final QuerySkuDetailCallback callback;

    SkuDetailResultModel result;
    SkuDetail currentSku;

    QuerySkuDetailParseCallBack(PayHttpAdapter adapter, QuerySkuDetailCallback callback) {
        this.adapter = adapter;
        this.callback = callback;

        result = new SkuDetailResultModel();
    }

    @Override
    public boolean onCommonInterfaceError(Object request, int errRet, String errMsg) {
        callback.querySkuDetailFail();
        return true;
    }

    @Override
    public void onEndTag(KXmlParser xmlP, String name) {
        // Uses whatever timeStamp has been read at this point, so a timeStamp element placed after
        // the closing skuList tag is not in result when the cache is compared.
        if ("skuList".equals(xmlP.getName())) {
            //  save to local database
            saveSkuList(result);
        }
    }

    @Override
    public void onGetResultCode(int resultCode) {
        result.operResultCode = resultCode;
    }

    @Override
    public void onInterfaceError(Object request, KXmlParser xmlP, int fromCode, String fromDesc) {
        callback.querySkuDetailFail();
    }

    @Override
    public void onInterfaceSuccess(Object request) {
        callback.querySkuDetailSuccess(result);
    }

    @Override
    public void onParseXmlError() {
        callback.querySkuDetailFail();
    }

    @Override
    public void onStartTag(KXmlParser xmlP, String name) throws XmlPullParserException, IOException {
        if ("operDesc".equals(xmlP.getName())) {
            result.desc = xmlP.nextText();
        } else if ("total".equals(xmlP.getName())) {
            // An empty total keeps the model's default; text that is not an integer makes parseInt
            // throw NumberFormatException out of onStartTag.
            String total_str = xmlP.nextText().trim();

            if (total_str != null && !total_str.equals("")) {
                result.total = Integer.parseInt(total_str);
            }

        } else if ("sdkDetail".equals(xmlP.getName())) {
            // Starts a new entry. The field tags below write into currentSku, so an sdkDetail
            // start tag must come before them, or currentSku is null and they throw
            // NullPointerException.
            currentSku = new SkuDetail();

        } else if ("productId".equals(xmlP.getName())) {
            currentSku.productId = xmlP.nextText();

        } else if ("price".equals(xmlP.getName())) {
            currentSku.price = xmlP.nextText();

        } else if ("priceAmount".equals(xmlP.getName())) {
            String price_str = xmlP.nextText().trim();
            if (price_str != null && !price_str.equals("")) {
                currentSku.price_amount = Double.parseDouble(price_str);
            }

        } else if ("priceCurrencyCode".equals(xmlP.getName())) {
            currentSku.price_currency_code = xmlP.nextText();

        } else if ("title".equals(xmlP.getName())) {
            currentSku.title = xmlP.nextText();

        } else if ("description".equals(xmlP.getName())) {
            // Only the description tag adds the entry to the list. An entry without description is
            // never added, and a field tag that arrives after it still changes the object already
            // in the list.
            currentSku.description = xmlP.nextText();

            //  add current sku to result list
            result.skuDetailList.add(currentSku);

        } else if ("timeStamp".equals(xmlP.getName())) {
            result.timeStamp = xmlP.nextText();
        }
    }

    private void saveSkuList(SkuDetailResultModel result) {
        Context context = Commplatform.getmContext();
        String localSkuTimestamp = SDKSharePreference.getSkuTimeStamp(context);

        // Stored empty, or stored A with response B, deletes all rows, inserts every parsed entry,
        // then saves the response timestamp and the current header country. Stored A with response
        // A leaves the table, timestamp and country untouched.
        if (localSkuTimestamp.equals("") || !localSkuTimestamp.equals(result.timeStamp)) {
            //  delete all items
            ServiceDataTableAdapter.delete(context);

            //  insert new items
            for (SkuDetail sku : result.skuDetailList) {
                ServiceDataTableAdapter.insert(context, sku);
            }

            //  remember the timestamp of the stored sku list
            SDKSharePreference.setSkuTimeStamp(context, result.timeStamp);
            //  save country
            SDKSharePreference.setCountry(context, HttpHeadConfig.getX_hw_country());
        }
    }
}
