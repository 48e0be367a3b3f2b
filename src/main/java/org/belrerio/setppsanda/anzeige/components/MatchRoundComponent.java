/*
 * Keeps a record of each finished round of a match in parallel lists and draws it as a row of
 * colored score labels, followed by an "Rn/total" round label. addRound and removeLastRound append
 * or drop one entry in every list, so index i means the same round in each list. creatRounds walks
 * roundwinner and builds one label per finished round. The display is rebuilt only when
 * updateRounds, updateRoundsAddLabelRound or reset runs; update triggers these on controller codes
 * 145 and 44, and code 151 only changes the round label's text. The total round count is read from
 * the properties on every call and is not stored.
 */
package org.belrerio.setppsanda.anzeige.components;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * This component displays a colored banner with the score of every finished round
 * and the number of the actual round.
 *
 */
public class MatchRoundComponent extends JPanel implements IAnzeigeEventListener{

	private static final long serialVersionUID = -1295753154920288726L;

	/**
	 * Index into MainConstants.DISPLAY_FONT_MATCHES_ROUND and key for the controller's listener
	 * lookup; the constructor always overwrites the default 3.
	 */
	private int                 mode 						= 3;
	
	/**
	 * Parallel per-round lists: entry i of each belongs to the i-th finished round. The size of
	 * roundwinner is the count of finished rounds that getActualRound and creatRounds use.
	 */
	private ArrayList<Integer>  akapoints                   = new ArrayList<Integer>();
	private ArrayList<Integer>  aopoints                    = new ArrayList<Integer>();
	/**
	 * As creatRounds and the win counters read it, 0 is a draw, 1 an Aka win and 2 an Ao win; any
	 * other value is stored but draws no label and counts for neither side.
	 */
	private ArrayList<Integer>  roundwinner                 = new ArrayList<Integer>();
	private ArrayList<Integer>  akawarningcount             = new ArrayList<Integer>();
	private ArrayList<Integer>  akafoulcount                = new ArrayList<Integer>();
	private ArrayList<Integer>  akakdcount                  = new ArrayList<Integer>();
	private ArrayList<Integer>  akakdcountround             = new ArrayList<Integer>();
	private ArrayList<Integer>  akakkcount                  = new ArrayList<Integer>();
	private ArrayList<Integer>  akaficesecondspassivity     = new ArrayList<Integer>();
	private ArrayList<Integer>  akathresecondsviolation     = new ArrayList<Integer>();
	private ArrayList<Integer>  akafalldown                 = new ArrayList<Integer>();
	private ArrayList<Integer>  akafalldown1                = new ArrayList<Integer>();
	private ArrayList<Integer>  aowarningcount              = new ArrayList<Integer>();
	private ArrayList<Integer>  aofoulcount                 = new ArrayList<Integer>();
	private ArrayList<Integer>  aokdcount                   = new ArrayList<Integer>();
	private ArrayList<Integer>  aokdcountround              = new ArrayList<Integer>();
	private ArrayList<Integer>  aokkcount                   = new ArrayList<Integer>();
	private ArrayList<Integer>  aoficesecondspassivity      = new ArrayList<Integer>();
	private ArrayList<Integer>  aothresecondsviolation      = new ArrayList<Integer>();
	private ArrayList<Integer>  aofalldown                  = new ArrayList<Integer>();
	private ArrayList<Integer>  aofalldown1                 = new ArrayList<Integer>();

	/**
	 * One judge-score list per round, stored by reference as passed to addRound, so later changes
	 * by the caller show up here.
	 */
	private ArrayList<ArrayList<Integer>> judges_akapoints  = new ArrayList<ArrayList<Integer>>();
	private ArrayList<ArrayList<Integer>> judges_aopoints   = new ArrayList<ArrayList<Integer>>();

	private AnzeigeController   controller;
	private boolean             logging;
	/**
	 * Inner panel holding the round labels; it is created in initComponent, so every update method
	 * needs initComponent to have run first.
	 */
	private JPanel              roundspanel;
	private Color               color;
	/**
	 * When true, creatRounds prints Ao's points before Aka's, so the score order follows the sides
	 * of the scoreboard.
	 */
	private boolean             akaonright            = false;

	/**
	 * Reused label for the round number; addRoundText replaces this initial text through
	 * updateRoundText before the label is first added to the panel.
	 */
	private JLabel roundlabel = new JLabel("R1");
	
	public MatchRoundComponent(Color colorb, int mode, AnzeigeController acontrol, boolean logging) {

		// Fields are set before initComponent because it reads mode and color. The call order
		// builds the panel, then fills it, then registers, so the controller cannot call update
		// before roundspanel exists.
		this.mode = mode;
		this.color = colorb;
		this.controller = acontrol;
		this.logging = logging;
		this.setOpaque(true);
		
		initComponent();
		updateRoundsAddLabelRound();
		registerPanel();

	}

	@Override
	public void registerPanel(){
		// Adds this component to the listener collection the controller returns for this mode,
		// which lets the controller call update on it.
		controller.getListeners(mode).add(this);
	}

	public void initComponent(){

		// Create Font for display of round numbers
		roundlabel.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[mode]);	
		
		// Set the text color depending on background color
		if (AnzeigePropertiesHelper.getBackground().equals("black")){
			// Only the exact string "black" selects NAME_COLOR; any other background value selects
			// NAME_COLOR_WHITE.
			this.roundlabel.setForeground(MainConstants.NAME_COLOR);
		} else {
			this.roundlabel.setForeground(MainConstants.NAME_COLOR_WHITE);
		}
		
		// roundspanel is a panel placed inside this JPanel to show the rounds
		roundspanel = new JPanel();
		// The banner color from the constructor fills the inner panel, not this outer panel.
		roundspanel.setBackground(color);
		add(roundspanel);
		
	}

	public void reset(){
		// Old labels are discarded first. The lists are then cleared, so the later addRoundText
		// sees zero finished rounds and shows round 1, e.g. "R1/3" with three configured rounds.
		roundspanel.removeAll();

		// Clear all lists
		roundwinner.clear();
		akapoints.clear();
		aopoints.clear();

		akawarningcount.clear();
		akafoulcount.clear();
		akakdcount.clear();
		akakdcountround.clear();
		akakkcount.clear();
		akaficesecondspassivity.clear();
		akathresecondsviolation.clear();
		akafalldown.clear();
		akafalldown1.clear();

		aowarningcount.clear();
		aofoulcount.clear();
		aokdcount.clear();
		aokdcountround.clear();
		aokkcount.clear();
		aoficesecondspassivity.clear();
		aothresecondsviolation.clear();
		aofalldown.clear();
		aofalldown1.clear();

		judges_akapoints.clear();
		judges_aopoints.clear();

		// Finish panel properly
		addRoundText();
		// revalidate and repaint are needed after removeAll and add so Swing lays out and redraws
		// the changed children.
		roundspanel.revalidate();
		roundspanel.repaint();

	}

	public void updateRounds(){

		// Rebuilds only the score labels; removeAll also removed the round label, which this
		// method does not add back, unlike updateRoundsAddLabelRound.
		roundspanel.removeAll();
		creatRounds();
		roundspanel.revalidate();
		roundspanel.repaint();

	}

	public void updateRoundsAddLabelRound(){

		// Score labels are added before the round label, so in the panel's default flow layout the
		// round label comes last.
		roundspanel.removeAll();
		
		creatRounds();
		addRoundText();
		
		roundspanel.revalidate();
		roundspanel.repaint();
		

	}

	// Gets the round that will be fought right now (depending on how many rounds are listed inside lists)
	
	public int getActualRound(){
		// round=1 initially (so actual round corresponds to list size +1)
		int actround = roundwinner.size()+1;

		// ensure actual round is at most the number of rounds
		if (actround > getNumberOfRounds()) {
			// Caps the result at the configured count. With 3 rounds, 2 finished gives 3, but 3
			// finished gives 4, which is capped to 3. If the count is 0 (unparsable property), the
			// result is 0.
			actround = getNumberOfRounds();
		}		
		return actround;
	}
	
	// Display on scoreboard which round will soon be fought
	
	public void addRoundText(){
		
		// Only add if there are at least two rounds -> otherwise its clear which round is displayed
		if (getNumberOfRounds() > 1){
			// The text is refreshed before the label is added, so the label never shows stale
			// text.
			updateRoundText();
			// Add to ui
			roundspanel.add(roundlabel);
		}
	}
	
	// Update text to show which round is next
	
	public void updateRoundText(){
		// Normal case: actual round of number of rounds -> "1/2"
		if (getActualRound() <= getNumberOfRounds()){
			// Example: 1 finished round of 3 gives "R2/3". Each of the two getters rereads its
			// source on every call.
			roundlabel.setText("R" + getActualRound() + "/" + getNumberOfRounds());
		}
		// Otherwise the actual round is shown as total as well
		else {
			roundlabel.setText("R" + getActualRound() + "/" + getActualRound());
		}
	}
	
	// Displays points of Aka and Ao next to each other
	
	public void creatRounds(){

		// Loop through rounds
		for (int i = 0; i < roundwinner.size(); i++){

			// Direct comparison of score: DRAW -> gray
			if (roundwinner.get(i)==0) {
				
				// Each finished round gets a new label; the three winner branches differ only in
				// background color. akapoints and aopoints must hold an entry for every index
				// below roundwinner.size(), or get throws IndexOutOfBoundsException.
				JLabel labelround = new JLabel();
				labelround.setOpaque(true);
				labelround.setBackground(Color.GRAY);
				labelround.setForeground(MainConstants.MATCHES_ROUND_COLOR);
				labelround.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[mode]);
				
				// Check if AKA is on right side of scoreboard and if so, swap displayed points
				if (akaonright){
					// Example: with Aka 3 and Ao 1 this branch shows " 1-3 " and the else branch
					// shows " 3-1 "; the spaces pad the colored box.
					labelround.setText(" " + String.valueOf(aopoints.get(i)) + "-" + String.valueOf(akapoints.get(i)) + " ");
				} else {
					labelround.setText(" " + String.valueOf(akapoints.get(i)) + "-" + String.valueOf(aopoints.get(i)) + " ");
				}
									
				// Add to ui
				roundspanel.add(labelround);
			}

			// Direct comparison of score: AKA wins -> AKA color
			if (roundwinner.get(i)==1) {
				
				JLabel labelround  = new JLabel();
				labelround.setOpaque(true);
				labelround.setBackground(MainConstants.AKA_COLOR);
				labelround.setForeground(MainConstants.MATCHES_ROUND_COLOR);
				labelround.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[mode]);

				// Check if AKA is on right side of scoreboard and if so, swap displayed points
				if (akaonright){
					labelround.setText(" " + String.valueOf(aopoints.get(i)) + "-" + String.valueOf(akapoints.get(i)) + " ");
				} else {
					labelround.setText(" " + String.valueOf(akapoints.get(i)) + "-" + String.valueOf(aopoints.get(i)) + " ");
				}

				// Add to panel
				roundspanel.add(labelround);
			}

			// Direct comparison of score: AO wins -> AO color
			if (roundwinner.get(i)==2) {
				
				JLabel labelround  = new JLabel();
				labelround.setOpaque(true);
				labelround.setBackground(MainConstants.AO_COLOR);
				labelround.setForeground(MainConstants.MATCHES_ROUND_COLOR);
				labelround.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[mode]);

				// Check if AKA is on right side of scoreboard and if so, swap displayed points
				if (akaonright){
					labelround.setText(" " + String.valueOf(aopoints.get(i)) + "-" + String.valueOf(akapoints.get(i)) + " ");
				} else {
					labelround.setText(" " + String.valueOf(akapoints.get(i)) + "-" + String.valueOf(aopoints.get(i)) + " ");
				}

				// Add to panel
				roundspanel.add(labelround);
			}

		}

	}

	public void addRound(int winner, int akapoint, int aopoint, int warningcount, int foulcount, 
			int kdcount, int kdcountround, int kkcount, int warningcountao, int foulcountao, int kdcountao, 
			int kdcountroundao, int kkcountao, ArrayList<Integer> redjudgescores, 
			ArrayList<Integer> bluejudgescores, int akaficesecondspassivity, int akathresecondsviolation,
			int akafalldown, int akafalldown1, int aoficesecondspassivity, int aothresecondsviolation, int aofalldown, 
			int aofalldown1){

		// Add values to lists
		roundwinner.add(winner);
		// Each call adds exactly one entry to every list, keeping the index alignment that
		// creatRounds and removeLastRound rely on. Nothing is redrawn here, so the caller must
		// trigger an update afterwards.
		akapoints.add(akapoint);
		aopoints.add(aopoint);

		akawarningcount.add(warningcount);
		akafoulcount.add(foulcount);
		akakdcount.add(kdcount);
		akakdcountround.add(kdcountround);
		akakkcount.add(kkcount);
		// this. selects the list field, because the int parameter of the same name shadows it.
		this.akaficesecondspassivity.add(akaficesecondspassivity);
		this.akathresecondsviolation.add(akathresecondsviolation);
		this.akafalldown.add(akafalldown);
		this.akafalldown1.add(akafalldown1);

		aowarningcount.add(warningcountao);
		aofoulcount.add(foulcountao);
		aokdcount.add(kdcountao);
		aokdcountround.add(kdcountroundao);
		aokkcount.add(kkcountao);
		this.aoficesecondspassivity.add(aoficesecondspassivity);
		this.aothresecondsviolation.add(aothresecondsviolation);
		this.aofalldown.add(aofalldown);
		this.aofalldown1.add(aofalldown1);

		judges_akapoints.add(redjudgescores);
		judges_aopoints.add(bluejudgescores);

	}

	public void removeLastRound(){

		// Does nothing when no round is recorded; otherwise drops the last entry of every list,
		// undoing the latest addRound without redrawing.
		if (roundwinner.size()>0){
			// remove takes an int index here, so the overload that removes by position is chosen,
			// not the one that removes by value.
			roundwinner.remove(roundwinner.size()-1);
			akapoints.remove(akapoints.size()-1);
			aopoints.remove(aopoints.size()-1);

			akawarningcount.remove(akawarningcount.size()-1);
			akafoulcount.remove(akafoulcount.size()-1);
			akakdcount.remove(akakdcount.size()-1);
			akakdcountround.remove(akakdcountround.size()-1);
			akakkcount.remove(akakkcount.size()-1);
			akaficesecondspassivity.remove(akaficesecondspassivity.size()-1);
			akathresecondsviolation.remove(akathresecondsviolation.size()-1);
			akafalldown.remove(akafalldown.size()-1);
			akafalldown1.remove(akafalldown1.size()-1);

			aowarningcount.remove(aowarningcount.size()-1);
			aofoulcount.remove(aofoulcount.size()-1);
			aokdcount.remove(aokdcount.size()-1);
			aokdcountround.remove(aokdcountround.size()-1);
			aokkcount.remove(aokkcount.size()-1);
			aoficesecondspassivity.remove(aoficesecondspassivity.size()-1);
			aothresecondsviolation.remove(aothresecondsviolation.size()-1);
			aofalldown.remove(aofalldown.size()-1);
			aofalldown1.remove(aofalldown1.size()-1);

			judges_akapoints.remove(judges_akapoints.size()-1);
			judges_aopoints.remove(judges_aopoints.size()-1);
		}

	}

	@Override
	public void update(int code, String msg) {

		// Update Display -> send all rounds to display
		if (code == 145) {
			// Code 145 rebuilds both score and round labels. With logging on, it then sends 146
			// with the actual round as text, and 169 when that round equals the configured count.
			// Example: 3 rounds with 2 finished sends 146 "3" and then 169.
			this.updateRoundsAddLabelRound();
			// Notify listeners about the actual round when logging
			if (logging){
				controller.notifyListeners(146, "" + getActualRound());
			}
			if (getActualRound() == this.getNumberOfRounds() && logging) {
				controller.notifyListeners(169, "");
			}
		}

		// Reset all rounds
		if (code == 44) {
			// Code 44 clears every per-round list and redraws only the round label.
			this.reset();
		}
		
		// Update the displayed round text
		if (code == 151) {
			// Code 151 changes only the round label's text; score labels stay as they are, and the
			// text changes even when the label is not on the panel (one configured round).
			this.updateRoundText();
		}
		
	}

	public ArrayList<Integer> getAkapoints() {
		// Getters return the live list, so a caller's changes alter what the next redraw shows.
		// Setters replace one list without touching the others, so its length must stay in line
		// with roundwinner.
		return akapoints;
	}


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

	public boolean isAkaonright() {
		return akaonright;
	}


	public void setAkaonright(boolean akaonright) {
		this.akaonright = akaonright;
	}




	public ArrayList<Integer> getAkawarningcount() {
		return akawarningcount;
	}

	public void setAkawarningcount(ArrayList<Integer> akawarningcount) {
		this.akawarningcount = akawarningcount;
	}

	public ArrayList<Integer> getAkafoulcount() {
		return akafoulcount;
	}

	public void setAkafoulcount(ArrayList<Integer> akafoulcount) {
		this.akafoulcount = akafoulcount;
	}

	public ArrayList<Integer> getAkakdcount() {
		return akakdcount;
	}

	public void setAkakdcount(ArrayList<Integer> akakdcount) {
		this.akakdcount = akakdcount;
	}

	public ArrayList<Integer> getAkakdcountround() {
		return akakdcountround;
	}

	public void setAkakdcountround(ArrayList<Integer> akakdcountround) {
		this.akakdcountround = akakdcountround;
	}

	public ArrayList<Integer> getAkakkcount() {
		return akakkcount;
	}

	public void setAkakkcount(ArrayList<Integer> akakkcount) {
		this.akakkcount = akakkcount;
	}

	public ArrayList<Integer> getAowarningcount() {
		return aowarningcount;
	}

	public void setAowarningcount(ArrayList<Integer> aowarningcount) {
		this.aowarningcount = aowarningcount;
	}

	public ArrayList<Integer> getAofoulcount() {
		return aofoulcount;
	}

	public void setAofoulcount(ArrayList<Integer> aofoulcount) {
		this.aofoulcount = aofoulcount;
	}

	public ArrayList<Integer> getAokdcount() {
		return aokdcount;
	}

	public void setAokdcount(ArrayList<Integer> aokdcount) {
		this.aokdcount = aokdcount;
	}

	public ArrayList<Integer> getAokdcountround() {
		return aokdcountround;
	}

	public void setAokdcountround(ArrayList<Integer> aokdcountround) {
		this.aokdcountround = aokdcountround;
	}

	public ArrayList<Integer> getAokkcount() {
		return aokkcount;
	}

	public void setAokkcount(ArrayList<Integer> aokkcount) {
		this.aokkcount = aokkcount;
	}




	/**
	 * These getters and setters with "count" in their names read and replace the same lists that
	 * addRound fills.
	 */
	public ArrayList<Integer> getAkaficesecondspassivitycount() {
		return akaficesecondspassivity;
	}

	public void setAkaficesecondspassivitycount(
			ArrayList<Integer> akaficesecondspassivitycount) {
		this.akaficesecondspassivity = akaficesecondspassivitycount;
	}

	public ArrayList<Integer> getAkathresecondsviolationcount() {
		return akathresecondsviolation;
	}

	public void setAkathresecondsviolationcount(
			ArrayList<Integer> akathresecondsviolationcount) {
		this.akathresecondsviolation = akathresecondsviolationcount;
	}

	public ArrayList<Integer> getAkafalldowncount() {
		return akafalldown;
	}

	public void setAkafalldowncount(ArrayList<Integer> akafalldowncount) {
		this.akafalldown = akafalldowncount;
	}

	public ArrayList<Integer> getAkafalldown1count() {
		return akafalldown1;
	}

	public void setAkafalldown1count(ArrayList<Integer> akafalldown1count) {
		this.akafalldown1 = akafalldown1count;
	}

	public ArrayList<Integer> getAoficesecondspassivitycount() {
		return aoficesecondspassivity;
	}

	public void setAoficesecondspassivitycount(
			ArrayList<Integer> aoficesecondspassivitycount) {
		this.aoficesecondspassivity = aoficesecondspassivitycount;
	}

	public ArrayList<Integer> getAothresecondsviolationcount() {
		return aothresecondsviolation;
	}

	public void setAothresecondsviolationcount(
			ArrayList<Integer> aothresecondsviolationcount) {
		this.aothresecondsviolation = aothresecondsviolationcount;
	}

	public ArrayList<Integer> getAofalldowncount() {
		return aofalldown;
	}

	public void setAofalldowncount(ArrayList<Integer> aofalldowncount) {
		this.aofalldown = aofalldowncount;
	}

	public ArrayList<Integer> getAofalldown1count() {
		return aofalldown1;
	}

	public void setAofalldown1count(ArrayList<Integer> aofalldown1count) {
		this.aofalldown1 = aofalldown1count;
	}

	public ArrayList<ArrayList<Integer>> getJudges_akapoints() {
		return judges_akapoints;
	}


	public void setJudges_akapoints(ArrayList<ArrayList<Integer>> judges_akapoints) {
		this.judges_akapoints = judges_akapoints;
	}


	public ArrayList<ArrayList<Integer>> getJudges_aopoints() {
		return judges_aopoints;
	}


	public void setJudges_aopoints(ArrayList<ArrayList<Integer>> judges_aopoints) {
		this.judges_aopoints = judges_aopoints;
	}

	public int getRoundsWonAka(){
		int akawins=0;

		for (int i = 0; i < roundwinner.size();i++){
			// Counts only winner code 1; draws (0) add to neither this count nor getRoundsWonAo.
			if (roundwinner.get(i)==1){
				akawins++;
			}
		}
		return akawins;
	}

	public int getRoundsWonAo(){
		int aowins=0;

		for (int i = 0; i < roundwinner.size();i++){
			if (roundwinner.get(i)==2){
				aowins++;
			}
		}
		return aowins;
	}

	public int getTotalPointsAka(){
		int akapointscount=0;

		for (int i = 0; i < akapoints.size();i++){
			// Sums the points of all recorded rounds, e.g. rounds of 3 and 2 give 5; the result is
			// 0 before any round.
			akapointscount += akapoints.get(i);
		}
		return akapointscount;
	}

	public int getTotalPointsAo(){
		int aopointscount=0;

		for (int i = 0; i < aopoints.size();i++){
			aopointscount += aopoints.get(i);
		}
		return aopointscount;
	}

	public int getNumberOfRounds(){
		try {
			// Read fresh from the properties on every call; a value that fails to parse as an int
			// yields 0, which hides the round label and makes getActualRound return 0.
			return Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds());
		} catch (NumberFormatException ex){
			return 0;
		}
	}
	
}
