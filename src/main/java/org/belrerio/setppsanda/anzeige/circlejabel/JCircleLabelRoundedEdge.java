package org.belrerio.setppsanda.anzeige.circlejabel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

/**
 * Label that paints its background (getBackground()) as a rectangle with rounded edges;
 * it is used non-opaque, so JLabel itself paints only the text.
 */
public class JCircleLabelRoundedEdge extends JLabel {

	private static final long serialVersionUID = -2207374016585640326L;

	public JCircleLabelRoundedEdge(String text) {
		super(text);
		setHorizontalAlignment(CENTER);
	}

	@Override
	public Dimension getPreferredSize() {
		// room for the rounded edges left and right of the text
		Dimension size = super.getPreferredSize();
		if (size.width > 0) {
			// Adds half the height to the width: 60 by 20 becomes 70 by 20. Empty text (width 0)
			// gets no extra room.
			size.width += size.height / 2;
		}
		return size;
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		// Arcs as large as the height make both ends semicircles. The shape is painted before
		// super, so the text lies on top.
		g2.fillRoundRect(0, 0, getWidth(), getHeight(), getHeight(), getHeight());
		g2.dispose();
		super.paintComponent(g);
	}
}
