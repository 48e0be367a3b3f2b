package org.belrerio.setppsanda.anzeige;

import static org.belrerio.setppsanda.TestGui.all;
import static org.belrerio.setppsanda.TestGui.focus;
import static org.belrerio.setppsanda.TestGui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.belrerio.setppsanda.stubs.host.TournamentHost;
import org.junit.Test;

/** Embedded in a host (the example TournamentHost): its match is shown, the winner buttons report to its IDrawRecord. */
public class AnzeigeControlPanelEmbeddedTest {

	@Test
	public void hostGetsResultAndPictureOfTheMatch() throws Exception {
		// The picture is deleted first, so the length check only passes for a picture written
		// during this run.
		File picture = new File("log/pp_wakolc/M0042.jpg");
		picture.delete();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Standard output is captured to read the lines the host's IDrawRecord prints; autoflush
		// makes them visible at once.
		System.setOut(new PrintStream(out, true));
		AnzeigeControlPanel cp = TournamentHost.start();
		Anzeige main = cp.getAnzeigeMain();
		List<Object> shown = texts(main.getContentPane(), new ArrayList<>());
		assertTrue(shown.toString(), shown.contains("Li Wei") && shown.contains("Jonas Berg") && shown.contains("Men -70 kg"));
		shown = texts(cp.getContentPane(), new ArrayList<>());
		assertTrue(shown.toString(), shown.contains("China") && shown.contains("Germany"));
		assertEquals("M0042", main.getMatchid());

		// The tooltip "Winner RED" is the round winner button; the same text as a button label is
		// the match winner.
		button(cp, "Winner RED", true).doClick();
		assertEquals(1, main.getMatchroundcomp().getRoundsWonAka());
		// the operator picks a win type of the host's: only its combo box holds it
		for (JComboBox<?> c : all(cp.getContentPane(), JComboBox.class)) {
			c.setSelectedItem("Knockout");
		}
		button(cp, "Winner RED", false).doClick();
		button(cp, "Winner BLUE", false).doClick();
		cp.dispatchEvent(new WindowEvent(cp, WindowEvent.WINDOW_CLOSING));
		assertFalse(cp.isVisible() || main.isVisible());
		// Only lines starting with "IDrawRecord" count, and they are compared in order, so any
		// change in the order of host calls fails this test.
		assertEquals("IDrawRecord.setPoints 1 3 1 4 1 0\nIDrawRecord.setWinner 1 3 2 2\nIDrawRecord.setWintype 1 3 1 4 0 2\n"
				+ "IDrawRecord.setPoints 1 3 1 4 1 0\nIDrawRecord.setWinner 1 4 2 2\nIDrawRecord.checkCloseOnWinner winner 1,4",
				String.join("\n", out.toString().lines().filter(l -> l.startsWith("IDrawRecord")).toList()));
		// The picture is written after closing without blocking; this waits up to 5 s, 50 tries of
		// 100 ms, for it to have content.
		for (int i = 0; i < 50 && picture.length() == 0; i++) {
			Thread.sleep(100);
		}
		assertTrue(picture.length() > 0);

		// the host opens the panel of the next match: F1 starts its clock, the closed panel's keys are gone
		AnzeigeControlPanel next = new AnzeigeControlPanel(true, -1);
		// The first showing label gives the point to click, so the new panel receives the key.
		Point label = all(next.getContentPane(), JLabel.class).stream().filter(Component::isShowing).findFirst().get().getLocationOnScreen();
		Robot robot = focus(next, label);
		robot.keyPress(KeyEvent.VK_F1);
		robot.keyRelease(KeyEvent.VK_F1);
		waitFor(() -> next.getAnzeigeSmall().getClock().isRunningTrue());
		// The closed panel's clock stays stopped, so F1 reached only the new panel.
		assertFalse(cp.getAnzeigeSmall().getClock().isRunningTrue());
	}

	/** a button by its text (match winner) or its tooltip (round winner) */
	static AbstractButton button(Container c, String name, boolean tooltip) {
		// Throws an AssertionError naming the button when none matches.
		for (AbstractButton b : all(c, AbstractButton.class)) {
			if (name.equals(tooltip ? b.getToolTipText() : b.getText())) {
				return b;
			}
		}
		throw new AssertionError(name);
	}

	/** the texts of the labels and the selected items of the combo boxes */
	static List<Object> texts(Container c, List<Object> texts) {
		for (JLabel l : all(c, JLabel.class)) {
			texts.add(l.getText());
		}
		for (JComboBox<?> b : all(c, JComboBox.class)) {
			texts.add(b.getSelectedItem());
		}
		return texts;
	}
}
