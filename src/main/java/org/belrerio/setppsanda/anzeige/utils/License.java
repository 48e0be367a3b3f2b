/*
 * Builds the license text to display. It takes the holder text after the first '=' from the
 * installed license, or from the temporary license if none is installed, and appends the expiry
 * date when one is set. With neither, it returns NO_LICENSE, which outside embedded mode is
 * replaced by a free-license label.
 */
package org.belrerio.setppsanda.anzeige.utils;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;

public class License {
	
	public static String NO_LICENSE="NO VALID LICENSE!";
	
	public static String getLicense(){
		
		String license=NO_LICENSE;
		try {
			if (AnzeigeMaster.getInstance().getLicenseContent()!=null) 
			{
				try {
					// Example: a holder printing as "CN=Club" gives "Club"; with no '=', indexOf
					// returns -1 and the whole text is kept. If anything here throws, the full
					// holder text is used without an expiry.
					license=AnzeigeMaster.getInstance().getLicenseContent().getHolder().toString().substring((AnzeigeMaster.getInstance().getLicenseContent().getHolder().toString().indexOf("=")+1));
					if (AnzeigeMaster.getInstance().getLicenseContent().getNotAfter()!=null)
					{
						license=license+" (expire "+DateUtils.getDateFormatedShortLicense(AnzeigeMaster.getInstance().getLicenseContent().getNotAfter())+")";
					}
				}catch (Exception e) {
					license=AnzeigeMaster.getInstance().getLicenseContent().getHolder().toString();
				}
			}
			else if (AnzeigeMaster.getInstance().getTemplicensecontent()!=null) {
				try 
				{
					license=AnzeigeMaster.getInstance().getTemplicensecontent().getHolder().toString().substring((AnzeigeMaster.getInstance().getTemplicensecontent().getHolder().toString().indexOf("=")+1));
					if (AnzeigeMaster.getInstance().getTemplicensecontent().getNotAfter()!=null)
					{
						license=license+" (expire "+DateUtils.getDateFormatedShortLicense(AnzeigeMaster.getInstance().getTemplicensecontent().getNotAfter())+")";
					}
				}catch (Exception e) {
					license=AnzeigeMaster.getInstance().getTemplicensecontent().getHolder().toString();
				}
			}
		} catch(Exception e) 
		{
		
		}
		if (!AnzeigeMaster.getInstance().isIsembedded())
		{
			if (license.equals(NO_LICENSE))			
			{
				license="SET POINT PANEL SANDA FREE LICENSE";
			}
		}
		return license;
	}

}
