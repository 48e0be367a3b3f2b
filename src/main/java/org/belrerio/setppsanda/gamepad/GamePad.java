/*
 * Connects one JInput controller to a referee slot and turns its button presses into notifications
 * on an AnzeigeController. A master pad runs its own polling thread through startPoll, and each
 * pass drains the controller's event queue. Sub-gamepads attached to a master get the same events
 * through processEventSimple and copy the master's status instead of polling. While the controls
 * window is open, a pressed button is bound as the red or blue score button. Once both buttons are
 * bound and the clock is running, a press goes to handleScoreEvent instead. Through update, events
 * 193 and 196 addressed to this pad's index open the controls window or the test window.
 */
package org.belrerio.setppsanda.gamepad;

import java.util.ArrayList;

import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.Event;
import net.java.games.input.EventQueue;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.beans.ScoringObject;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.gamepad.component.GamePadPanel;

public class GamePad implements IAnzeigeEventListener {

	private Controller controller;
	/**
	 * Clearing this through setKeeprunning makes the next poll take the shutdown branch, which
	 * ends the polling thread.
	 */
	private boolean keeprunning = true;
	/**
	 * poll reads 0 as unassigned, 1 to 5 as an active referee slot and 6 as not used, and sets
	 * status from it.
	 */
	private int referee = 0;
	/**
	 * Status values carried in the status message of event 192.
	 */
	private static final int STATE_NEW = 1;
	private static final int STATE_ACTIVE_UNASSIGNED = 2;
	private static final int STATE_ACTIVE_ASSIGNED = 3;
	private static final int STATE_INACTIVE = 4;
	private static final int STATE_NOT_USED = 5;
	private AnzeigeController anzeigeController;
	private int mode;
	private Component redScoreComponent;
	private Component blueScoreComponent;
	private int status;
	/**
	 * Identifies this pad in messages; update reacts only to messages whose first field equals it.
	 */
	private int index = 0;
	private GamePadControls controlsWindow;
	private DeviceTestWindow testWindow;
	/**
	 * Pads that share this pad's events and status. They add themselves here when their
	 * constructor is given this pad as master.
	 */
	private ArrayList<GamePad> subgamepads = new ArrayList<GamePad>();
	/**
	 * Non-null for a sub-gamepad, which then gets no thread of its own in startPoll.
	 */
	private GamePad masterGamepad;

	/**
	* The Constructor
	*/
	public GamePad(Controller controller, AnzeigeController acontrol, int mode, int index,
			GamePad gpmaster) {
		super();
		this.controller = controller;
		this.anzeigeController = acontrol;
		this.mode = mode;
		// Starts as STATE_NEW, so for any referee value from 0 to 6 the first successful poll
		// changes the status and sends a message.
		status = STATE_NEW;
		this.index = index;
		this.masterGamepad = gpmaster;
		if (gpmaster != null) {
			// This self-registration is what makes the master's poll forward events to this pad.
			gpmaster.getSubgamepads().add(this);
		}
		// Registers as a listener for its mode right away, so update can receive messages before
		// polling starts.
		registerPanel();
	}

	/**
	 * Runs one polling pass and returns whether startPoll's loop should continue. While the
	 * controller answers and keeprunning is set, it syncs status from referee, copies it to
	 * sub-gamepads and drains every queued event. Otherwise it unregisters this pad and its
	 * sub-gamepads and returns false.
	 */
	public boolean poll() {
		if (controller.poll() && keeprunning) {

			// Each change sends event 192 with the index_referee_status text; index 2 with referee
			// 3 gives "2_3_3". The status checks mean it is sent only on a change, not on every 10
			// ms pass.
			if (referee > 0 && referee < 6 && status != STATE_ACTIVE_ASSIGNED) {
				status = STATE_ACTIVE_ASSIGNED;
				anzeigeController.notifyListeners(192,
						getStatusMessage());
			}
			if (referee == 0 && status != STATE_ACTIVE_UNASSIGNED) {
				status = STATE_ACTIVE_UNASSIGNED;
				anzeigeController.notifyListeners(192,
						getStatusMessage());
			}

			if (referee == 6 && status != STATE_NOT_USED) {
				status = STATE_NOT_USED;
				anzeigeController.notifyListeners(192,
						getStatusMessage());
			}

			// Sub-gamepads are never polled themselves, so they take the master's status on each
			// pass.
			if (subgamepads.size() > 0) {
				for (int i = 0; i < subgamepads.size(); i++) {
					subgamepads.get(i).setStatus(status);
				}
			}

			EventQueue event_queue = controller.getEventQueue();
			// One Event object is reused; getNextEvent fills it for each queued entry.
			Event event = new Event();

			while (event_queue.getNextEvent(event)) {

				// forward rawData to debug window
				if (testWindow != null) if (testWindow.isVisible()) testWindow.poll(event);

				// Only digital components count, and a poll value of 0 is a release and is
				// skipped, so each press acts once.
				if (!event.getComponent().isAnalog()) {
					boolean isItPressed = true;
					if (event.getComponent().getPollData() == 0.0f) isItPressed = false;
					if (isItPressed) {
						if (controlsWindow != null && controlsWindow.isVisible()) {
							// While the controls window is open, a press binds a score button
							// instead of scoring; redblue 1 means red, anything else means blue.
							if (controlsWindow.getRedblue() == 1) {
								// Falls der andere gleich ist diesen entfernen
								if (blueScoreComponent != null) {
									// Buttons are compared by identifier name. If the pressed
									// button was the blue one, that binding is dropped and an
									// empty name is sent, so that one button never holds both
									// colours.
									if (event.getComponent().getIdentifier().getName()
											.equals(
													blueScoreComponent.getIdentifier().getName())) {
										this.blueScoreComponent = null;
										anzeigeController.notifyListeners(
												194,
												getPrefix() + "3_");
									}
								}
								// Records the name in the window, stores the binding, sends event
								// 194 with the name (underscores turned into spaces), closes the
								// window and sends event 195.
								controlsWindow.setAction(event.getComponent().getName());
								this.redScoreComponent = event.getComponent();
								// Name der Komponente der roten Punkte
								this.anzeigeController.notifyListeners(
										194,
										getPrefix() + "2_"
										+ redScoreComponent.getName().replace("_", " "));
								controlsWindow.close();
								anzeigeController.notifyListeners(
										195, "");
							}
							else {
								// Falls der andere gleich ist diesen entfernen
								if (redScoreComponent != null) {
									if (event.getComponent().getIdentifier().getName()
											.equals(
													redScoreComponent.getIdentifier().getName())) {
										this.redScoreComponent = null;
										anzeigeController.notifyListeners(
												194,
												getPrefix() + "2_");
									}
								}
								controlsWindow.setAction(event.getComponent().getName());
								this.blueScoreComponent = event.getComponent();
								// Name der Komponente der blauen Punkte
								this.anzeigeController.notifyListeners(
										194,
										getPrefix() + "3_"
										+ blueScoreComponent.getName().replace("_", " "));

								controlsWindow.close();
								anzeigeController.notifyListeners(
										195, "");
							}
						}
						else {
							// Scoring needs a referee above 0 and both buttons bound, and happens
							// only while the clock reports running. Exceptions are printed, and
							// the loop goes on with the next event.
							if (referee > 0 && redScoreComponent != null
									&& blueScoreComponent != null) {
								try {
									if (AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningTrue()) this.handleScoreEvent(event);
								}
								catch (Exception e1) {
									e1.printStackTrace();
								}
							}
						}
					}
				}

				// Subgamepads process events too
				if (subgamepads.size() > 0) {
					// Sub-gamepads get every event, including analog ones and releases, and filter
					// them in processEventSimple.
					for (int i = 0; i < subgamepads.size(); i++) {
						subgamepads.get(i).processEventSimple(event);
					}
				}
			}
		}
		else {
			// Runs only when the controller has stopped answering. If just keeprunning was
			// cleared, no status is sent and the pad only unregisters.
			if (controller.poll() == false) {

				if (referee == 6) status = STATE_NOT_USED;
				else status = STATE_INACTIVE;

				if (subgamepads.size() > 0) {
					for (int i = 0; i < subgamepads.size(); i++) {
						subgamepads.get(i).setStatus(status);
					}
				}

				anzeigeController.notifyListeners(192,
						getStatusMessage());
				// An assigned slot from 1 to 5 also triggers events 1 and 42 when its pad drops
				// out.
				if (referee > 0 && referee < 6) {
					anzeigeController.notifyListeners(1, "");
					anzeigeController.notifyListeners(42, "");
				}
			}
			this.unregisterPanel();
			for (int i = 0; i < subgamepads.size(); i++) {
				subgamepads.get(i).unregisterPanel();
			}
			return false;
		}
		return true;
	}

	/**
	* Process event for subgamepad
	*
	* @param event
	*/
	public void processEventSimple(Event event) {
		if (!event.getComponent().isAnalog()) {
			boolean isItPressed = true;
			if (event.getComponent().getPollData() == 0.0f) isItPressed = false;
			if (isItPressed) {
				if (controlsWindow != null && controlsWindow.isVisible()) {
					if (controlsWindow.getRedblue() == 1) {
						// Falls der andere gleich ist diesen entfernen
						if (blueScoreComponent != null) {
							if (event.getComponent().getIdentifier().getName().equals(
									blueScoreComponent.getIdentifier().getName())) {
								this.blueScoreComponent = null;
								anzeigeController.notifyListeners(
										194,
										getPrefix() + "3_");
							}
						}
						controlsWindow.setAction(event.getComponent().getName());
						this.redScoreComponent = event.getComponent();
						// Name der Komponente der roten Punkte
						this.anzeigeController.notifyListeners(
								194, getPrefix()
										+ "2_" + redScoreComponent.getName().replace("_", " "));
						controlsWindow.close();
						anzeigeController.notifyListeners(
								195, "");
					}
					else {
						// Falls der andere gleich ist diesen entfernen
						if (redScoreComponent != null) {
							if (event.getComponent().getIdentifier().getName().equals(
									redScoreComponent.getIdentifier().getName())) {
								this.redScoreComponent = null;
								anzeigeController.notifyListeners(
										194,
										getPrefix() + "2_");
							}
						}
						controlsWindow.setAction(event.getComponent().getName());
						this.blueScoreComponent = event.getComponent();
						// Name der Komponente der blauen Punkte
						this.anzeigeController.notifyListeners(
								194, getPrefix()
										+ "3_" + blueScoreComponent.getName().replace("_", " "));

						controlsWindow.close();
						anzeigeController.notifyListeners(
								195, "");
					}
				}
				else {
					if (referee > 0 && redScoreComponent != null
							&& blueScoreComponent != null) {
						try {
							if (AnzeigeMaster.getInstance().getAnzeige().getClock().isRunningTrue()) this.handleScoreEvent(event);
						}
						catch (Exception e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		}
	}

	/**
	* Start endless loop for reading from Gamepad
	*/
	public void startPoll() {
		// A sub-gamepad is driven by its master's poll and so gets no thread.
		if (this.masterGamepad == null) { // do not start new thread for the subgamepads
			new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						// Polls every 10 ms until poll returns false; any exception, including an
						// interrupt during the sleep, also ends the thread.
						while (poll()) {
							// (re)poll
							Thread.sleep(10);
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					// Thread finished
					System.out.println("Stop polling Gamepad " + controller.getName() + " "
							+ hashCode());
				}
			}, "Gamepad " + controller.getName() + " " + hashCode()).start();
		}
	}

	public Controller getController() {
		return controller;
	}

	public void setController(Controller controller) {
		this.controller = controller;
	}

	/**
	 * Reports whether the controller still answers; this call itself polls the device.
	 */
	public boolean canPoll() {
		return controller.poll();
	}

	public boolean isKeeprunning() {
		return keeprunning;
	}

	public void setKeeprunning(boolean keeprunning) {
		this.keeprunning = keeprunning;
	}

	public int getReferee() {
		return referee;
	}

	public void setReferee(int referee) {
		this.referee = referee;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public void update(int event, String message) {

		// Field 0 of the message must equal this pad's index. For event 193, field 1 selects the
		// red (2) or blue (3) binding window.
		if (event == 193
				&& this.index == GamePadPanel.getIntFromMessage(message, 0)) {
			int col = GamePadPanel.getIntFromMessage(message, 1);
			if (col == 2) showControls("Button Score RED", 1);
			if (col == 3) showControls("Button Score BLUE", 2);
		}
		if (event == 196
				&& this.index == GamePadPanel.getIntFromMessage(message, 0)) {
			showTestWindow();
		}
	}

	@Override
	public void registerPanel() {
		// Joins the listener list for this pad's mode; unregisterPanel removes it from the same
		// list.
		anzeigeController.getListenersLast(mode).add(this);
	}

	public void unregisterPanel() {
		anzeigeController.removeFromListenersLast(mode, this);
	}

	public Component getRedscorecomp() {
		return redScoreComponent;
	}

	public void setRedscorecomp(Component redscorecomp) {
		this.redScoreComponent = redscorecomp;
	}

	public Component getBluescorecomp() {
		return blueScoreComponent;
	}

	public void setBluescorecomp(Component bluescorecomp) {
		this.blueScoreComponent = bluescorecomp;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	private String getPrefix() {
		// With index 2 and referee 3 the prefix is "2_3_". Binding messages add 2_ or 3_ and a
		// name, and status messages add the status number.
		return index + "_" + referee + "_";
	}

	private String getStatusMessage() {
		return getPrefix() + status;
	}

	/**
	* Show window with info about buttons on gamepad
	*/
	public void showControls(final String title, final int redblue) {
		// Runs on the Swing event thread. The window is created once and reused, so later calls
		// only change the border text, clear the action and switch red or blue. Its title keeps
		// the referee value from the first call.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (controlsWindow == null) {
					controlsWindow = new GamePadControls("Referee " + referee + " "
							+ GamePad.this.index + " " + GamePad.this.controller.getName());
				}
				controlsWindow.setBorderText(title);
				controlsWindow.setAction("");
				controlsWindow.setRedblue(redblue);
				controlsWindow.setVisible(true);
			}
		});
	}

	/**
	* Show window with info about gamepad
	*/
	public void showTestWindow() {
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Created on first use and then reused; poll feeds it raw events only while it is
				// visible.
				if (testWindow == null) {
					testWindow = new DeviceTestWindow("Referee " + referee + ": "
							+ GamePad.this.index + " " + GamePad.this.controller.getName(),
							GamePad.this.controller);
				}
				testWindow.setVisible(true);
			}
		});
	}

	/**
	* Handles the score events
	*
	* @param event
	*/
	private void handleScoreEvent(Event event) {
		// Unless the point mode property is exactly "true", a press on a bound button sends a
		// referee-specific event with "1", followed by event 41. Each of referees 1 to 5 has its
		// own pair of codes for red and blue.
		if (!AnzeigePropertiesHelper.getPpwakolcenablepointmode().equals("true")) {
			// Check if score component button
			if (redScoreComponent.getIdentifier().getName().equals(
					event.getComponent().getIdentifier().getName())) {
				// RED
				if (referee == 1) {
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							157, "1");
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							41, "");
				}
				if (referee == 2) {
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							161, "1");
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							41, "");
				}
				if (referee == 3) {
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							165, "1");
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							41, "");
				}
				if (referee == 4) {
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							232, "1");
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							41, "");
				}
				if (referee == 5) {
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							236, "1");
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							41, "");
				}
			}

			// Check if score component button
			if (blueScoreComponent.getIdentifier().getName().equals(
					event.getComponent().getIdentifier().getName())) {
				// BLUE
				if (referee == 1) {
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							158, "1");
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							41, "");
				}
				if (referee == 2) {
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							162, "1");
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							41, "");
				}
				if (referee == 3) {
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							166, "1");
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							41, "");
				}
				if (referee == 4) {
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							233, "1");
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							41, "");
				}
				if (referee == 5) {
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							237, "1");
					AnzeigeMaster.getInstance().getAnzeige().getAcontrol().notifyListeners(
							41, "");
				}
			}
		}
		else {
			// In point mode, the press becomes a ScoringObject worth 1 in scoreValue for red or 1
			// in scoreValue2 for blue.
			ScoringObject obj = new ScoringObject();
			obj.setReferee(referee);
			obj.setScoreName("resultinput_manual");
			// RED point added
			if (redScoreComponent.getIdentifier().getName().equals(
					event.getComponent().getIdentifier().getName())) {
				obj.setScoreValue(1.0f);
				obj.setScoreValue2(0.0f);
			}
			// BLUE point added
			if (blueScoreComponent.getIdentifier().getName().equals(
					event.getComponent().getIdentifier().getName())) {
				obj.setScoreValue(0.0f);
				obj.setScoreValue2(1.0f);
			}
			// Add to the existing entry of this referee if there is one
			synchronized (AnzeigeMaster.getInstance().getRefereesPoints()) {
			if (AnzeigeMaster.getInstance().getRefereesPoints().containsKey(referee)) {
				ScoringObject savedPoints = AnzeigeMaster.getInstance().getRefereesPoints().get(referee);
				savedPoints.setScoreValue(savedPoints.getScoreValue() + obj.getScoreValue());
				savedPoints.setScoreValue2(savedPoints.getScoreValue2() + obj.getScoreValue2());
			}
			else {
				// On a referee's first press, the new object itself becomes that referee's running
				// total.
				AnzeigeMaster.getInstance().getRefereesPoints().put(obj.getReferee(), obj);
			}
			}
			// Show status
			AnzeigeMaster.getInstance().showRefereePointsWindow();
		}
	}

	public ArrayList<GamePad> getSubgamepads() {
		return subgamepads;
	}

	public void setSubgamepads(ArrayList<GamePad> subgamepads) {
		this.subgamepads = subgamepads;
	}
}
