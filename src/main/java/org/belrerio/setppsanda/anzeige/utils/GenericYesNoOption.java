/*
 * Show a warning confirm dialog titled "Attention" with no parent and return the JOptionPane
 * result constant; option2 adds a Cancel button.
 */
package org.belrerio.setppsanda.anzeige.utils;

import javax.swing.JOptionPane;

public class GenericYesNoOption {
	
	public static int option(String question){
		
		return JOptionPane.showConfirmDialog(null, question,"Attention", 
		    	JOptionPane.YES_NO_OPTION,
		        JOptionPane.WARNING_MESSAGE);
	}
	
	public static int option2(String question){
		
		return JOptionPane.showConfirmDialog(null, question,"Attention", 
				JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.WARNING_MESSAGE);
	}

}
