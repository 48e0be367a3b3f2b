package org.belrerio.setppsanda.swing.components;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JCheckBox;

/** 
 *******************************************************************************************************
 *
 * {@link ResizeCheckBoxFont}
 *
 *******************************************************************************************************
 */
public class ResizeCheckBoxFont extends JCheckBox {
	private static final long serialVersionUID = 8642870745555129506L;
	public static final int MIN_FONT_SIZE = 1;
	public static final int MAX_FONT_SIZE = 30;
	Graphics graphics;

	/***************************************************************************************************
	 * 
	 * @param text check box text
	 * @param checked initial selection state
	 */
	public ResizeCheckBoxFont(String text, boolean checked ) {    
		// Selection state is passed through. The font adapts only once the check box is resized.
		super(text, checked);
		init();
	}  

	/***************************************************************************************************
	 * adapt the font whenever the check box is resized
	 */
	protected void init() { 
		this.addComponentListener( new ComponentAdapter() {
			public void componentResized( ComponentEvent e ) {
				adaptLabelFont( ResizeCheckBoxFont.this );
			}
		} );
	}  

	/***************************************************************************************************
	 * grow the font until the text fills half of the check box's height or width
	 * 
	 * @param l the check box to adapt
	 */
	protected void adaptLabelFont(JCheckBox  l) {
		Font f = l.getFont();
		// The limits are half the component size. A 300 x 30 check box allows under 15 px of
		// height and under 150 px of width.
		int maxHeight = l.getHeight() / 2;
		int maxWidth = l.getWidth() / 2;
		int fontHeight = MIN_FONT_SIZE;
		int fontWidth = MIN_FONT_SIZE;
		int fontSize = MIN_FONT_SIZE;

		// Each pass measures the size just set and then increments, so on exit fontSize is one
		// past the last measured size.
		while (fontHeight < maxHeight && fontWidth < maxWidth && fontSize < MAX_FONT_SIZE) {
			l.setFont(l.getFont().deriveFont((float) fontSize));
			fontHeight = l.getFontMetrics(l.getFont()).getHeight();
			fontWidth = l.getFontMetrics(l.getFont()).stringWidth(l.getText());
			fontSize++;
		}
		// the last size tried overflowed: back to the size before it
		if (fontHeight >= maxHeight || fontWidth >= maxWidth) {
			// Minus 2 steps back over that increment and the overflowing size. If the loop ends at
			// 30 without overflow, the size stays 30.
			fontSize = Math.max(MIN_FONT_SIZE, fontSize - 2);
		}
		// Start from the remembered font so its style is kept, not the style of the last trial
		// font.
		this.setFont ( f.deriveFont ( f.getStyle(), fontSize ));
		repaint();

	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		graphics = g;
	}
}
