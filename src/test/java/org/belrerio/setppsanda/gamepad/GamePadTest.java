/*
 * Runs the program with a virtual jinput environment whose pad input is lines appended to a temp
 * file, and with the GamePad tab enabled. The tests share the started control panel, the GamePad
 * panel and its table, and run in name order. First pad 1 is assigned, mapped, scores and is
 * unplugged; then the polling threads are counted across a reload; last, unticking Enable empties
 * the list. A line such as "1 0" presses button 0 of pad 1, and "1 unplug" removes pad 1.
 */
package org.belrerio.setppsanda.gamepad;

import static org.belrerio.setppsanda.TestGui.all;
import static org.belrerio.setppsanda.TestGui.refusal;
import static org.belrerio.setppsanda.TestGui.waitFor;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.confirm;
import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

import org.belrerio.setppsanda.TestGui;
import org.belrerio.setppsanda.anzeige.Anzeige;
import org.belrerio.setppsanda.anzeige.AnzeigeControlPanel;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.gamepad.component.GamePadPanel;
import org.jdesktop.swingx.JXTable;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Two virtual pads (the stand-in in stubs/) in the GamePad tab: assigned, mapped, scoring while the clock runs, unplugged;
 * the device list reloaded; "Enable" unticked (last, as it leaves the pads off).
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GamePadTest {

	static File presses;
	static AnzeigeControlPanel cp;
	static GamePadPanel panel;
	static JXTable table;

	@BeforeClass
	public static void start() throws Exception {
		presses = File.createTempFile("presses", ".txt");
		// Both properties are set before TestGui.start, because the program looks for the pads
		// when it starts.
		System.setProperty("jinput.plugins", "org.belrerio.setppsanda.stubs.gamepad.VirtualGamepadEnvironment");
		System.setProperty("setppsanda.gamepads.input", presses.getPath());
		// the shipped settings, with the GamePad tab's "Enable" ticked
		String props = new String(Files.readAllBytes(Paths.get("../../props/set.properties")));
		// replace only takes effect if the shipped file holds exactly "ppenablegamepad=false";
		// otherwise the copy keeps the tab disabled.
		Files.write(Paths.get("props/set.properties"), props.replace("ppenablegamepad=false", "ppenablegamepad=true").getBytes());
		cp = TestGui.start();
		panel = all(cp, GamePadPanel.class).get(0);
		table = all(panel, JXTable.class).get(0);
	}

	@Test
	public void assignedPadScoresWhileClockRunsAndStopsItWhenUnplugged() throws Exception {
		Anzeige main = cp.getAnzeigeMain(), small = cp.getAnzeigeSmall();
		// Column 4 holds the status; both pads must be listed as active and unassigned before any
		// assignment.
		waitFor(() -> table.getRowCount() == 2 && status(table, 0).equals(GamePadPanel.ACTIVE_UNASSIGNED)
				&& status(table, 1).equals(GamePadPanel.ACTIVE_UNASSIGNED));
		assertEquals("0 Virtual Gamepad 1|1 Virtual Gamepad 2", table.getValueAt(0, 0) + "|" + table.getValueAt(1, 0));

		SwingUtilities.invokeAndWait(() -> assign(table, 0, "Referee 1"));
		// refusal runs the second assignment of Referee 1 and returns the message shown; the next
		// wait checks that row 1's referee cell is emptied.
		assertEquals("Referee is already assigned to a device!", refusal(() -> assign(table, 1, "Referee 1")));
		waitFor(() -> "".equals(table.getValueAt(1, 1)));
		SwingUtilities.invokeAndWait(() -> assign(table, 1, GamePadPanel.NOT_USED));
		// Columns 2 and 3 take the first and second button. After mapping, one press of button 0
		// gives aka 1 and two presses of button 1 give ao 2, as the wait below expects.
		map(table, 2, presses, "1 0");
		map(table, 3, presses, "1 1");
		// the mapping is shown and saved once the press window has closed
		waitFor(() -> status(table, 0).equals(GamePadPanel.ACTIVE_ASSIGNED) && status(table, 1).equals(GamePadPanel.NOT_USED)
				&& (table.getValueAt(0, 2) + "|" + table.getValueAt(0, 3)).equals("Button 0|Button 1")
				&& AnzeigePropertiesHelper.getPpgamepadconfig().equals("0,Virtual Gamepad 1,1,0,1;1,Virtual Gamepad 2,6,,"));

		// This press comes while the clock is stopped and must give no point; the sleep lets it be
		// handled before the clock starts, so it cannot count late.
		press(presses, "1 0"); // clock stopped: no point
		Thread.sleep(500);
		// bstart is a private field of the control panel, reached by reflection.
		Field start = AnzeigeControlPanel.class.getDeclaredField("bstart");
		start.setAccessible(true);
		JButton bstart = (JButton) start.get(cp);
		SwingUtilities.invokeAndWait(bstart::doClick);
		waitFor(() -> main.getClock().isRunningTrue() && small.getClock().isRunningTrue());
		press(presses, "1 0");
		press(presses, "1 1");
		press(presses, "1 1");
		waitFor(() -> points(main).equals("[1, 0, 0, 0, 0]:[2, 0, 0, 0, 0]") && points(small).equals(points(main)));

		// Unplugging pad 1 must mark its row inactive and stop both clocks; the points stay as
		// they were.
		press(presses, "1 unplug");
		waitFor(() -> status(table, 0).equals(GamePadPanel.INACTIVE) && !main.getClock().isRunningTrue()
				&& !small.getClock().isRunningTrue());
		assertEquals("[1, 0, 0, 0, 0]:[2, 0, 0, 0, 0]", points(small));
	}

	/** the question answered yes, the pads are searched once: each pad polling before stops once, no pad of a second search */
	@Test
	public void reloadDeviceListSearchesThePadsOnce() throws Exception {
		// Each thread named "Gamepad ..." polls one pad, so a reload should log exactly that many
		// "Stop polling Gamepad" lines.
		long polling = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Gamepad ")).count();
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The stops show only as console lines, so System.out is captured here and restored in
		// finally.
		System.setOut(new PrintStream(out, true));
		try {
			JButton reload = all(panel, JButton.class).stream().filter(b -> b.getText().equals("Reload Device List")).findFirst().get();
			confirm(reload);
			waitFor(() -> stopped(out) >= polling);
			// After the count is reached, one more second shows whether a second search of the
			// pads adds further stop lines.
			Thread.sleep(1000);
			assertEquals(polling, stopped(out));
		} finally {
			System.setOut(console);
		}
	}

	/** the rows are taken away while the table paints them: it still finds the rows it was told of, then shows none */
	@Test
	public void untickedEnableEmptiesTheDeviceList() throws Exception {
		JCheckBox enable = all(panel, JCheckBox.class).stream().filter(c -> c.getText().equals("Enable")).findFirst().get();
		waitFor(() -> table.getRowCount() > 0);
		// Everything runs in one event-thread task, so the rows go away between reading the row
		// count and reading the cells; each getValueAt must still return without throwing.
		SwingUtilities.invokeAndWait(() -> {
			enable.doClick();
			try {
				Thread.sleep(500); // a long paint
			} catch (InterruptedException e) {
			}
			for (int row = 0; row < table.getRowCount(); row++) {
				table.getValueAt(row, 0);
			}
		});
		waitFor(() -> table.getRowCount() == 0);
	}

	static long stopped(ByteArrayOutputStream out) {
		return out.toString().lines().filter(l -> l.startsWith("Stop polling Gamepad")).count();
	}

	/** as the referee combo box of the selected row does */
	static void assign(JXTable table, int row, String referee) {
		table.setRowSelectionInterval(row, row);
		table.setValueAt(referee, row, 1);
	}

	/** double-clicks the button cell of pad 1, then presses the pad's button for the window that opens */
	static void map(JXTable table, int column, File presses, String press) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			table.setRowSelectionInterval(0, 0);
			Rectangle r = table.getCellRect(0, column, true);
			// Click count 2 at a point 5 pixels inside the cell makes a double click on that cell
			// of row 0.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 2, false));
		});
		// The press is written only once the press window shows, and the window closing is what
		// marks the mapping as taken.
		waitFor(() -> controlsShowing());
		press(presses, press);
		waitFor(() -> !controlsShowing());
	}

	static boolean controlsShowing() {
		for (Window w : Window.getWindows()) {
			if (w instanceof GamePadControls && w.isShowing()) {
				return true;
			}
		}
		return false;
	}

	static void press(File presses, String line) throws Exception {
		// APPEND keeps earlier lines in the file; each call adds one line.
		Files.write(presses.toPath(), (line + "\n").getBytes(), StandardOpenOption.APPEND);
	}

	static String status(JXTable table, int row) {
		// Reads the model rather than the view, so column 4 is the status whatever the view's
		// order.
		return String.valueOf(table.getModel().getValueAt(row, 4));
	}

	/**
	 * Gives "aka points:ao points", one entry per judge, e.g. "[1, 0, 0, 0, 0]:[2, 0, 0, 0, 0]".
	 */
	static String points(Anzeige a) {
		return a.getJudgePointsComponent().getAkapoints() + ":" + a.getJudgePointsComponent().getAopoints();
	}
}
