/*
 * Empty panel with a BorderLayout, ready for child components to be added in regions.
 */
package org.belrerio.setppsanda.anzeige.components;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class ServerStatusComponent extends JPanel {

	private static final long serialVersionUID = -3543036327030311388L;

	
	public ServerStatusComponent() {
		initComponent();
	}
	
	public void initComponent() {
		setLayout(new BorderLayout());
	}

}
