/*
 * Serves a blacklist file with two names and a blank line from VendorServer, which is reached as
 * the HTTP proxy. It then runs LicenseHelper.downloadBlacklist and waits up to about 10 seconds
 * for licenses/Default.License.txt to hold both names, each in the form Passwort gives it, in
 * order.
 */
package org.belrerio.setppsanda.anzeige.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.belrerio.setppsanda.stubs.vendor.VendorServer;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The licence blacklist that the standalone control panel downloads, from the stand-in of the vendor's server. */
public class LicenseHelperTest {

	@Test
	public void downloadedBlacklistLandsObfuscatedInTheLicenceFile() throws Exception {
		File blacklist = File.createTempFile("blacklist", ".txt");
		// The blank middle line must not reach the file: expected holds only two lines.
		Files.write(blacklist.toPath(), "Evil Holder GmbH\n\nJohn Copy\n".getBytes(StandardCharsets.UTF_8));
		HttpServer server = VendorServer.start(0, "20250101", blacklist);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		File licences = new File("licenses/Default.License.txt");
		// Deleting the file first stops one left by an earlier run from passing the check.
		licences.delete();
		LicenseHelper.downloadBlacklist();
		List<String> expected = Arrays.asList(Passwort.obfuscate("Evil Holder GmbH"), Passwort.obfuscate("John Copy"));
		// Up to 100 tries 100 ms apart, because the file may be written after downloadBlacklist
		// returns.
		for (int i = 0; i < 100 && !Files.readAllLines(licences.toPath()).equals(expected); i++) {
			Thread.sleep(100);
		}
		assertEquals(expected, Files.readAllLines(licences.toPath()));
		server.stop(0);
		blacklist.delete();
	}
}
