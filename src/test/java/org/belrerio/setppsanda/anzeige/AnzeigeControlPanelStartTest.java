/*
 * Starts the program through TestGui.start, as main would, and checks what the operator first
 * sees. Both windows must be visible with the expected titles. The main display and the control
 * panel's copy must each show a 2:00 clock, zero points for both sides and a visible judge points
 * component.
 */
package org.belrerio.setppsanda.anzeige;

import static org.belrerio.setppsanda.TestGui.all;
import static org.belrerio.setppsanda.TestGui.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JTabbedPane;

import org.junit.Test;

/** The operator's start: main opens the control panel and the main display. */
public class AnzeigeControlPanelStartTest {

	@Test
	public void mainOpensControlPanelAndMainDisplay() throws Exception {
		AnzeigeControlPanel cp = start();
		assertNotNull(cp);
		assertTrue(cp.isVisible());
		assertTrue(cp.getTitle().contains("License:SET POINT PANEL SANDA FREE LICENSE"));
		Anzeige main = cp.getAnzeigeMain();
		assertTrue(main.isVisible());
		assertTrue(main.getTitle().startsWith("SET Point Panel Sanda - Main Panel"));
		for (Anzeige a : new Anzeige[] { main, cp.getAnzeigeSmall() }) {
			assertEquals("2:00", a.getClock().getFormatedDateStringShort());
			assertEquals(0, a.getAkaPoints());
			assertEquals(0, a.getAoPoints());
			assertTrue(a.getJudgePointsComponent().isShowing());
		}
		// Takes the first tabbed pane found, outer ones first, and checks the order of the four
		// tabs by title.
		JTabbedPane tabs = all(cp, JTabbedPane.class).get(0);
		assertEquals("SETScoring APP Device Assignment", tabs.getTitleAt(0));
		assertEquals("GamePad Device Assignment", tabs.getTitleAt(1));
		assertEquals("Serial Controllers", tabs.getTitleAt(2));
		assertEquals("Logs", tabs.getTitleAt(3));
	}
}
