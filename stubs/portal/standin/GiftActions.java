// Part of the portal stand-in: the gift and ad services' actions. The packs and ads are those of
// giftpkgs.txt and ads.txt, chosen by the type, the pack id or the user in the request.
package standin;

import static standin.PortalStandIn.element;
import static standin.PortalStandIn.response;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GiftActions implements PortalStandIn.Actions {
	@Override
	public String answer(String action, Map<String, String> params, Map<String, String> body) throws Exception {
		StringBuilder list = new StringBuilder();
		switch (action) {
			case "getPkgList":
				for (String[] pkg : lines("giftpkgs.txt")) {
					if (pkg[1].equals(params.get("pkgType"))) {
						list.append("<pkg>" + element("pkgId", pkg[0]) + element("name", pkg[2]) + "</pkg>");
					}
				}
				return response(0, "ok", "<pkgList>" + list + "</pkgList>");
			case "getPkgInfo":
				for (String[] pkg : lines("giftpkgs.txt")) {
					if (pkg[0].equals(params.get("pkgId"))) {
						return response(0, "ok", "<pkgList><pkg>" + element("pkgId", pkg[0]) + element("name", pkg[2])
								+ element("content", pkg[3]) + "</pkg></pkgList>");
					}
				}
				return response(1, "no gift pack " + params.get("pkgId"), "");
			case "getMyGift":
				for (String[] pkg : lines("giftpkgs.txt")) {
					if (Arrays.asList(pkg[4].split(",")).contains(params.get("userId"))) {
						list.append("<pkg>" + element("pkgId", pkg[0]) + element("name", pkg[2]) + "</pkg>");
					}
				}
				return response(0, "ok", "<pkgList>" + list + "</pkgList>");
			case "getAds":
				for (String[] ad : lines("ads.txt")) {
					if (ad[1].equals(params.get("type"))) {
						list.append("<ad>" + element("adId", ad[0]) + element("image", ad[2]) + element("link", ad[3]) + "</ad>");
					}
				}
				return response(0, "ok", "<adList>" + list + "</adList>");
			default:
				return null;
		}
	}

	/**
	 * The fields of each line of a data file, less its comment lines.
	 */
	private static List<String[]> lines(String file) throws Exception {
		List<String[]> lines = new ArrayList<>();
		try (InputStream in = GiftActions.class.getResourceAsStream(file)) {
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
				if (!line.isEmpty() && !line.startsWith("#")) {
					lines.add(line.split("\\|", -1));
				}
			}
		}
		return lines;
	}
}
