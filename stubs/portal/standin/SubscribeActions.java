// Part of the portal stand-in: the billing service's subscriptions. Each user has one subscription
// (one subsID) per pay type; none is paid until a test's own call to subscribe marks it paid.
package standin;

import static standin.PortalStandIn.element;
import static standin.PortalStandIn.response;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SubscribeActions implements PortalStandIn.Actions {
	private final AtomicInteger lastId = new AtomicInteger();
	private final Map<String, String> subsIDs = new ConcurrentHashMap<>();
	private final Set<String> paid = ConcurrentHashMap.newKeySet();

	/**
	 * Marks the user's subscription of that pay type paid and returns its subsID.
	 */
	public String subscribe(String userId, int paytype) {
		String subsID = subsID(userId, String.valueOf(paytype));
		paid.add(userId + "/" + subsID);
		return subsID;
	}

	private String subsID(String userId, String paytype) {
		return subsIDs.computeIfAbsent(userId + "/" + paytype, key -> "subs-" + lastId.incrementAndGet());
	}

	@Override
	public String answer(String action, Map<String, String> params, Map<String, String> body) {
		String userId = params.get("userId");
		switch (action) {
			case "authSubExt":
				String subsID = subsID(userId, params.get("paytype"));
				if (!paid.contains(userId + "/" + subsID)) {
					return response(1, "subscription " + subsID + " of " + userId + " not paid", element("subsID", subsID));
				}
				return response(0, "ok", element("subsID", subsID));
			case "queryAuthSubExt":
				subsID = params.get("subsID");
				if (!subsID.equals(subsIDs.get(userId + "/" + params.get("paytype"))) || !paid.contains(userId + "/" + subsID)) {
					return response(1, "subscription " + subsID + " of " + userId + " not in force", element("subsID", subsID));
				}
				return response(0, "ok", element("subsID", subsID));
			case "authSubscribe":
				if (!paid.contains(userId + "/" + params.get("subsID"))) {
					return response(1, "subscription " + params.get("subsID") + " of " + userId + " not in force", "");
				}
				return response(0, "ok", "");
			default:
				return null;
		}
	}
}
