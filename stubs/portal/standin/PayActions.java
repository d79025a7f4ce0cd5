// Part of the portal stand-in: the billing service's actions. Orders stay unpaid, direct pay stays
// unconfirmed and balances stay 0 until a test's own call to markPaid or setBalance. The sku list is
// the catalogue in skus.xml, with a timeStamp that changes whenever the catalogue does.
package standin;

import static standin.PortalStandIn.element;
import static standin.PortalStandIn.response;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PayActions implements PortalStandIn.Actions {
	private final PortalStandIn portal;
	private final Set<String> paidOrders = ConcurrentHashMap.newKeySet();
	private final Map<String, Long> balances = new ConcurrentHashMap<>();

	PayActions(PortalStandIn portal) {
		this.portal = portal;
	}

	public void markPaid(String orderID) {
		paidOrders.add(orderID);
	}

	public void setBalance(String token, long balance) {
		balances.put(token, balance);
	}

	@Override
	public String answer(String action, Map<String, String> params, Map<String, String> body) throws Exception {
		switch (action) {
			case "getOrder":
				return response(0, "ok", element("confirmPay", paidOrders.contains(params.get("orderID")) ? 1 : 0)
						+ element("timeStamp", System.currentTimeMillis()));
			case "directPay":
				return directPay(body);
			case "getGameCoinBalance":
				long balance = balances.getOrDefault(params.get("token"), 0L);
				return response(0, "ok", element("operDesc", "balance of " + params.get("token"))
						+ element("balance", balance));
			case "querySkuList":
				String catalogue = catalogue();
				return response(0, "ok", element("operDesc", "skus for app " + params.get("appID"))
						+ element("total", catalogue.split("<sdkDetail>").length - 1)
						+ element("timeStamp", PortalStandIn.sha256(catalogue)) + catalogue);
			case "sendSmsVerifyCode":
				String msisdn = params.get("msisdn");
				if (msisdn == null || msisdn.isEmpty()) {
					return response(1, "no number to send to", "");
				}
				return response(0, "ok", element("operDesc", "verify code for " + params.get("amount")
						+ " sent to " + msisdn + " (" + params.get("action") + ")"));
			default:
				return null;
		}
	}

	private String directPay(Map<String, String> body) {
		String orderID = body.get("orderID");
		String goods = body.get("price") + " for " + body.get("goodsName");
		String texts = element("confirmPaySuccess", "Paid " + goods) + element("confirmPayFailed", "Not paid: " + goods)
				+ element("PayReceiveURL", portal.address() + "/tpf/i/getOrder.action?orderID=" + orderID);
		if (!paidOrders.contains(orderID)) {
			return response(1, "direct pay of " + orderID + " not confirmed", texts);
		}
		return response(0, "ok", texts);
	}

	private static String catalogue() throws Exception {
		try (InputStream in = PayActions.class.getResourceAsStream("skus.xml")) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
