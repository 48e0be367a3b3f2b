package org.belrerio.setppsanda.anzeige.ressource;

import java.util.ResourceBundle;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;

/**
 * 
 * Die Klasse AnzeigeResource liefert die sprachabhaengigen Strings.
 * 
 *
 */

public class AnzeigeResource {

	/**
	 * Liefert den sprachabhaengigen String zur <code>stringKey</code>.
	 * 
	 * @param stringKey
	 * 		Schluessel fuer den String.
	 * @return
	 * 		Der gefundene oder der uebergebene Schluessel.
	 */
	public static String getResourceString(String stringKey) {

		// Starting from the key means that a key missing from both bundles is shown as its own
		// text.
		String retstring = stringKey;
		try {
			retstring = AnzeigeMaster.getInstance().getResourceBundle().getString(stringKey);
		}
		catch(Exception exe) {
			// Any failure with the active bundle, including a missing key, falls back to the
			// English bundle.
			try {
				retstring = ResourceBundle.getBundle("languages.english_ppwakolc").getString(stringKey);
			}
			catch(Exception ex) {
			}
		}
		return retstring;
	}

}
