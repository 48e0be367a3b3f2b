/*
 * Keeps an undo history for one listener group of the controller. Each recognised event is saved
 * on a stack, paired with a counterpart event number and its message. Event 94 pops the newest
 * entry and broadcasts it through the controller, wrapped by events 95 and 41, and event 44
 * empties the history. Messages carrying the "[UNDO]" marker are never recorded, so broadcasts
 * made by an undo do not refill the stack.
 */
package org.belrerio.setppsanda.anzeige.components;

import java.util.Stack;

import javax.swing.JPanel;

import org.belrerio.setppsanda.anzeige.AnzeigeController;
import org.belrerio.setppsanda.anzeige.beans.AnzeigeEvent;
import org.belrerio.setppsanda.anzeige.interfaces.IAnzeigeEventListener;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppsanda.anzeige.utils.FehlerFenster;

public class UndoComponent extends JPanel implements IAnzeigeEventListener {
	private static final long serialVersionUID = -8693883004773048764L;
	
	/**
	 * Controller whose listener lists hold this panel and through which undo broadcasts are sent.
	 */
	private AnzeigeController controller;
	/**
	 * The newest entry is on top, and each entry already holds the counterpart event number and
	 * the marked message, ready to send.
	 */
	private Stack<AnzeigeEvent> undoStack;
	
	/**
	 * Selects which of the controller's listener lists this panel joins in registerPanel.
	 */
	private int mode;

	public UndoComponent(AnzeigeController controller, int mode) {
		super();
		
		this.controller = controller;
		this.mode = mode;
		
		registerPanel();
		
		undoStack = new Stack<AnzeigeEvent>(); 
	}

	public void registerPanel() {
		controller.getListeners(mode).add(this);
	}

	@Override
	public void update(int event, String message) {

		// This is the undo request. After it is handled, the method goes on to the checks below,
		// where 94 matches no recording branch and so is never stored.
		if(event == 94) {
			if(undoStack.size() > 0) {
				// Sent with the marker as its message, so if it reaches this listener it is not
				// recorded.
				controller.notifyListeners(95, "[UNDO]");
				
				AnzeigeEvent aevent = undoStack.pop();
				
				// Replays the counterpart. For example, an earlier event 10 with message "x" was
				// stored as (18, "x [UNDO]") and is sent now as event 18 with "x [UNDO]".
				controller.notifyListeners(aevent.getEvent(), aevent.getMessage());
				
				// Follows the counterpart with an empty message; 41 has no recording branch, so it
				// adds nothing here.
				controller.notifyListeners(41, "");
				
			} else
				new FehlerFenster(AnzeigeResource.getResourceString("undo.noaction"));
		}

		// Drops all history, so later undo requests show the "undo.noaction" error window until
		// new events are recorded.
		if(event == 44)
			undoStack.clear();
		
		// A message containing the marker ends processing here, so replayed counterparts are not
		// recorded as new actions. The message must not be null, because indexOf is called on it.
		if(!(message.indexOf("[UNDO]") == -1)) {
			return;
		}
		
		
		// Built for every unmarked event but pushed only if a branch below matches. At most one
		// branch matches, since each tests a different number.
		AnzeigeEvent aevent = new AnzeigeEvent();
		aevent.setMessage(message + " [UNDO]");
				
		// each recorded event is stored together with the event that reverses it
		if(event == 4) {
			aevent.setEvent(152);
			undoStack.push(aevent);
		}
		
		if(event == 7) {
			aevent.setEvent(153);
			undoStack.push(aevent);
		}

		if(event == 216) {
			aevent.setEvent(220);
			undoStack.push(aevent);
		}
		
		if(event == 219) {
			aevent.setEvent(221);
			undoStack.push(aevent);
		}
		
		// Events 9 to 16 and 17 to 24 form mutual pairs eight apart: 12 stores 20 and 20 stores
		// 12.
		if(event == 9) {
			aevent.setEvent(17);
			undoStack.push(aevent);
		}
		if(event == 17) {
			aevent.setEvent(9);
			undoStack.push(aevent);
		}
		
		if(event == 10) {
			aevent.setEvent(18);
			undoStack.push(aevent);
		}
		if(event == 18) {
			aevent.setEvent(10);
			undoStack.push(aevent);
		}
		
		if(event == 11) {
			aevent.setEvent(19);
			undoStack.push(aevent);
		}
		if(event == 19) {
			aevent.setEvent(11);
			undoStack.push(aevent);
		}
		
		if(event == 12) {
			aevent.setEvent(20);
			undoStack.push(aevent);
		}
		if(event == 20) {
			aevent.setEvent(12);
			undoStack.push(aevent);
		}
		
		if(event == 13) {
			aevent.setEvent(21);
			undoStack.push(aevent);
		}
		if(event == 21) {
			aevent.setEvent(13);
			undoStack.push(aevent);
		}
		
		if(event == 14) {
			aevent.setEvent(22);
			undoStack.push(aevent);
		}
		if(event == 22) {
			aevent.setEvent(14);
			undoStack.push(aevent);
		}
		
		if(event == 15) {
			aevent.setEvent(23);
			undoStack.push(aevent);
		}
		if(event == 23) {
			aevent.setEvent(15);
			undoStack.push(aevent);
		}
		
		if(event == 16) {
			aevent.setEvent(24);
			undoStack.push(aevent);
		}
		if(event == 24) {
			aevent.setEvent(16);
			undoStack.push(aevent);
		}
		
		if(event == 25) {
			aevent.setEvent(33);
			undoStack.push(aevent);
		}
		if(event == 33) {
			aevent.setEvent(25);
			undoStack.push(aevent);
		}
		
		if(event == 26) {
			aevent.setEvent(34);
			undoStack.push(aevent);
		}
		if(event == 34) {
			aevent.setEvent(26);
			undoStack.push(aevent);
		}
		
		if(event == 27) {
			aevent.setEvent(35);
			undoStack.push(aevent);
		}
		if(event == 35) {
			aevent.setEvent(27);
			undoStack.push(aevent);
		}
		
		if(event == 28) {
			aevent.setEvent(36);
			undoStack.push(aevent);
		}
		if(event == 36) {
			aevent.setEvent(28);
			undoStack.push(aevent);
		}
		
		if(event == 29) {
			aevent.setEvent(37);
			undoStack.push(aevent);
		}
		if(event == 37) {
			aevent.setEvent(29);
			undoStack.push(aevent);
		}
		
		if(event == 30) {
			aevent.setEvent(38);
			undoStack.push(aevent);
		}
		if(event == 38) {
			aevent.setEvent(30);
			undoStack.push(aevent);
		}
		
		if(event == 31) {
			aevent.setEvent(39);
			undoStack.push(aevent);
		}
		if(event == 39) {
			aevent.setEvent(31);
			undoStack.push(aevent);
		}
		
		if(event == 32) {
			aevent.setEvent(40);
			undoStack.push(aevent);
		}
		if(event == 40) {
			aevent.setEvent(32);
			undoStack.push(aevent);
		}
		
		// Events 99 to 104 pair with 105 to 110, six apart: 101 stores 107 and 107 stores 101.
		if(event == 99) {
			aevent.setEvent(105);
			undoStack.push(aevent);
		}
		if(event == 105) {
			aevent.setEvent(99);
			undoStack.push(aevent);
		}
		
		if(event == 100) {
			aevent.setEvent(106);
			undoStack.push(aevent);
		}
		if(event == 106) {
			aevent.setEvent(100);
			undoStack.push(aevent);
		}
		
		if(event == 101) {
			aevent.setEvent(107);
			undoStack.push(aevent);
		}
		if(event == 107) {
			aevent.setEvent(101);
			undoStack.push(aevent);
		}
		
		if(event == 102) {
			aevent.setEvent(108);
			undoStack.push(aevent);
		}
		if(event == 108) {
			aevent.setEvent(102);
			undoStack.push(aevent);
		}
		
		if(event == 103) {
			aevent.setEvent(109);
			undoStack.push(aevent);
		}
		if(event == 109) {
			aevent.setEvent(103);
			undoStack.push(aevent);
		}
		
		if(event == 104) {
			aevent.setEvent(110);
			undoStack.push(aevent);
		}
		if(event == 110) {
			aevent.setEvent(104);
			undoStack.push(aevent);
		}
		
		// From here on, each pair is two adjacent numbers that store each other, e.g. 130 stores
		// 131 and 131 stores 130.
		if(event == 128) {
			aevent.setEvent(129);
			undoStack.push(aevent);
		}
		if(event == 129) {
			aevent.setEvent(128);
			undoStack.push(aevent);
		}
		
		if(event == 130) {
			aevent.setEvent(131);
			undoStack.push(aevent);
		}
		if(event == 131) {
			aevent.setEvent(130);
			undoStack.push(aevent);
		}
		
		if(event == 132) {
			aevent.setEvent(133);
			undoStack.push(aevent);
		}
		if(event == 133) {
			aevent.setEvent(132);
			undoStack.push(aevent);
		}
		
		if(event == 134) {
			aevent.setEvent(135);
			undoStack.push(aevent);
		}
		if(event == 135) {
			aevent.setEvent(134);
			undoStack.push(aevent);
		}
		
		if(event == 171) {
			aevent.setEvent(172);
			undoStack.push(aevent);
		}
		if(event == 172) {
			aevent.setEvent(171);
			undoStack.push(aevent);
		}
		
		if(event == 173) {
			aevent.setEvent(174);
			undoStack.push(aevent);
		}
		if(event == 174) {
			aevent.setEvent(173);
			undoStack.push(aevent);
		}
		
		if(event == 180) {
			aevent.setEvent(181);
			undoStack.push(aevent);
		}
		if(event == 181) {
			aevent.setEvent(180);
			undoStack.push(aevent);
		}
		
		if(event == 182) {
			aevent.setEvent(183);
			undoStack.push(aevent);
		}
		if(event == 183) {
			aevent.setEvent(182);
			undoStack.push(aevent);
		}
	}
}
