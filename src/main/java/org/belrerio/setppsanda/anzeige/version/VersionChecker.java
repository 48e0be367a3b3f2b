/*
 * Asks a remote PHP script for the newest version and reports whether the installed one is
 * current. The request sends one encrypted field holding the URL-encoded local version, IP, host
 * name, country, language and license. The bracketed value in the reply is compared with the
 * stored version. Any failure, including no network, counts as up to date.
 */
package org.belrerio.setppsanda.anzeige.version;

import java.net.URL;
import java.net.URLEncoder;

import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.utils.HostName;
import org.belrerio.setppsanda.anzeige.utils.License;
import org.belrerio.setppsanda.anzeige.utils.Passwort;
import org.belrerio.setppsanda.anzeige.utils.PhpPostConnect;

public class VersionChecker {
	
	public static boolean updateCheckSet() {	
		// Starts true, so every early exit or caught exception reports that no update is needed.
		boolean isversion = true;
		try {
			URL url = new URL("http://setopen.example/setversion/setppsandaversion.php");
            String data = URLEncoder.encode("info", "UTF-8") + "=" + 
            		Passwort.encrypt4php("VERSION_" + URLEncoder.encode(AnzeigePropertiesHelper.getsetppsandaversion(), "UTF-8") +
            				          " IP_" + URLEncoder.encode(HostName.getIP(), "UTF-8") +
            				          " HOST_" + URLEncoder.encode(HostName.getHostname(), "UTF-8") +
            				          " COUNTRY_" + URLEncoder.encode(System.getProperty("user.country", ""), "UTF-8") +
            				          " LANGUAGE_" + URLEncoder.encode(System.getProperty("user.language"), "UTF-8") +
            				          " LICENCE_" + URLEncoder.encode(License.getLicense(), "UTF-8"));
			PhpPostConnect con = new PhpPostConnect(url);
			con.send(data);
            String setversion = con.read().trim();
            // Takes the text between the first "[" and the first "]"; a reply without "]" throws
            // here and lands in the outer catch.
            setversion = setversion.substring(setversion.indexOf("[") + 1, setversion.indexOf("]"));
			if (!setversion.equals("")) {
				// Only an 8-character value is compared; for example, online 12345679 against
				// local 12345678 is larger, so the result becomes false.
				if ((setversion.length() == 8) && !AnzeigePropertiesHelper.getsetppsandaversion().equals("")) {
					try {
						int thissetversion = Integer.parseInt(AnzeigePropertiesHelper.getsetppsandaversion());
						int onlinesetversion = Integer.parseInt(setversion);
						if (onlinesetversion > thissetversion) isversion = false;
					}
					catch (Exception ex) {
						// If either value is not a number, any textual difference counts as
						// outdated.
						if (!AnzeigePropertiesHelper.getsetppsandaversion().equals(setversion)) {
							isversion = false;
						}
					}			
				}				
			}
			con = null;
		}
		catch (Exception e) {
			System.out.println("Error searching for software updates...");
		}
		return isversion;
	}
	
}
