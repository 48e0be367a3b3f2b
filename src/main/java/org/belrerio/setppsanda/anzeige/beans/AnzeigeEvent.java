/*
 * Holds one event code and its message, which stay -1 and empty until set.
 */
package org.belrerio.setppsanda.anzeige.beans;

public class AnzeigeEvent {

	private String message = "";

	private int event = -1;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getEvent() {
		return event;
	}

	public void setEvent(int event) {
		this.event = event;
	}
}
