// Stand-in for the analytics collector that RichMobTracker reports to: each POST to /collect is one
// form-encoded hit (no security header), kept decoded for the caller to read.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AnalyticsCollector {
	private final BlockingQueue<Map<String, String>> hits = new LinkedBlockingQueue<>();

	void collect(HttpExchange exchange) throws IOException {
		hits.add(PortalStandIn.params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		exchange.sendResponseHeaders(200, -1);
		exchange.close();
	}

	/**
	 * The next count hits in the order they arrived, waiting up to 10 seconds for each; fewer where no
	 * more came.
	 */
	public List<Map<String, String>> hits(int count) throws InterruptedException {
		List<Map<String, String>> taken = new ArrayList<>();
		Map<String, String> hit;
		while (taken.size() < count && (hit = hits.poll(10, TimeUnit.SECONDS)) != null) {
			taken.add(hit);
		}
		return taken;
	}
}
