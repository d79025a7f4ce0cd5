// Part of the portal stand-in: the sign-in service's actions. A login with an account (autoLogin) or a
// device (loginEx) opens a new session for that user, an empty one is refused; refreshSession renews
// the session of a user that is signed in and logout ends it. The newest SDK version is NEWEST_VERSION.
package standin;

import static standin.PortalStandIn.element;
import static standin.PortalStandIn.response;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LoginActions implements PortalStandIn.Actions {
	public static final String NEWEST_VERSION = "1.1.2.0";
	public static final int SESSION_EXPIRES = 3600;
	private final Map<String, String> sessions = new ConcurrentHashMap<>();

	/**
	 * The session id of a signed-in user (account or device id), or null.
	 */
	public String session(String userId) {
		return sessions.get(userId);
	}

	@Override
	public String answer(String action, Map<String, String> params, Map<String, String> body) {
		switch (action) {
			case "init":
				return response(0, "app " + body.get("appId") + " initialised", "");
			case "autoLogin":
				return login(body.get("account"), "no account");
			case "loginEx":
				return login(body.get("deviceId"), "no device");
			case "refreshSession":
				String userId = params.get("userId");
				if (!sessions.containsKey(userId)) {
					return response(2, "user " + userId + " is not signed in", "");
				}
				return newSession(userId);
			case "checkVersion":
				boolean older = compare(body.get("sdkVersion"), NEWEST_VERSION) < 0;
				return response(0, "ok", element("newestVersion", NEWEST_VERSION) + element("forceUpdate", older));
			case "logout":
				sessions.remove(params.get("userId"));
				return response(0, "ok", "");
			default:
				return null;
		}
	}

	private String login(String userId, String refusal) {
		if (userId == null || userId.isEmpty()) {
			return response(1, refusal, "");
		}
		return newSession(userId);
	}

	private String newSession(String userId) {
		String sessionId = UUID.randomUUID().toString();
		sessions.put(userId, sessionId);
		return response(0, "ok", element("sessionId", sessionId) + element("sessionExpires", SESSION_EXPIRES));
	}

	/**
	 * Compares two dotted versions part by part, a missing part counting as 0.
	 */
	private static int compare(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}
}
