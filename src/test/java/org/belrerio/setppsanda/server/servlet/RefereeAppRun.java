package org.belrerio.setppsanda.server.servlet;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** The program as main starts it, and the phone's part: HTTP requests to its Jetty server on port 8080. */
public class RefereeAppRun {

	/** GET (body null) or POST to a URL or a path under /ppsanda/; answers "status body". */
	public static String http(String url, String body) throws Exception {
		if (!url.startsWith("http")) {
			// A relative path goes to the local server under /ppsanda/.
			url = "http://127.0.0.1:8080/ppsanda/" + url;
		}
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		if (body != null) {
			// Sending a body makes the request a POST.
			con.setDoOutput(true);
			try (OutputStream out = con.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = con.getResponseCode();
		// For a status of 400 or more, HttpURLConnection throws from getInputStream, so the body
		// is read from getErrorStream.
		try (InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream()) {
			return status + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
		}
	}

	/** The JSON line a referee's phone posts to /ppsanda/scoring. */
	public static String score(String imei, int referee, String scoreName, String scorer, int value) {
		// The values are inserted without escaping, so a quote in any of them breaks the JSON.
		return "{\"ScoreAction\":\"\",\"imei\":\"" + imei + "\",\"referee\":" + referee + ",\"scoreName\":\"" + scoreName
				+ "\",\"scorer\":\"" + scorer + "\",\"scoreValue\":" + value + ",\"generated\":\"2000-01-01 00:00:00\"}";
	}

	/**
	 * Searches depth first and returns the first match in component order, or null.
	 */
	public static <T extends Component> T find(Container c, Class<T> type, Predicate<T> which) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && which.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, which);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Events reach the displays through the controller's executor: wait a little for them. */
	public static void await(BooleanSupplier condition) throws InterruptedException {
		// Waits up to 100 × 50 ms = 5 s, then asserts, so a timeout fails the test.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}
}
