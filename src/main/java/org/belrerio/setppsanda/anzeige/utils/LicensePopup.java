/*
 * Offers four choices when no license is installed: open the license wizard, go to a
 * buy-or-contact choice, go to a request-or-contact choice, or cancel. Cancel or closing the
 * dialog does nothing. Chosen pages open in the system browser, and any failure there is shown in
 * a FehlerFenster.
 */
package org.belrerio.setppsanda.anzeige.utils;

import java.awt.Desktop;
import java.net.URL;

import javax.swing.JOptionPane;

public class LicensePopup {
	
public static void showLicensePopup()
{
	Object[] options = {
	"Install","Buy a new license", "Request a license for my online event", "Cancel"};
	int retval = JOptionPane.showOptionDialog(null,
		"There is no valid license for SET Point Panel installed. Do you want to install a valid license now?\nIf you do not install a valid license, the software is used in DEMO mode.",
	"Attention",
	JOptionPane.DEFAULT_OPTION,
	JOptionPane.INFORMATION_MESSAGE,
	null,
	options,
	options[0]);
	
	// retval is the index into options, or JOptionPane.CLOSED_OPTION (-1) when the dialog is
	// closed, which matches no branch.
	if (retval==0)
	{
		LicenseHelper.openWizard();
	}
	else
	{
	if (retval==1)
	{
		Object[] optionsBuy = {"Buy a new license online","Contact our support team"};
		int retvalBuy = JOptionPane.showOptionDialog(null,
			"Do you want to buy the license online "+
			"\nor contact our support team?",
		"Attention",
		JOptionPane.DEFAULT_OPTION,
		JOptionPane.INFORMATION_MESSAGE,
		null,
		optionsBuy,
		options[0]);
			if (retvalBuy==0)
			{
				openURL("http://shop.example");
			}
			if (retvalBuy==1)
			{
				openURL("http://support.example/wp/#contact");
			}
	}
	
	
	if (retval==2)
	{
		Object[] optionsBuy = {"Request a license online","Contact our support team"};
		int retvalBuy = JOptionPane.showOptionDialog(null,
			"You can use the online form \"SET Software Downloads\" with your \"Event Manager\" account "+
			"\nor contact our support team.",
		"Attention",
		JOptionPane.DEFAULT_OPTION,
		JOptionPane.INFORMATION_MESSAGE,
		null,
		optionsBuy,
		options[0]);
			if (retvalBuy==0)
			{
				openURL("https://www.portal.example");
			}
			if (retvalBuy==1)
			{
				openURL("http://support.example/wp/#contact");
			}
	}
	
	}
}

public static void openURL(String url)
{
	try {
		// Desktop.getDesktop() throws UnsupportedOperationException where browsing is unsupported;
		// this is caught and reported the same way as a malformed URL.
		Desktop.getDesktop().browse(new URL(url).toURI());
		}catch (Exception ex) {
			new FehlerFenster("Error opening URL: "+url+"\n"+ex.getMessage());
		}
}

}
