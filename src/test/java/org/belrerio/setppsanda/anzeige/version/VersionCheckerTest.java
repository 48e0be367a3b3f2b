package org.belrerio.setppsanda.anzeige.version;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.stubs.vendor.VendorServer;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The update check that main starts, against the stand-in of the vendor's server reached as the HTTP proxy. */
public class VersionCheckerTest {

	@Test
	public void updateScreenOnlyWhenTheServerHasANewerVersion() throws Exception {
		HttpServer server = VendorServer.start(0, "20250101", new File("none"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		new AnzeigeMaster(false);
		assertTrue(updateScreenAfterCheck("20240101"));
		assertFalse(updateScreenAfterCheck("20250101"));
		server.stop(0);
		assertFalse(updateScreenAfterCheck("20240101"));
	}

	private static boolean updateScreenAfterCheck(String setppsandaversion) {
		AnzeigePropertiesHelper.setsetppsandaversion(setppsandaversion);
		new VersionCheckerTask().run();
		boolean shown = false;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof SetVersionUpdateScreen && f.isVisible()) {
				shown = true;
				f.dispose();
			}
		}
		return shown;
	}
}
