/*
 * Runnable that runs the version check and constructs SetVersionUpdateScreen when the installed
 * version is outdated, ignoring exceptions.
 */
package org.belrerio.setppsanda.anzeige.version;

public class VersionCheckerTask implements Runnable {

	@Override
	public void run() {		
		try {
			if (!VersionChecker.updateCheckSet()) {
				new SetVersionUpdateScreen(null);
			}
		}
		catch (Exception e) {
		}
	}
	
}
