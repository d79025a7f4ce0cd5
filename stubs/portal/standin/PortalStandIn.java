// Stand-in for the portal server at ServerUrl.getPortalONEHttpsAddr(): a small HTTP server on
// 127.0.0.1 that answers every /tpf/i/*.action in the response envelope from the request that it gets
// and its own state. It stands in for the billing, sign-in and ad services; each area's answers live
// in its own *Actions class, whose state a test can read and set.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public class PortalStandIn {
	private static final String ACTION_PREFIX = "/tpf/i/";

	/**
	 * One area's actions: the answer's inner elements, or null where the action is not its own.
	 */
	interface Actions {
		String answer(String action, Map<String, String> params, Map<String, String> body) throws Exception;
	}

	private final HttpServer server;
	public final PayActions pay = new PayActions(this);
	public final LoginActions login = new LoginActions();
	public final SubscribeActions subscribe = new SubscribeActions();
	public final GiftActions gifts = new GiftActions();
	public final RecordActions records = new RecordActions();
	public final AnalyticsCollector analytics = new AnalyticsCollector();
	private final Actions[] areas = {pay, login, subscribe, gifts, records};

	private PortalStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.createContext("/collect", analytics::collect);
		server.start();
	}

	public static PortalStandIn start(int port) throws IOException {
		return new PortalStandIn(port);
	}

	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String answer;
		try {
			answer = answer(exchange);
		} catch (Exception e) {
			answer = response(1, "bad request: " + e, "");
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
		if (accept != null && accept.contains("gzip")) {
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
			exchange.sendResponseHeaders(200, 0);
			try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
				out.write(bytes);
			}
		} else {
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		}
	}

	private String answer(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getRawPath();
		String query = exchange.getRequestURI().getRawQuery();
		String signed = query == null ? path : path + "?" + query;
		String timestamp = exchange.getRequestHeaders().getFirst("timestamp");
		String userId = exchange.getRequestHeaders().getFirst("x-hw-user-id");
		if (!sha256(signed + timestamp + (userId == null ? "" : userId)).equals(exchange.getRequestHeaders().getFirst("security"))) {
			return response(-1, "security check failed", "");
		}
		if (!path.startsWith(ACTION_PREFIX) || !path.endsWith(".action")) {
			return response(-2, "unknown action " + path, "");
		}
		String action = path.substring(ACTION_PREFIX.length(), path.length() - ".action".length());
		Map<String, String> params = params(query);
		Map<String, String> body = elements(exchange.getRequestBody().readAllBytes());
		for (Actions area : areas) {
			String inner = area.answer(action, params, body);
			if (inner != null) {
				return inner;
			}
		}
		return response(-2, "unknown action " + action, "");
	}

	/**
	 * SHA-256 in hex. A request's security header is that of its path with its parameters, its
	 * timestamp and its user id, joined.
	 */
	public static String sha256(String text) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : hash) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	static Map<String, String> params(String query) {
		Map<String, String> params = new LinkedHashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	/**
	 * The text of each element of an XML request body, by name.
	 */
	private static Map<String, String> elements(byte[] body) throws Exception {
		Map<String, String> elements = new HashMap<>();
		if (body.length > 0) {
			KXmlParser parser = new KXmlParser();
			parser.setInput(new ByteArrayInputStream(body), "UTF-8");
			String name = null;
			for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG) {
					name = parser.getName();
				} else if (type == XmlPullParser.END_TAG) {
					name = null;
				} else if (type == XmlPullParser.TEXT && name != null) {
					elements.put(name, parser.getText());
				}
			}
		}
		return elements;
	}

	static String response(int code, String desc, String inner) {
		return "<response>" + element("resultCode", code) + element("resultDesc", desc) + inner + "</response>";
	}

	static String element(String name, Object value) {
		String text = String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + text + "</" + name + ">";
	}
}
