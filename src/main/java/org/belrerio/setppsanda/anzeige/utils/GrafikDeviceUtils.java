/*
 * Works with the first screen whose ID differs from the default screen's. setExternalDeviceBounds
 * moves a JFrame onto that screen, maximized and without decorations. getModeForExternalDevice
 * maps that screen's width to an index of MainConstants.DISPLAY_WITH. With only one screen both
 * log it, and setExternalDeviceBounds also shows a blocking FehlerFenster.
 */
package org.belrerio.setppsanda.anzeige.utils;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;

import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;

public class GrafikDeviceUtils {
	
	/**
	 * Sets the bounds of a JFrame object to the external graphic monitor if there is one
	 * @param anzeige
	 */
	public static void setExternalDeviceBounds(JFrame anzeige)
	{	
		try {
			GraphicsDevice[] graphicdevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
			GraphicsDevice  defgraphicdevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
			System.out.println("Default Graphic Device: "+defgraphicdevices.getIDstring());
			if (graphicdevices.length>1)
			{
				for (int i = 0; i < graphicdevices.length; i++) 
				{
					if (!graphicdevices[i].getIDstring().equals(defgraphicdevices.getIDstring()))
					{
						System.out.println("Use External Graphic Device for Main Panel: "+graphicdevices[i].getIDstring());
						if (anzeige!=null)
						{
							Rectangle deviceBounds = graphicdevices[i].getDefaultConfiguration().getBounds();
							anzeige.setBounds(deviceBounds);
							anzeige.setExtendedState(JFrame.MAXIMIZED_BOTH);
					    	// setUndecorated throws IllegalComponentStateException on a
					    	// displayable frame, so a visible frame is disposed before the change
					    	// and shown again afterwards.
					    	if (anzeige.isVisible())
					    	{
					    		anzeige.setVisible(false);
					    		anzeige.dispose();
					    		anzeige.setUndecorated(true);
					    		anzeige.setVisible(true);
					    	}
					    	else
					    	{
					    		anzeige.setUndecorated(true);
					    	}
						}
						// Stops at the first non-default device, so with three screens only one of
						// the two others is used.
						return;
					}
				}
			}
			else
			{
				System.out.println("Could not find any external graphic devices. Use default graphic device for Main Panel: "+defgraphicdevices.getIDstring());
				new FehlerFenster(AnzeigeResource.getResourceString("external.graphic.device.notfound.error"));
			}
		} catch (Exception e) {
			System.out.println("Error getting information of external graphic device!");
		}
	}
	
	/**
	 * Returns the display mode matching the width of the external graphic monitor, or the default mode if there is none
	 */
	public static int getModeForExternalDevice()
	{
		try {
			GraphicsDevice[] graphicdevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
			GraphicsDevice  defgraphicdevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
			System.out.println("Default Graphic Device: "+defgraphicdevices.getIDstring());
			if (graphicdevices.length>1)
			{
				for (int i = 0; i < graphicdevices.length; i++) 
				{
					if (!graphicdevices[i].getIDstring().equals(defgraphicdevices.getIDstring()))
					{
						System.out.println("Found External Graphic Device for Main Panel mode calculation: "+graphicdevices[i].getIDstring());
						Rectangle deviceBounds = graphicdevices[i].getDefaultConfiguration().getBounds();
						// For an ascending array, returns the first index whose width is at least
						// the screen's width. If DISPLAY_WITH held {800, 1024, 1280, 1920}, a
						// 1280-pixel screen would give 2. A screen wider than every entry gets the
						// last index.
						for (int j = 0; j < MainConstants.DISPLAY_WITH.length; j++)
						{
							if (deviceBounds.getWidth()>MainConstants.DISPLAY_WITH[j])
							{
								continue;
							}
							else
							{
								System.out.println("Mode found for Main Panel: "+j);
								return j;
							}
						}
						return MainConstants.DISPLAY_WITH.length - 1;
					}
				}
			}
			else
			{
				System.out.println("Could not find any external graphic devices. Use default mode for Main Panel!");
			}
		} catch (HeadlessException e) {
			System.out.println("Error getting information of external graphic device for mode calculation!");
		}
		// Fallback for a single screen, for a HeadlessException, or when every device matches the
		// default ID. Other runtime exceptions are not caught here.
		return 3;
	}
	
	/**
	 * Size of the default screen only, even when several are attached.
	 */
	public static Dimension getDefaultScreenSize()
	{
		return Toolkit.getDefaultToolkit().getScreenSize();
	}
}
