/*
 * Exercises the payment calls of CommPlatformImpl against the portal, including the fail paths for
 * a refused request and a stopped connection. One test feeds a fixed answer straight into
 * PayHttpAdapter.parseInterfaceRespXml, which it can reach because the test sits in the same
 * package. The SKU tests also read the SQLite table and the preferences that the query writes.
 */
package com.sdk.commplatform.dynamic.java.http.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.sdk.commplatform.dynamic.HostTestCase;
import com.sdk.commplatform.dynamic.android.config.SDKSharePreference;
import com.sdk.commplatform.dynamic.android.database.ServiceDataTableAdapter;
import com.sdk.commplatform.dynamic.java.http.HttpHeadConfig;
import com.sdk.commplatform.dynamic.java.http.pay.callback.CheckPaySuccessCallback;
import com.sdk.commplatform.dynamic.java.http.pay.callback.DirectPayCallback;
import com.sdk.commplatform.dynamic.java.http.pay.callback.GetVirtualBalanceCallback;
import com.sdk.commplatform.dynamic.java.http.pay.callback.QuerySkuDetailCallback;
import com.sdk.commplatform.dynamic.java.http.pay.callback.SendSmsCallback;
import com.sdk.commplatform.dynamic.java.http.pay.data.PayResultModel;
import com.sdk.commplatform.dynamic.java.http.pay.data.SkuDetailResultModel;
import com.sdk.commplatform.dynamic.java.http.pay.data.UnipayExtModel;
import com.sdk.commplatform.dynamic.java.http.pay.data.VirtualCoinModel;
import com.sdk.commplatform.entry.SkuDetail;

import org.junit.Test;

import host.Example;
import host.Example.Reply;

public class PayTest extends HostTestCase {
	@Test
	public void getVirtualBalanceReadsTheBalanceOfTheToken() throws Exception {
		portal.pay.setBalance("player-7", 250);
		Reply reply = Example.call(GetVirtualBalanceCallback.class, cb -> sdk.getVirtualBalance("player-7", cb));
		assertEquals("getVirtualBalanceSuccess", reply.method);
		// The balance set as the number 250 comes back as the string "250".
		assertEquals("250", reply.<VirtualCoinModel>result().balance);
	}

	@Test
	public void checkPaySuccessReadsAnOrderAsPaidOnlyOnceItIs() throws Exception {
		PayResultModel unpaid = Example.call(CheckPaySuccessCallback.class,
				cb -> sdk.checkPaySuccess("order-1", "pay-token", "app-1", cb)).result();
		assertEquals("0", unpaid.sConfirmPay);
		portal.pay.markPaid("order-1");
		Reply paid = Example.call(CheckPaySuccessCallback.class, cb -> sdk.checkPaySuccess("order-1", "pay-token", "app-1", cb));
		// The success method of this callback is named checkPaySuccess, with no extra Success
		// suffix; sTimeStamp must be all digits.
		assertEquals("checkPaySuccess", paid.method);
		assertEquals("1", paid.<PayResultModel>result().sConfirmPay);
		assertTrue(paid.<PayResultModel>result().sTimeStamp.matches("\\d+"));
	}

	@Test
	public void aPaidOrderWithAnEmptyTimestampIsStillPaid() throws Exception {
		byte[] answer = "<response><resultCode>0</resultCode><confirmPay>1</confirmPay><timeStamp></timeStamp></response>".getBytes();
		// No network is used: the fixed bytes go straight to the parser, with a null request and
		// client map and GET_ORDER as the action name.
		Reply reply = Example.call(CheckPaySuccessCallback.class,
				cb -> new PayHttpAdapter().parseInterfaceRespXml(null, PayHttpAdapter.GET_ORDER, null, answer, cb));
		assertEquals("checkPaySuccess", reply.method);
		// Joining both fields shows the empty timestamp is kept as "": "1" + " " + "" gives "1 ".
		assertEquals("1 ", reply.<PayResultModel>result().sConfirmPay + " " + reply.<PayResultModel>result().sTimeStamp);
	}

	@Test
	public void directPayIsConfirmedOnlyOnceTheOrderIsPaid() throws Exception {
		UnipayExtModel model = new UnipayExtModel();
		model.orderID = "order-2";
		model.goodsName = "100 coins";
		model.price = "0.99";
		Reply refused = Example.call(DirectPayCallback.class, cb -> sdk.directPay(model, cb));
		assertEquals("directPayFail", refused.method);
		// The fail text is built from price and goodsName, and PayReceiveURL points at the
		// portal's getOrder action for this order.
		assertEquals("Not paid: 0.99 for 100 coins", refused.<PayResultModel>result().sConfirmPayFailed);
		assertEquals(portal.address() + "/tpf/i/getOrder.action?orderID=order-2", refused.<PayResultModel>result().PayReceiveURL);
		portal.pay.markPaid("order-2");
		// The same model is sent again; only the order's paid state on the portal has changed.
		Reply confirmed = Example.call(DirectPayCallback.class, cb -> sdk.directPay(model, cb));
		assertEquals("directPaySuccess", confirmed.method);
		assertEquals("Paid 0.99 for 100 coins", confirmed.<PayResultModel>result().sConfirmPaySuccess);
	}

	@Test
	public void sendSmsSendsTheCodeToTheNumber() throws Exception {
		Reply reply = Example.call(SendSmsCallback.class, cb -> sdk.sendSms("pay", "15550001234", 5, cb));
		assertEquals("sendSmsSuccess", reply.method);
		// The amount 5 comes back as 5.0 in the text, so it travels as a floating-point value.
		assertEquals("verify code for 5.0 sent to 15550001234 (pay)", reply.<PayResultModel>result().desc);
	}

	@Test
	public void aPositiveResultCodeReachesTheFailCallback() throws Exception {
		// An empty number makes the portal answer with resultCode 1, which reaches the fail method
		// as the string "1".
		Reply reply = Example.call(SendSmsCallback.class, cb -> sdk.sendSms("pay", "", 5, cb));
		assertEquals("sendSmsFail", reply.method);
		assertEquals("1", reply.<PayResultModel>result().sResultCode);
	}

	@Test
	public void aFailedConnectionReachesTheFailCallback() throws Exception {
		portal.stop();
		Reply reply = Example.call(CheckPaySuccessCallback.class, cb -> sdk.checkPaySuccess("order-3", "pay-token", "app-1", cb));
		assertEquals("checkPaySuccessFail", reply.method);
		// With the portal stopped, no answer is parsed, so the fail method gets a model whose
		// sResultCode is still null.
		assertNull(reply.<PayResultModel>result().sResultCode);
	}

	@Test
	public void querySkuDetailCachesTheListWithItsTimestampAndCountry() throws Exception {
		// The header country is set to DE, the same as the query's country argument.
		HttpHeadConfig.setX_hw_country("DE");
		Reply reply = Example.call(QuerySkuDetailCallback.class, cb -> sdk.querySkuDetail("app-1", "", "DE", "", cb));
		SkuDetailResultModel result = reply.result();
		assertEquals(3, result.total);
		assertEquals(3, result.skuDetailList.size());
		SkuDetail first = result.skuDetailList.get(0);
		assertEquals("coins_100 $0.99 0.99 USD 100 coins A small bag of coins", first.productId + " " + first.price + " "
				+ first.price_amount + " " + first.price_currency_code + " " + first.title + " " + first.description);
		assertEquals(3, skuRows());
		assertEquals(result.timeStamp, SDKSharePreference.getSkuTimeStamp(context));
		assertEquals("DE", SDKSharePreference.getCountry(context));
	}

	@Test
	public void theSkuTableIsRewrittenOnlyWhenTheTimestampDiffers() throws Exception {
		Example.call(QuerySkuDetailCallback.class, cb -> sdk.querySkuDetail("app-1", "", "DE", "", cb));
		// An extra blank row makes any rewrite visible: 3 + 1 = 4 rows.
		ServiceDataTableAdapter.insert(context, new SkuDetail());
		Example.call(QuerySkuDetailCallback.class, cb -> sdk.querySkuDetail("app-1", "", "DE", "", cb));
		// With the same timestamp the table is left alone, so the extra row stays and the count is
		// 4.
		assertEquals(4, skuRows());
		// A stored timestamp of "older" differs from the answer's, so the next query rewrites the
		// table back to its 3 rows.
		SDKSharePreference.setSkuTimeStamp(context, "older");
		Example.call(QuerySkuDetailCallback.class, cb -> sdk.querySkuDetail("app-1", "", "DE", "", cb));
		assertEquals(3, skuRows());
	}

	private long skuRows() {
		// Opens the database file read-only, so the count does not go through
		// ServiceDataTableAdapter; the finally block closes the handle even when the count throws.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(ServiceDataTableAdapter.DATABASE_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
		try {
			return DatabaseUtils.queryNumEntries(db, ServiceDataTableAdapter.TABLE_NAME);
		} finally {
			db.close();
		}
	}
}
