/*
 * Shows two rows of sanction labels, C1 and C2, each followed by C, K, HC and H, and highlights
 * them in response to numbered events from AnzeigeController. The constructor chooses the sanction
 * color, builds a 2x5 grid, and only then registers the panel as a listener for its display mode.
 * update maps each event number to one label: 9 to 16 set a label to the big font in akaColor, 17
 * to 24 return the same label, eight numbers lower, to the small font in sanktionsColor. Event 44
 * restores every label.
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

public class SanktionsAKAComponent extends JPanel implements IAnzeigeEventListener {
	private static final long serialVersionUID = -1295753154920288726L;
	/**
	 * Indexes the MainConstants font arrays and picks the controller's listener list, so it must
	 * be a valid index into both.
	 */
	private int displayMode = 3;
	
	private Color akaColor = MainConstants.AKA_COLOR;
	private Color sanktionsColor = MainConstants.SANKTIONS_COLOR;
	/**
	 * Set from the constructor and applied to both this panel and the inner grid panel.
	 */
	private Color backgroundColor;
	
	private JLabel c1Label = new JLabel("C1: ");
	private JLabel c1CautionLabel = new JLabel("C");
	private JLabel c1WarningLabel = new JLabel("K");
	private JLabel c1HansokuChuiLabel = new JLabel("HC");
	private JLabel c1HansokuLabel = new JLabel("H");
	
	private JLabel c2Label = new JLabel("C2: ");
	private JLabel c2CautionLabel = new JLabel("C");
	private JLabel c2WarningLabel = new JLabel("K");
	private JLabel c2HansokuChuiLabel = new JLabel("HC");
	private JLabel c2HansokuLabel = new JLabel("H");
	
	private AnzeigeController controller;
	
	private boolean logging = false;
	
	public SanktionsAKAComponent(Color color, int mode, AnzeigeController acontrol, boolean logging){
		backgroundColor = color;
		this.displayMode = mode;
		this.controller = acontrol;
		this.logging = logging;
		// Must run before initComponent, because the labels read sanktionsColor when they are
		// built.
		checkBackground();
		setOpaque(true);
		setBackground(backgroundColor);
		
		initComponent();
		registerPanel();
	}
	
	public void checkBackground(){
		// Any background setting other than "black" selects SANKTIONS_COLOR_BLACK; "black" selects
		// SANKTIONS_COLOR.
		if(!AnzeigePropertiesHelper.getBackground().equals("black")){
			sanktionsColor = MainConstants.SANKTIONS_COLOR_BLACK;
		}else{
			sanktionsColor = MainConstants.SANKTIONS_COLOR;
		}
	}
	
	@Override
	public void registerPanel(){
		// Adds this panel without a duplicate check, so registering twice would deliver every
		// event twice.
		controller.getListeners(displayMode).add(this);
	}
	
	public void initComponent(){
		JPanel panel = new JPanel();
		panel.setBackground(backgroundColor);
		// GridLayout fills row by row in add order, so the first five adds form the C1 row and the
		// next five the C2 row.
		panel.setLayout(new GridLayout(2,5));
		
		c1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		c1CautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		c1WarningLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		c1HansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		c1HansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		
		c2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		c2CautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		c2WarningLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		c2HansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		c2HansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		
		
		// Row labels start in akaColor and the big font, while each sanction label starts small in
		// sanktionsColor; update switches only the sanction labels between these two states.
		c1Label.setForeground(akaColor);
		c1CautionLabel.setForeground(sanktionsColor);
		c1WarningLabel.setForeground(sanktionsColor);
		c1HansokuChuiLabel.setForeground(sanktionsColor);
		c1HansokuLabel.setForeground(sanktionsColor);

		c2Label.setForeground(akaColor);
		c2CautionLabel.setForeground(sanktionsColor);
		c2WarningLabel.setForeground(sanktionsColor);
		c2HansokuChuiLabel.setForeground(sanktionsColor);
		c2HansokuLabel.setForeground(sanktionsColor);
		
		panel.add(c1Label);
		panel.add(c1CautionLabel);
		panel.add(c1WarningLabel);
		panel.add(c1HansokuChuiLabel);
		panel.add(c1HansokuLabel);
		panel.add(c2Label);
		panel.add(c2CautionLabel);
		panel.add(c2WarningLabel);
		panel.add(c2HansokuChuiLabel);
		panel.add(c2HansokuLabel);
		
		add(panel);		
	}
	
	/**
	 * Restores every label to the same fonts and colors that initComponent gave it, without
	 * rebuilding the grid.
	 */
	public void reset(){
		c1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		c1CautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		c1WarningLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		c1HansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		c1HansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		
		c2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		c2CautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		c2WarningLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		c2HansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
		c2HansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);

		c1Label.setForeground(akaColor);
		c1CautionLabel.setForeground(sanktionsColor);
		c1WarningLabel.setForeground(sanktionsColor);
		c1HansokuChuiLabel.setForeground(sanktionsColor);
		c1HansokuLabel.setForeground(sanktionsColor);

		c2Label.setForeground(akaColor);
		c2CautionLabel.setForeground(sanktionsColor);
		c2WarningLabel.setForeground(sanktionsColor);
		c2HansokuChuiLabel.setForeground(sanktionsColor);
		c2HansokuLabel.setForeground(sanktionsColor);
		repaint();
	}
	
	@Override
	public void update(int event, String message) {
		if(event == 9) {
			// Each label repaints itself right after the change, so the panel as a whole is not
			// repainted for single-label events.
			c1CautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			c1CautionLabel.setForeground(akaColor);
			c1CautionLabel.repaint();
		}
		if(event == 17) {
			c1CautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			c1CautionLabel.setForeground(sanktionsColor);
			c1CautionLabel.repaint();
		}
		
		if(event == 10) {
			c1WarningLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			c1WarningLabel.setForeground(akaColor);
			c1WarningLabel.repaint();
		}
		if(event == 18) {
			c1WarningLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			c1WarningLabel.setForeground(sanktionsColor);
			c1WarningLabel.repaint();
		}
		
		if(event == 11) {
			c1HansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			c1HansokuChuiLabel.setForeground(akaColor);
			c1HansokuChuiLabel.repaint();
		}
		if(event == 19) {
			c1HansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			c1HansokuChuiLabel.setForeground(sanktionsColor);
			c1HansokuChuiLabel.repaint();
		}
		
		// Event 12 and its pair 20 handle the last label in the C1 row.
		if(event == 12) {
			c1HansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			c1HansokuLabel.setForeground(akaColor);
			c1HansokuLabel.repaint();
		}
		if(event == 20) {
			c1HansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			c1HansokuLabel.setForeground(sanktionsColor);
			c1HansokuLabel.repaint();
		}
		
		
		// Numbers 13 to 16 and 21 to 24 address the C2 row in the same order as the C1 row: C, K,
		// HC, H.
		if(event == 13) {
			c2CautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			c2CautionLabel.setForeground(akaColor);
			c2CautionLabel.repaint();
		}
		if(event == 21) {
			c2CautionLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			c2CautionLabel.setForeground(sanktionsColor);
			c2CautionLabel.repaint();
		}
		
		if(event == 14) {
			c2WarningLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			c2WarningLabel.setForeground(akaColor);
			c2WarningLabel.repaint();
		}
		if(event == 22) {
			c2WarningLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			c2WarningLabel.setForeground(sanktionsColor);
			c2WarningLabel.repaint();
		}
		
		if(event == 15) {
			c2HansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			c2HansokuChuiLabel.setForeground(akaColor);
			c2HansokuChuiLabel.repaint();
		}
		if(event == 23) {
			c2HansokuChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			c2HansokuChuiLabel.setForeground(sanktionsColor);
			c2HansokuChuiLabel.repaint();
		}
		
		if(event == 16) {
			c2HansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
			c2HansokuLabel.setForeground(akaColor);
			c2HansokuLabel.repaint();
		}
		if(event == 24) {
			c2HansokuLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[displayMode]);
			c2HansokuLabel.setForeground(sanktionsColor);
			c2HansokuLabel.repaint();
		}
		
		// Event 44 undoes all highlights at once through reset, which also repaints the whole
		// panel.
		if(event == 44) reset();
	}
}
