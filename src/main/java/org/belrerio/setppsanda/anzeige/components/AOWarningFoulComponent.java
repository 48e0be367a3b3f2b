/*
 * A Swing panel that shows running tallies of eight penalty categories for one side, always drawn
 * in MainConstants.AO_COLOR, as pairs of title and count labels in a grid. It registers itself
 * with the AnzeigeController under its display mode, and the controller's events reach it through
 * update, which maps integer event codes onto add, remove and reset methods. Each of those methods
 * changes an int counter and then refreshes the matching label. When logging is on, update also
 * sends numeric deltas and text lines back through the controller to listeners registered for
 * other event codes. Two configuration strings from AnzeigePropertiesHelper choose the layout and
 * decide whether round resets also clear the totals.
 */
package org.belrerio.setppsanda.anzeige.components;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * Each category keeps an int counter that holds the real value and a count label that only mirrors
 * it; the label changes only when the matching update method runs.
 */
public class AOWarningFoulComponent extends JPanel implements IAnzeigeEventListener {
	
	private static final long serialVersionUID = -1295753154920288726L;
	/**
	 * Index into the MainConstants font arrays and the key under which the controller keeps this
	 * listener; the initial 3 is always replaced by the constructor argument.
	 */
	private int displayMode=3;
	/**
	 * Set once here and applied to every label in initComponent, so this panel never takes a
	 * per-instance text color.
	 */
	private Color textColor = MainConstants.AO_COLOR;
	private Color backgroundColor;
	/**
	 * In both layouts the FO title is paired with warningCountLabel and the WA title with
	 * foulCountLabel, so the counter names do not match the titles shown above them.
	 */
	private JLabel foTitleLabel = new JLabel("FO");
	/**
	 * The initial "0" is never seen, because the constructor's reset replaces it with "-".
	 */
	private JLabel warningCountLabel = new JLabel("0");
	private JLabel waTitleLabel = new JLabel("WA");
	private JLabel foulCountLabel = new JLabel("0");
	private JLabel kdTitleLabel = new JLabel("FC");
	private JLabel kdCountLabel = new JLabel("0");
	private JLabel kkTitleLabel = new JLabel("AD");
	private JLabel kkCountLabel = new JLabel("0");
	private JLabel fiveSecPassTitleLabel = new JLabel("5S");
	private JLabel fiveSecPassCountLabel = new JLabel("0");
	private JLabel threeSecViolationTitleLabel = new JLabel("3S");
	private JLabel threeSecViolationCountLabel = new JLabel("0");
	private JLabel fallDownTitleLabel = new JLabel("FD");
	private JLabel fallDownCountLabel = new JLabel("0");
	private JLabel fallDown1TitleLabel = new JLabel("F1");
	private JLabel fallDown1CountLabel = new JLabel("0");
	/**
	 * kdCountRound and warningCountRound change together with kdCount and warningCount and are
	 * zeroed by resetRound. No label shows them; they are only readable through getters.
	 */
	private int warningCount=0,foulCount=0, kdCount=0, kdCountRound = 0, warningCountRound = 0;
	private int kkCount = 0, fiveSecPassCount = 0, threeSecViolationCount = 0, fallDownCount = 0, fallDown1Count = 0;
	private AnzeigeController anzeigeController;
	/**
	 * When true, this flag forces the two-row layout and makes update forward deltas and log text
	 * through the controller.
	 */
	private boolean logging;
	/**
	 * Created in initComponent; every layout and label method assumes it already exists.
	 */
	private JPanel contentPanel;
	
	/**
	 * displayMode must be a valid index into MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG, or
	 * initComponent fails on the first setFont.
	 */
	public AOWarningFoulComponent(Color backgroundColor,int displayMode,AnzeigeController anzeigeController,boolean logging) {
		super();
		this.backgroundColor = backgroundColor;
		this.displayMode = displayMode; 
		this.anzeigeController = anzeigeController;	
		this.logging=logging;
		// The outer panel does not fill its own background; only contentPanel, which gets
		// backgroundColor, paints behind the labels.
		this.setOpaque(false);
		this.setBackground(this.backgroundColor);
		// The order matters. initComponent builds contentPanel before anything touches it,
		// registration comes next so events find finished labels, and reset then shows "-" in
		// every count.
		initComponent();
		registerPanel();
		reset();
	}
	
	@Override
	public void registerPanel() {
		// Adds this panel to the controller's listener list for this display mode, so events sent
		// for that mode arrive in update.
		anzeigeController.getListeners(displayMode).add(this);
	}
	
	public void initComponent() {
		contentPanel = new JPanel();
		contentPanel.setBackground(backgroundColor);
		// Every title and count label gets the same font, chosen by displayMode.
		foTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		kdTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		warningCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		kdCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		waTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		foulCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		threeSecViolationTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		threeSecViolationCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		fallDownTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		fallDownCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		fallDown1TitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		fallDown1CountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		
		foTitleLabel.setForeground(textColor);
		warningCountLabel.setForeground(textColor);
		kdTitleLabel.setForeground(textColor);
		kdCountLabel.setForeground(textColor);
		waTitleLabel.setForeground(textColor);
		foulCountLabel.setForeground(textColor);
		kkTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		kkCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		kkTitleLabel.setForeground(textColor);
		kkCountLabel.setForeground(textColor);
		fiveSecPassTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		fiveSecPassCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		fiveSecPassTitleLabel.setForeground(textColor);
		fiveSecPassCountLabel.setForeground(textColor);
		threeSecViolationTitleLabel.setForeground(textColor);
		threeSecViolationCountLabel.setForeground(textColor);
		fallDownTitleLabel.setForeground(textColor);
		fallDownCountLabel.setForeground(textColor);
		fallDown1TitleLabel.setForeground(textColor);
		fallDown1CountLabel.setForeground(textColor);
		
		// Only the exact string "true" selects the simple design. Logging forces it too, and
		// either choice starts in changeSideRight; any other value uses changeSideLeft.
		if(AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")||logging) {
			changeSideRight();
		}else {
			changeSideLeft();
		}
		// contentPanel is the only child of this panel, which keeps its own default layout.
		add(contentPanel);
	}
	
	/**
	 * Zeroes all ten counters, including both round counters, and then refreshes all eight labels
	 * so each shows "-".
	 */
	public void reset() {
		warningCount=0;
		foulCount=0;
		kdCount=0;
		kdCountRound = 0;
		warningCountRound = 0;
		kkCount= 0;
		fiveSecPassCount = 0;
		threeSecViolationCount = 0;
		fallDownCount = 0;
		fallDown1Count = 0;
		updateWarnings();
		updateFouls();
		updateKd();
		updateKk();
		updateMinus();
		update3SecViolation();
		updateFallDown();
		updateFallDown1();
	}
	
	/**
	 * The two round counters are always cleared. The totals and labels are cleared only when the
	 * reset-penalties-per-round property is exactly "true"; otherwise they carry over into the
	 * next round.
	 */
	public void resetRound() {
		kdCountRound = 0;
		warningCountRound = 0;
		if(AnzeigePropertiesHelper.getPpsandaresetpenltiesround().equals("true")) {
			warningCount=0;
			foulCount=0;
			kdCount=0;
			kkCount= 0;
			fiveSecPassCount = 0;
			threeSecViolationCount = 0;
			fallDownCount = 0;
			fallDown1Count = 0;
			updateWarnings();
			updateFouls();
			updateKd();
			updateKk();
			updateMinus();
			update3SecViolation();
			updateFallDown();
			updateFallDown1();
		}
	}
	
	/**
	 * In simple or logging mode, akaonright true leads to changeSideLeft and false to
	 * changeSideRight. Otherwise changeSideLeft runs whatever the argument is.
	 */
	public void changeSide(boolean akaonright) {
		if(AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")||logging) {
			if(akaonright) {
				changeSideLeft();
			}else {
				changeSideRight();
			}
		}else {
			changeSideLeft();
		}
	}
	
	/**
	 * removeAll empties the grid first, so the add calls below fill it from scratch in their exact
	 * order, because GridLayout places children row by row, left to right.
	 */
	public void changeSideLeft() {
		contentPanel.removeAll();
		foTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    waTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    warningCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    foulCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    fiveSecPassTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    fiveSecPassCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    kdTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		kdCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fiveSecPassTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    fiveSecPassCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    kkTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    kkCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    kdTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		kdCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		threeSecViolationTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		threeSecViolationCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fallDownTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    fallDownCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    fallDown1TitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    fallDown1CountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    // Two rows of eight cells with 2-pixel gaps. In the simple branch the first row holds the
	    // eight titles and the second row the eight counts, so each count sits directly under its
	    // title in the same column.
	    contentPanel.setLayout(new GridLayout(2,8,2,2));
	    if(AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")||logging) {
	    	// The column order here is FO, FD, F1, WA, FC, AD, 5S, 3S; the count row below must
	    	// follow it, or counts would sit under the wrong titles.
	    	contentPanel.add(foTitleLabel);
		    contentPanel.add(fallDownTitleLabel);
		    contentPanel.add(fallDown1TitleLabel);
		    contentPanel.add(waTitleLabel);
		    contentPanel.add(kdTitleLabel);
		    contentPanel.add(kkTitleLabel);
		    contentPanel.add(fiveSecPassTitleLabel);
		    contentPanel.add(threeSecViolationTitleLabel);
		    contentPanel.add(warningCountLabel);
		    contentPanel.add(fallDownCountLabel);
		    contentPanel.add(fallDown1CountLabel);
		    contentPanel.add(foulCountLabel);
		    contentPanel.add(kdCountLabel);
		    contentPanel.add(kkCountLabel);
		    contentPanel.add(fiveSecPassCountLabel);
		    contentPanel.add(threeSecViolationCountLabel);
	    }else {
	    	// Replaces the 2x8 grid with a single row of sixteen cells, where each title is
	    	// followed directly by its count.
	    	contentPanel.setLayout(new GridLayout(1,16,2,2));
		    contentPanel.add(foTitleLabel);
		    contentPanel.add(warningCountLabel);
		    contentPanel.add(fallDownTitleLabel);
		    contentPanel.add(fallDownCountLabel);
		    contentPanel.add(fallDown1TitleLabel);
		    contentPanel.add(fallDown1CountLabel);
		    contentPanel.add(waTitleLabel);
		    contentPanel.add(foulCountLabel);
		    contentPanel.add(kdTitleLabel);
		    contentPanel.add(kdCountLabel);
		    contentPanel.add(kkTitleLabel);
		    contentPanel.add(kkCountLabel);
		    contentPanel.add(fiveSecPassTitleLabel);
		    contentPanel.add(fiveSecPassCountLabel);
		    contentPanel.add(threeSecViolationTitleLabel);
		    contentPanel.add(threeSecViolationCountLabel);

	    }
	    // Needed after changing children and layout, or the old arrangement stays on screen until
	    // something else triggers a layout pass.
	    contentPanel.revalidate();
	    contentPanel.repaint();
	}
	
	/**
	 * Rebuilds contentPanel under the same condition and with the same two arrangements as
	 * changeSideLeft: titles over counts in simple or logging mode, one row of title and count
	 * pairs otherwise.
	 */
	public void changeSideRight() {
		contentPanel.removeAll();
		foTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    waTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    warningCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    foulCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    fiveSecPassTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    fiveSecPassCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    kdTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		kdCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fiveSecPassTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    fiveSecPassCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    kkTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    kkCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    kdTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		kdCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		threeSecViolationTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		threeSecViolationCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fallDownTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    fallDownCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    fallDown1TitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    fallDown1CountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    // As in changeSideLeft, this 2x8 grid stays only in the simple branch; the else branch
	    // replaces it.
	    contentPanel.setLayout(new GridLayout(2,8,2,2));
	    if(AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")||logging) {
	    	contentPanel.add(foTitleLabel);
		    contentPanel.add(fallDownTitleLabel);
		    contentPanel.add(fallDown1TitleLabel);
		    contentPanel.add(waTitleLabel);
		    contentPanel.add(kdTitleLabel);
		    contentPanel.add(kkTitleLabel);
		    contentPanel.add(fiveSecPassTitleLabel);
		    contentPanel.add(threeSecViolationTitleLabel);
		    contentPanel.add(warningCountLabel);
		    contentPanel.add(fallDownCountLabel);
		    contentPanel.add(fallDown1CountLabel);
		    contentPanel.add(foulCountLabel);
		    contentPanel.add(kdCountLabel);
		    contentPanel.add(kkCountLabel);
		    contentPanel.add(fiveSecPassCountLabel);
		    contentPanel.add(threeSecViolationCountLabel);
	    }else {
	    	contentPanel.setLayout(new GridLayout(1,16,2,2));
		    contentPanel.add(foTitleLabel);
		    contentPanel.add(warningCountLabel);
		    contentPanel.add(fallDownTitleLabel);
		    contentPanel.add(fallDownCountLabel);
		    contentPanel.add(fallDown1TitleLabel);
		    contentPanel.add(fallDown1CountLabel);
		    contentPanel.add(waTitleLabel);
		    contentPanel.add(foulCountLabel);
		    contentPanel.add(kdTitleLabel);
		    contentPanel.add(kdCountLabel);
		    contentPanel.add(kkTitleLabel);
		    contentPanel.add(kkCountLabel);
		    contentPanel.add(fiveSecPassTitleLabel);
		    contentPanel.add(fiveSecPassCountLabel);
		    contentPanel.add(threeSecViolationTitleLabel);
		    contentPanel.add(threeSecViolationCountLabel);

	    }
	    contentPanel.revalidate();
	    contentPanel.repaint();
	}
	
	/**
	 * Reached only through event 200; it clears the AD count alone and leaves every other counter
	 * as it is.
	 */
	private void resetKk() {
		kkCount = 0;
		updateKk();
	}
	
	/**
	 * Only a positive count is shown as a number; zero or a negative value set through a setter
	 * shows "-". For example, 3 shows "3" and 0 shows "-".
	 */
	public void updateWarnings() {
		if(warningCount>0) {
			warningCountLabel.setText(""+warningCount);
	     }else {
	     	warningCountLabel.setText("-");
	     }
		warningCountLabel.repaint();
	}
	
	public void updateFouls() {
		if(foulCount>0) {
			foulCountLabel.setText(""+foulCount);
	     }else {
	     	foulCountLabel.setText("-");
	     }
		foulCountLabel.repaint();
	}
	
	public void updateKd() {
		if(kdCount>0) {
			kdCountLabel.setText(""+kdCount);
	     }else {
	     	kdCountLabel.setText("-");
	     }
		kdCountLabel.repaint();
	}
	public void updateKk() {
		if(kkCount>0) {
			kkCountLabel.setText(""+kkCount);
	     }else {
	     	kkCountLabel.setText("-");
	     }
		kkCountLabel.repaint();
	}
	/**
	 * Drives the 5S count label from fiveSecPassCount.
	 */
	public void updateMinus() {
		if(fiveSecPassCount>0) {
			fiveSecPassCountLabel.setText(""+fiveSecPassCount);
	     }else {
	     	fiveSecPassCountLabel.setText("-");
	     }
		fiveSecPassCountLabel.repaint();
	}
	
	public void update3SecViolation() {
		if(threeSecViolationCount>0) {
			threeSecViolationCountLabel.setText(""+threeSecViolationCount);
	     }else {
	    	threeSecViolationCountLabel.setText("-");
	     }
		threeSecViolationCountLabel.repaint();
	}
	
	public void updateFallDown() {
		if(fallDownCount>0) {
			fallDownCountLabel.setText(""+fallDownCount);
	     }else {
	    	 fallDownCountLabel.setText("-");
	     }
		fallDownCountLabel.repaint();
	}
	
	public void updateFallDown1() {
		if(fallDown1Count>0) {
			fallDown1CountLabel.setText(""+fallDown1Count);
	     }else {
	    	 fallDown1CountLabel.setText("-");
	     }
		fallDown1CountLabel.repaint();
	}
	
	/**
	 * Raises the total and the round counter by one each. There is no upper limit beyond int
	 * range.
	 */
	public void addWarning() {
		warningCount++;
		updateWarnings();
		warningCountRound++;
	}
	
	public void addFoul() {
		foulCount++;
		updateFouls();
	}
	public void addKd() {
		kdCount++;
		updateKd();
		kdCountRound++;
	}
	/**
	 * AD has no round counter, unlike warnings and kd.
	 */
	public void addKk() {
		kkCount++;
		updateKk();
	}
	
	public void add5SecPass() {
		fiveSecPassCount++;
		updateMinus();
	}
	
	public void add3SecViolation() {
		threeSecViolationCount++;
		update3SecViolation();
	}
	
	public void addFallDown() {
		fallDownCount++;
		updateFallDown();
	}
	
	public void addFallDown1() {
		fallDown1Count++;
		updateFallDown1();
	}
	
	/**
	 * Only refreshes the AD label from kkCount and changes no counter.
	 */
	public void addKkRound() {
		updateKk();
	}
	
	/**
	 * Does nothing at zero, so the total never goes below 0. The round counter drops only if it is
	 * also positive. For example, with total 2 and round 0 after a resetRound, the total becomes 1
	 * and the round counter stays 0.
	 */
	public void removeWarning() {
		if(warningCount>0) {
			warningCount--;
			updateWarnings();
			if(warningCountRound>0) {
				warningCountRound--;
			}
		}
	}
	
	public void removeFoul() {
		if(foulCount>0) {
			foulCount--;
			updateFouls();
		}
	}
	public void removeKd() {
		if(kdCount>0) {
			kdCount--;
			updateKd();
			if(kdCountRound>0) {
				kdCountRound--;
			}
		}
	}
	public void removeKk() {
		if(kkCount>0) {
			kkCount--;
			updateKk();
		}
	}
	
	public void remove5SecPass() {
		if(fiveSecPassCount>0) {
			fiveSecPassCount--;
			updateMinus();
		}
	}
	
	public void remove3SecViolation() {
		if(threeSecViolationCount>0) {
			threeSecViolationCount--;
			update3SecViolation();
		}
	}
	
	public void removeFallDown() {
		if(fallDownCount>0) {
			fallDownCount--;
			updateFallDown();
		}
	}
	
	public void removeFallDown1() {
		if(fallDown1Count>0) {
			fallDown1Count--;
			updateFallDown1();
		}
	}
	
	/**
	 * Like addKkRound, this only refreshes the AD label and leaves kkCount alone.
	 */
	public void removeKkRound() {
		updateKk();
	}

	/**
	 * Each block tests the event code on its own, but since the code is a single int, at most one
	 * block acts per call. Every add and remove event updates this panel whether or not logging is
	 * on; only the forwarding inside each block depends on logging.
	 */
	@Override
	public void update(int event,String message) {
		
		/**** FO ****/
		if(event==130){
			// Event 130 raises warningCount, which the FO column shows and the log text calls
			// FALL-OFF.
			addWarning();
			if(logging) {
				// Sends the same delta string to the listeners for events 157, 161 and 165. FO,
				// WA, FC and FD send 2 (or -2 on removal), while AD, 5S, 3S and F1 send 1 (or -1).
				anzeigeController.notifyListeners(157, "2");
				anzeigeController.notifyListeners(161, "2");
				anzeigeController.notifyListeners(165, "2");
				// Two more listeners, for events 232 and 236, get the delta only when the referee
				// property is exactly "5".
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "2");
					anzeigeController.notifyListeners(236, "2");
				}
				// The count in the log line is read after the increment, so going from 1 to 2 logs
				// "1 FALL-OFF:2".
				anzeigeController.notifyListeners(138, "1 FALL-OFF:"+warningCount);	
			}
		}
		if(event==131){
			// The old value is captured before removal, so forwarding happens only if a decrement
			// really took place. With warningCount at 0, event 131 changes nothing and sends
			// nothing.
			int oldwarningint = getWarningcount()+0;
			removeWarning();	
			if(logging&&oldwarningint>0) {
				anzeigeController.notifyListeners(157, "-2");
				anzeigeController.notifyListeners(161, "-2");
				anzeigeController.notifyListeners(165, "-2");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "-2");
					anzeigeController.notifyListeners(236, "-2");
				}
				// This log line carries the count after the decrement; for example, going from 2
				// to 1 logs "1 FALL-OFF:1".
				anzeigeController.notifyListeners(139, "1 FALL-OFF:"+warningCount);
			}
		}
		
		/**** WA ****/
		if(event==134){
			// Event 134 raises foulCount, which the WA column shows and the log text calls
			// WARNING.
			addFoul();
			if(logging) {
				anzeigeController.notifyListeners(157, "2");
				anzeigeController.notifyListeners(161, "2");
				anzeigeController.notifyListeners(165, "2");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "2");
					anzeigeController.notifyListeners(236, "2");
				}
				anzeigeController.notifyListeners(142, "1 WARNING:"+foulCount);
			}
		}
		if(event==135){
			int oldwarningint = getFoulcount()+0;
			removeFoul();
			if(logging&&oldwarningint>0) {
				anzeigeController.notifyListeners(157, "-2");
				anzeigeController.notifyListeners(161, "-2");
				anzeigeController.notifyListeners(165, "-2");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "-2");
					anzeigeController.notifyListeners(236, "-2");
				}
				anzeigeController.notifyListeners(143, "1 WARNING:"+foulCount);
			}
		}
		
		/**** FC ****/
		if(event==173){
			// Event 173 raises kdCount and kdCountRound; the FC column shows kdCount.
			addKd();
			if(logging) {
				anzeigeController.notifyListeners(157, "2");
				anzeigeController.notifyListeners(161, "2");
				anzeigeController.notifyListeners(165, "2");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "2");
					anzeigeController.notifyListeners(236, "2");
				}
				anzeigeController.notifyListeners(177, "1 FORCIBLY COUNTING:"+kdCount);
			}
		}
		if(event==174){
			int oldwarningint = getKdcount()+0;
			removeKd();
			if(oldwarningint>0&&logging) {
				anzeigeController.notifyListeners(157, "-2");
				anzeigeController.notifyListeners(161, "-2");
				anzeigeController.notifyListeners(165, "-2");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "-2");
					anzeigeController.notifyListeners(236, "-2");
				}
				anzeigeController.notifyListeners(178, "1 FORCIBLY COUNTING:"+kdCount);
			}
		}
		
		/**** AD ****/
		if(event==182){
			// From here on, add events append the incoming message to the log text, while the
			// matching remove events do not.
			addKk();
			if(logging) {
				anzeigeController.notifyListeners(157, "1");
				anzeigeController.notifyListeners(161, "1");
				anzeigeController.notifyListeners(165, "1");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "1");
					anzeigeController.notifyListeners(236, "1");
				}
				// AD, 5S, 3S, FD and F1 all log their additions under event 186 and their removals
				// under event 187, each with its own label text.
				anzeigeController.notifyListeners(186, "1 ADMONITION:"+kkCount+message);
			}
		}
		if(event==183){
			int oldwarningint = getKkcount()+0;
			removeKk();
			if(oldwarningint>0&&logging) {
				anzeigeController.notifyListeners(157, "-1");
				anzeigeController.notifyListeners(161, "-1");
				anzeigeController.notifyListeners(165, "-1");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "-1");
					anzeigeController.notifyListeners(236, "-1");
				}
				anzeigeController.notifyListeners(187, "1 ADMONITION:"+kkCount);
			}
		}
		
		/**** AD round ****/
		if(event==206){
			// Event 206 only refreshes the AD label and, with logging on, logs the current kkCount
			// without the "1 " prefix. It changes no counter and sends no delta.
			addKkRound();
			if(logging) {
				anzeigeController.notifyListeners(186, "ADMONITION:"+kkCount);
			}
		}
		
		/**** 5S ****/
		if(event==268){
			// Event 268 raises the 5S count; event 269 lowers it.
			add5SecPass();
			if(logging) {
				anzeigeController.notifyListeners(157, "1");
				anzeigeController.notifyListeners(161, "1");
				anzeigeController.notifyListeners(165, "1");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "1");
					anzeigeController.notifyListeners(236, "1");
				}
				anzeigeController.notifyListeners(186, "1 5 SEC. PASSIVE:"+fiveSecPassCount+message);
			}
		}
		if(event==269){
			int oldwarningint = getFicesecondspassivitycount()+0;
			remove5SecPass();
			if(oldwarningint>0&&logging) {
				anzeigeController.notifyListeners(157, "-1");
				anzeigeController.notifyListeners(161, "-1");
				anzeigeController.notifyListeners(165, "-1");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "-1");
					anzeigeController.notifyListeners(236, "-1");
				}
				anzeigeController.notifyListeners(187, "1 5 SEC. PASSIVE:"+fiveSecPassCount);
			}
		}
		
		/**** 3S ****/
		if(event==264){
			// Event 264 raises the 3S count; event 265 lowers it.
			add3SecViolation();
			if(logging) {
				anzeigeController.notifyListeners(157, "1");
				anzeigeController.notifyListeners(161, "1");
				anzeigeController.notifyListeners(165, "1");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "1");
					anzeigeController.notifyListeners(236, "1");
				}
				anzeigeController.notifyListeners(186, "1 3 SEC. VIOLATION:"+threeSecViolationCount+message);
			}
		}
		if(event==265){
			int oldwarningint = getThresecondsviolationcount()+0;
			remove3SecViolation();
			if(oldwarningint>0&&logging) {
				anzeigeController.notifyListeners(157, "-1");
				anzeigeController.notifyListeners(161, "-1");
				anzeigeController.notifyListeners(165, "-1");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "-1");
					anzeigeController.notifyListeners(236, "-1");
				}
				anzeigeController.notifyListeners(187, "1 3 SEC. VIOLATION:"+threeSecViolationCount);
			}
		}
		/**** FD ****/
		if(event==256){
			// FD, on events 256 and 257, sends deltas of 2, while F1, on 260 and 261, sends 1.
			addFallDown();
			if(logging) {
				anzeigeController.notifyListeners(157, "2");
				anzeigeController.notifyListeners(161, "2");
				anzeigeController.notifyListeners(165, "2");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "2");
					anzeigeController.notifyListeners(236, "2");
				}
				anzeigeController.notifyListeners(186, "1 FALL-DOWN:"+fallDownCount+message);
			}
		}
		if(event==257){
			int oldwarningint = getFalldowncount()+0;
			removeFallDown();
			if(oldwarningint>0&&logging) {
				anzeigeController.notifyListeners(157, "-2");
				anzeigeController.notifyListeners(161, "-2");
				anzeigeController.notifyListeners(165, "-2");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "-2");
					anzeigeController.notifyListeners(236, "-2");
				}
				anzeigeController.notifyListeners(187, "1 FALL-DOWN:"+fallDownCount);
			}
		}
		
		/**** F1 ****/
		if(event==260){
			// Event 260 raises the F1 count shown beside FD.
			addFallDown1();
			if(logging) {
				anzeigeController.notifyListeners(157, "1");
				anzeigeController.notifyListeners(161, "1");
				anzeigeController.notifyListeners(165, "1");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "1");
					anzeigeController.notifyListeners(236, "1");
				}
				anzeigeController.notifyListeners(186, "1 FALL-DOWN 1st:"+fallDown1Count+message);
			}
		}
		if(event==261){
			int oldwarningint = getFalldown1count()+0;
			removeFallDown1();
			if(oldwarningint>0&&logging) {
				anzeigeController.notifyListeners(157, "-1");
				anzeigeController.notifyListeners(161, "-1");
				anzeigeController.notifyListeners(165, "-1");
				if(AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					anzeigeController.notifyListeners(232, "-1");
					anzeigeController.notifyListeners(236, "-1");
				}
				anzeigeController.notifyListeners(187, "1 FALL-DOWN 1st:"+fallDown1Count);
			}
		}
		
		// The reset events 44, 200 and 145 never forward anything, even when logging is on.
		if(event==44) {
			reset();	
		}
		if(event==200) {
			resetKk();	
		}
		if(event==145) {
			resetRound();	
	    }
	}

	
	/**
	 * The getters return the raw counters; update uses them to capture values before a removal.
	 */
	public int getWarningcount() {
		return warningCount;
	}

	/**
	 * The setters change only the counter. They neither refresh the label nor touch the round
	 * counters, so callers must call the matching update method for the display to follow.
	 */
	public void setWarningcount(int warningcount) {
		this.warningCount = warningcount;
	}

	public int getFoulcount() {
		return foulCount;
	}

	public void setFoulcount(int foulcount) {
		this.foulCount = foulcount;
	}

	public int getKdcount() {
		return kdCount;
	}

	public void setKdcount(int kdcount) {
		this.kdCount = kdcount;
	}
	
	public int getKkcount() {
		return kkCount;
	}

	public void setKkcount(int kkcount) {
		this.kkCount = kkcount;
	}

	/**
	 * Returns the 5S count label itself, not a number.
	 */
	public JLabel getLminuscount() {
		return fiveSecPassCountLabel;
	}

	/**
	 * Holds FC additions since the last resetRound or reset; removeKd lowers it only while it is
	 * positive.
	 */
	public int getKdcountround() {
		return kdCountRound;
	}

	public void setKdcountround(int kdcountround) {
		this.kdCountRound = kdcountround;
	}
	
	/**
	 * Returns the counter that the 5S label and event codes 268 and 269 use.
	 */
	public int getFicesecondspassivitycount() {
		return fiveSecPassCount;
	}

	public void setFicesecondspassivitycount(int ficesecondspassivitycount) {
		this.fiveSecPassCount = ficesecondspassivitycount;
	}

	public int getThresecondsviolationcount() {
		return threeSecViolationCount;
	}

	public void setThresecondsviolationcount(int thresecondsviolationcount) {
		this.threeSecViolationCount = thresecondsviolationcount;
	}

	public int getFalldowncount() {
		return fallDownCount;
	}

	public void setFalldowncount(int falldowncount) {
		this.fallDownCount = falldowncount;
	}
	
	public int getFalldown1count() {
		return fallDown1Count;
	}

	public void setFalldown1count(int falldown1count) {
		this.fallDown1Count = falldown1count;
	}

	/**
	 * Holds FO additions since the last resetRound or reset, as warningCount does for the whole
	 * match.
	 */
	public int getWarningcountround() {
		return warningCountRound;
	}

	public void setWarningcountround(int warningcountround) {
		this.warningCountRound = warningcountround;
	}
	
}
