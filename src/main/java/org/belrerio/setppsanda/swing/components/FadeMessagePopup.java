/*
 * Shows a borderless 600 by 50 message bar with a logo and bold white text on dark grey, centred
 * horizontally at a top position the caller supplies. Callers construct it, set the text with
 * setText, then show it with startFading or simplyShow; both make it visible and keep it above
 * other windows. Clicking the text, or calling fadeOut or simplyHide, hides and disposes the
 * frame. None of the shown methods changes opacity, so showing and hiding happen at once.
 */
package org.belrerio.setppsanda.swing.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.border.EtchedBorder;

import org.belrerio.setppsanda.anzeige.utils.GrafikDeviceUtils;

/** 
 *******************************************************************************************************
 *
 * {@link FadeMessagePopup}
 *
 *******************************************************************************************************
 */
public class FadeMessagePopup extends JFrame {
	private static final long serialVersionUID = 1L;

	private JPanel panel;
	private JLabel messageLabel;

	private int fadeCounter = 0;
	private Timer fadeInTimer;
	private Timer fadeOutTimer;

	/***************************************************************************************************
	 *
	 *  @param yPos top position of the popup on the screen
	 */
	public FadeMessagePopup(int yPos) {
		// Must come before the frame becomes displayable, otherwise Swing throws an
		// IllegalComponentStateException, so it runs first in the constructor.
		setUndecorated(true); // remove all title decorations

		buildLayout();
		Dimension dimension = GrafikDeviceUtils.getDefaultScreenSize();
		int width = 600;
		int height = 50;
		// On a 1920-wide screen, left = (1920 - 600) / 2 = 660; yPos is used unchanged as the top
		// and is not clamped to the screen height.
		setBounds(                      // center the popup horizontally on the default screen
				((dimension.width - width) / 2),           // left
				(yPos),       // top
				width,            // width
				height);          // height

	}

	/***************************************************************************************************
	 * build the user interface
	 */
	private void buildLayout() {

		panel = new JPanel();

		// create the message label
		messageLabel = new JLabel("");
		Font font = new Font("Dialog", Font.BOLD, 20);
		messageLabel.setFont(font);

		panel.setBackground(Color.DARK_GRAY);
		messageLabel.setBackground(Color.DARK_GRAY);
		messageLabel.setForeground(Color.WHITE);

		// set app image
		ImageIcon imageIcon = new ImageIcon("images/set-logo-chat-small-2.png");
		JLabel pictureLabel = new JLabel(imageIcon);
		panel.add(pictureLabel);

		panel.add(messageLabel);

		getContentPane().add(panel,BorderLayout.CENTER);
		panel.setBorder(new EtchedBorder());

		// add mouse click listener
		messageLabel.addMouseListener(new MouseListener() {
			public void mouseClicked(MouseEvent e) {
				fadeOut();
			}
			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
			}

			public void mouseEntered(MouseEvent e) {
			}
			public void mouseExited(MouseEvent e) {
			}
		});

	}

	/***************************************************************************************************
	 * set the message text
	 */
	
	public void setText(String message ) {
		messageLabel.setText(message);
		messageLabel.repaint();
		// Revalidation lets the panel's layout measure the label again, so a longer text gets a
		// wider label instead of being cut off.
		panel.revalidate();
	}

	/***************************************************************************************************
	 * show the popup on top of all windows
	 */
	
	public void startFading() {
		setVisible(true);
		setAlwaysOnTop(true);
	}	

	public void fadeOut() {
		setVisible(false);
		// Dispose releases the native window resources; a later call to startFading or simplyShow
		// makes the frame displayable again.
		dispose();		
	}

	public void simplyShow() {
		setVisible(true);
		setAlwaysOnTop(true);
	}

	public void simplyHide() {
		setVisible(false);
		dispose();
	}
}
