/*
 * Shows one number as a large centred label that fills the panel through a one-cell grid. The
 * constructor reads the background property and the size factors for the given mode, then fixes
 * the label font from the maximum factor. setValue keeps the last decimal digit as the stored
 * value but shows the whole number with the optional prefix.
 */
package org.belrerio.setppsanda.anzeige.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;

public class Segment7 extends JPanel {

	private static final long serialVersionUID = -8949929843088635264L;

	private int mode=3;



	/**
	 * Holds only the last decimal digit of the most recent setValue call.
	 */
	private int digit;
	private boolean focused;
	private int maxFactor=9;
	private int minFactor=5;

	private Color focusColor = MainConstants.ACTIVE_COLOR;
	private Color noFocusColor = MainConstants.AKA_COLOR;
	private Color backColor=MainConstants.BACK_COLOR;


	private JLabel label;
	private String addstr="";

	public Segment7() {
		this(0, MainConstants.ACTIVE_COLOR, MainConstants.AKA_COLOR, true, true, true,true,3);
	}

	/**
	 * The four boolean arguments are accepted but not read here; mode must be a valid index for
	 * the segment factor arrays.
	 */
	public Segment7(int digit, Color colorfocus,Color colornofocus, boolean ecomp, boolean efocus, boolean emouse,boolean ekey,int mode) {
		this.mode=mode;
		this.digit = digit;
		this.focused = false;
		focusColor = colorfocus;
		noFocusColor = colornofocus;

		// Any background property other than "black" switches to the white background colour.
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
			backColor=MainConstants.BACK_COLOR_WHITE;
		}


		setBackground(backColor);
		maxFactor=MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode];
		minFactor=MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode];
		// The panel itself is left transparent, so its background colour is not painted and only
		// the label's content shows.
		setOpaque(false);
		label = new JLabel();
		label.setBackground(backColor);
		// The font size is the maximum factor times 20; for example, a factor of 9 gives a bold
		// 180-point font.
		label.setFont(new Font("Dialog",Font.BOLD,maxFactor*20));
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setVerticalAlignment(SwingConstants.CENTER);
		label.setForeground(colorfocus);
	
		label.setText(addstr+"0");

		setLayout(new GridLayout(1,1));
		add(label);
		
	}




	

	/**
	 * Repaints the label with the focus colour or the no-focus colour, depending on the current
	 * focus flag.
	 */
	public void setColornofocus(Color color) {
		this.noFocusColor = color;
		if (focused) {
		  label.setForeground(focusColor);
		} else {
			label.setForeground(noFocusColor);
		}

	}

	public int getValue() {
		return digit;
	}

	/**
	 * For example, setValue(12) stores 2 as the digit but displays "12" after the prefix, so
	 * numbers with more than one digit still show in full.
	 */
	public void setValue(int value) {
		this.digit = (value % 10);
		label.setText(addstr+value);
	}
	
	/**
	 * Only stores the factors; the label font was already fixed in the constructor from the
	 * earlier maximum factor.
	 */
	public void setFactor(final int minfac, final int maxfac) {
		this.maxFactor=maxfac;
		this.minFactor=minfac;
	}

	/**
	 * Gives callers direct access to the inner label, for example to restyle it.
	 */
	public JLabel getLtime() {
		return label;
	}
	public String getAddstr() {
		return addstr;
	}
	public void setAddstr(String addstr) {
		this.addstr = addstr;
	}


	
}
