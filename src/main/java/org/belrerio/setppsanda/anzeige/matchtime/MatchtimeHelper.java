/*
 * Reads the configured match time as an integer, ignoring surrounding spaces, and falls back to
 * 120 when the setting is blank or not a whole number.
 */
package org.belrerio.setppsanda.anzeige.matchtime;

import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;

public class MatchtimeHelper {

	/**
	 * Hole Matchtime aus CFG
	 */
	public static int getMatchtime() {
		int matchtime = 120;		
		
		if(!AnzeigePropertiesHelper.getMatchtime().trim().equals("")) {
			try {
				matchtime = Integer.parseInt(AnzeigePropertiesHelper.getMatchtime().trim());
			} catch (NumberFormatException e) {
				matchtime = 120;
			}
		}		
		return matchtime;
	}

}
