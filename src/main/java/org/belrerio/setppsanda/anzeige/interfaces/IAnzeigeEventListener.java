/*
 * Listeners register themselves, then receive numbered events with a text message.
 */
package org.belrerio.setppsanda.anzeige.interfaces;

public interface IAnzeigeEventListener {
	public void update(int event, String str);
	public void registerPanel();
}
