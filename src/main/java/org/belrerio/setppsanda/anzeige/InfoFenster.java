/*
 * Constructing it shows the message in a blocking dialog with no parent window.
 */
package org.belrerio.setppsanda.anzeige;

import javax.swing.JOptionPane;

public class InfoFenster {
		
	public InfoFenster(String message) {	    
	    JOptionPane.showMessageDialog(null, message);
	}	

}
