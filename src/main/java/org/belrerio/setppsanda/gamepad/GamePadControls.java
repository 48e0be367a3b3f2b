/*
 * Shows one gamepad device in a 600x200 window centred on the default screen, with a single large
 * centred label inside a titled border whose title starts as the device name. Callers change the
 * label through setAction and the border title through setBorderText. The frame also holds a
 * red/blue int that defaults to RED, and closing it hides and disposes the frame.
 */
package org.belrerio.setppsanda.gamepad;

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
import javax.swing.border.TitledBorder;

import org.belrerio.setppsanda.anzeige.utils.GrafikDeviceUtils;

/**
 * GUI for the gamepad
 */
public class GamePadControls extends JFrame {
	private static final long serialVersionUID = 2800777342941187311L;
	private JPanel panel;
	
	private JLabel label;
	private String deviceName;
	
	private TitledBorder border;
	
	public static final int RED = 1;
	public static final int BLUE = 2;
	
	/**
	 * Holds RED or BLUE; setRedblue does not check the value against these constants.
	 */
	private int redblue = RED;
	
	private String statusText = "";
	
	public GamePadControls(String devicename) {
		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Centres the frame: on a 1920x1080 screen x=(1920-600)/2=660 and y=(1080-200)/2=440.
		this.setBounds((screenSize.width-600)/2, 
				(screenSize.height-200)/2, 
				600,
				200);
		Image img = getToolkit().getImage("images/setlogo.png");
		// MediaTracker blocks until the icon image is loaded; an interrupt is ignored and the icon
		// is set anyway.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			mt.waitForAll();
		}
		catch(InterruptedException ie) {
		}
		setIconImage(img);
		this.deviceName = devicename;
		this.setTitle(devicename);
		// Closing the window through the window manager runs close().
		addWindowListener(new WindowAdapter() {
	           public void windowClosing(WindowEvent e) {
	        	   close();
	        }});
		// Must run after deviceName is set, because the border title is taken from it.
		this.buildLayout();
	}
	
	private void buildLayout() {
		this.setLayout(new GridLayout(1,1));
		panel = new JPanel();
		panel.setLayout(new GridLayout(1,1));
		border = new TitledBorder(null, this.deviceName, 
				TitledBorder.DEFAULT_JUSTIFICATION, 
				TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 13));
		panel.setBorder(border);
		Font font = new Font("Dialog", Font.BOLD, 20);
		label = new JLabel("");
		label.setFont(font);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(label);
		this.add(panel);
	}

	public void setBorderText(String title) {
		this.border.setTitle(title);
		// The border is painted by the panel, so the panel is repainted to show the new title.
		this.panel.repaint();
	}
	public void setAction(String action) {
		this.label.setText(action);
		this.label.repaint();
	}

	public int getRedblue() {
		return redblue;
	}

	public void setRedblue(int redblue) {
		this.redblue = redblue;
	}

	public void close() {
		setVisible(false);
		dispose();
	}
}
