/*
 * Each test sends one request through Example.call, checks which callback method fired, then
 * compares portal.records.kept for that action with the exact list of field maps sent. The three
 * recordData tests call the overloaded sdk.recordData, which the model's type routes to a
 * different action, while all three report through RecordDataCallback.
 */
package com.sdk.commplatform.dynamic.java.http.recorddata;

import static org.junit.Assert.assertEquals;

import com.sdk.commplatform.dynamic.HostTestCase;
import com.sdk.commplatform.dynamic.java.http.activerecord.callback.ActiveRecordCallback;
import com.sdk.commplatform.dynamic.java.http.activerecord.data.ActiveRecordModel;
import com.sdk.commplatform.dynamic.java.http.recorddata.callback.RecordDataCallback;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordData2ReqModel;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordData3ReqModel;
import com.sdk.commplatform.dynamic.java.http.recorddata.data.RecordDataReqModel;
import com.sdk.commplatform.dynamic.java.http.setting.callback.FeedbackCallback;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import host.Example;
import host.Example.Reply;

/**
 * Feedback, activation records and the three kinds of data record: each reaches the stand-in, which keeps it.
 */

public class RecordsTest extends HostTestCase {
	@Test
	public void userFeedbackIsKept() throws Exception {
		// The message holds spaces and "&". It is URL-encoded on the way out as
		// "Crash+after+level+3+%26+more" and is kept intact, so the encoding does not split it
		// into extra parameters.
		Reply reply = Example.call(FeedbackCallback.class, cb -> sdk.userFeedback("player-7", "Crash after level 3 & more", "p7@example.com", cb));
		assertEquals("feedbackSuccess", reply.method);
		assertEquals(List.of(Map.of("userId", "player-7", "msg", "Crash after level 3 & more", "contact", "p7@example.com")),
				portal.records.kept("feedback"));
	}

	@Test
	public void userFeedbackWithoutMessageIsRefused() throws Exception {
		Reply reply = Example.call(FeedbackCallback.class, cb -> sdk.userFeedback("player-7", "", "p7@example.com", cb));
		assertEquals("feedbackFail", reply.method);
		// For a fail method with an int parameter, the result is that int, here resultCode 1.
		assertEquals(1, (int) reply.<Integer>result());
		assertEquals(List.of(), portal.records.kept("feedback"));
	}

	@Test
	public void activeRecordIsKept() throws Exception {
		ActiveRecordModel model = new ActiveRecordModel();
		model.appId = "app-1001";
		model.deviceId = "device-5a3f";
		model.channel = "store-main";
		// Activation uses its own callback type, which reports activeRecordSuccess.
		assertEquals("activeRecordSuccess", Example.call(ActiveRecordCallback.class, cb -> sdk.activeRecord(model, cb)).method);
		assertEquals(List.of(Map.of("appId", "app-1001", "deviceId", "device-5a3f", "channel", "store-main")),
				portal.records.kept("activeRecord"));
	}

	@Test
	public void recordDataIsKept() throws Exception {
		RecordDataReqModel model = new RecordDataReqModel();
		model.userId = "player-7";
		model.eventId = "tutorial_done";
		model.eventValue = "1";
		// The first model type goes to the recordData action.
		assertEquals("recordDataSuccess", Example.call(RecordDataCallback.class, cb -> sdk.recordData(model, cb)).method);
		assertEquals(List.of(Map.of("userId", "player-7", "eventId", "tutorial_done", "eventValue", "1")),
				portal.records.kept("recordData"));
	}

	@Test
	public void recordData2IsKept() throws Exception {
		RecordData2ReqModel model = new RecordData2ReqModel();
		model.userId = "player-7";
		model.level = "12";
		model.score = "48200";
		// The callback method is the same as for the first kind, but the fields are kept under
		// recordData2, so the overload, not the callback, tells the kinds apart.
		assertEquals("recordDataSuccess", Example.call(RecordDataCallback.class, cb -> sdk.recordData(model, cb)).method);
		assertEquals(List.of(Map.of("userId", "player-7", "level", "12", "score", "48200")), portal.records.kept("recordData2"));
	}

	@Test
	public void recordData3IsKept() throws Exception {
		RecordData3ReqModel model = new RecordData3ReqModel();
		model.userId = "player-7";
		model.orderId = "order-42";
		model.amount = "0.99";
		// The amount is a string field, so "0.99" is kept exactly as sent.
		assertEquals("recordDataSuccess", Example.call(RecordDataCallback.class, cb -> sdk.recordData(model, cb)).method);
		assertEquals(List.of(Map.of("userId", "player-7", "orderId", "order-42", "amount", "0.99")), portal.records.kept("recordData3"));
	}
}
