// Part of the portal stand-in: the services that take feedback, activation records and the three
// kinds of data record. Each is kept, by action, where a test can read it; a feedback with no
// message is refused.
package standin;

import static standin.PortalStandIn.response;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecordActions implements PortalStandIn.Actions {
	private final Map<String, List<Map<String, String>>> kept = new ConcurrentHashMap<>();

	/**
	 * What the action was sent, in order: feedback's parameters, or the elements of the others' bodies.
	 */
	public List<Map<String, String>> kept(String action) {
		return kept.getOrDefault(action, List.of());
	}

	@Override
	public String answer(String action, Map<String, String> params, Map<String, String> body) {
		switch (action) {
			case "feedback":
				String msg = params.get("msg");
				if (msg == null || msg.isEmpty()) {
					return response(1, "no feedback message", "");
				}
				return keep(action, params);
			case "activeRecord":
			case "recordData":
			case "recordData2":
			case "recordData3":
				return keep(action, body);
			default:
				return null;
		}
	}

	private String keep(String action, Map<String, String> sent) {
		kept.computeIfAbsent(action, k -> new CopyOnWriteArrayList<>()).add(new TreeMap<>(sent));
		return response(0, "ok", "");
	}
}
