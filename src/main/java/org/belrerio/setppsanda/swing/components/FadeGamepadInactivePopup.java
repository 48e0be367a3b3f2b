/*
 * Shows a window holding one picture from images/gamepad-inactive-big.png on a white panel with an
 * etched border, centred on the default screen. The constructor builds the content first, then
 * sizes and places the frame, then blocks until the window icon has loaded before setting it. The
 * close button is ignored, so only calling code can hide or dispose the window.
 */
package org.belrerio.setppsanda.swing.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.belrerio.setppsanda.anzeige.utils.GrafikDeviceUtils;

/** 
 *******************************************************************************************************
 *
 * {@link FadeGamepadInactivePopup}
 *
 *******************************************************************************************************
 */
public class FadeGamepadInactivePopup extends JFrame {
	private static final long serialVersionUID = 1L;

	private JPanel panel;

	public FadeGamepadInactivePopup() {
		buildLayout();
		Dimension dimension = GrafikDeviceUtils.getDefaultScreenSize();
		int width = 640;
		int height = 401;
		// For a 1920 by 1080 screen: left = (1920 - 640) / 2 = 640 and top = (1080 - 401) / 2 =
		// 339, because integer division drops the half pixel.
		setBounds(                      // center the popup on the default screen
				((dimension.width - width) / 2),           // left
				(dimension.height - height) / 2,       // top
				width,            // width
				height);          // height

		// set icon image of the window and
		// wait until image is loaded
		Image img = getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			// Holds the constructor until the icon has loaded, so setIconImage receives the loaded
			// image; if the thread is interrupted, the wait ends and the icon is set anyway.
			mt.waitForAll();
		} catch (InterruptedException ie) {}

		setIconImage(img);

		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	}

	/***************************************************************************************************
	 * build the user interface
	 */
	private void buildLayout() {

		panel = new JPanel();
		// A 1 by 1 grid stretches the single picture label to fill the whole panel.
		panel.setLayout(new GridLayout(1,1));

		Font font = new Font("Dialog", Font.BOLD, 20);

		panel.setBackground(Color.WHITE);

		panel.add(new JLabel(new ImageIcon("images/gamepad-inactive-big.png")));

		getContentPane().add(panel,BorderLayout.CENTER);
		panel.setBorder(new EtchedBorder());

	}
}
