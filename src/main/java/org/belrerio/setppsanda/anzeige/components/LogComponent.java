/*
 * Turns controller events into a scrolling on-screen log and, in parallel, into entries of a
 * rotating log file. The constructor adds the panel to the controller's last-listener list for the
 * given mode, then builds the read-only text area, then sets up the file logger; update needs both
 * the text area and the logger in place before it can handle an event. For each recognised event
 * code, update writes a labelled entry to the logger and a time-stamped line to the text area, and
 * for most codes also sends a summary back through the controller as event 113. Free text and
 * delayed text bypass the event codes through appendCustomText, the delayed form going through a
 * background thread that hands the append back to the Swing event thread.
 */
package org.belrerio.setppsanda.anzeige.components;

import java.awt.GridLayout;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.log.AnzeigeLogFormatter;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppsanda.anzeige.utils.DateUtils;

/**
 * Panel that shows the event log and writes it to the log file.
 */
public class LogComponent extends JPanel implements IAnzeigeEventListener {

	private static final long serialVersionUID = -3543036327030311388L;
	
	/**
	 * Holds every entry appended since construction and only ever grows, since nothing in this
	 * class clears it; the caret step after each append measures its full text length.
	 */
	private JTextArea logArea;
	/**
	 * The logger is looked up by this class's name, so Logger.getLogger returns the same shared
	 * logger to every instance. It is assigned before the file is opened, so it is non-null even
	 * when opening the file fails, and update can still call it.
	 */
	private Logger logger;
	private AnzeigeController controller;
	/**
	 * Used only to choose which of the controller's last-listener lists this panel joins.
	 */
	private int mode;

	/**
	 * The steps run in this order: register, build the text area, then open the logger. update
	 * dereferences both logArea and logger without null checks, and both are set by the time the
	 * constructor returns.
	 */
	public LogComponent(AnzeigeController controller, int mode) {
		this.mode = mode;
		this.controller = controller;
		registerPanel();
		initComponent();
		initLogger();
	}

	@Override
	public void registerPanel() {
		// Adds this panel to the list the controller returns for the given mode, which makes
		// update reachable through the controller's listeners.
		controller.getListenersLast(mode).add(this);
	}

	public void initComponent() {
		// A one-by-one grid gives the single scroll pane the whole panel, so the text area grows
		// and shrinks with it.
		setLayout(new GridLayout(1, 1));

		// 5 rows by 50 columns sets only the preferred size; the scroll pane handles longer
		// content.
		logArea = new JTextArea(5, 50);
		logArea.setTabSize(4);
		// Line wrapping at word boundaries keeps long event texts inside the visible width instead
		// of forcing horizontal scrolling.
		logArea.setLineWrap(true);
		logArea.setWrapStyleWord(true);
		// The area is not editable, so users cannot alter past entries, but the caret can still be
		// moved from code, which the scroll-to-end step after each append relies on.
		logArea.setEditable(false);
		logArea.setCaretPosition(0);

		// The text area is wrapped in a scroll pane so older entries stay reachable once the area
		// fills.
		add(new JScrollPane(logArea));
	}

	public void initLogger() {
		try {
			// Logger.getLogger gives back the same logger for the same name, so a second
			// LogComponent adds a second FileHandler to the same logger.
			logger = Logger.getLogger(LogComponent.class.getName());

			// Each file is limited to about 1,000,000 bytes and up to 100 files rotate, so up to
			// roughly 100 MB is kept before the oldest file is reused. With a count above one and
			// no %g in the pattern, FileHandler adds the generation number after a dot, giving
			// names such as point_panel_sanda.log.0. The value true appends to existing files, so
			// a restart keeps earlier entries. The path is relative to the process working
			// directory.
			FileHandler file = new FileHandler("log/point_panel_sanda.log",
					1000000, 100, true);
			logger.addHandler(file);

			// The formatter goes on every handler attached to this logger at this point, including
			// handlers added by earlier instances, and each handler gets its own
			// AnzeigeLogFormatter.
			Handler[] handlers = logger.getHandlers();
			for (int i = 0; i < handlers.length; i++) {
				handlers[i].setFormatter(new AnzeigeLogFormatter());
			}
		} catch (IOException e) {
			// If the file cannot be opened, the stack trace is printed and construction still
			// finishes. The logger then lacks this file handler, so entries reach only the text
			// area and the logger's parent handlers.
			e.printStackTrace();
		}
	}

	/**
	 * The event code is matched by a chain of independent if blocks. Because every code appears
	 * once, at most one block runs per call. A typical block writes "[EVENT n] label text" to the
	 * logger and appends the date, " [INFO] ", the label, the text and a newline to the area. For
	 * example, update(49, "3") logs "[EVENT 49] RED  add point: 3" and forwards event 113 with
	 * "RED add point: 3". An unknown code, including 113 itself, matches nothing. After the chain,
	 * the caret always moves to the end of the text, which scrolls the newest line into view.
	 */
	@Override
	public void update(int event, String text) {

		
		/** Output form to log ***/
				
		if (event == 95) {
			// Event 95 is logged in both places but not forwarded as event 113.
			logger.info("[EVENT " + event + "] Next is undo action " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Next is undo action " + text + "\n");
		}
		
		if (event == 46) {
			// Starting the clock is forwarded as event 113; stopping it, handled next, is only
			// logged.
			logger.info("[EVENT " + event + "] Start clock: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Start clock: " + text + "\n");				
			controller.notifyListeners(113, "Start clock: " + text);			
		}
		
		if (event == 47) {
			logger.info("[EVENT " + event + "] Stop clock: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Stop clock: " + text + "\n");			
		}
		
		if (event == 48) {
			logger.info("[EVENT " + event + "] Reset clock: " + text);			
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Reset clock: " + text + "\n");
			controller.notifyListeners(113, "Reset clock: " + text);
		}
				
		
		if (event == 49) {
			// Point changes come in pairs: 49 and 50 add and remove for RED, 51 and 52 for BLUE,
			// and 53 and 54 reset RED and BLUE respectively.
			logger.info("[EVENT " + event + "] RED  add point: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  add point: " + text + "\n");
			controller.notifyListeners(113, "RED add point: " + text);
		}
		
		if (event == 50) {
			logger.info("[EVENT " + event + "] RED  remove point: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove point: " + text + "\n");
			controller.notifyListeners(113, "RED remove point: " + text);
		}
		
		if (event == 53) {
			logger.info("[EVENT " + event + "] RED  reset points: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  reset points: " + text + "\n");
			controller.notifyListeners(113, "RED reset point: " + text);
		}
		
		if (event == 51) {
			logger.info("[EVENT " + event + "] BLUE add point: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE add point: " + text + "\n");
			controller.notifyListeners(113, "BLUE add point: " + text);
		}
		
		if (event == 52) {
			logger.info("[EVENT " + event + "] BLUE remove point: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove point: " + text + "\n");
			controller.notifyListeners(113, "BLUE remove point: " + text);
		}
		
		if (event == 54) {
			logger.info("[EVENT " + event + "] BLUE reset points: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE reset points: " + text + "\n");
			controller.notifyListeners(113, "BLUE reset point: " + text);
		}
		
		/* RED sanctions C1 */
		if (event == 55) {
			// Each RED C1 sanction code and its removal differ by 8: 55 to 58 set C, K, HC and H,
			// and 63 to 66 remove them. For example, 57 (C1 HC) is undone by 57 + 8 = 65.
			logger.info("[EVENT " + event + "] RED  sanction C1 C " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C1 C " + text + "\n");
			controller.notifyListeners(113, "RED  sanction C1 C " + text);
		}
		if (event == 63) {
			logger.info("[EVENT " + event + "] RED  remove sanction C1 C " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C1 C " + text + "\n");
			controller.notifyListeners(113, "RED  remove sanction C1 C " + text);
		}
		if (event == 56) {
			logger.info("[EVENT " + event + "] RED  sanction C1 K " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C1 K " + text + "\n");
			controller.notifyListeners(113, "RED  sanction C1 K " + text);
		}
		if (event == 64) {
			logger.info("[EVENT " + event + "] RED  remove sanction C1 K " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C1 K " + text + "\n");
			controller.notifyListeners(113, "RED  remove sanction C1 K " + text);
		}
		if (event == 57) {
			logger.info("[EVENT " + event + "] RED  sanction C1 HC " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C1 HC " + text + "\n");
			controller.notifyListeners(113, "RED  sanction C1 HC " + text);
		}
		if (event == 65) {
			logger.info("[EVENT " + event + "] RED  remove sanction C1 HC " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C1 HC " + text + "\n");
			controller.notifyListeners(113, "RED  remove sanction C1 HC " + text);
		}
		if (event == 58) {
			logger.info("[EVENT " + event + "] RED  sanction C1 H " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C1 H " + text + "\n");
			controller.notifyListeners(113, "RED  sanction C1 H " + text);
		}
		if (event == 66) {
			logger.info("[EVENT " + event + "] RED  remove sanction C1 H " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C1 H " + text + "\n");
			controller.notifyListeners(113, "RED  remove sanction C1 H " + text);
		}
				
		/* RED sanctions C2 */
		if (event == 59) {
			// RED C2 follows the same plus-8 pattern: 59 to 62 set C, K, HC and H, and 67 to 70
			// remove them.
			logger.info("[EVENT " + event + "] RED  sanction C2 C " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C2 C " + text + "\n");
			controller.notifyListeners(113, "RED  sanction C2C " + text);
		}
		if (event == 67) {
			logger.info("[EVENT " + event + "] RED  remove sanction C2 C " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C2 C " + text + "\n");
			controller.notifyListeners(113, "RED  remove sanction C2 C " + text);
		}
		if (event == 60) {
			logger.info("[EVENT " + event + "] RED  sanction C2 K " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C2 K " + text + "\n");
			controller.notifyListeners(113, "RED  sanction C2 K " + text);
		}
		if (event == 68) {
			logger.info("[EVENT " + event + "] RED  remove sanction C2 K " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C2 K " + text + "\n");
			controller.notifyListeners(113, "RED  remove sanction C2 K " + text);
		}
		if (event == 61) {
			logger.info("[EVENT " + event + "] RED  sanction C2 HC " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C2 HC " + text + "\n");
			controller.notifyListeners(113, "RED  sanction C2 HC " + text);
		}
		if (event == 69) {
			logger.info("[EVENT " + event + "] RED  remove sanction C2 HC " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C2 HC " + text + "\n");
			controller.notifyListeners(113, "RED  remove sanction C2 HC " + text);
		}
		if (event == 62) {
			logger.info("[EVENT " + event + "] RED  sanction C2 H " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  sanction C2 H " + text + "\n");
			controller.notifyListeners(113, "RED  sanction C2 H " + text);
		}
		if (event == 70) {
			logger.info("[EVENT " + event + "] RED  remove sanction C2 H " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove sanction C2 H " + text + "\n");
			controller.notifyListeners(113, "RED  remove sanction C2 H " + text);
		}

		/* BLUE sanctions C1 */
		if (event == 71) {
			// BLUE C1 uses 71 to 74 to set and 79 to 82 to remove, again 8 apart.
			logger.info("[EVENT " + event + "] BLUE sanction C1 C " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C1 C " + text + "\n");
			controller.notifyListeners(113, "BLUE sanction C1 C " + text);
		}
		if (event == 79) {
			logger.info("[EVENT " + event + "] BLUE remove sanction C1 C " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C1 C " + text + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C1 C " + text);
		}
		if (event == 72) {
			logger.info("[EVENT " + event + "] BLUE sanction C1 K " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C1 K " + text + "\n");
			controller.notifyListeners(113, "BLUE sanction C1 K " + text);
		}
		if (event == 80) {
			logger.info("[EVENT " + event + "] BLUE remove sanction C1 K " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C1 K " + text + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C1 K " + text);
		}
		if (event == 73) {
			logger.info("[EVENT " + event + "] BLUE sanction C1 HC " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C1 HC " + text + "\n");
			controller.notifyListeners(113, "BLUE sanction C1 HC " + text);
		}
		if (event == 81) {
			logger.info("[EVENT " + event + "] BLUE remove sanction C1 HC " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C1 HC " + text + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C1 HC " + text);
		}
		if (event == 74) {
			logger.info("[EVENT " + event + "] BLUE sanction C1 H " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C1 H " + text + "\n");
			controller.notifyListeners(113, "BLUE sanction C1 H " + text);
		}
		if (event == 82) {
			logger.info("[EVENT " + event + "] BLUE remove sanction C1 H " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C1 H " + text + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C1 H " + text);
		}
		
		
		/* BLUE sanctions C2 */
		if (event == 75) {
			// BLUE C2 uses 75 to 78 to set and 83 to 86 to remove, again 8 apart.
			logger.info("[EVENT " + event + "] BLUE sanction C2 C " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C2 C " + text + "\n");
			controller.notifyListeners(113, "BLUE sanction C2 C " + text);
		}
		if (event == 83) {
			logger.info("[EVENT " + event + "] BLUE remove sanction C2 C " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C2 C " + text + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C2 C " + text);
		}
		if (event == 76) {
			logger.info("[EVENT " + event + "] BLUE sanction C2 K " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C2 K " + text + "\n");
			controller.notifyListeners(113, "BLUE sanction C2 K " + text);
		}
		if (event == 84) {
			logger.info("[EVENT " + event + "] BLUE remove sanction C2 K " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C2 K " + text + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C2 K " + text);
		}
		if (event == 77) {
			logger.info("[EVENT " + event + "] BLUE sanction C2 HC " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C2 HC " + text + "\n");
			controller.notifyListeners(113, "BLUE sanction C2 HC " + text);
		}
		if (event == 85) {
			logger.info("[EVENT " + event + "] BLUE remove sanction C2 HC " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C2 HC " + text + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C2 HC " + text);
		}
		if (event == 78) {
			logger.info("[EVENT " + event + "] BLUE sanction C2 H " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE sanction C2 H " + text + "\n");
			controller.notifyListeners(113, "BLUE sanction C2 H " + text);
		}
		if (event == 86) {
			logger.info("[EVENT " + event + "] BLUE remove sanction C2 H " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove sanction C2 H " + text + "\n");
			controller.notifyListeners(113, "BLUE remove sanction C2 H " + text);
		}
				
		
		
		if (event == 87) {
			// The forwarded text for event 87 reads "Reset Point Panel" rather than the "Reset
			// all" label used in the logs.
			logger.info("[EVENT " + event + "] Reset all " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Reset all " + text + "\n");						
			controller.notifyListeners(113, "Reset Point Panel " + text);
		}
		
		if (event == 88) {
			// The time warning, event 88, is logged in both places but not forwarded.
			logger.info("[EVENT " + event + "] Time warn! " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Time warn! " + text + "\n");
		}
		
		if (event == 89) {
			// The out-of-time entry is not written now. A background thread writes it about 2000
			// ms later, and the timestamp is taken at that moment. The message carries its own
			// "[EVENT 89]" prefix and appendCustomText adds " [INFO] ", so the area line reads
			// "<date> [INFO] [EVENT 89] Out of time! text". No event 113 is sent for it.
			appendCustomDelay("[EVENT " + event + "] Out of time! " + text, 2000);
		}
		
		if (event == 93) {
			// Clearing names, event 93, is only logged and not forwarded.
			logger.info("[EVENT " + event + "] Clear names " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Clear names " + text + "\n");
		}
		
		/* Seiten getauscht */
		if (event == 97) {
			// Events 97, 126 and 98 all produce the same label. Only the "[EVENT n]" tag in the
			// logger entry shows which one arrived, and none of them is forwarded.
			logger.info("[EVENT " + event + "] Change side RED - BLUE " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Change side RED - BLUE " + text + "\n");
		}
		
		if (event == 126) {
			logger.info("[EVENT " + event + "] Change side RED - BLUE " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Change side RED - BLUE " + text + "\n");
		}
		
		if (event == 98) {
			logger.info("[EVENT " + event + "] Change side RED - BLUE " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Change side RED - BLUE " + text + "\n");
		}
		
		/* ENCHO SEN */
		if (event == 112) {
			// The logger entry uses the fixed words "Set encho sen", while the area line and the
			// forwarded message take their wording from the resource key general.extra.time, so
			// those two follow the loaded resources.
			logger.info("[EVENT " + event + "] Set encho sen " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Set " + AnzeigeResource.getResourceString("general.extra.time") + " " + text + "\n");
			controller.notifyListeners(113, "Set " + AnzeigeResource.getResourceString("general.extra.time") + " " + text);
		}

		if (event == 136) {
			// Codes 136 to 139 add and remove FALL-OFF for RED (136, 137) and BLUE (138, 139);
			// codes 140 to 143 do the same for WARNING.
			logger.info("[EVENT " + event + "] RED  add FALL-OFF: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  add FALL-OFF: " + text + "\n");
			controller.notifyListeners(113, "RED add FALL-OFF: " + text);
		}
		
		if (event == 137) {
			logger.info("[EVENT " + event + "] RED  remove FALL-OFF: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove FALL-OFF: " + text + "\n");
			controller.notifyListeners(113, "RED remove FALL-OFF: " + text);
		}
		
		if (event == 138) {
			logger.info("[EVENT " + event + "] BLUE  add FALL-OFF: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  add FALL-OFF: " + text + "\n");
			controller.notifyListeners(113, "BLUE add FALL-OFF: " + text);
		}
		
		if (event == 139) {
			logger.info("[EVENT " + event + "] BLUE  remove FALL-OFF: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  remove FALL-OFF: " + text + "\n");
			controller.notifyListeners(113, "BLUE remove FALL-OFF: " + text);
		}
		
		if (event == 140) {
			logger.info("[EVENT " + event + "] RED  add WARNING: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  add WARNING: " + text + "\n");
			controller.notifyListeners(113, "RED add WARNING: " + text);
		}
		
		if (event == 141) {
			logger.info("[EVENT " + event + "] RED  remove WARNING: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove WARNING: " + text + "\n");
			controller.notifyListeners(113, "RED remove WARNING: " + text);
		}
		
		if (event == 142) {
			logger.info("[EVENT " + event + "] BLUE  add WARNING: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  add WARNING: " + text + "\n");
			controller.notifyListeners(113, "BLUE add WARNING: " + text);
		}
		
		if (event == 143) {
			logger.info("[EVENT " + event + "] BLUE  remove WARNING: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  remove WARNING: " + text + "\n");
			controller.notifyListeners(113, "BLUE remove WARNING: " + text);
		}
		
		/* Next round */
		if (event == 146) {
			// Event 146 prefixes "New round"; 147 and 148 pass the caller's text through with no
			// label of their own.
			logger.info("[EVENT " + event + "] New round " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] New round " + text + "\n");
			controller.notifyListeners(113, "New round " + text);
		}
		if (event == 147) {
			// Event 147 forwards the raw text unchanged as event 113.
			logger.info("[EVENT " + event + "] " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + text + "\n");
			controller.notifyListeners(113, text);
		}
		if (event == 148) {
			logger.info("[EVENT " + event + "] " + text);
			// Event 148 logs the raw text the same way as 147 but does not forward it.
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + text + "\n");
		}
		if (event == 170) {
			// Event 170 is logged and forwarded with the "Last round diff" label.
			logger.info("[EVENT " + event + "] Last round diff " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Last round diff " + text + "\n");
			controller.notifyListeners(113, "Last round diff " + text);
		}
		
		/* Special Events */
		if (event == 159) {
			// The pairs 159/160, 163/164, 167/168, 234/235 and 238/239 each add a point for RED
			// and then BLUE. Their area lines and forwarded text match events 49 and 51 exactly,
			// so only the "[EVENT n]" tag in the logger entry tells them apart.
			logger.info("[EVENT " + event + "] RED add point: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  add point: " + text + "\n");
			controller.notifyListeners(113, "RED add point: " + text);
		}
		
		if (event == 160) {
			logger.info("[EVENT " + event + "] BLUE add point: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  add point: " + text + "\n");
			controller.notifyListeners(113, "BLUE add point: " + text);
		}
		
		if (event == 163) {
			logger.info("[EVENT " + event + "] RED add point: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  add point: " + text + "\n");
			controller.notifyListeners(113, "RED add point: " + text);
		}
		
		if (event == 164) {
			logger.info("[EVENT " + event + "] BLUE add point: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  add point: " + text + "\n");
			controller.notifyListeners(113, "BLUE add point: " + text);
		}
		
		
		if (event == 167) {
			logger.info("[EVENT " + event + "] RED add point: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  add point: " + text + "\n");
			controller.notifyListeners(113, "RED add point: " + text);
		}
		
		if (event == 168) {
			logger.info("[EVENT " + event + "] BLUE add point: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  add point: " + text + "\n");
			controller.notifyListeners(113, "BLUE add point: " + text);	
		}
		
		if (event == 234) {
			logger.info("[EVENT " + event + "] RED add point: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  add point: " + text + "\n");
			controller.notifyListeners(113, "RED add point: " + text);
		}
		
		if (event == 235) {
			logger.info("[EVENT " + event + "] BLUE add point: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  add point: " + text + "\n");
			controller.notifyListeners(113, "BLUE add point: " + text);
		}
		
		if (event == 238) {
			logger.info("[EVENT " + event + "] RED add point: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  add point: " + text + "\n");
			controller.notifyListeners(113, "RED add point: " + text);
		}
		
		if (event == 239) {
			logger.info("[EVENT " + event + "] BLUE add point: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  add point: " + text + "\n");
			controller.notifyListeners(113, "BLUE add point: " + text);
		}
		
		/*Red DOWN*/
		if (event == 175) {
			// Codes 175 and 176 add and remove FORCIBLY COUNTING for RED; 177 and 178 do the same
			// for BLUE.
			logger.info("[EVENT " + event + "] RED  add FORCIBLY COUNTING: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  add FORCIBLY COUNTING: " + text + "\n");
			controller.notifyListeners(113, "RED add FORCIBLY COUNTING: " + text);
		}
		
		if (event == 176) {
			logger.info("[EVENT " + event + "] RED  remove FORCIBLY COUNTING: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove FORCIBLY COUNTING: " + text + "\n");
			controller.notifyListeners(113, "RED remove FORCIBLY COUNTING: " + text);
		}
		
		/*Blue DOWN*/
		if (event == 177) {
			logger.info("[EVENT " + event + "] BLUE  add FORCIBLY COUNTING: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  add FORCIBLY COUNTING: " + text + "\n");
			controller.notifyListeners(113, "BLUE add FORCIBLY COUNTING: " + text);
		}
		
		if (event == 178) {
			logger.info("[EVENT " + event + "] BLUE  remove FORCIBLY COUNTING: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  remove FORCIBLY COUNTING: " + text + "\n");
			controller.notifyListeners(113, "BLUE remove FORCIBLY COUNTING: " + text);
		}
		
		/*Red Warnings sanda*/
		if (event == 184) {
			// Codes 184 to 187 carry only a bare "add" or "remove" label, RED for 184 and 185 and
			// BLUE for 186 and 187, so the text argument alone says what was changed.
			logger.info("[EVENT " + event + "] RED  add: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  add: " + text + "\n");
			controller.notifyListeners(113, "RED add: " + text);
		}
		
		if (event == 185) {
			logger.info("[EVENT " + event + "] RED  remove: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove: " + text + "\n");
			controller.notifyListeners(113, "RED remove: " + text);
		}
		
		/*Blue Warnings sanda*/
		if (event == 186) {
			logger.info("[EVENT " + event + "] BLUE  add: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  add: " + text + "\n");
			controller.notifyListeners(113, "BLUE add: " + text);
		}
		
		if (event == 187) {
			logger.info("[EVENT " + event + "] BLUE  remove: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  remove: " + text + "\n");
			controller.notifyListeners(113, "BLUE remove: " + text);
		}

		/*Minus point 5S*/
		if (event == 209) {
			// Codes 209 and 210 add a minus point 5S for RED and BLUE; 211 and 212 remove it in
			// the same order.
			logger.info("[EVENT " + event + "] RED add minus point 5S: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED add minus point 5S: " + text + "\n");
			controller.notifyListeners(113, "RED add minus 5S: " + text);
		}
		
		if (event == 210) {
			logger.info("[EVENT " + event + "] BLUE add minus point 5S: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE add minus point 5S: " + text + "\n");
			controller.notifyListeners(113, "BLUE add minus point 5S: " + text);
		}
		
		if (event == 211) {
			logger.info("[EVENT " + event + "] RED remove minus point 5S: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED remove minus point 5S: " + text + "\n");
			controller.notifyListeners(113, "RED remove minus point 5S: " + text);
		}
		
		if (event == 212) {
			logger.info("[EVENT " + event + "] BLUE remove minus point 5S: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE remove minus point 5S: " + text + "\n");
			controller.notifyListeners(113, "BLUE remove minus point 5S: " + text);
		}
		
		/* Free text entry */
		if (event == 214){
			// Free text from event 214 is written without an "[EVENT n]" prefix and is not
			// forwarded.
			appendCustomText(text);
		}
		
		
		/**
		 * **************** Medical-START********************
		 */
		
		/* MEDICAL TIMES */
		
		if (event == 222) {
			// None of the medical time codes 222 to 227 is forwarded. 222 to 225 add and remove
			// for RED then BLUE, and 226 and 227 start the timer for RED and BLUE.
			logger.info("[EVENT " + event + "] RED  add Medical Time: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  add Medical Time: " + text + "\n");
		}
		
		if (event == 223) {
			logger.info("[EVENT " + event + "] RED  remove Medical Time: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  remove Medical Time: " + text + "\n");
		}
		
		if (event == 224) {
			logger.info("[EVENT " + event + "] BLUE  add Medical Time: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  add Medical Time: " + text + "\n");
		}
		
		if (event == 225) {
			logger.info("[EVENT " + event + "] BLUE  remove Medical Time: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  remove Medical Time: " + text + "\n");
		}
		
		if (event == 226) {
			logger.info("[EVENT " + event + "] RED  start Medical Time: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED  start Medical Time: " + text + "\n");
		}
		
		if (event == 227) {
			logger.info("[EVENT " + event + "] BLUE  start Medical Time: " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] BLUE  start Medical Time: " + text + "\n");
		}
		
		
		
		
		/**
		 * **************** Medical-END********************
		 */
		
		
		/* Time */
		
		if (event == 251) {
			// Time codes 251 and 252 use a "[TIME]" tag instead of "[INFO]" in the area. The
			// logger entry starts with a space and has no "[EVENT n]" tag, and neither code is
			// forwarded.
			logger.info(" [TIME] " + text);
			logArea.append(DateUtils.getLogDateFormated() + " [TIME] " + text + "\n");
		}
		
		if (event == 252) {
			logger.info(" [TIME] " + text);	
			logArea.append(DateUtils.getLogDateFormated() + " [TIME] " + text + "\n");
		}
		
		
		/*************  Scroll down on last log entry ***************/		
		logArea.setCaretPosition(logArea.getText().length());
		
	}
	
	/**
	 * Writes the text as is to the logger, appends it to the area with the date and an " [INFO] "
	 * tag, then puts the caret at the text length. With 120 characters in the area, for example,
	 * the caret goes to 120, just after the final newline, which scrolls the newest line into
	 * view.
	 */
	public void appendCustomText(String text){
		logger.info(text);
		logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + text + "\n");				
		logArea.setCaretPosition(logArea.getText().length());
	}
	
	/**
	 * Each call starts its own thread, so the caller returns at once. The delay is in milliseconds
	 * and must not be negative, since Thread.sleep rejects negative values and the thread would
	 * then end before appending anything.
	 */
	public void appendCustomDelay(final String text, final int delay){
			new Thread(new Runnable() {
				public void run() {
					try {
						// An interrupt only cuts the wait short; the text is still appended
						// afterwards.
						Thread.sleep(delay);
					} catch (InterruptedException e) {
						// Do nothing
					}
					// The append is handed to the Swing event thread with invokeLater, so the text
					// area is not changed from this background thread.
					SwingUtilities.invokeLater(() -> appendCustomText(text));
				}
			}).start();
	}

}
