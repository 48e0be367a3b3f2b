package org.belrerio.setppsanda.anzeige;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.File;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppsanda.anzeige.components.AKAComponent;
import org.belrerio.setppsanda.anzeige.components.AKAWarningFoulComponent;
import org.belrerio.setppsanda.anzeige.components.AOComponent;
import org.belrerio.setppsanda.anzeige.components.AOWarningFoulComponent;
import org.belrerio.setppsanda.anzeige.components.ClockComponent;
import org.belrerio.setppsanda.anzeige.components.JudgePointsComponent;
import org.belrerio.setppsanda.anzeige.components.MatchRoundComponent;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.sound.AePlayWave;
import org.belrerio.setppsanda.anzeige.ticker.Ticker;
import org.belrerio.setppsanda.anzeige.tone.Tone;
import org.belrerio.setppsanda.anzeige.utils.License;
import org.belrerio.setppsanda.anzeige.version.Version;

/**
 * Anzeige
 * 
 * The display of a match: red (AKA) and blue (AO) with their points, warnings and fouls,
 * names and flags, the match clock, the rounds and the judges' points.
 * As its own window it is the main display for the audience; built into a panel
 * (mode 0) it is the copy inside the control panel.
 */
public class Anzeige extends JFrame implements IAnzeigeEventListener {

	private static final long serialVersionUID = 3404427393316745628L;

	/**
	 * Controller passed to every component; it holds the listener lists per mode that
	 * registerPanel adds to and dispose removes from.
	 */
	private AnzeigeController acontrol;
	/**
	 * Index into the per-mode font arrays of MainConstants, where 0 is the small copy whose name
	 * font getNameFontSize shrinks; both constructors overwrite the initial 3.
	 */
	private int mode = 3;
	private String title;
	/**
	 * Passed on to every component; here it gates the warning and stop sounds in update, so a
	 * display built without it plays none of them.
	 */
	private boolean logging;
	/**
	 * Non-null only for the embedded copy: it selects which side-change event applies (126 instead
	 * of 98) and makes dispose unregister the parts.
	 */
	private JPanel embeddedpanel;
	/**
	 * Both chosen once in initFrame, before the components are built with them.
	 */
	private Color background;
	private Color namecolor;

	/**
	 * Root panel with the names row at the top and the score row in the center; it becomes the
	 * window's content pane or the single child of the embedding panel.
	 */
	private JPanel panel = new JPanel();
	/**
	 * Three columns; the category column added in initComponents stays in the middle while
	 * layoutSides puts red and blue on either side of it.
	 */
	private JPanel pnames = new JPanel();
	/**
	 * Three columns rebuilt by layoutSides: one side, the center column, the other side.
	 */
	private JPanel pscore = new JPanel();
	private JPanel pakaname = new JPanel();
	private JPanel paoname = new JPanel();
	private JPanel pakaside = new JPanel();
	private JPanel paoside = new JPanel();
	private JPanel pcenter = new JPanel();

	private ClockComponent clock;
	/**
	 * Thread running the clock; update starts a new one only when none exists or the last has
	 * ended, so a repeated start event does not add a second thread while one runs.
	 */
	private Thread clockthread;
	private JudgePointsComponent judgePointsComponent;
	private MatchRoundComponent matchroundcomp;
	private AKAWarningFoulComponent akawarningfoulcomp;
	private AOWarningFoulComponent aowarningfoulcomp;
	private AKAComponent akacomp;
	private AOComponent aocomp;

	private JLabel aka = new JLabel("", SwingConstants.CENTER);
	private JLabel ao = new JLabel("", SwingConstants.CENTER);
	private JLabel category = new JLabel("", SwingConstants.CENTER);
	private JLabel logo = new JLabel("", SwingConstants.CENTER);
	private JLabel pointdiff = new JLabel("", SwingConstants.CENTER);
	/**
	 * Fixed-name labels, built by setNames when ppfixedtext is not "false"; layoutSides uses them
	 * only while the tickers are null.
	 */
	private JLabel akaname;
	private JLabel aoname;
	/**
	 * Scrolling names, each run on its own thread; setNames creates and clears them together, so a
	 * non-null akaticker means scrolling mode.
	 */
	private Ticker akaticker;
	private Ticker aoticker;
	/**
	 * Names' font size in points; 30 unless the fontsizenames property parses as an integer.
	 */
	private int namefontsize = 30;

	/**
	 * False puts red on the left; changeSide flips it and every layout step reads it.
	 */
	private boolean akaonright = false;
	private int akanr;
	private int aonr;
	private String matchid;

	/**
	 * Standalone window: initFrame must fill panel before it becomes the content pane, so that
	 * pack sizes the window from the components' preferred sizes.
	 */
	public Anzeige(AnzeigeController acontrol, int mode, String title, boolean logging) {
		this.acontrol = acontrol;
		this.mode = mode;
		this.title = title;
		this.logging = logging;
		initFrame();
		setContentPane(panel);
		pack();
		setVisible(true);
	}

	/**
	 * Embedded copy: the frame is built but never made visible; its panel goes into the caller's
	 * panel instead.
	 */
	public Anzeige(AnzeigeController acontrol, int mode, String title, boolean logging, JPanel embeddedpanel) {
		this.acontrol = acontrol;
		this.mode = mode;
		this.title = title;
		this.logging = logging;
		this.embeddedpanel = embeddedpanel;
		initFrame();
		// A 1x1 grid makes the display fill the whole embedding panel; revalidate lays out the
		// newly added child.
		embeddedpanel.setLayout(new GridLayout(1, 1));
		embeddedpanel.add(panel);
		embeddedpanel.revalidate();
	}

	/**
	 * Sets the title and icon, picks the colors and the name font size, then builds the components
	 * and registers for events; registration comes last so no event reaches update before the
	 * components exist.
	 */
	private void initFrame() {
		setWindowTitle();
		Image img = getToolkit().getImage("images/setlogo.png");
		// MediaTracker waits until the icon is fully loaded; an interrupt just ends the wait
		// early.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			mt.waitForAll();
		} catch (InterruptedException e) {
		}
		setIconImage(img);
		// The white background needs both properties, background "white" and simple design "true";
		// any other combination keeps black with white names.
		if (AnzeigePropertiesHelper.getBackground().equals("white") && AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")) {
			background = MainConstants.BACK_COLOR_WHITE;
			namecolor = MainConstants.NAME_COLOR_WHITE;
		} else {
			background = MainConstants.BACK_COLOR;
			namecolor = MainConstants.NAME_COLOR;
		}
		try {
			// A non-numeric value leaves the default of 30.
			namefontsize = Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames());
		} catch (NumberFormatException e) {
		}
		initComponents();
		registerPanel();
	}

	private void initComponents() {
		clock = new ClockComponent(background, mode, acontrol, logging);
		judgePointsComponent = new JudgePointsComponent(background, mode, acontrol, logging);
		matchroundcomp = new MatchRoundComponent(background, mode, acontrol, logging);
		akawarningfoulcomp = new AKAWarningFoulComponent(background, mode, acontrol, logging);
		aowarningfoulcomp = new AOWarningFoulComponent(background, mode, acontrol, logging);
		akacomp = new AKAComponent(background, mode, acontrol, logging);
		aocomp = new AOComponent(background, mode, acontrol, logging);

		// Fonts come from the per-mode arrays, e.g. mode 3 gives 44 pt for the flag/code labels
		// and 15 pt for the category and the point difference.
		Font textfont = MainConstants.DISPLAY_FONT_AKAAO_TEXT[mode];
		aka.setFont(textfont);
		ao.setFont(textfont);
		aka.setForeground(MainConstants.AKA_COLOR);
		ao.setForeground(MainConstants.AO_COLOR);
		category.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[mode]);
		category.setForeground(namecolor);
		pointdiff.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[mode]);
		// Opaque so the background set in refreshPoints (red, blue or gray) shows behind the
		// number.
		pointdiff.setOpaque(true);
		pointdiff.setForeground(MainConstants.MATCHES_ROUND_COLOR);
		// Hidden when ppwakolchidepointdiffview is "true"; update re-reads it on event 229.
		pointdiff.setVisible(!AnzeigePropertiesHelper.getPpwakolchidepointdiffview().equals("true"));
		updateLogo();

		pakaname.setLayout(new BorderLayout());
		paoname.setLayout(new BorderLayout());

		// Each side column has the points component above and warnings and fouls below.
		pakaside.setLayout(new GridLayout(2, 1));
		pakaside.add(akacomp);
		pakaside.add(akawarningfoulcomp);
		paoside.setLayout(new GridLayout(2, 1));
		paoside.add(aocomp);
		paoside.add(aowarningfoulcomp);

		// The clock, with the point difference under it, fills the top third of the center column.
		JPanel pclockdiff = new JPanel(new BorderLayout());
		pclockdiff.add(clock, BorderLayout.CENTER);
		pclockdiff.add(pointdiff, BorderLayout.SOUTH);
		pcenter.setLayout(new GridLayout(3, 1));
		pcenter.add(pclockdiff);
		pcenter.add(matchroundcomp);
		pcenter.add(judgePointsComponent);

		JPanel pcategory = new JPanel(new GridLayout(2, 1));
		pcategory.add(logo);
		pcategory.add(category);

		// Only the category column exists here; layoutSides inserts the name panels at index 0 and
		// at the end.
		pnames.setLayout(new GridLayout(1, 3));
		pnames.add(pcategory);
		pscore.setLayout(new GridLayout(1, 3));
		// Creates the name labels or tickers and runs the first layoutSides; it must come before
		// setBackgroundAll, which reaches only panels already in the tree.
		setNames("", "", "");

		panel.setLayout(new BorderLayout());
		panel.add(pnames, BorderLayout.NORTH);
		panel.add(pscore, BorderLayout.CENTER);
		setBackgroundAll(panel);
		// Fills the points components and the difference from the judges' points once at start.
		refreshPoints();
	}

	/**
	 * Recursively colors the panel and every nested JPanel except tickers; labels and other
	 * components keep their own colors.
	 */
	private void setBackgroundAll(JPanel p) {
		p.setBackground(background);
		for (int i = 0; i < p.getComponentCount(); i++) {
			if (p.getComponent(i) instanceof JPanel && !(p.getComponent(i) instanceof Ticker)) {
				setBackgroundAll((JPanel) p.getComponent(i));
			}
		}
	}

	/** red and blue, left and right as akaonright says */
	private void layoutSides() {
		// On the first call only the category column is present, so nothing is removed; index 2
		// goes before index 0 because removing 0 first would shift the right panel to index 1.
		if (pnames.getComponentCount() == 3) {
			pnames.remove(2);
			pnames.remove(0);
		}
		pscore.removeAll();
		if (akaonright) {
			// Inserting at 0 puts this name before the category column; add appends the other one
			// after it.
			pnames.add(paoname, 0);
			pnames.add(pakaname);
			pscore.add(paoside);
			pscore.add(pcenter);
			pscore.add(pakaside);
		} else {
			pnames.add(pakaname, 0);
			pnames.add(paoname);
			pscore.add(pakaside);
			pscore.add(pcenter);
			pscore.add(paoside);
		}
		// Emptied and refilled so the flag label sits on the outer edge: with red on the left,
		// red's flag is WEST and blue's is EAST.
		pakaname.removeAll();
		paoname.removeAll();
		pakaname.add(aka, akaonright ? BorderLayout.EAST : BorderLayout.WEST);
		paoname.add(ao, akaonright ? BorderLayout.WEST : BorderLayout.EAST);
		// The ticker when scrolling names are in use, otherwise the fixed label.
		pakaname.add(akaticker != null ? akaticker : akaname, BorderLayout.CENTER);
		paoname.add(aoticker != null ? aoticker : aoname, BorderLayout.CENTER);
	}

	/**
	 * Tells the judges' points, rounds and warning/foul components the new side so their own
	 * contents mirror too, then rebuilds the name and score rows.
	 */
	private void changeSide() {
		akaonright = !akaonright;
		judgePointsComponent.setAkaonright(akaonright);
		judgePointsComponent.updateRounds();
		matchroundcomp.setAkaonright(akaonright);
		matchroundcomp.updateRoundsAddLabelRound();
		akawarningfoulcomp.changeSide(akaonright);
		aowarningfoulcomp.changeSide(akaonright);
		layoutSides();
		panel.revalidate();
		panel.repaint();
	}

	@Override
	public void registerPanel() {
		// Adds this display to the controller's listener list for its mode; update receives the
		// events from there.
		acontrol.getListeners(mode).add(this);
	}

	/** the copy in the control panel is disposed only when it is replaced: its parts stop listening, or they would log and count twice */
	@Override
	public void dispose() {
		// A standalone window only closes. The embedded copy also removes itself and its six parts
		// from the mode's listener list and the clock from the separate list, then stops the
		// ticker threads; removeAll drops every occurrence of each part.
		super.dispose();
		if (embeddedpanel != null) {
			acontrol.getListeners(mode).removeAll(Arrays.asList(this, judgePointsComponent, matchroundcomp, akawarningfoulcomp, aowarningfoulcomp, akacomp, aocomp));
			acontrol.getListenersImp(mode).remove(clock);
			// The tickers exist as a pair, so checking one covers both.
			if (akaticker != null) {
				akaticker.stopTicker();
				aoticker.stopTicker();
			}
		}
	}

	@Override
	public void update(int event, String message) {
		// Event 0 starts the clock on a new thread unless one is still alive.
		if (event == 0 && (clockthread == null || !clockthread.isAlive())) {
			clockthread = new Thread(clock, "Clock " + mode);
			clockthread.start();
		}
		if (event == 1) {
			clock.stopClock();
		}
		// Events 41 and 45 recompute the points shown.
		if (event == 41 || event == 45) {
			refreshPoints();
		}
		// Event 42 plays the configured warning sound file on its own thread, or a generated tone
		// when no file is set, but only with logging on.
		if (event == 42 && logging) {
			if (!AnzeigePropertiesHelper.getWarnsound().equals("")) {
				new AePlayWave(AnzeigePropertiesHelper.getWarnsound()).start();
			} else {
				new Thread(new Tone(1, 1)).start();
			}
		}
		// Event 198 plays the stop sound only when logging is on and a file is configured.
		if (event == 198 && logging && !AnzeigePropertiesHelper.getPpsandastopsound().equals("")) {
			new AePlayWave(AnzeigePropertiesHelper.getPpsandastopsound()).start();
		}
		// Event 97 swaps every display; 98 swaps only the standalone window and 126 only the
		// embedded copy, so one of them can be swapped alone.
		if (event == 97 || (event == 98 && embeddedpanel == null) || (event == 126 && embeddedpanel != null)) {
			changeSide();
		}
		if (event == 150) {
			updateLogo();
		}
		if (event == 229) {
			pointdiff.setVisible(!AnzeigePropertiesHelper.getPpwakolchidepointdiffview().equals("true"));
		}
	}

	/** shows the points of red and blue and their difference, as the judges' points give them */
	private void refreshPoints() {
		// The shown points follow winnerpointoption (rounds won or totals), while the difference
		// below uses totals in every case.
		int akapoints = getAkaPoints();
		int aopoints = getAoPoints();
		// A rise goes through addPoints with the gain, e.g. 2 shown and 3 computed adds 1; an
		// equal or lower value is set directly.
		if (akapoints > akacomp.getPoints()) {
			akacomp.addPoints(akapoints - akacomp.getPoints());
		} else {
			akacomp.setPoints(akapoints);
		}
		if (aopoints > aocomp.getPoints()) {
			aocomp.addPoints(aopoints - aocomp.getPoints());
		} else {
			aocomp.setPoints(aopoints);
		}
		int diff = judgePointsComponent.getTotalPointsAka() - judgePointsComponent.getTotalPointsAo();
		// Shows the size of the lead with a plus sign and colors it by leader: totals 7 and 10
		// give diff -3, shown as "+3" on blue, and equal totals give "+0" on gray.
		pointdiff.setText("+" + Math.abs(diff));
		if (diff > 0) {
			pointdiff.setBackground(MainConstants.AKA_COLOR);
		} else if (diff < 0) {
			pointdiff.setBackground(MainConstants.AO_COLOR);
		} else {
			pointdiff.setBackground(Color.GRAY);
		}
		panel.revalidate();
		panel.repaint();
	}

	private void updateLogo() {
		// An empty path or a missing file removes the logo.
		String path = AnzeigePropertiesHelper.getPplogo();
		if (!path.equals("") && new File(path).exists()) {
			// The height is twice the round font, e.g. 22 pt in mode 6 gives 44 pixels; width -1
			// keeps the aspect ratio.
			int height = MainConstants.DISPLAY_FONT_MATCHES_ROUND[mode].getSize() * 2;
			logo.setIcon(new ImageIcon(new ImageIcon(path).getImage().getScaledInstance(-1, height, Image.SCALE_SMOOTH)));
		} else {
			logo.setIcon(null);
		}
	}

	/** points of red for the round: judges won, or with winnerpointoption "2" the total points */
	public int getAkaPoints() {
		if (AnzeigePropertiesHelper.getWinnerpointoption().equals("2")) {
			return judgePointsComponent.getTotalPointsAka();
		}
		return judgePointsComponent.getRoundsWonAka();
	}

	/**
	 * Same rule as getAkaPoints, for blue.
	 */
	public int getAoPoints() {
		if (AnzeigePropertiesHelper.getWinnerpointoption().equals("2")) {
			return judgePointsComponent.getTotalPointsAo();
		}
		return judgePointsComponent.getRoundsWonAo();
	}

	public void setNames(String akatext, String aotext, String categorytext) {
		// Stops the old tickers before they are replaced.
		if (akaticker != null) {
			akaticker.stopTicker();
			aoticker.stopTicker();
			akaticker = null;
			aoticker = null;
		}
		// Only the exact value "false" selects scrolling tickers; any other value gives fixed
		// labels.
		if (AnzeigePropertiesHelper.getPpfixedtext().equals("false")) {
			akaticker = new Ticker(akatext, mode);
			aoticker = new Ticker(aotext, mode);
			akaticker.setFontSize(getNameFontSize());
			aoticker.setFontSize(getNameFontSize());
			// Each ticker runs on its own thread.
			new Thread(akaticker, "Ticker RED").start();
			new Thread(aoticker, "Ticker BLUE").start();
		} else {
			akaname = new JLabel(akatext, SwingConstants.CENTER);
			aoname = new JLabel(aotext, SwingConstants.CENTER);
			akaname.setForeground(namecolor);
			aoname.setForeground(namecolor);
			// Fixed names use bold Dialog at getNameFontSize, e.g. 30 pt in a main display.
			akaname.setFont(new Font(Font.DIALOG, Font.BOLD, getNameFontSize()));
			aoname.setFont(new Font(Font.DIALOG, Font.BOLD, getNameFontSize()));
		}
		category.setText(categorytext);
		// The names changed, so the name row is rebuilt.
		layoutSides();
		panel.revalidate();
		panel.repaint();
	}

	/** the names' font size, scaled down for the small copy in the control panel */
	private int getNameFontSize() {
		// The control-panel copy gets a third of the size, at least 10: 30 gives 10, and 24 gives
		// 8, raised to 10.
		if (mode == 0) {
			return Math.max(10, namefontsize / 3);
		}
		return namefontsize;
	}

	public void setNameFontSize(int size) {
		namefontsize = size;
		// Applies to whichever kind setNames last built.
		if (akaticker != null) {
			akaticker.setFontSize(getNameFontSize());
			aoticker.setFontSize(getNameFontSize());
		} else {
			akaname.setFont(new Font(Font.DIALOG, Font.BOLD, getNameFontSize()));
			aoname.setFont(new Font(Font.DIALOG, Font.BOLD, getNameFontSize()));
		}
	}

	/** the flag of the nation, or its code when "country code" is ticked; a missing picture stays blank */
	private void setFlag(JLabel label, String code) {
		// With ppcountrycodenoflag "true" the code text replaces the flag.
		if (AnzeigePropertiesHelper.getPpcountrycodenoflag().equals("true")) {
			label.setIcon(null);
			label.setText(code);
			return;
		}
		label.setText("");
		// The flag file is named by the lower-cased code, e.g. "GER" gives images/flags/ger.png.
		File flag = new File("images/flags/" + code.toLowerCase() + ".png");
		if (flag.exists()) {
			// Scaled to the flag/code font height, e.g. 44 pixels in mode 3.
			int height = MainConstants.DISPLAY_FONT_AKAAO_TEXT[mode].getSize();
			label.setIcon(new ImageIcon(new ImageIcon(flag.getPath()).getImage().getScaledInstance(-1, height, Image.SCALE_SMOOTH)));
		} else {
			label.setIcon(null);
		}
	}

	public void setFlagAka(String code) {
		setFlag(aka, code);
	}

	public void setFlagAo(String code) {
		setFlag(ao, code);
	}

	public void setAkaText(String text) {
		// The icon is cleared so only the text shows.
		aka.setIcon(null);
		aka.setText(text);
	}

	public void setAoText(String text) {
		ao.setIcon(null);
		ao.setText(text);
	}

	public void setWindowTitle() {
		setTitle(title + " " + Version.getCopyright() + " License:" + License.getLicense());
	}

	public AnzeigeController getAcontrol() {
		return acontrol;
	}

	public ClockComponent getClock() {
		return clock;
	}

	public JudgePointsComponent getJudgePointsComponent() {
		return judgePointsComponent;
	}

	public MatchRoundComponent getMatchroundcomp() {
		return matchroundcomp;
	}

	public AKAWarningFoulComponent getAkawarningfoulcomp() {
		return akawarningfoulcomp;
	}

	public AOWarningFoulComponent getAowarningfoulcomp() {
		return aowarningfoulcomp;
	}

	public JLabel getAka() {
		return aka;
	}

	public JLabel getAo() {
		return ao;
	}

	public void setAkanr(int akanr) {
		this.akanr = akanr;
	}

	public void setAonr(int aonr) {
		this.aonr = aonr;
	}

	public String getMatchid() {
		return matchid;
	}

	public void setMatchid(String matchid) {
		this.matchid = matchid;
	}
}
