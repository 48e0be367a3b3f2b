/*
 * Shows one label per judge with that judge's aka:ao score, coloured by who leads at that judge,
 * and keeps the scores behind the labels. The state lives in five parallel integer lists indexed
 * by judge: points for each side, the per-judge winner, and a snapshot of each side's points.
 * Their length is 3 or 5, depending on whether the referee property equals "3". Events arriving
 * through update() change the lists, then updateRounds() recomputes the winners, repaints the
 * labels and notifies the controller. The snapshot lists are filled only by event 169 and serve as
 * the baseline for the "last round" tallies.
 */
package org.belrerio.setppsanda.anzeige.components;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JPanel;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.circlejabel.JCircleLabelRoundedEdge;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * Swing panel that is also a controller listener; it sits in the listener list selected by its
 * mode, and every points list below must stay the same length because loops index one list by
 * another's size.
 */
public class JudgePointsComponent extends JPanel implements
		IAnzeigeEventListener {

	private static final long serialVersionUID = -1295753154920288726L;
	/**
	 * Index both into the controller's listener lists and into the DISPLAY_FONT_MATCHES_ROUND
	 * array; the default 3 is always overwritten by the constructor.
	 */
	private int mode = 3;
	/**
	 * The initial capacity of 5 does not create entries; these lists stay empty until initRounds
	 * or updateRoundVisibility adds zeros.
	 */
	private ArrayList<Integer> akapoints = new ArrayList<Integer>(5);
	private ArrayList<Integer> aopoints = new ArrayList<Integer>(5);
	/**
	 * Per-judge winner as computed by updateRoundWinners: 0 for equal points, 1 when aka has more,
	 * 2 when ao has more.
	 */
	private ArrayList<Integer> roundwinner = new ArrayList<Integer>(5);
	/**
	 * Copies of the points lists taken on event 169; getWinnerDiff subtracts them to see what each
	 * side gained since then.
	 */
	private ArrayList<Integer> akapointsSnapshot = new ArrayList<Integer>(5);
	private ArrayList<Integer> aopointsSnapshot = new ArrayList<Integer>(5);
	private AnzeigeController anzeigeController;
	/**
	 * When false, the log-style notifications (for example 49 to 52 and 207 to 212) are skipped,
	 * but events 41 and 154 are still sent by most paths.
	 */
	private boolean logging = false;
	private JPanel roundsPanel;
	private Color backgroundColor;
	/**
	 * Only swaps the order of the two numbers in the label text; the colour still follows
	 * roundwinner, so an aka lead stays AKA_COLOR on either side.
	 */
	private boolean akaonright = false;
	/**
	 * The judge labels are refreshed by index in creatRounds (index 0 to judge1Label and so on);
	 * the header and footer keep their empty text and only frame the judge labels in roundsPanel.
	 */
	JCircleLabelRoundedEdge judge1Label = new JCircleLabelRoundedEdge("");
	JCircleLabelRoundedEdge judge2Label = new JCircleLabelRoundedEdge("");
	JCircleLabelRoundedEdge judge3Label = new JCircleLabelRoundedEdge("");
	JCircleLabelRoundedEdge judge4Label = new JCircleLabelRoundedEdge("");
	JCircleLabelRoundedEdge judge5Label = new JCircleLabelRoundedEdge("");
	JCircleLabelRoundedEdge headerLabel = new JCircleLabelRoundedEdge("");
	JCircleLabelRoundedEdge footerLabel = new JCircleLabelRoundedEdge("");
	/**
	 * Counters changed by addMpred/removeMpred and their blue pairs, and zeroed by resetRounds;
	 * events 152 and 153 act only while the matching counter is above zero.
	 */
	private int mpcountred = 0;
	private int mpcountblue = 0;

	/**
	 * The order matters: the lists are replaced before initRounds fills them, the panel is built
	 * before the first redraw, and registerPanel runs last so the object joins the listeners only
	 * after its lists hold one zero per judge.
	 */
	public JudgePointsComponent(Color colorb, int mode,
			AnzeigeController acontrol, boolean logging) {
		this.mode = mode;
		this.backgroundColor = colorb;
		this.anzeigeController = acontrol;
		this.logging = logging;
		// The property is compared as a string; only the exact value "3" selects three judges, and
		// any other value keeps the five-judge layout.
		if (AnzeigePropertiesHelper.getPpitfreferees().equals("3")) {
			akapoints = new ArrayList<Integer>(3);
			aopoints = new ArrayList<Integer>(3);
			roundwinner = new ArrayList<Integer>(3);
			akapointsSnapshot = new ArrayList<Integer>(3);
			aopointsSnapshot = new ArrayList<Integer>(3);
		}
		setOpaque(true);
		initComponent();
		initRounds();
		updateRounds();
		registerPanel();
	}

	@Override
	public void registerPanel() {
		// Adds this component to the listener collection the controller returns for this mode;
		// from then on, events for that mode reach update().
		this.anzeigeController.getListeners(this.mode).add(this);
	}

	/**
	 * The order of the adds sets the layout: header, judges, footer. updateRoundVisibility depends
	 * on the footer staying last when it later inserts judge labels 4 and 5 in front of it.
	 */
	public void initComponent() {

		roundsPanel = new JPanel();
		roundsPanel.setBackground(backgroundColor);
		roundsPanel.add(headerLabel);
		roundsPanel.add(judge1Label);
		roundsPanel.add(judge2Label);
		roundsPanel.add(judge3Label);

		// In three-judge mode, labels 4 and 5 are never given a parent here; updateRoundVisibility
		// checks for the missing parent to know it must insert them.
		if (!AnzeigePropertiesHelper.getPpitfreferees().equals("3")) {
			roundsPanel.add(judge4Label);
			roundsPanel.add(judge5Label);
		}
		roundsPanel.add(footerLabel);
		add(roundsPanel);

	}

	/**
	 * Zeroes all lists and counters first, so the redraw that follows shows every judge at 0:0 in
	 * grey.
	 */
	public void reset() {
		resetRounds();
		creatRounds();
	}

	public void updateRounds() {
		creatRounds();
	}

	/**
	 * roundwinner's length stays fixed after setup, so this returns 4 with three judges and 6 with
	 * five, whatever the scores.
	 */
	public int getActualRound() {
		return this.roundwinner.size() + 1;
	}

	/**
	 * Redraws from the current points: winners are recomputed first so the colours match the
	 * numbers, then each label up to roundwinner's length is restyled. Labels past that length
	 * keep their old look.
	 */
	public void creatRounds() {
		updateRoundWinners();
		// Sends the M-Point counters (events 207 and 208) only when logging is on.
		notifyMatchPointCounts();
		// Each index is handled by the block for its own label. The three winner branches differ
		// only in background: grey for 0, AKA_COLOR for 1, AO_COLOR for 2. A winner value outside
		// 0 to 2 leaves the label unchanged.
		for (int i = 0; i < roundwinner.size(); i++) {
			if (i == 0) {
				if (roundwinner.get(i) == 0) {
					judge1Label.setOpaque(false);
					judge1Label.setBackground(Color.GRAY);
					judge1Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge1Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);
					// The text is "J" plus the judge number plus both scores. With aka 3 and ao 2
					// at index 0, it reads "J1 3:2", or "J1 2:3" when akaonright is set.
					if (akaonright) {
						judge1Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge1Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}
					judge1Label.repaint();
				}
				if (roundwinner.get(i) == 1) {
					judge1Label.setOpaque(false);
					judge1Label.setBackground(MainConstants.AKA_COLOR);
					judge1Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge1Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);
					if (akaonright) {
						judge1Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge1Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}
					judge1Label.repaint();

				}
				if (roundwinner.get(i) == 2) {
					judge1Label.setOpaque(false);
					judge1Label.setBackground(MainConstants.AO_COLOR);
					judge1Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge1Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);
					if (akaonright) {
						judge1Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge1Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}
					judge1Label.repaint();
				}
			}
			// Same styling as index 0, applied to judge2Label with the scores at index 1.
			if (i == 1) {
				if (roundwinner.get(i) == 0) {
					judge2Label.setOpaque(false);
					judge2Label.setBackground(Color.GRAY);
					judge2Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge2Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);
					if (akaonright) {
						judge2Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge2Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}
					judge2Label.repaint();
				}
				if (roundwinner.get(i) == 1) {
					judge2Label.setOpaque(false);
					judge2Label.setBackground(MainConstants.AKA_COLOR);
					judge2Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge2Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);
					if (akaonright) {
						judge2Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge2Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}
					judge2Label.repaint();

				}
				if (roundwinner.get(i) == 2) {
					judge2Label.setOpaque(false);
					judge2Label.setBackground(MainConstants.AO_COLOR);
					judge2Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge2Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);
					if (akaonright) {
						judge2Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge2Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}
					judge2Label.repaint();
				}
			}
			// Same styling for judge3Label and index 2; in three-judge mode this is the last index
			// reached.
			if (i == 2) {
				if (roundwinner.get(i) == 0) {
					judge3Label.setOpaque(false);
					judge3Label.setBackground(Color.GRAY);
					judge3Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge3Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);

					if (akaonright) {
						judge3Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge3Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}

					judge3Label.repaint();

				}
				if (roundwinner.get(i) == 1) {
					judge3Label.setOpaque(false);
					judge3Label.setBackground(MainConstants.AKA_COLOR);
					judge3Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge3Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);
					if (akaonright) {
						judge3Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge3Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}
					judge3Label.repaint();

				}
				if (roundwinner.get(i) == 2) {
					judge3Label.setOpaque(false);
					judge3Label.setBackground(MainConstants.AO_COLOR);
					judge3Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge3Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);
					if (akaonright) {
						judge3Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge3Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}
					judge3Label.repaint();

				}
			}
			// Indices 3 and 4 exist only when the lists hold five judges, so these blocks run only
			// in that mode.
			if (i == 3) {
				if (roundwinner.get(i) == 0) {
					judge4Label.setOpaque(false);
					judge4Label.setBackground(Color.GRAY);
					judge4Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge4Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);
					if (akaonright) {
						judge4Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge4Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}
					judge4Label.repaint();
				}
				if (roundwinner.get(i) == 1) {
					judge4Label.setOpaque(false);
					judge4Label.setBackground(MainConstants.AKA_COLOR);
					judge4Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge4Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);
					if (akaonright) {
						judge4Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge4Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}
					judge4Label.repaint();
				}
				if (roundwinner.get(i) == 2) {
					judge4Label.setOpaque(false);
					judge4Label.setBackground(MainConstants.AO_COLOR);
					judge4Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge4Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);
					if (akaonright) {
						judge4Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge4Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}
					judge4Label.repaint();
				}
			}
			if (i == 4) {
				if (roundwinner.get(i) == 0) {
					judge5Label.setOpaque(false);
					judge5Label.setBackground(Color.GRAY);
					judge5Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge5Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);
					if (akaonright) {
						judge5Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge5Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}
					judge5Label.repaint();
				}
				if (roundwinner.get(i) == 1) {
					judge5Label.setOpaque(false);
					judge5Label.setBackground(MainConstants.AKA_COLOR);
					judge5Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge5Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);
					if (akaonright) {
						judge5Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge5Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}
					judge5Label.repaint();

				}
				if (roundwinner.get(i) == 2) {
					judge5Label.setOpaque(false);
					judge5Label.setBackground(MainConstants.AO_COLOR);
					judge5Label.setForeground(MainConstants.MATCHES_ROUND_COLOR);
					judge5Label
							.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[this.mode]);
					if (akaonright) {
						judge5Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(aopoints.get(i)) + ":"
										+ String.valueOf(akapoints.get(i)));
					} else {
						judge5Label
								.setText("J" + (i + 1) + " "
										+ String.valueOf(akapoints.get(i))
										+ ":" + String.valueOf(aopoints.get(i)));
					}
					judge5Label.repaint();
				}

			}
		}
		// Event 154 is sent after every redraw, whether or not logging is on and even when the
		// lists are empty.
		anzeigeController.notifyListeners(154, "");
	}

	/**
	 * Both counters are sent as plain decimal strings, for example "2".
	 */
	private void notifyMatchPointCounts() {
		if (this.logging) anzeigeController.notifyListeners(207, "" + mpcountred);
		if (this.logging) anzeigeController.notifyListeners(208, "" + mpcountblue);
	}

	/**
	 * Appends rather than sets, so it must run once on empty lists; a second call would lengthen
	 * every list and break the judge-to-label mapping.
	 */
	public void initRounds() {
		roundwinner.add(0);
		roundwinner.add(0);
		roundwinner.add(0);
		akapoints.add(0);
		akapoints.add(0);
		akapoints.add(0);
		aopoints.add(0);
		aopoints.add(0);
		aopoints.add(0);
		akapointsSnapshot.add(0);
		akapointsSnapshot.add(0);
		akapointsSnapshot.add(0);
		aopointsSnapshot.add(0);
		aopointsSnapshot.add(0);
		aopointsSnapshot.add(0);

		// The property is read again here and must match the value the constructor saw, or the
		// list lengths and the panel's labels disagree.
		if (!AnzeigePropertiesHelper.getPpitfreferees().equals("3")) {
			roundwinner.add(0);
			roundwinner.add(0);
			akapoints.add(0);
			akapoints.add(0);
			aopoints.add(0);
			aopoints.add(0);
			akapointsSnapshot.add(0);
			akapointsSnapshot.add(0);
			aopointsSnapshot.add(0);
			aopointsSnapshot.add(0);
		}

	}

	/**
	 * Uses set, so the lists must already have their entries. In five-judge mode indices 3 and 4
	 * must exist, or set throws IndexOutOfBoundsException.
	 */
	public void resetRounds() {
		roundwinner.set(0, 0);
		roundwinner.set(1, 0);
		roundwinner.set(2, 0);
		akapoints.set(0, 0);
		akapoints.set(1, 0);
		akapoints.set(2, 0);
		aopoints.set(0, 0);
		aopoints.set(1, 0);
		aopoints.set(2, 0);
		akapointsSnapshot.set(0, 0);
		akapointsSnapshot.set(1, 0);
		akapointsSnapshot.set(2, 0);
		aopointsSnapshot.set(0, 0);
		aopointsSnapshot.set(1, 0);
		aopointsSnapshot.set(2, 0);
		this.mpcountred = 0;
		this.mpcountblue = 0;
		// The property is read again at each call, so after a change of referee count
		// updateRoundVisibility must resize the lists before a reset.
		if (!AnzeigePropertiesHelper.getPpitfreferees().equals("3")) {
			roundwinner.set(3, 0);
			roundwinner.set(4, 0);
			akapoints.set(3, 0);
			akapoints.set(4, 0);
			aopoints.set(3, 0);
			aopoints.set(4, 0);
			akapointsSnapshot.set(3, 0);
			akapointsSnapshot.set(4, 0);
			aopointsSnapshot.set(3, 0);
			aopointsSnapshot.set(4, 0);
		}

	}

	/**
	 * Each event code appears in only one branch, so at most one branch runs per call, and codes
	 * not listed are ignored. Most branches change the points, redraw through updateRounds, and
	 * then send event 41.
	 */
	@Override
	public void update(int event, String message) {

		// Event 4 raises mpcountred and logs event 209 before subtracting MINUS_POINT from every
		// aka judge, so the logged points are the ones before the deduction.
		if (event == 4){
			this.addMpred();
			// The log message is the new counter, a space, then the per-judge summary, for example
			// "1 [J1 3:2] [J2 2:2] [J3 0:1] ".
			if (this.logging) anzeigeController.notifyListeners(209, mpcountred + " " + describePoints());
			removeAka();
		}
		// Same as event 4 for the ao side, with counter mpcountblue and log event 210.
		if (event == 7){
			this.addMpblue();
			if (this.logging) anzeigeController.notifyListeners(210, mpcountblue + " " + describePoints());
			removeAo();
		}
		
		// Event 216 subtracts exactly 1 from every aka judge and leaves mpcountred untouched,
		// unlike event 4.
		if (event == 216){
			if (this.logging) anzeigeController.notifyListeners(209, describePoints());
			removeAka(1);
		}
		// Event 219 is the ao counterpart of 216: it subtracts 1 from every ao judge and leaves
		// the counter alone.
		if (event == 219){
			if (this.logging) anzeigeController.notifyListeners(210, describePoints());
			removeAo(1);
		}
		
		// Runs only while mpcountred is above zero, so an extra undo cannot give back points for
		// an M-Point never counted. It lowers the counter and adds MINUS_POINT back to each aka
		// judge.
		if (event == 152 && mpcountred > 0){
			this.removeMpred();
			if (this.logging) anzeigeController.notifyListeners(211, mpcountred + " " + describePoints());
			undoMinusPointsAka();
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			// Logs event 49 with MINUS_POINT, not the total, even though the amount was given back
			// to each judge.
			if (this.logging) anzeigeController.notifyListeners(49, MainConstants.getMINUS_POINT() + " " + describePoints());
		}
		
		// The ao counterpart of event 152, guarded by mpcountblue and logged under 212.
		if (event == 153 && mpcountblue > 0){
			this.removeMpblue();
			if (this.logging) anzeigeController.notifyListeners(212, mpcountblue + " " + describePoints());
			undoMinusPointsAo();
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(49, MainConstants.getMINUS_POINT() +" " + describePoints());
		}
		
		// Event 220 adds 1 back to each aka judge with no counter check, mirroring event 216.
		if (event == 220){
			if (this.logging) anzeigeController.notifyListeners(211, describePoints());
			undoMinusPointsAka(1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(49, "1 " + describePoints());
		}
		
		// Event 221 adds 1 back to each ao judge, mirroring event 219.
		if (event == 221){
			if (this.logging) anzeigeController.notifyListeners(212, describePoints());
			undoMinusPointsAo(1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(49, "1 " + describePoints());
		}
		
		/** Add/remove points red */
		if (event == 99) {
			// Events 99, 100 and 101 add one aka point to judges 1 to 3; 105, 106 and 107 take one
			// away. No lower bound is checked, so a count can go below zero.
			akapoints.set(0, akapoints.get(0) + 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(49, "1 J1 -> "
					+ String.valueOf(akapoints.get(0)) + message + " " + describePoints());
		}
		// The log text puts the message straight after the new value with no separator, for
		// example "1 J1 -> 2" followed by the message.
		if (event == 105) {
			akapoints.set(0, akapoints.get(0) - 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(50, "1 J1 -> "
					+ String.valueOf(akapoints.get(0)) + message + " " + describePoints());
		}
		if (event == 100) {
			akapoints.set(1, akapoints.get(1) + 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(49, "1 J2 -> "
					+ String.valueOf(akapoints.get(1)) + message + " " + describePoints());
		}
		if (event == 106) {
			akapoints.set(1, akapoints.get(1) - 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(50, "1 J2 -> "
					+ String.valueOf(akapoints.get(1)) + message + " " + describePoints());
		}
		if (event == 101) {
			akapoints.set(2, akapoints.get(2) + 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(49, "1 J3 -> "
					+ String.valueOf(akapoints.get(2)) + message + " " + describePoints());
		}
		if (event == 107) {
			akapoints.set(2, akapoints.get(2) - 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(50, "1 J3 -> "
					+ String.valueOf(akapoints.get(2)) + message + " " + describePoints());
		}
		// Events 241/243 and 245/247 adjust judges 4 and 5. They require the five-judge lists,
		// because indices 3 and 4 do not exist with three judges.
		if (event == 241) {
			akapoints.set(3, akapoints.get(3) + 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(49, "1 J4 -> "
					+ String.valueOf(akapoints.get(3)) + message + " " + describePoints());
		}
		if (event == 243) {
			akapoints.set(3, akapoints.get(3) - 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(50, "1 J4 -> "
					+ String.valueOf(akapoints.get(3)) + message + " " + describePoints());
		}
		if (event == 245) {
			akapoints.set(4, akapoints.get(4) + 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(49, "1 J5 -> "
					+ String.valueOf(akapoints.get(4)) + message + " " + describePoints());
		}
		if (event == 247) {
			akapoints.set(4, akapoints.get(4) - 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(50, "1 J5 -> "
					+ String.valueOf(akapoints.get(4)) + message + " " + describePoints());
		}
		
		
		/** Add/remove points blue */
		if (event == 102) {
			// Events 102 to 104 add one ao point to judges 1 to 3, and 108 to 110 take one away;
			// they log under 51 and 52 instead of 49 and 50.
			aopoints.set(0, aopoints.get(0) + 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(51, "1 J1 -> "
					+ String.valueOf(aopoints.get(0)) + message + " " + describePoints());
		}
		// No lower bound is checked here either, so an ao count can become negative.
		if (event == 108) {
			aopoints.set(0, aopoints.get(0) - 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(52, "1 J1 -> "
					+ String.valueOf(aopoints.get(0)) + message + " " + describePoints());
		}
		if (event == 103) {
			aopoints.set(1, aopoints.get(1) + 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(51, "1 J2 -> "
					+ String.valueOf(aopoints.get(1)) + message + " " + describePoints());
		}
		if (event == 109) {
			aopoints.set(1, aopoints.get(1) - 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(52, "1 J2 -> "
					+ String.valueOf(aopoints.get(1)) + message + " " + describePoints());
		}
		if (event == 104) {
			aopoints.set(2, aopoints.get(2) + 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(51, "1 J3 -> "
					+ String.valueOf(aopoints.get(2)) + message + " " + describePoints());
		}
		if (event == 110) {
			aopoints.set(2, aopoints.get(2) - 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(52, "1 J3 -> "
					+ String.valueOf(aopoints.get(2)) + message + " " + describePoints());
		}
		if (event == 242) {
			aopoints.set(3, aopoints.get(3) + 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(51, "1 J4 -> "
					+ String.valueOf(aopoints.get(3)) + message + " " + describePoints());
		}
		if (event == 244) {
			aopoints.set(3, aopoints.get(3) - 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(52, "1 J4 -> "
					+ String.valueOf(aopoints.get(3)) + message + " " + describePoints());
		}
		if (event == 246) {
			aopoints.set(4, aopoints.get(4) + 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(51, "1 J5 -> "
					+ String.valueOf(aopoints.get(4)) + message + " " + describePoints());
		}
		if (event == 248) {
			aopoints.set(4, aopoints.get(4) - 1);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(52, "1 J5 -> "
					+ String.valueOf(aopoints.get(4)) + message + " " + describePoints());
		}
		// reset already redraws, so the second redraw repeats it; event 146 then logs the all-zero
		// summary.
		if (event == 145) {
			reset();
			updateRounds();
			if (this.logging) anzeigeController.notifyListeners(146, "" + describePoints());
		}
		// Copies every judge's current points into the snapshots, which become the baseline for
		// getWinnerDiff. The loop runs to akapoints' length and indexes the other three lists with
		// the same index.
		if (event == 169) {
			String allpoints = "";
			for (int i = 0; i < akapoints.size(); i++) {
				// Because the values are copied, later changes to the points do not move the
				// baseline until the next event 169.
				akapointsSnapshot.set(i, akapoints.get(i));
				aopointsSnapshot.set(i, aopoints.get(i));
				allpoints += "[J" + (i + 1) + " " + akapointsSnapshot.get(i) + ":"
						+ aopointsSnapshot.get(i) + "] ";
			}
			if (this.logging) anzeigeController.notifyListeners(170, allpoints);
		}
		// Event 44 resets like 145 but sends no log event.
		if (event == 44) {
			reset();
		}
		// Events 157 and 158 add the amount given in the message to judge 1's aka or ao points; a
		// message such as "-2" subtracts.
		if (event == 157){
			int points = 0;
			try {
				points = Integer.parseInt(message);
			} catch (NumberFormatException NFe) {
				NFe.printStackTrace();
			}
			// Logs under 159 with the amount, the judge and its new total, for example "3 J1 -> 5
			// " followed by the summary.
			akapoints.set(0, akapoints.get(0) + points);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(159, points + " J1 -> "
					+ String.valueOf(akapoints.get(0)) + " " + describePoints());
		}
		// Same parsing for ao at judge 1, logged under 160.
		if (event == 158){
			int points = 0;
			try {
				points = Integer.parseInt(message);
			} catch (NumberFormatException NFe) {
				NFe.printStackTrace();
			}
			aopoints.set(0, aopoints.get(0) + points);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(160, points + " J1 -> "
					+ String.valueOf(aopoints.get(0)) + " " + describePoints());
		}
		// Events 161/162, 165/166, 232/233 and 236/237 do the same for judges 2, 3, 4 and 5 (aka,
		// then ao). Judges 4 and 5 need the five-judge lists.
		if (event == 161){
			int points = 0;
			try {
				points = Integer.parseInt(message);
			} catch (NumberFormatException NFe) {
				NFe.printStackTrace();
			}
			akapoints.set(1, akapoints.get(1) + points);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(163, points + " J2 -> "
					+ String.valueOf(akapoints.get(1)) + " " + describePoints());
		}
		if (event == 162){
			int points = 0;
			try {
				points = Integer.parseInt(message);
			} catch (NumberFormatException NFe) {
				NFe.printStackTrace();
			}
			aopoints.set(1, aopoints.get(1) + points);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(164, points + " J2 -> "
					+ String.valueOf(aopoints.get(1)) + " " + describePoints());
		}
		if (event == 165){
			int points = 0;
			try {
				points = Integer.parseInt(message);
			} catch (NumberFormatException NFe) {
				NFe.printStackTrace();
			}
			akapoints.set(2, akapoints.get(2) + points);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(167, points + " J3 -> "
					+ String.valueOf(akapoints.get(2)) + " " + describePoints());
		}
		if (event == 166){
			int points = 0;
			try {
				points = Integer.parseInt(message);
			} catch (NumberFormatException NFe) {
				NFe.printStackTrace();
			}
			aopoints.set(2, aopoints.get(2) + points);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(168, points + " J3 -> "
					+ String.valueOf(aopoints.get(2)) + " " + describePoints());
		}
		// Index 3 exists only after the lists have been sized for five judges.
		if (event == 232){
			int points = 0;
			try {
				points = Integer.parseInt(message);
			} catch (NumberFormatException NFe) {
				NFe.printStackTrace();
			}
			akapoints.set(3, akapoints.get(3) + points);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(234, points + " J4 -> "
					+ String.valueOf(akapoints.get(3)) + " " + describePoints());
		}
		if (event == 233){
			int points = 0;
			try {
				points = Integer.parseInt(message);
			} catch (NumberFormatException NFe) {
				NFe.printStackTrace();
			}
			aopoints.set(3, aopoints.get(3) + points);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(235, points + " J4 -> "
					+ String.valueOf(aopoints.get(3)) + " " + describePoints());
		}
		if (event == 236){
			int points = 0;
			try {
				points = Integer.parseInt(message);
			} catch (NumberFormatException NFe) {
				NFe.printStackTrace();
			}
			akapoints.set(4, akapoints.get(4) + points);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(238, points + " J5 -> "
					+ String.valueOf(akapoints.get(4)) + " " + describePoints());
		}
		if (event == 237){
			int points = 0;
			try {
				points = Integer.parseInt(message);
			} catch (NumberFormatException NFe) {
				NFe.printStackTrace();
			}
			aopoints.set(4, aopoints.get(4) + points);
			updateRounds();
			anzeigeController.notifyListeners(41, "");
			if (this.logging) anzeigeController.notifyListeners(239, points + " J5 -> "
					+ String.valueOf(aopoints.get(4)) + " " + describePoints());
		}
		
		// Events 171, 230, 173 and 231 change no points and only redraw; unlike the other
		// branches, they send event 41 only when logging is on.
		if (event == 171){
			updateRounds();
			if (this.logging) {
				anzeigeController.notifyListeners(51, describePoints());
				anzeigeController.notifyListeners(41, "");
			}
		}
		if (event == 230){
			updateRounds();
			if (this.logging) {
				anzeigeController.notifyListeners(52, describePoints());
				anzeigeController.notifyListeners(41, "");
			}
		}
		if (event == 173){
			updateRounds();
			if (this.logging) {
				anzeigeController.notifyListeners(49, describePoints());
				anzeigeController.notifyListeners(41, "");
			}
		}
		if (event == 231){
			updateRounds();
			if (this.logging) {
				anzeigeController.notifyListeners(50, describePoints());
				anzeigeController.notifyListeners(41, "");
			}
		}
		
		// Event 240 is the only path that resizes the lists and shows or hides labels 4 and 5
		// after construction.
		if (event == 240){
			updateRoundVisibility();
		}
		
	}

	/**
	 * Returns the live list, not a copy; changes made through it show up at the next updateRounds.
	 */
	public ArrayList<Integer> getAkapoints() {
		return akapoints;
	}

	/**
	 * A replacement list must have one entry per judge, because creatRounds, updateRoundWinners
	 * and getWinnerDiff index it by the other lists' lengths.
	 */
	public void setAkapoints(ArrayList<Integer> akapoints) {
		this.akapoints = akapoints;
	}

	public ArrayList<Integer> getAopoints() {
		return aopoints;
	}

	public void setAopoints(ArrayList<Integer> aopoints) {
		this.aopoints = aopoints;
	}

	public ArrayList<Integer> getRoundwinner() {
		return roundwinner;
	}

	public void setRoundwinner(ArrayList<Integer> roundwinner) {
		this.roundwinner = roundwinner;
	}

	/**
	 * Read only when labels are redrawn, so a change takes effect at the next updateRounds.
	 */
	public boolean isAkaonright() {
		return akaonright;
	}

	public void setAkaonright(boolean akaonright) {
		this.akaonright = akaonright;
	}

	/**
	 * @return round victories for red side
	 */
	public int getRoundsWonAka() {
		int akawins = 0;
		// Counts entries equal to 1; drawn judges count for neither side. The values come from the
		// last updateRoundWinners call, so points changed without a redraw are not counted.
		for (int i = 0; i < roundwinner.size(); i++) {
			if (roundwinner.get(i) == 1) {
				akawins++;
			}
		}
		return akawins;
	}

	/**
	 * @return round victories for blue side
	 */
	public int getRoundsWonAo() {
		int aowins = 0;
		for (int i = 0; i < roundwinner.size(); i++) {
			if (roundwinner.get(i) == 2) {
				aowins++;
			}
		}
		return aowins;
	}

	/**
	 * @return round victories for red side, tied judges decided by the
	 *         points scored since the last snapshot
	 */
	public int getRoundsWonAkaLastRound() {
		int akawins = 0;
		for (int i = 0; i < roundwinner.size(); i++) {
			if (roundwinner.get(i) == 1) {
				akawins++;
			}
			// A judge level overall is decided by gains since the snapshot. For example, 5:5 now
			// against a 3:4 snapshot gives gains of 2 and 1, so it counts for aka. A judge not
			// level counts for its overall winner only.
			if (roundwinner.get(i) == 0 && getWinnerDiff(i) == 1) {
				akawins++;
			}
		}
		return akawins;
	}

	/**
	 * @return round victories for blue side, tied judges decided by the
	 *         points scored since the last snapshot
	 */
	public int getRoundsWonAoLastRound() {
		int aowins = 0;
		for (int i = 0; i < roundwinner.size(); i++) {
			if (roundwinner.get(i) == 2) {
				aowins++;
			}
			// Same rule for ao: an overall draw counts here when ao gained more since the
			// snapshot.
			if (roundwinner.get(i) == 0 && getWinnerDiff(i) == 2) {
				aowins++;
			}
		}
		return aowins;
	}

	public int getTotalPointsAka() {
		int akapointscount = 0;
		// Plain sum over all judges; for aka points of 2, 3 and 1 the result is 6.
		for (int i = 0; i < akapoints.size(); i++) {
			akapointscount += akapoints.get(i);
		}
		return akapointscount;
	}

	public int getTotalPointsAo() {
		int aopointscount = 0;
		for (int i = 0; i < aopoints.size(); i++) {
			aopointscount += aopoints.get(i);
		}
		return aopointscount;
	}

	/*
	 * Called after added M-Point
	 */
	public void removePointsAka() {
		// Subtracts MINUS_POINT from every judge but does not redraw; removeAka calls updateRounds
		// afterwards.
		for (int i = 0; i < akapoints.size(); i++) {
			this.akapoints.set(i,
					(this.akapoints.get(i) - MainConstants.getMINUS_POINT()));
		}
	}

	/*
	 * Called after added M-Point
	 */
	public void removePointsAo() {
		for (int i = 0; i < aopoints.size(); i++) {
			this.aopoints.set(i,
					(this.aopoints.get(i) - MainConstants.getMINUS_POINT()));
		}
	}

	/**
	 * Same, with the amount given by the caller; a negative amount raises every judge instead.
	 */
	public void removePointsAka(int point) {
		for (int i = 0; i < akapoints.size(); i++) {
			this.akapoints.set(i,
					(this.akapoints.get(i) - point));
		}
	}

	public void removePointsAo(int point) {
		for (int i = 0; i < aopoints.size(); i++) {
			this.aopoints.set(i,
					(this.aopoints.get(i) - point));
		}
	}
	
	/**
	 * Adds to every judge without redrawing; the caller must call updateRounds for the labels and
	 * winners to change.
	 */
	public void addPointsAka(int point) {
		for (int i = 0; i < akapoints.size(); i++) {
			this.akapoints.set(i, this.akapoints.get(i) + point);
		}
	}
	
	public void addPointsAo(int point) {
		for (int i = 0; i < aopoints.size(); i++) {
			this.aopoints.set(i, this.aopoints.get(i) + point);
		}
	}

	/*
	 * Called after removed M-Point
	 */
	public void undoMinusPointsAka() {
		// Reverses removePointsAka by adding MINUS_POINT back to each judge; it has no guard of
		// its own, and the guard sits in update's event 152.
		for (int i = 0; i < akapoints.size(); i++) {
			this.akapoints.set(i,
					(this.akapoints.get(i) + MainConstants.getMINUS_POINT()));
		}
	}

	/*
	 * Called after removed M-Point
	 */
	public void undoMinusPointsAo() {
		for (int i = 0; i < aopoints.size(); i++) {
			this.aopoints.set(i,
					(this.aopoints.get(i) + MainConstants.getMINUS_POINT()));
		}
	}

	/**
	 * Adds the given amount to each judge, the inverse of removePointsAka(int) with the same
	 * value.
	 */
	public void undoMinusPointsAka(int point) {
		for (int i = 0; i < akapoints.size(); i++) {
			this.akapoints.set(i, (this.akapoints.get(i) + point));
		}
	}

	public void undoMinusPointsAo(int point) {
		for (int i = 0; i < aopoints.size(); i++) {
			this.aopoints.set(i, (this.aopoints.get(i) + point));
		}
	}

	public void updateRoundWinners() {
		for (int i = 0; i < roundwinner.size(); i++) {
			// equals is used for the equality test because == on Integer objects compares
			// references and can fail for equal values outside the small-value cache; > and <
			// unbox, so they compare numbers. For example, 4:4 gives 0, 5:3 gives 1 and 2:6 gives
			// 2.
			if (this.akapoints.get(i).equals(aopoints.get(i))) {
				roundwinner.set(i, 0);
			}
			if (this.akapoints.get(i) > aopoints.get(i)) {
				roundwinner.set(i, 1);
			}
			if (this.akapoints.get(i) < aopoints.get(i)) {
				roundwinner.set(i, 2);
			}
		}
	}

	/** 
	 * @return string of all points scored by Aka and Ao,
	 * e.g. "[J1 4:1] [J2 1:1] [J3 1:1] "
	 */
	private String describePoints() {
		String allpoints = "";
		// Builds one bracket per judge with a trailing space; with empty lists the result is the
		// empty string.
		for (int i = 0; i < akapoints.size(); i++) {
			allpoints += "[J" + (i + 1) + " " + akapoints.get(i) + ":"
					+ aopoints.get(i) + "] ";
		}
		return allpoints;
	}

	/**
	 * @param judge starting with 0
	 * @return 0 = draw, 1= aka, 2 = ao
	 */
	public int getWinnerDiff(int judge) {
		int winner = 0;
		// Subtracts the snapshot taken by event 169. Before any snapshot the baseline is zero, so
		// the gains equal the totals.
		int akadiff = akapoints.get(judge) - akapointsSnapshot.get(judge);
		int aodiff = aopoints.get(judge) - aopointsSnapshot.get(judge);
		// For example, aka 6 (snapshot 4) against ao 3 (snapshot 2) gives gains of 2 and 1, so the
		// result is 1.
		if (akadiff == aodiff) {
			return 0;
		}
		if (akadiff > aodiff) {
			return 1;
		}
		if (akadiff < aodiff) {
			return 2;
		}
		return winner;
	}
	
	public void removeAka() {
		// The deduction is applied before the redraw, so the colours and event 41 already reflect
		// the lowered points.
		removePointsAka();
		updateRounds();
		anzeigeController.notifyListeners(41, "");
		// The logged amount is the total taken from all judges: the per-judge value times the
		// judge count, so 2 per judge with 3 judges logs 6.
		if (logging) anzeigeController.notifyListeners(50, MainConstants.getMINUS_POINT()*akapoints.size() + " "
				+ describePoints());
	}

	public void removeAo() {
		removePointsAo();
		updateRounds();
		anzeigeController.notifyListeners(41, "");
		if (logging) anzeigeController.notifyListeners(52,MainConstants.getMINUS_POINT()*aopoints.size() + " "
				+ describePoints());
	}
	
	public void removeAka(int point) {
		// With a point of 1 and five judges, the log starts with "5 ", the total removed across
		// judges.
		removePointsAka(point);
		updateRounds();
		anzeigeController.notifyListeners(41, "");
		if (logging) anzeigeController.notifyListeners(50, 
				point*akapoints.size() + " " + describePoints());
	}

	public void removeAo(int point) {
		removePointsAo(point);
		updateRounds();
		anzeigeController.notifyListeners(41, "");
		if (logging) anzeigeController.notifyListeners(52, 
				point*aopoints.size() + " " + describePoints());
	}
	
	/** Empty hook, may be overridden by subclasses */
	public void updateMpred() {
	};

	/** Empty hook, may be overridden by subclasses */
	public void updateMpblue() {
	};

	/** Increases number of M-Points variable mpcountred by 1 */
	public void addMpred() {
		// The counter is raised before the hook runs, so an override of updateMpred sees the new
		// value.
		this.mpcountred++;
		updateMpred();
	}

	/** Increases number of M-Points variable mpcountblue by 1 */
	public void addMpblue() {
		this.mpcountblue++;
		updateMpblue();
	}

	/** Decreases number of M-Points variable mpcountred by 1, but min 0 */
	public void removeMpred() {
		// The guard keeps the counter from going below zero, and the hook runs only when the value
		// actually changed.
		if (mpcountred > 0) {
			this.mpcountred--;
			updateMpred();
		}
	}

	/** Decreases number of M-Points variable mpcountblue by 1, but min 0 */
	public void removeMpblue() {
		if (mpcountblue > 0) {
			this.mpcountblue--;
			updateMpblue();
		}
	}

	public int getMpcountred() {
		return mpcountred;
	}

	/**
	 * Unlike addMpred and removeMpred, these setters accept any value, including negative ones,
	 * and do not call the update hooks.
	 */
	public void setMpcountred(int mpcount) {
		mpcountred = mpcount;
	}

	public int getMpcountblue() {
		return mpcountblue;
	}

	public void setMpcountblue(int mpcount) {
		this.mpcountblue = mpcount;
	}

	/** @return true if player red has won by points */
	public boolean checkPointsDifferenceAka() {
		boolean ismatchstop = false;
		int count = 0;
		// Returns true only when every judge shows aka strictly ahead by at least
		// POINTS_DIFFERENCE_WIN, since count reaches the list length only if all pass. With a
		// required difference of 3, scores 5:1, 4:1 and 6:2 return true, but one judge at 3:1
		// returns false; empty lists return false.
		for (int i = 0; i < akapoints.size(); i++) {
			if (akapoints.get(i) > aopoints.get(i)
					&& (akapoints.get(i) - aopoints.get(i)) >= MainConstants
							.getPOINTS_DIFFERENCE_WIN()) {
				count++;
				// The early return fires at the last judge only if no earlier judge failed.
				if (count == akapoints.size()) {
					return true;
				}
			}
		}
		return ismatchstop;
	}

	/** @return true if player blue has won by points */
	public boolean checkPointsDifferenceAo() {
		boolean ismatchstop = false;
		int count = 0;
		for (int i = 0; i < aopoints.size(); i++) {
			if (aopoints.get(i) > akapoints.get(i)
					&& (aopoints.get(i) - akapoints.get(i)) >= MainConstants
							.getPOINTS_DIFFERENCE_WIN()) {
				count++;
				if (count == aopoints.size()) {
					return true;
				}
			}
		}
		return ismatchstop;
	}
	
	private void updateRoundVisibility() {
		// Any property value other than "3" keeps five judges.
		int refereesnumber = 5; // number of referees
		try {
			if (AnzeigePropertiesHelper.getPpitfreferees().equals("3")) {
				refereesnumber = 3;
			}
		} catch (NumberFormatException e) {
			
		}
		if (refereesnumber == 5) {
			// A missing parent means the labels were never added (three-judge start); once added,
			// they are later hidden rather than removed, so this insert runs at most once.
			if (judge4Label.getParent() == null) {
				// Inserting at count minus one places each label just before the footer. Starting
				// from header, J1, J2, J3, footer (five components), J4 goes to index 4 and then
				// J5 to index 5, giving J4, J5 and the footer in that order.
				roundsPanel.add(judge4Label, roundsPanel.getComponentCount() - 1);
				roundsPanel.add(judge5Label, roundsPanel.getComponentCount() - 1);
			}
			// New judges start at 0:0 with a zero snapshot, and existing entries keep their
			// values.
			while (akapoints.size() < 5) {
				roundwinner.add(0);
				akapoints.add(0);
				aopoints.add(0);
				akapointsSnapshot.add(0);
				aopointsSnapshot.add(0);
			}
			this.judge5Label.setVisible(true);
			this.judge4Label.setVisible(true);
			this.judge3Label.setVisible(true);
			this.judge2Label.setVisible(true);
			this.judge1Label.setVisible(true);
		}
		if (refereesnumber == 3) {
			while (akapoints.size() > 3) {
				// With an int literal, this calls remove by index, not by value; each removal
				// shifts the next entry down to index 3, so the loop drops judges 4 and 5.
				roundwinner.remove(3);
				akapoints.remove(3);
				aopoints.remove(3);
				akapointsSnapshot.remove(3);
				aopointsSnapshot.remove(3);
			}
			// Labels 4 and 5 stay in the panel but are hidden, which keeps their parent set for a
			// later switch back to five judges.
			this.judge5Label.setVisible(false);
			this.judge4Label.setVisible(false);
			this.judge3Label.setVisible(true);
			this.judge2Label.setVisible(true);
			this.judge1Label.setVisible(true);
		}
		// Redraws so the labels match the resized lists, then sends event 41 whether or not
		// logging is on.
		updateRounds();
		anzeigeController.notifyListeners(41, "");
	}

}
