/*
 * Counts and shows one competitor's sanction tallies as eight title/count label pairs inside a
 * Swing panel, and reacts to integer event codes sent by the controller. The constructor styles
 * the labels, lays them out, registers this component in the controller's listener list for its
 * mode, and then zeroes everything. update maps each handled code to an add, remove or reset
 * method. That method changes a counter and refreshes its label through the matching updateX
 * method. When logging is on, update also sends point notifications and a text line back through
 * the same controller.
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

public class AKAWarningFoulComponent extends JPanel implements IAnzeigeEventListener {

	private static final long serialVersionUID = -1295753154920288726L;

	/**
	 * mode is used as an index into the font array and into the controller's listener lists, so it
	 * must be valid for both; the constructor always overwrites this initial value.
	 */
	private int mode = 3;
	/**
	 * Every label uses this color. backgroundColor only colors componentPanel, because this outer
	 * panel is made non-opaque.
	 */
	private Color foregroundColor = MainConstants.AKA_COLOR;
	private Color backgroundColor;

	/**
	 * Inner panel that holds all sixteen labels; changeSideLeft and changeSideRight empty and
	 * refill it.
	 */
	private JPanel componentPanel;

	private JLabel foTitleLabel = new JLabel("FO");

	/**
	 * A count label is tied to a title only by its position in the grid; this one is placed with
	 * the FO title.
	 */
	private JLabel warningCountLabel = new JLabel("0");

	private JLabel waTitleLabel = new JLabel("WA");

	/**
	 * Placed with the WA title, not the FO title.
	 */
	private JLabel foulCountLabel = new JLabel("0");

	private JLabel fcTitleLabel = new JLabel("FC");

	/**
	 * Placed with the FC title.
	 */
	private JLabel kdCountLabel = new JLabel("0");

	private JLabel adTitleLabel = new JLabel("AD");

	/**
	 * Placed with the AD title.
	 */
	private JLabel kkCountLabel = new JLabel("0");

	private JLabel fiveSecTitleLabel = new JLabel("5S");

	private JLabel fiveSecCountLabel = new JLabel("0");

	private JLabel threeSecTitleLabel = new JLabel("3S");

	private JLabel threeSecCountLabel = new JLabel("0");

	private JLabel fdTitleLabel = new JLabel("FD");

	private JLabel fallDownCountLabel = new JLabel("0");

	private JLabel f1TitleLabel = new JLabel("F1");

	private JLabel fallDown1CountLabel = new JLabel("0");

	private AnzeigeController controller;

	/**
	 * Totals that the updateX methods render; the setters below change them without touching the
	 * labels.
	 */
	private int warningCount = 0;
	private int foulCount = 0;
	private int kdCount = 0;
	/**
	 * The two round counters are never displayed. Only addKd/addWarning, their removals, reset and
	 * resetRound change them.
	 */
	private int kdCountRound = 0;
	private int warningCountRound = 0;
	private int kkCount = 0;
	private int ficeSecondsPassivityCount = 0;
	private int threeSecondsViolationCount = 0;
	private int fallDownCount = 0;
	private int fallDown1Count = 0;

	/**
	 * This flag does two things: it forces the two-row layout, and it switches on every outgoing
	 * notification in update.
	 */
	private boolean loggingEnabled;

	/**
	 * The order of calls matters. initComponent creates componentPanel, which changeSideLeft
	 * needs. registerPanel then makes update reachable from controller events. reset runs last and
	 * turns every count label from "0" to "-".
	 */
	public AKAWarningFoulComponent(Color backgroundColor, int mode, AnzeigeController controller,
			boolean loggingEnabled) {
		this.backgroundColor = backgroundColor;
		this.mode = mode;
		this.controller = controller;
		this.loggingEnabled = loggingEnabled;
		setOpaque(false);
		setBackground(this.backgroundColor);
		initComponent();
		registerPanel();
		reset();
	}

	@Override
	public void registerPanel() {
		// Adds this instance to the list for its mode, so the controller can deliver events to
		// update.
		controller.getListeners(mode).add(this);
	}

	/**
	 * Gives all sixteen labels the mode-specific font and the shared color, builds the default
	 * layout and adds componentPanel to this panel. A new componentPanel is created on each call,
	 * so a second call would add a second panel.
	 */
	public void initComponent() {
		componentPanel = new JPanel();
		componentPanel.setBackground(backgroundColor);
		foTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		fcTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		adTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		warningCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		kdCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		kkCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		waTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		foulCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		threeSecTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		threeSecCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		fdTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		fallDownCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		f1TitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		fallDown1CountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		foTitleLabel.setForeground(foregroundColor);
		warningCountLabel.setForeground(foregroundColor);
		fcTitleLabel.setForeground(foregroundColor);
		kdCountLabel.setForeground(foregroundColor);
		waTitleLabel.setForeground(foregroundColor);
		foulCountLabel.setForeground(foregroundColor);
		adTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		kkCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		adTitleLabel.setForeground(foregroundColor);
		kkCountLabel.setForeground(foregroundColor);
		fiveSecTitleLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		fiveSecCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		fiveSecTitleLabel.setForeground(foregroundColor);
		fiveSecCountLabel.setForeground(foregroundColor);
		threeSecTitleLabel.setForeground(foregroundColor);
		threeSecCountLabel.setForeground(foregroundColor);
		fdTitleLabel.setForeground(foregroundColor);
		fallDownCountLabel.setForeground(foregroundColor);
		f1TitleLabel.setForeground(foregroundColor);
		fallDown1CountLabel.setForeground(foregroundColor);
		// Must come after componentPanel is created above, because changeSideLeft calls removeAll
		// on it.
		changeSideLeft(); // Standard AKA ist links
		add(componentPanel);
	}

	// Alle Wertungen werden wieder genullt
	public void reset() {
		warningCount = 0;
		foulCount = 0;
		kdCount = 0;
		kdCountRound = 0;
		warningCountRound = 0;
		kkCount = 0;
		ficeSecondsPassivityCount = 0;
		threeSecondsViolationCount = 0;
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

	// Nach der Runde werden die Rundenzähler genullt, die Strafen nur wenn erlaubt
	public void resetRound() {
		kdCountRound = 0;
		warningCountRound = 0;
		// Only the exact string "true" clears the penalties. For example, "TRUE" or "yes" leaves a
		// warning count of 2 showing "2".
		if (AnzeigePropertiesHelper.getPpsandaresetpenltiesround().equals("true")) {
			warningCount = 0;
			foulCount = 0;
			kdCount = 0;
			kkCount = 0;
			ficeSecondsPassivityCount = 0;
			threeSecondsViolationCount = 0;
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
	 * Clears only the admonition count (event 199) and leaves the other counters alone.
	 */
	private void resetKk() {
		kkCount = 0;
		updateKk();
	}

	/**
	 * true selects changeSideRight and false selects changeSideLeft.
	 */
	public void changeSide(boolean akaonright) {
		if (akaonright) {
			changeSideRight();
		} else {
			changeSideLeft();
		}
	}

	/**
	 * Rebuilds componentPanel from scratch. removeAll comes first so that the add order below
	 * alone decides each label's grid cell.
	 */
	public void changeSideLeft() {
		componentPanel.removeAll();
		foTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		waTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		warningCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		foulCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fiveSecTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fiveSecCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fcTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		kdCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fiveSecTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fiveSecCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		adTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		kkCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fcTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		kdCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		threeSecTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		threeSecCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fdTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fallDownCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		f1TitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fallDown1CountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// GridLayout fills cells row by row, left to right. With 2 rows of 8, the eight titles
		// form the top row and the eight counts the bottom row: warningCountLabel sits under FO,
		// fallDownCountLabel under FD, foulCountLabel under WA, kdCountLabel under FC and
		// kkCountLabel under AD.
		componentPanel.setLayout(new GridLayout(2, 8, 2, 2));
		// Two rows are used when the simple-design property is exactly "true" or logging is on;
		// every other case takes the single-row branch.
		if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") || loggingEnabled == true) {
			componentPanel.add(foTitleLabel);
			componentPanel.add(fdTitleLabel);
			componentPanel.add(f1TitleLabel);
			componentPanel.add(waTitleLabel);
			componentPanel.add(fcTitleLabel);
			componentPanel.add(adTitleLabel);
			componentPanel.add(fiveSecTitleLabel);
			componentPanel.add(threeSecTitleLabel);
			componentPanel.add(warningCountLabel);
			componentPanel.add(fallDownCountLabel);
			componentPanel.add(fallDown1CountLabel);
			componentPanel.add(foulCountLabel);
			componentPanel.add(kdCountLabel);
			componentPanel.add(kkCountLabel);
			componentPanel.add(fiveSecCountLabel);
			componentPanel.add(threeSecCountLabel);
		} else {
			// Einzeilige Darstellung
			componentPanel.setLayout(new GridLayout(1, 16, 2, 2));
			// The 2x8 layout set above is replaced by 1x16, and titles and counts alternate, so
			// each count stands directly to the right of its title (FO, warningCountLabel, FD,
			// fallDownCountLabel, and so on).
			componentPanel.add(foTitleLabel);
			componentPanel.add(warningCountLabel);
			componentPanel.add(fdTitleLabel);
			componentPanel.add(fallDownCountLabel);
			componentPanel.add(f1TitleLabel);
			componentPanel.add(fallDown1CountLabel);
			componentPanel.add(waTitleLabel);
			componentPanel.add(foulCountLabel);
			componentPanel.add(fcTitleLabel);
			componentPanel.add(kdCountLabel);
			componentPanel.add(adTitleLabel);
			componentPanel.add(kkCountLabel);
			componentPanel.add(fiveSecTitleLabel);
			componentPanel.add(fiveSecCountLabel);
			componentPanel.add(threeSecTitleLabel);
			componentPanel.add(threeSecCountLabel);
		}
		// revalidate lays the panel out again after its children changed, and repaint redraws it;
		// without them the old arrangement can stay on screen.
		componentPanel.revalidate();
		componentPanel.repaint();
	}

	/**
	 * Produces exactly the same alignment and order as changeSideLeft, so both values passed to
	 * changeSide give the same display.
	 */
	public void changeSideRight() {
		componentPanel.removeAll();
		foTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		waTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		warningCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		foulCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fiveSecTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fiveSecCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fcTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		kdCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fiveSecTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fiveSecCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		adTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		kkCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fcTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		kdCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		threeSecTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		threeSecCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fdTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fallDownCountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		f1TitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fallDown1CountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		componentPanel.setLayout(new GridLayout(2, 8, 2, 2));
		if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") || loggingEnabled == true) {
			componentPanel.add(foTitleLabel);
			componentPanel.add(fdTitleLabel);
			componentPanel.add(f1TitleLabel);
			componentPanel.add(waTitleLabel);
			componentPanel.add(fcTitleLabel);
			componentPanel.add(adTitleLabel);
			componentPanel.add(fiveSecTitleLabel);
			componentPanel.add(threeSecTitleLabel);
			componentPanel.add(warningCountLabel);
			componentPanel.add(fallDownCountLabel);
			componentPanel.add(fallDown1CountLabel);
			componentPanel.add(foulCountLabel);
			componentPanel.add(kdCountLabel);
			componentPanel.add(kkCountLabel);
			componentPanel.add(fiveSecCountLabel);
			componentPanel.add(threeSecCountLabel);
		} else {
			componentPanel.setLayout(new GridLayout(1, 16, 2, 2));
			componentPanel.add(foTitleLabel);
			componentPanel.add(warningCountLabel);
			componentPanel.add(fdTitleLabel);
			componentPanel.add(fallDownCountLabel);
			componentPanel.add(f1TitleLabel);
			componentPanel.add(fallDown1CountLabel);
			componentPanel.add(waTitleLabel);
			componentPanel.add(foulCountLabel);
			componentPanel.add(fcTitleLabel);
			componentPanel.add(kdCountLabel);
			componentPanel.add(adTitleLabel);
			componentPanel.add(kkCountLabel);
			componentPanel.add(fiveSecTitleLabel);
			componentPanel.add(fiveSecCountLabel);
			componentPanel.add(threeSecTitleLabel);
			componentPanel.add(threeSecCountLabel);
		}
		componentPanel.revalidate();
		componentPanel.repaint();
	}

	/**
	 * Shows the number only when it is positive. Zero, or a negative value set through
	 * setWarningcount, shows "-". For example, 3 gives "3" and 0 gives "-".
	 */
	public void updateWarnings() {
		if (warningCount > 0)
			warningCountLabel.setText("" + warningCount);
		else
			warningCountLabel.setText("-"); // Keine Ausgabe bei 0
		warningCountLabel.repaint();
	}

	/**
	 * Same rule for the foul total: a positive value prints, anything else prints "-".
	 */
	public void updateFouls() {
		if (foulCount > 0)
			foulCountLabel.setText("" + foulCount);
		else
			foulCountLabel.setText("-"); // Keine Ausgabe bei 0
		foulCountLabel.repaint();
	}

	/**
	 * Same positive-or-dash rule, applied to kdCountLabel.
	 */
	public void updateKd() {
		if (kdCount > 0)
			kdCountLabel.setText("" + kdCount);
		else
			kdCountLabel.setText("-"); // Keine Ausgabe bei 0
		kdCountLabel.repaint();
	}

	/**
	 * Same positive-or-dash rule, applied to kkCountLabel; also used by addKkRound and
	 * removeKkRound.
	 */
	public void updateKk() {
		if (kkCount > 0)
			kkCountLabel.setText("" + kkCount);
		else
			kkCountLabel.setText("-"); // Keine Ausgabe bei 0
		kkCountLabel.repaint();
	}

	/**
	 * Renders the five-second counter into fiveSecCountLabel, using the same positive-or-dash
	 * rule.
	 */
	public void updateMinus() {
		if (ficeSecondsPassivityCount > 0)
			fiveSecCountLabel.setText("" + ficeSecondsPassivityCount);
		else
			fiveSecCountLabel.setText("-"); // Keine Ausgabe bei 0
		fiveSecCountLabel.repaint();
	}

	/**
	 * Renders the three-second counter with the same rule.
	 */
	public void update3SecViolation() {
		if (threeSecondsViolationCount > 0)
			threeSecCountLabel.setText("" + threeSecondsViolationCount);
		else
			threeSecCountLabel.setText("-"); // Keine Ausgabe bei 0
		threeSecCountLabel.repaint();
	}

	/**
	 * Renders the fall-down counter with the same rule.
	 */
	public void updateFallDown() {
		if (fallDownCount > 0)
			fallDownCountLabel.setText("" + fallDownCount);
		else
			fallDownCountLabel.setText("-"); // Keine Ausgabe bei 0
		fallDownCountLabel.repaint();
	}

	/**
	 * Renders the fall-down-1 counter with the same rule.
	 */
	public void updateFallDown1() {
		if (fallDown1Count > 0)
			fallDown1CountLabel.setText("" + fallDown1Count);
		else
			fallDown1CountLabel.setText("-"); // Keine Ausgabe bei 0
		fallDown1CountLabel.repaint();
	}

	/**
	 * Raises both the total and the round counter. Only the total is shown, so the label is
	 * refreshed before the hidden round counter changes.
	 */
	public void addWarning() {
		warningCount++;
		updateWarnings();
		warningCountRound++;
	}

	/**
	 * Raises the foul total by one with no upper limit and redraws it.
	 */
	public void addFoul() {
		foulCount++;
		updateFouls();
	}

	// Nur plus zählen
	public void addKd() {
		// Like addWarning, this raises the total and the hidden round counter together.
		kdCount++;
		updateKd();
		kdCountRound++;
	}

	// Nur plus zählen
	public void addKk() {
		// Raises only the admonition total; there is no round counter for it.
		kkCount++;
		updateKk();
	}

	/**
	 * One more five-second entry, then redraw.
	 */
	public void add5SecPass() {
		ficeSecondsPassivityCount++;
		updateMinus();
	}

	/**
	 * One more three-second entry, then redraw.
	 */
	public void add3SecViolation() {
		threeSecondsViolationCount++;
		update3SecViolation();
	}

	/**
	 * One more fall-down entry, then redraw.
	 */
	public void addFallDown() {
		fallDownCount++;
		updateFallDown();
	}

	/**
	 * One more fall-down-1 entry, then redraw.
	 */
	public void addFallDown1() {
		fallDown1Count++;
		updateFallDown1();
	}

	// Aktualisiert nur die Anzeige
	public void addKkRound() {
		updateKk();
	}

	/**
	 * The guard keeps the total from going below 0, so a removal at 0 changes nothing. The round
	 * counter drops only when the total was positive and the round counter is still above 0. For
	 * example, total 2 and round 0 become total 1 and round 0.
	 */
	public void removeWarning() {
		if (warningCount > 0) {
			warningCount--;
			updateWarnings();
			if (warningCountRound > 0)
				warningCountRound--;
		}
	}

	public void removeFoul() {
		// Decrements only a positive total, so repeated removals stop at 0.
		if (foulCount > 0) {
			foulCount--;
			updateFouls();
		}
	}

	public void removeKd() {
		// Same guarded decrement as removeWarning, applied to the kd total and its round counter.
		if (kdCount > 0) {
			kdCount--;
			updateKd();
			if (kdCountRound > 0)
				kdCountRound--;
		}
	}

	public void removeKk() {
		// Decrements only a positive admonition total.
		if (kkCount > 0) {
			kkCount--;
			updateKk();
		}
	}

	public void remove5SecPass() {
		// Stops at 0 like the other removals.
		if (ficeSecondsPassivityCount > 0) {
			ficeSecondsPassivityCount--;
			updateMinus();
		}
	}

	public void remove3SecViolation() {
		// Stops at 0 like the other removals.
		if (threeSecondsViolationCount > 0) {
			threeSecondsViolationCount--;
			update3SecViolation();
		}
	}

	public void removeFallDown() {
		// Stops at 0 like the other removals.
		if (fallDownCount > 0) {
			fallDownCount--;
			updateFallDown();
		}
	}

	public void removeFallDown1() {
		// Stops at 0 like the other removals.
		if (fallDown1Count > 0) {
			fallDown1Count--;
			updateFallDown1();
		}
	}

	// Aktualisiert nur die Anzeige
	public void removeKkRound() {
		// Leaves kkCount unchanged and only redraws its current value.
		updateKk();
	}

	@Override
	public void update(int event, String message) {
		if (event == 128) {
			// Ausgabe in Timeboard bei Plus
			addWarning();
			// Example: with warningCount at 1, event 128 raises it to 2, sends "2" to each point
			// listener, and sends "1 FALL-OFF:2" on 136.
			if (loggingEnabled) {
				// Einser oder Zweiser für die Mannschaftswertung
				controller.notifyListeners(158, "2");
				controller.notifyListeners(162, "2");
				controller.notifyListeners(166, "2");
				// Ashiyurudiff
				if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {

					controller.notifyListeners(233, "2");
					controller.notifyListeners(237, "2");

				}
				// Dokumentation
				controller.notifyListeners(136,
						"1 FALL-OFF:" + warningCount);
			}
		}
		if (event == 129) {
			// The count is read before removeWarning, because afterwards a 0 cannot show whether
			// anything was removed. Example: with warningCount at 0, nothing changes and no "-2"
			// is sent, so points never go negative for an empty removal.
			int oldwarningint = getWarningcount();
			oldwarningint = oldwarningint + 0;
			// Ausgabe in Timeboard bei Minus
			removeWarning();
			if (loggingEnabled) {
				if (oldwarningint > 0) {
					controller.notifyListeners(158, "-2");
					controller.notifyListeners(162, "-2");
					controller.notifyListeners(166, "-2");
					// Ashiyurudiff
					if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
						controller.notifyListeners(233, "-2");
						controller.notifyListeners(237, "-2");

					}
					// Dokumentation
					controller.notifyListeners(137,
							"1 FALL-OFF:" + warningCount);
				}
			}
		}

		// A foul is worth 2 points like a warning. Its text line uses the word WARNING together
		// with the foul total and goes to 140.
		if (event == 132) {
			// Ausgabe in Timeboard bei Plus
			addFoul();
			if (loggingEnabled) {
				// Einser oder Zweiser für die Mannschaftswertung
				controller.notifyListeners(158, "2");
				controller.notifyListeners(162, "2");
				controller.notifyListeners(166, "2");
				// Ashiyurudiff
				if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					controller.notifyListeners(233, "2");
					controller.notifyListeners(237, "2");

				}
				// Dokumentation
				controller.notifyListeners(140,
						"1 WARNING:" + foulCount);
			}
		}
		if (event == 133) {
			// Same pattern as event 129: capture the old total, remove, and report -2 and the new
			// total on 141 only if something was removed.
			int oldwarningint = getFoulcount();
			oldwarningint = oldwarningint + 0;
			removeFoul();
			if (loggingEnabled) {
				// Ausgabe in Timeboard bei Minus
				if (oldwarningint > 0) {
					controller.notifyListeners(158, "-2");
					controller.notifyListeners(162, "-2");
					controller.notifyListeners(166, "-2");
					// Asiyurudiff
					if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
						controller.notifyListeners(233, "-2");
						controller.notifyListeners(237, "-2");

					}
					// Dokumentation
					controller.notifyListeners(141,
							"1 WARNING:" + foulCount + "");
				}
			}
		}

		// kd is worth 2 points, and its text goes to 175 with the updated kdCount.
		if (event == 171) {
			// Ausgabe in Timeboard bei Plus
			addKd();
			if (loggingEnabled) {
				// Zweier für die Mannschaftswertung
				controller.notifyListeners(158, "2");
				controller.notifyListeners(162, "2");
				controller.notifyListeners(166, "2");
				// Ashiyurudiff
				if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					controller.notifyListeners(233, "2");
					controller.notifyListeners(237, "2");

				}
				// Dokumentation
				controller.notifyListeners(175,
						"1 FORCIBLY COUNTING:" + kdCount);
			}
		}
		if (event == 172) {
			// Here the previous-count check wraps the logging check. The result is the same as in
			// the other removal branches: nothing is sent when the total was 0.
			int oldwarningint = getKdcount();
			oldwarningint = oldwarningint + 0;
			// Ausgabe in Timeboard bei Minus
			removeKd();
			if (oldwarningint > 0) {
				if (loggingEnabled) {
					controller.notifyListeners(158, "-2");
					controller.notifyListeners(162, "-2");
					controller.notifyListeners(166, "-2");
					// Ashiyurudiff
					if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
						controller.notifyListeners(233, "-2");
						controller.notifyListeners(237, "-2");

					}
					// Dokumentation
					controller.notifyListeners(176,
							"1 FORCIBLY COUNTING:" + kdCount);
				}
			}
		}
		// An admonition is worth 1 point, and the incoming message text is appended to the line
		// sent on 184.
		if (event == 180) {
			// Ausgabe in Timeboard bei Plus
			addKk();
			if (loggingEnabled) {
				// Einser für die Mannschaftswertung
				controller.notifyListeners(158, "1");
				controller.notifyListeners(162, "1");
				controller.notifyListeners(166, "1");
				// Ashiyurudiff
				if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					controller.notifyListeners(233, "1");
					controller.notifyListeners(237, "1");

				}
				// Dokumentation
				controller.notifyListeners(184,
						"1 ADMONITION:" + kkCount + message);
			}
		}
		if (event == 181) {
			// Reports -1 and the new admonition total on 185 only when a positive total was
			// actually lowered.
			int oldwarningint = getKkcount();
			oldwarningint = oldwarningint + 0;
			removeKk();

			if (oldwarningint > 0 && loggingEnabled == true) {
				// Ausgabe in Timeboard bei Minus
				controller.notifyListeners(158, "-1");
				controller.notifyListeners(162, "-1");
				controller.notifyListeners(166, "-1");
				// Ashiyurudiff
				if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					controller.notifyListeners(233, "-1");
					controller.notifyListeners(237, "-1");

				}
				// Dokumentation
				controller.notifyListeners(185,
						"1 ADMONITION:" + kkCount + "");
			}
		}
		// KKA Round Event ...nur weiterleiten
		if (event == 205) {
			// Passes the event through. The count does not change, no points are sent, and the
			// text on 184 lacks the "1 " prefix used by the other lines.
			addKkRound();
			if (loggingEnabled) {
				// Dokumentation
				controller.notifyListeners(184,
						"ADMONITION:" + kkCount);
			}
		}
		// Passivitäts-Wertungen
		if (event == 266) {
			// A five-second entry is worth 1 point; its text, with the message appended, shares
			// channel 184 with admonitions.
			add5SecPass();
			if (loggingEnabled) {
				// Einser für die Mannschaftswertung
				controller.notifyListeners(158, "1");
				controller.notifyListeners(162, "1");
				controller.notifyListeners(166, "1");
				// Ashiyurudiff
				if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					controller.notifyListeners(233, "1");
					controller.notifyListeners(237, "1");

				}
				// Dokumentation
				controller.notifyListeners(184,
						"1 5 SEC. PASSIVE:" + ficeSecondsPassivityCount + message);
			}
		}
		if (event == 267) {
			// A five-second removal at 0 sends nothing; otherwise it sends -1 and the new total on
			// 185.
			int oldwarningint = getFicesecondspassivitycount();
			oldwarningint = oldwarningint + 0;
			remove5SecPass();
			if (oldwarningint > 0 && loggingEnabled == true) {
				// Ausgabe in Timeboard bei Minus
				controller.notifyListeners(158, "-1");
				controller.notifyListeners(162, "-1");
				controller.notifyListeners(166, "-1");
				// Ashiyurudiff
				if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					controller.notifyListeners(233, "-1");
					controller.notifyListeners(237, "-1");

				}
				// Dokumentation
				controller.notifyListeners(185,
						"1 5 SEC. PASSIVE:" + ficeSecondsPassivityCount);
			}
		}

		// Dreisekundenregel
		if (event == 262) {
			// A three-second violation is worth 1 point and is reported on 184 with the message
			// appended.
			add3SecViolation();
			if (loggingEnabled) {
				// Einser für die Mannschaftswertung
				controller.notifyListeners(158, "1");
				controller.notifyListeners(162, "1");
				controller.notifyListeners(166, "1");
				// Ashiyurudiff
				if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					controller.notifyListeners(233, "1");
					controller.notifyListeners(237, "1");

				}

				// Dokumentation
				controller.notifyListeners(184,
						"1 3 SEC. VIOLATION:" + threeSecondsViolationCount + message);
			}
		}
		if (event == 263) {
			// Same capture-then-remove pattern, reporting -1 on 185.
			int oldwarningint = getThresecondsviolationcount();
			oldwarningint = oldwarningint + 0;
			remove3SecViolation();
			if (oldwarningint > 0 && loggingEnabled == true) {
				// Ausgabe in Timeboard bei Minus
				controller.notifyListeners(158, "-1");
				controller.notifyListeners(162, "-1");
				controller.notifyListeners(166, "-1");
				// Ashiyurudiff
				if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					controller.notifyListeners(233, "-1");
					controller.notifyListeners(237, "-1");

				}
				// Dokumentation
				controller.notifyListeners(185,
						"1 3 SEC. VIOLATION:" + threeSecondsViolationCount + "");
			}
		}

		// Fall-down
		if (event == 254) {
			// Ausgabe in Timeboard bei Plus
			addFallDown();

			// A fall-down is worth 2 points, and its text goes to 184 like the other later
			// penalties.
			if (loggingEnabled) {
				// Einser oder Zweiser für die Mannschaftswertung
				controller.notifyListeners(158, "2");
				controller.notifyListeners(162, "2");
				controller.notifyListeners(166, "2");
				// Ashiyurudiff
				if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					controller.notifyListeners(233, "2");
					controller.notifyListeners(237, "2");
				}
				// Dokumentation
				controller.notifyListeners(184,
						"1 FALL-DOWN:" + fallDownCount + message);
			}
		}
		if (event == 255) {
			// The removal sends -2, matching the +2 of event 254, and only when the total was
			// positive.
			int oldwarningint = getFalldowncount();
			oldwarningint = oldwarningint + 0;
			// Ausgabe in Timeboard bei Minus
			removeFallDown();
			if (oldwarningint > 0 && loggingEnabled == true) {
				// Einser oder Zweiser für die Mannschaftswertung
				controller.notifyListeners(158, "-2");
				controller.notifyListeners(162, "-2");
				controller.notifyListeners(166, "-2");
				// Ashiyurudiff
				if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					controller.notifyListeners(233, "-2");
					controller.notifyListeners(237, "-2");

				}
				// Dokumentation
				controller.notifyListeners(185,
						"1 FALL-DOWN:" + fallDownCount + "");
			}
		}
		// Fall-down 1
		if (event == 258) {
			// Ausgabe in Timeboard bei Plus
			addFallDown1();
			// Fall-down 1 is worth only 1 point, unlike fall-down.
			if (loggingEnabled) {
				// Einser für die Mannschaftswertung
				controller.notifyListeners(158, "1");
				controller.notifyListeners(162, "1");
				controller.notifyListeners(166, "1");
				// Ashiyurudiff
				if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					controller.notifyListeners(233, "1");
					controller.notifyListeners(237, "1");
				}
				// Dokumentation
				controller.notifyListeners(184,
						"1 FALL-DOWN 1st:" + fallDown1Count + message);
			}
		}
		if (event == 259) {
			// The removal sends -1, matching the +1 of event 258.
			int oldwarningint = getFalldown1count();
			oldwarningint = oldwarningint + 0;
			removeFallDown1();
			if (oldwarningint > 0 && loggingEnabled == true) {
				// Ausgabe in Timeboard bei Minus
				controller.notifyListeners(158, "-1");
				controller.notifyListeners(162, "-1");
				controller.notifyListeners(166, "-1");
				// Ashiyurudiff
				if (AnzeigePropertiesHelper.getPpitfreferees().equals("5")) {
					controller.notifyListeners(233, "-1");
					controller.notifyListeners(237, "-1");

				}
				// Dokumentation
				controller.notifyListeners(185,
						"1 FALL-DOWN 1st:" + fallDown1Count + "");
			}
		}

		// Alle Wertungen zurücksetzen
		if (event == 44) {
			// A full reset also clears the round counters and sends no notifications.
			reset();
		}
		// Nur die Admonitions zurücksetzen
		if (event == 199) {
			// Only the admonition total is cleared; every other count stays.
			resetKk();
		}

		// Rundenwertungen zurücksetzen
		if (event == 145) {
			// Behaviour depends on the reset-penalties property; see resetRound.
			resetRound();
		}

	}

	/**
	 * update reads this before a removal to decide whether to send negative points.
	 */
	public int getWarningcount() {
		return warningCount;
	}

	/**
	 * Changes only the field and leaves the label as it was; call updateWarnings afterwards to
	 * show the new value.
	 */
	public void setWarningcount(int warningcount) {
		this.warningCount = warningcount;
	}

	public int getFoulcount() {
		return foulCount;
	}

	/**
	 * Does not redraw; follow with updateFouls.
	 */
	public void setFoulcount(int foulcount) {
		this.foulCount = foulcount;
	}

	public int getKdcount() {
		return kdCount;
	}

	/**
	 * Does not redraw; follow with updateKd.
	 */
	public void setKdcount(int kdcount) {
		this.kdCount = kdcount;
	}

	public int getKkcount() {
		return kkCount;
	}

	/**
	 * Does not redraw; follow with updateKk.
	 */
	public void setKkcount(int kkcount) {
		this.kkCount = kkcount;
	}

	/**
	 * Returns the five-second label component itself, not a number.
	 */
	public JLabel getLminuscount() {
		return fiveSecCountLabel;
	}

	public int getKdcountround() {
		return kdCountRound;
	}

	/**
	 * Sets the hidden round counter; no display depends on it.
	 */
	public void setKdcountround(int kdcountround) {
		this.kdCountRound = kdcountround;
	}

	public int getFicesecondspassivitycount() {
		return ficeSecondsPassivityCount;
	}

	/**
	 * Does not redraw; follow with updateMinus.
	 */
	public void setFicesecondspassivitycount(int ficesecondspassivitycount) {
		this.ficeSecondsPassivityCount = ficesecondspassivitycount;
	}

	public int getThresecondsviolationcount() {
		return threeSecondsViolationCount;
	}

	/**
	 * Does not redraw; follow with update3SecViolation.
	 */
	public void setThresecondsviolationcount(int thresecondsviolationcount) {
		this.threeSecondsViolationCount = thresecondsviolationcount;
	}

	public int getFalldowncount() {
		return fallDownCount;
	}

	/**
	 * Does not redraw; follow with updateFallDown.
	 */
	public void setFalldowncount(int falldowncount) {
		this.fallDownCount = falldowncount;
	}

	public int getFalldown1count() {
		return fallDown1Count;
	}

	/**
	 * Does not redraw; follow with updateFallDown1.
	 */
	public void setFalldown1count(int falldown1count) {
		this.fallDown1Count = falldown1count;
	}

	public int getWarningcountround() {
		return warningCountRound;
	}

	/**
	 * Sets the hidden round counter directly, bypassing the non-negative guard in removeWarning.
	 */
	public void setWarningcountround(int warningcountround) {
		this.warningCountRound = warningcountround;
	}

}
