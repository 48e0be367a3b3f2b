package org.belrerio.setppsanda.stubs.vendor;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the vendor's servers, which these machines cannot reach: the update check
 * (VersionChecker, http://setopen.example/setversion/setppsandaversion.php) and the licence blacklist
 * (LicenseHelper.downloadBlacklist, http://downloads.example/setversion/blacklist.txt).
 * The program reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so each request
 * carries the full URL; the path tells which of the two is asked.
 * Start: java -cp target/classes org.belrerio.setppsanda.stubs.vendor.VendorServer PORT VERSION BLACKLISTFILE
 */
public class VendorServer {

	/**
	 * Serves the newest version (answered as [VERSION], 8 digits like property setppsandaversion) and the blacklist
	 * file (read at each request); port 0 takes a free one.
	 */
	public static HttpServer start(int port, String version, File blacklist) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/setversion/setppsandaversion.php", ex -> {
			// the form value info=<Passwort.encrypt4php(...)>: URL-safe Base64 of the program's version, host and licence
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String info = URLDecoder.decode(body.substring(body.indexOf("info=") + 5), StandardCharsets.UTF_8);
			System.out.println("update check: " + new String(Base64.getUrlDecoder().decode(info), StandardCharsets.UTF_8));
			answer(ex, ("[" + version + "]").getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/setversion/blacklist.txt", ex -> answer(ex, Files.readAllBytes(blacklist.toPath())));
		server.start();
		return server;
	}

	private static void answer(HttpExchange ex, byte[] body) throws IOException {
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args[1], new File(args[2]));
		System.out.println("vendor server stand-in on 127.0.0.1:" + server.getAddress().getPort() + ", version [" + args[1] + "]");
	}
}
