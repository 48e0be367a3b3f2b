/*
 * Shows an undecorated, always-on-top window sized to the default screen, with a fixed orange
 * "Judge Decision" banner above a value line that setValueText fills in upper case. The
 * constructor sizes the window, loads its icon, then calls initComponent, which creates
 * valueLabel, so setValueText works only after construction. Closing the window hides and disposes
 * it.
 */
package org.belrerio.setppsanda.anzeige.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.utils.GrafikDeviceUtils;
import org.belrerio.setppsanda.anzeige.utils.License;
import org.belrerio.setppsanda.anzeige.version.Version;

public class ProtestComponent extends JFrame {
	
	private static final long serialVersionUID = 507942355983019028L;
	
	private JPanel panel;
	private Color background = MainConstants.BACK_COLOR;
	private JLabel valueLabel;
	
	public ProtestComponent(){
		
		// Calculating screen size
		setTitle(Version.getCopyright() + " (" + License.getLicense() + ")");
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// (width - width) / 2 is always 0, so the window sits at the top-left corner and covers
		// the whole default screen.
		setBounds((screenSize.width - screenSize.width) / 2,
				(screenSize.height - screenSize.height) / 2,screenSize.width,
				screenSize.height);
		setUndecorated(true);

		// Create and set Icon
		Image img = getToolkit().getImage("images/setlogo.png");
		// The tracker blocks until the icon image has loaded, so setIconImage gets a loaded image;
		// an interrupt just ends the wait.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			mt.waitForAll();
		} catch (InterruptedException ie) {
		}
		setIconImage(img);

		// Basic background (before init)
		setBackground(background);

		initComponent();
		
		// Close the window when it is being closed
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				closeWindow();
			}
		});
		
		setAlwaysOnTop(true);

	}
	
	// Adds everything to window
	
	public void initComponent(){
		
		// Create panel to add into JFrame and set background
		panel = new JPanel();
		panel.setOpaque(true);
		panel.setBackground(background);
		// Two equal-height rows: the orange title above and the value label below.
		panel.setLayout(new GridLayout(2, 1));
		
		// Add label for "Judge Decision"
		JLabel ltext = new JLabel("Judge Decision");
		ltext.setHorizontalAlignment(SwingConstants.CENTER);
		ltext.setFont(new Font("Dialog", Font.BOLD, 130));
		ltext.setForeground(Color.WHITE);
		ltext.setBackground(new Color(255,127,0));
		ltext.setOpaque(true);
		panel.add(ltext);
		
		// Add label for the value text
		valueLabel = new JLabel("");
		valueLabel.setHorizontalAlignment(SwingConstants.CENTER);
		valueLabel.setFont(new Font("Dialog", Font.BOLD, 130));
		valueLabel.setForeground(Color.WHITE);
		valueLabel.setBackground(Color.BLACK);
		valueLabel.setOpaque(true);
		panel.add(valueLabel);
		
		// Add panel with components to JFrame
		setLayout(new GridLayout(1, 1));
		add(panel);
		
	}
	
	public void closeWindow() {
		setVisible(false);
		dispose();
	}
	
	public void setValueText(String valuetext){
		// Upper-cases the given text before showing it; a null argument throws
		// NullPointerException.
		valueLabel.setText(valuetext.toUpperCase());
	}
	
	// Enable fullscreen
	
	public void setFullScreen(){
		setExtendedState(JFrame.MAXIMIZED_BOTH); 
	}
	
	// Enable "small", regular display mode
	
	public void setNormalSize(){
		setExtendedState(JFrame.NORMAL);
	}
	
}
