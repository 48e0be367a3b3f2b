package org.belrerio.setppsanda.anzeige.version;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppsanda.anzeige.utils.License;

/**
 * Shows the license state of SET Point Panel Sanda at start.
 */
public class SETLicenseInformationScreen extends JFrame implements ActionListener {

	private static final long serialVersionUID = 3315087405167046311L;
	/**
	 * The spaces widen the button; actionPerformed compares the event source with this field.
	 */
	JButton okButton = new JButton("    Ok    ");

	/**
	 * @param parent the window to show it over, or null for the middle of the screen
	 */
	public SETLicenseInformationScreen(JFrame parent) {

		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());
		setSize(500, 220);
		// With a null parent the window is centered on the screen.
		setLocationRelativeTo(parent);
		setTitle("SET Point Panel Sanda License Information");

		Image img = getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		// Waits until the icon is fully loaded; an interrupt just ends the wait early.
		mt.addImage(img, 0);
		try {
			mt.waitForAll();
		} catch (InterruptedException e) {}
		setIconImage(img);

		JLabel lversion = new JLabel(" SET Point Panel Sanda " + Version.VERSION);
		lversion.setFont(new Font("Dialog", Font.BOLD, 20));
		cp.add(lversion, BorderLayout.NORTH);

		JLabel ltext = new JLabel();
		// HTML lets the JLabel break lines at <br>.
		String text = "<html>";
		text += "License: " + License.getLicense() + "<br><br>";
		text += "Copyright " + Version.getCopyright() + ". All rights reserved.</html>";
		ltext.setText(text);

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		// A blank label serves as a left margin for the text.
		centerPanel.add(new JLabel(" "), BorderLayout.WEST);
		centerPanel.add(ltext, BorderLayout.CENTER);
		cp.add(centerPanel, BorderLayout.CENTER);

		okButton.addActionListener(this);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		cp.add(buttonPanel, BorderLayout.SOUTH);

		// Closing the window hides and disposes it, the same as Ok.
		addWindowListener(new WindowAdapter(){public void windowClosing(WindowEvent event) {setVisible(false); dispose();} });
		setVisible(true);
		// Keeps the window above other windows once it is shown.
		setAlwaysOnTop(true);
	}

	public void actionPerformed(ActionEvent ae) {
		// Only the Ok button has this listener; the check keeps other sources from closing the
		// window.
		if (ae.getSource().equals(okButton)) {
			setVisible(false);
			dispose();
		}
	}
}
