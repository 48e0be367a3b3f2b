/*
 * Shows a two-row panel of sanction marks for C1 and C2, each row a title followed by the letters
 * C, K, HC and H, and toggles single letters through controller events. The constructor picks the
 * sanction colour first, then builds and styles the labels, then registers the panel in the
 * controller's listener list for its mode. After that, update receives event numbers: 25 to 32
 * enlarge one letter and paint it in the AO colour, 33 to 40 return the same letter to small
 * sanction style, and 44 restores every label. The mode value indexes the font arrays in
 * MainConstants, so it must be a valid index for them.
 */
package org.belrerio.setppsanda.anzeige.components;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;

public class SanktionsAOComponent extends JPanel implements IAnzeigeEventListener {

	private static final long serialVersionUID = -1295753154920288726L;

	/**
	 * Index into the DISPLAY_FONT_AKAAO_SANKTIONS_* font arrays; the constructor always overwrites
	 * the default of 3.
	 */
	private int mode=3;

	/**
	 * Colour of the two titles and of any letter that is currently enlarged.
	 */
	private Color aoColor=MainConstants.AO_COLOR;

	/**
	 * Colour of letters in their small resting state; checkBackground may replace it before any
	 * label is styled.
	 */
	private Color sanktionsColor=MainConstants.SANKTIONS_COLOR;

	private Color backColor;

	private JLabel c1Title=new JLabel("C1: ");
	private JLabel c1Letter=new JLabel("C");
	private JLabel c1K=new JLabel("K");
	private JLabel c1Hc=new JLabel("HC");
	private JLabel c1H=new JLabel("H");

	private JLabel c2Title=new JLabel("C2: ");
	private JLabel c2Letter=new JLabel("C");
	private JLabel c2K=new JLabel("K");
	private JLabel c2Hc=new JLabel("HC");
	private JLabel c2H=new JLabel("H");

	private AnzeigeController controller;

	private boolean logging;


	/**
	 * checkBackground runs before initComponent so the labels take the final sanction colour, and
	 * registerPanel runs last so no event can reach update before the labels exist.
	 */
	public SanktionsAOComponent(final Color backColor,int mode,AnzeigeController controller,boolean logging) {
		this.backColor=backColor;
		this.mode=mode;
		this.controller=controller;
		this.logging=logging;
		checkBackground();
		setOpaque(true);
		setBackground(this.backColor);
		initComponent();
		registerPanel();
	}

	/**
	 * Any background property other than "black" selects SANKTIONS_COLOR_BLACK, and "black"
	 * selects SANKTIONS_COLOR; only labels styled after this call use the new colour.
	 */
	public void checkBackground() {
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
			sanktionsColor=MainConstants.SANKTIONS_COLOR_BLACK;
		} else {
			sanktionsColor=MainConstants.SANKTIONS_COLOR;
		}

	}

	/**
	 * Adds this panel to the listener list for its own mode, so it only receives events sent to
	 * that mode.
	 */
	@Override
	public void registerPanel() {
		controller.getListeners(mode).add(this);
	}

	public void initComponent() {
		JPanel panel=new JPanel();
		panel.setBackground(backColor);
		// The grid fills row by row, so the first five labels added form the C1 row and the next
		// five form the C2 row.
		panel.setLayout(new GridLayout(2,5));

		c1Title.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		c1Letter.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		c1K.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		c1Hc.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		c1H.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

		c2Title.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		c2Letter.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		c2K.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		c2Hc.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		c2H.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

		c1Title.setForeground(aoColor);
		c1Letter.setForeground(sanktionsColor);
		c1K.setForeground(sanktionsColor);
		c1Hc.setForeground(sanktionsColor);
		c1H.setForeground(sanktionsColor);

		c2Title.setForeground(aoColor);
		c2Letter.setForeground(sanktionsColor);
		c2K.setForeground(sanktionsColor);
		c2Hc.setForeground(sanktionsColor);
		c2H.setForeground(sanktionsColor);

		panel.add(c1Title);
		panel.add(c1Letter);
		panel.add(c1K);
		panel.add(c1Hc);
		panel.add(c1H);

		panel.add(c2Title);
		panel.add(c2Letter);
		panel.add(c2K);
		panel.add(c2Hc);
		panel.add(c2H);

		// The grid is nested in this panel rather than set as its layout, so the panel's own
		// default layout positions the whole block.
		add(panel);

	}


	/**
	 * Reapplies the same fonts and colours as initComponent, which undoes every highlight set by
	 * update at once; the labels are only restyled, not rebuilt.
	 */
	public void reset() {
		c1Title.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		c1Letter.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		c1K.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		c1Hc.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		c1H.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

		c2Title.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		c2Letter.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		c2K.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		c2Hc.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		c2H.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

		c1Title.setForeground(aoColor);
		c1Letter.setForeground(sanktionsColor);
		c1K.setForeground(sanktionsColor);
		c1Hc.setForeground(sanktionsColor);
		c1H.setForeground(sanktionsColor);

		c2Title.setForeground(aoColor);
		c2Letter.setForeground(sanktionsColor);
		c2K.setForeground(sanktionsColor);
		c2Hc.setForeground(sanktionsColor);
		c2H.setForeground(sanktionsColor);

		SanktionsAOComponent.this.repaint();

	}

	/**
	 * Highlight codes run from 25 to 32 in the order c1Letter, c1K, c1Hc, c1H, c2Letter, c2K,
	 * c2Hc, c2H, and each reverting code is 8 higher. For example, 27 enlarges c1Hc and 35 shrinks
	 * it again. Any other value except 44 is ignored, and info is never read.
	 */
	@Override
	public void update(int event, String info) {
		if (event==25) {
			c1Letter.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
			c1Letter.setForeground(aoColor);
			c1Letter.repaint();
		}

		if (event==33) {
			c1Letter.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			c1Letter.setForeground(sanktionsColor);
			c1Letter.repaint();
		}

		if (event==26) {
			c1K.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
			c1K.setForeground(aoColor);
			c1K.repaint();
		}

		if (event==34) {
			c1K.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			c1K.setForeground(sanktionsColor);
			c1K.repaint();
		}

		if (event==27) {
			c1Hc.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
			c1Hc.setForeground(aoColor);
			c1Hc.repaint();
		}

		if (event==35) {
			c1Hc.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			c1Hc.setForeground(sanktionsColor);
			c1Hc.repaint();
		}

		if (event==28) {
			c1H.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
			c1H.setForeground(aoColor);
			c1H.repaint();
		}

		if (event==36) {
			c1H.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			c1H.setForeground(sanktionsColor);
			c1H.repaint();
		}

		if (event==29) {
			c2Letter.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
			c2Letter.setForeground(aoColor);
			c2Letter.repaint();
		}

		if (event==37) {
			c2Letter.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			c2Letter.setForeground(sanktionsColor);
			c2Letter.repaint();
		}

		if (event==30) {
			c2K.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
			c2K.setForeground(aoColor);
			c2K.repaint();
		}

		if (event==38) {
			c2K.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			c2K.setForeground(sanktionsColor);
			c2K.repaint();
		}

		if (event==31) {
			c2Hc.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
			c2Hc.setForeground(aoColor);
			c2Hc.repaint();
		}

		if (event==39) {
			c2Hc.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			c2Hc.setForeground(sanktionsColor);
			c2Hc.repaint();
		}

		if (event==32) {
			c2H.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
			c2H.setForeground(aoColor);
			c2H.repaint();
		}

		if (event==40) {
			c2H.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			c2H.setForeground(sanktionsColor);
			c2H.repaint();
		}

		// Event 44 clears every highlight at once through reset.
		if (event==44) {
			reset();
		}


	}

}
