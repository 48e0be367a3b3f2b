package org.belrerio.setppsanda.anzeige.version;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.stubs.vendor.VendorServer;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The update check that main starts, against the stand-in of the vendor's server reached as the HTTP proxy. */
public class VersionCheckerTest {

	@Test
	public void updateScreenOnlyWhenTheServerHasANewerVersion() throws Exception {
		// the shipped settings hold this version's build, 20260801
		new AnzeigeMaster(false);
		// Only a version newer than the shipped build opens the update screen. An equal version
		// shows none, and so does a server that is down.
		assertTrue(updateScreenAfterCheck("20261201", true));
		assertFalse(updateScreenAfterCheck("20260801", true));
		assertFalse(updateScreenAfterCheck("20261201", false));
	}

	/** the check against the vendor's server that answers the newest version, or that is down */
	private static boolean updateScreenAfterCheck(String newest, boolean up) throws Exception {
		HttpServer server = VendorServer.start(0, newest, new File("none"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		// The server is stopped before the check, so the proxy port refuses the connection.
		if (!up) {
			server.stop(0);
		}
		new VersionCheckerTask().run();
		server.stop(0);
		boolean shown = false;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof SetVersionUpdateScreen && f.isVisible()) {
				shown = true;
				// Each screen is disposed so the next call finds only a screen that its own check
				// opened.
				f.dispose();
			}
		}
		return shown;
	}
}
