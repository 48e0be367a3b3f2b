/*
 * Shows modal yes/no questions over a parent component and returns the chosen button as an int, or
 * -1 when the dialog is closed without an answer or anything fails. Both public methods wrap a
 * JOptionPane in a dialog titled "Attention" with the same icon and block until it closes. The
 * second also offers a copy of the caller's combo box and writes the chosen index back on an
 * answer.
 */
package org.belrerio.setppsanda.anzeige.utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class OptionWindow {

	public static int optionShow(String text, Component comp) {
		try {					
			JOptionPane op = new JOptionPane(text, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
	        JDialog dialog = op.createDialog(comp, "Attention");
	        // The relative path resolves against the working directory; waiting on the
	        // MediaTracker makes sure the image is loaded before it is set as the dialog icon.
	        Image img = dialog.getToolkit().getImage("images/setlogo.png");      
	        MediaTracker mt = new MediaTracker(dialog); 
	        mt.addImage(img, 0);
	        try {
	            mt.waitForAll();
	        } catch (InterruptedException e) { }            
	        dialog.setIconImage(img);
	        dialog.setAlwaysOnTop(true);
	        dialog.setModal(true);
	        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	        // The dialog is modal, so this call blocks until the user answers or closes the
	        // window.
	        dialog.setVisible(true);                
	        Object selectedValue = op.getValue();
	        // A button click leaves an Integer such as JOptionPane.YES_OPTION (0) or NO_OPTION
	        // (1); closing the window leaves null or a non-Integer, which maps to -1.
	        if (selectedValue == null || !(selectedValue instanceof Integer)) { return -1; }
	        else { return ((Integer)selectedValue).intValue(); }			
		}
		catch (Exception ex) {
			ex.printStackTrace();
		} 
		return -1;
	}	
	
	public static int optionShowWinnerWintype(String text, Component comp, JComboBox<String> cbwintypesmain) {		
		try {
			JPanel panel = new JPanel();
			panel.setLayout(new BorderLayout());
			panel.add(new JLabel(text), BorderLayout.NORTH);			
			// The dialog edits a copy, so the caller's combo box changes only after the user
			// clicks a button.
			JComboBox<String> cbwintypes = copyComboBox(cbwintypesmain);
			panel.add(cbwintypes, BorderLayout.CENTER);	
			JOptionPane op = new JOptionPane(panel, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
	        JDialog dialog = op.createDialog(comp, "Attention");
	        Image img = dialog.getToolkit().getImage("images/setlogo.png");      
	        MediaTracker mt = new MediaTracker(dialog); 
	        mt.addImage(img, 0);
	        try {
	            mt.waitForAll();
	        } catch (InterruptedException e) { }            
	        dialog.setIconImage(img);
	        dialog.setAlwaysOnTop(true);
	        dialog.setModal(true);
	        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	        dialog.setVisible(true);                
	        Object selectedValue = op.getValue();
	        if (selectedValue == null || !(selectedValue instanceof Integer)) { return -1; }
	        else {
	        	try {
	        		// The copy keeps item order, so the indices match; both yes and no write the
	        		// index back.
	        		cbwintypesmain.setSelectedIndex(cbwintypes.getSelectedIndex());
	        	} catch (Exception exx) { }
	        	return ((Integer)selectedValue).intValue(); 
	        }			
		}
		catch (Exception ex) {
			ex.printStackTrace();
		} 
		return -1;
	}
	
	private static JComboBox<String> copyComboBox(JComboBox<String> cbwintypesmain) {
		// Only the items are copied, not the selection, so the copy starts on its first item.
		JComboBox<String> cbwintypes = new JComboBox<>();
		for (int i = 0; i < cbwintypesmain.getItemCount(); i++) {
			cbwintypes.addItem(cbwintypesmain.getItemAt(i));
		}
		return cbwintypes;
	}
	
}
