/*
 * Writes images with ImageIO, creating the target directory first, and renders a Swing component
 * to a JPEG on a background thread. Write and render errors are swallowed, so a missing file is
 * the only sign of failure.
 */
package org.belrerio.setppsanda.anzeige.utils;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class ImageUtils {
	
	public static void save(BufferedImage image, String ext, String path, String filename) {
		File savedir=new File(path);
		if (!savedir.exists())
		{
			savedir.mkdirs();
		}
		if (savedir.exists() && image!=null)
		{
			File file = new File(path,filename);
			try {
				ImageIO.write(image, ext, file);
			} catch (IOException e) {
			}         
		}
	}
	
	public static void saveComponentAsImageFull(JComponent component, String path, String filename)
	{
		Thread thread = new Thread() {
			@Override
			public void run() {
				BufferedImage bi=null;
				try 
				{
					bi = new BufferedImage(
					component.getWidth(),component.getHeight(),
                        BufferedImage.TYPE_INT_RGB);
					Graphics2D g2d = bi.createGraphics();
					// Painting must happen on the event dispatch thread, so the worker waits there
					// for print() before saving. A zero-sized component makes the BufferedImage
					// constructor throw, and then nothing is saved.
					SwingUtilities.invokeAndWait(() -> component.print(g2d));
					g2d.dispose();
					save(bi, "jpg", path, filename);
				}catch(Exception e) {}
			}
		};
		thread.start();
	}
}
