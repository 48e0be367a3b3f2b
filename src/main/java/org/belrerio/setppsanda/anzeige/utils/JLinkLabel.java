/*
 * A label styled as a link, blue with a hand cursor; a click passes its URL to
 * LicensePopup.openURL.
 */
package org.belrerio.setppsanda.anzeige.utils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

public class JLinkLabel extends JLabel {

	private static final long serialVersionUID = 5472917350416637542L;
	private String url;

	public JLinkLabel(String text, String url) {
		super(text);
		this.url = url;
		setForeground(Color.BLUE);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				// The URL is read at click time from the field set in the constructor.
				LicensePopup.openURL(JLinkLabel.this.url);
			}
		});
	}
}
