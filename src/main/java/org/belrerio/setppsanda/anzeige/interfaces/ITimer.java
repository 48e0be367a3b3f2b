/*
 * Receives each time string for an implementer to show in its timer label.
 */
package org.belrerio.setppsanda.anzeige.interfaces;

public interface ITimer {
	public void updateTimerLabel(String siTime);
}
