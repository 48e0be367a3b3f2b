/*
 * Builds and shows a window saying that a newer release exists. The window gives the running
 * version and build, a link label and an Ok button. All layout happens in the constructor, which
 * ends by making the frame visible, so creating the object is enough to show it. The Ok button and
 * the window's close box both hide the frame and dispose it.
 */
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

import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.utils.JLinkLabel;

/**
 * Tells that a newer version of SET Point Panel Sanda is available (VersionChecker).
 */
public class SetVersionUpdateScreen extends JFrame implements ActionListener {

	private static final long serialVersionUID = -4310620985587301946L;
	JButton okButton = new JButton("    Ok    ");
	// the page Version names for news and updates
	JLinkLabel linkLabel =
		new JLinkLabel(" http://set.example ", "http://set.example");

	/**
	 * @param parent the window to show it over, or null for the middle of the screen
	 */
	public SetVersionUpdateScreen(JFrame parent) {

		Container cp = getContentPane();
		cp.setLayout(new BorderLayout());
		setSize(500, 220);
		setLocationRelativeTo(parent);
		setTitle("SET Point Panel Sanda Software Update");

		// The icon path is relative to the working directory. The MediaTracker blocks until
		// loading ends, so setIconImage gets a finished image. An interrupt only cuts the wait
		// short, and the icon is set anyway.
		Image img = getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			mt.waitForAll();
		} catch (InterruptedException e) {}
		setIconImage(img);

		JLabel ltitle = new JLabel(" A new version is available");
		ltitle.setFont(new Font("Dialog", Font.BOLD, 20));
		cp.add(ltitle, BorderLayout.NORTH);

		JLabel ltext = new JLabel();
		String text = "<html>";
		text += "There is a newer version of SET Point Panel Sanda than yours<br>";
		// These are the version and build of the running program, not of the newer release.
		text += "(" + Version.VERSION + ", build " + AnzeigePropertiesHelper.getsetppsandaversion() + ").<br><br>";
		text += "To download the update please visit:</html>";
		ltext.setText(text);

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BorderLayout());
		centerPanel.add(new JLabel(" "), BorderLayout.WEST);
		centerPanel.add(ltext, BorderLayout.CENTER);
		centerPanel.add(linkLabel, BorderLayout.SOUTH);
		cp.add(centerPanel, BorderLayout.CENTER);

		okButton.addActionListener(this);
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(okButton);
		cp.add(buttonPanel, BorderLayout.SOUTH);

		// Closing from the title bar does the same as Ok: the frame is hidden, then disposed,
		// which frees its native resources.
		addWindowListener(new WindowAdapter(){public void windowClosing(WindowEvent event) {setVisible(false); dispose();} });
		setVisible(true);
		setAlwaysOnTop(true);
	}

	public void actionPerformed(ActionEvent ae) {
		// The source check means that only the Ok button closes the window through this listener.
		if (ae.getSource().equals(okButton)) {
			setVisible(false);
			dispose();
		}
	}
}
