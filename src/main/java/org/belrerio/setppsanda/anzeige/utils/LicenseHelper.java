/*
 * License management helpers. They open the license wizard dialog, remove the stored license
 * preferences node, and keep a local list file under licenses/. LBL is filled once at class load
 * from that file, so later writes by downloadBlacklist appear only after a restart.
 * checkCreateBLFile makes sure the directory and an empty file exist before the list is read or
 * rewritten.
 */
package org.belrerio.setppsanda.anzeige.utils;

import de.schlichtherle.license.wizard.LicenseWizard;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JMenuBar;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;

public class LicenseHelper {
	
	/**
	 * Each non-blank line is both key and value, so duplicate lines collapse into one entry. A
	 * read error keeps the lines read so far.
	 */
	public final static HashMap<String, String> LBL = loadLicenses();
	
	public static void openWizard(){
		
		final LicenseWizard lw= new LicenseWizard(AnzeigeMaster.getInstance().getLicenseManager());
		
		JMenuBar menubar=new JMenuBar();
		JButton buninstall = new JButton("Uninstall License");   
		buninstall.addActionListener(new ActionListener() {
	         public void actionPerformed(ActionEvent evt) {
	        	// Switches the open wizard to its uninstall page by panel name.
	        	lw.setCurrentPanel("UNINSTALL_PANEL");
	         }
	        }); 
		menubar.add(buninstall);
		lw.getDialog().setJMenuBar(menubar);
		Dimension screenSize=GrafikDeviceUtils.getDefaultScreenSize();
		// Centres a 600x600 dialog on the default screen; for example, 1920x1080 gives x 660 and y
		// 240.
		lw.getDialog().setBounds((screenSize.width-600)/2, (screenSize.height-600)/2, 600,600);

		
		Image img = lw.getDialog().getToolkit().getImage("images/setlogo.png");
	    MediaTracker mt = new MediaTracker(lw.getDialog());
	    mt.addImage(img, 0);
	    try {
			mt.waitForAll();
	      } catch (InterruptedException e) {
			
			}
	    lw.getDialog().setIconImage(img);
	    lw.setTitle("SET Point Panel Sanda License Manager");
	    // Blocks until the wizard is closed.
	    lw.showModalDialog();
	}
	
	public static void deleteLicense(){
		
		try {
		// Removes the whole node with its children; a backing-store failure is ignored.
		Preferences.userRoot().node("/set/pointpanelwakolc").removeNode();
		}catch (BackingStoreException ex) {}
	}
	
	private static HashMap<String, String> loadLicenses(){
		
		HashMap<String, String> licenseLines = new HashMap<String, String>();
		try {
			checkCreateBLFile();
			
			String line = "";
			ReadFile readfile = new ReadFile("licenses", "Default.License.txt");
			while((line = readfile.readLine())!=null)
			{
				if (!line.trim().equals(""))
				{
					licenseLines.put(line, line);
				}
			}
			return licenseLines;
		}
		catch (Exception ex) {
			
		}
		return licenseLines;
	}
	
	public static void checkCreateBLFile()
	{
		try {
			File dir=new File("licenses");
			if (!dir.exists())
			{
				dir.mkdirs();
			}
			
			File file=new File("licenses/Default.License.txt");
			if (!file.exists())
			   {
					WriteFile flw1 = new WriteFile("licenses/Default.License.txt");
					flw1.write("");
					flw1.close();
			   }
		}catch(Exception e) {}
	}
	
	public static void downloadBlacklist()
{
		
		try {
			// The download runs on its own thread so the caller is not blocked; every failure is
			// swallowed.
			Thread thread =new Thread(){
				@Override
				public void run(){
					
					try {
						checkCreateBLFile();
						PhpPostConnect con=new PhpPostConnect(new URL("http://downloads.example/setversion/blacklist.txt"));
						con.downloadFile("licenses/Default.LicenseBL.txt",false);
						// write the downloaded entries obfuscated into the license file
						File file=new File("licenses/Default.License.BL.txt");
						// The list file is rewritten from the downloaded copy, one non-blank line
						// at a time through Passwort, only when the file checked here is absent.
						if (!file.exists())
						   {
							   checkCreateBLFile();
							   String line = "";
							   ReadFile readfile = new ReadFile("licenses", "Default.LicenseBL.txt");
							   WriteFile flw1 = new WriteFile("licenses/Default.License.txt");
							   while((line = readfile.readLine())!=null)
							   {
								  if (!line.trim().equals(""))
								  {
									  flw1.write(Passwort.obfuscate(line));
								  }
							   }
							   flw1.close();
						   }
					}
					catch (Exception e) {}
				}
			};
			thread.start();
		}catch (Exception ex) {
			
			}
	}
}
