/*
 * Drives the device-assignment tab of a started program. Three phones register over HTTP with the
 * PIN, two of them for referee 1. Assign refuses a second device for an already assigned referee
 * and a device that is already assigned, and Remove drops a row. The remaining devices, with their
 * assignment flags, are written to props/set.properties and read back by AnzeigeMaster. The
 * referees map is cleared first so only these three devices are listed.
 */
package org.belrerio.setppsanda.anzeige.components;

import static org.belrerio.setppsanda.server.servlet.RefereeAppRun.await;
import static org.belrerio.setppsanda.server.servlet.RefereeAppRun.find;
import static org.belrerio.setppsanda.server.servlet.RefereeAppRun.http;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.belrerio.setppsanda.TestGui;
import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.server.servlet.RefereeAppRun;
import org.junit.Test;

/** The "SETScoring APP Device Assignment" tab of the running program. */
public class RefereeAppDeviceComponentTest {

	private RefereeAppDeviceComponent tab;
	private JList<?> list;

	@Test
	public void oneDevicePerRefereeRemoveAndTheListIsReadAgainAtStart() throws Exception {
		tab = find(TestGui.start(), RefereeAppDeviceComponent.class, c -> true);
		list = find(tab, JList.class, l -> true);
		AnzeigeMaster m = AnzeigeMaster.getInstance();
		m.getReferees().clear();
		// Each query string carries the device's imei and refnr; the null body makes http send a
		// GET.
		for (String device : new String[] { "imei=A&refnr=1", "imei=B&refnr=1", "imei=C&refnr=2" }) {
			http("scoringAuth?pin=" + m.getPin() + "&" + device, null);
		}
		SwingUtilities.invokeAndWait(() -> {
			button("Refresh").doClick();
			list.setSelectedIndex(0);
			// Click count 2 makes this a double click on the selected row 0; the assertions below
			// expect it to leave A assigned and B not.
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
		});
		assertEquals("A (Referee 1) Assigned: true", list.getModel().getElementAt(0));
		assertEquals("B (Referee 1) Assigned: false", list.getModel().getElementAt(1));

		// Row 1 is B, which also asks for referee 1, held by A since the double click, so Assign
		// refuses and B stays unassigned.
		assertEquals("Referee 1 is already assigned!", refusedAssign(1));
		assertFalse(m.getReferees().get("B").isIsassigned());
		assertEquals("Entry A Referee 1 is already assigned!", refusedAssign(0));

		SwingUtilities.invokeAndWait(() -> {
			list.setSelectedIndex(1);
			button("Remove").doClick();
		});
		assertEquals(2, list.getModel().getSize());
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream("props/set.properties")) {
			saved.load(in);
		}
		// The saved form is device, referee number and assigned flag, with entries joined by ";";
		// B no longer appears after Remove.
		assertEquals("A,1,true;C,2,false", saved.getProperty("ppsetscoringappdevice"));
		// Clearing the map before loading proves the devices come back from the file, not from
		// memory.
		m.getReferees().clear();
		m.loadProps();
		m.loadRefereesFromProps();
		assertEquals("[A, C]", m.getReferees().keySet().toString());
		assertTrue(m.getReferees().get("A").isIsassigned());
	}

	private JButton button(String text) {
		return find(tab, JButton.class, b -> b.getText().equals(text));
	}

	/** Assign of the row opens the modal "Attention" message: its text, then it is closed. */
	private String refusedAssign(int row) throws Exception {
		// invokeLater, not invokeAndWait: the modal message blocks the click on the event thread
		// until it is closed, so waiting here would never return.
		SwingUtilities.invokeLater(() -> {
			list.setSelectedIndex(row);
			button("Assign").doClick();
		});
		JDialog[] shown = new JDialog[1];
		await(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().equals("Attention")) {
					shown[0] = (JDialog) w;
				}
			}
			return shown[0] != null;
		});
		String message = ((String) find(shown[0], JOptionPane.class, p -> true).getMessage()).trim();
		SwingUtilities.invokeAndWait(shown[0]::dispose);
		// An empty task queued after dispose returns only once the event thread has handled the
		// close and finished the Assign click behind it.
		SwingUtilities.invokeAndWait(() -> { });
		return message;
	}
}
