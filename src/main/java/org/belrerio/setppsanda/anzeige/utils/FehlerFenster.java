/*
 * Shows a message in an always-on-top modal information dialog titled "Attention", after waiting
 * for its window icon image to load. The constructor blocks until the dialog is closed, because
 * setVisible on a modal dialog waits.
 */
package org.belrerio.setppsanda.anzeige.utils;

import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class FehlerFenster {
   
    public FehlerFenster(String message)
    {
    	JOptionPane op = new JOptionPane(message,JOptionPane.INFORMATION_MESSAGE);
    	JDialog dialog = op.createDialog("Attention");
    	
    	 Image img = dialog.getToolkit().getImage("images/setlogo.png");
         MediaTracker mt = new MediaTracker(dialog);
         mt.addImage(img, 0);
         try {
 			mt.waitForAll();
         } catch (InterruptedException e) {
 		
 		}
         dialog.setIconImage(img);
    	dialog.setAlwaysOnTop(true);
    	dialog.setModal(true);
    	dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    	dialog.setVisible(true);
    }
}
