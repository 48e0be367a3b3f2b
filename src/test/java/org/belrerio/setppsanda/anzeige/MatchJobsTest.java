/*
 * Starts the program once through TestGui.start and keeps its control panel and both displays in
 * static fields. DisplaySettingsTest and SettingsJobsTest import these fields and the helpers
 * below. Before each test, Reset All is confirmed and the test waits until both displays show zero
 * judge points. Tests press control-panel buttons looked up by field name through reflection and
 * answer the program's "Attention" dialogs from a background thread. They then wait until the
 * displays, the log and props/set.properties show each action. Because all tests share one running
 * program, each one relies on the reset to start from a known state.
 */
package org.belrerio.setppsanda.anzeige;

import static org.belrerio.setppsanda.TestGui.all;
import static org.belrerio.setppsanda.TestGui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.belrerio.setppsanda.TestGui;
import org.belrerio.setppsanda.anzeige.components.LogComponent;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The match jobs, started from the control panel as the operator does, seen on both displays. */
public class MatchJobsTest {

	/**
	 * Set by start; every helper reads it, so start must run before any of them.
	 */
	static AnzeigeControlPanel cp;
	static Anzeige main;
	static Anzeige small;

	@BeforeClass
	public static void start() throws Exception {
		cp = TestGui.start();
		main = cp.getAnzeigeMain();
		small = cp.getAnzeigeSmall();
	}

	@Before
	public void resetAll() throws Exception {
		// Tests share one program, so points, sanctions and rounds left by the previous test are
		// cleared first.
		confirm("bresetall");
		// Five judges per side, red before the colon and blue after, as built by points.
		waitFor(() -> points(main).equals("[0, 0, 0, 0, 0]:[0, 0, 0, 0, 0]") && points(small).equals(points(main)));
	}

	@Test
	public void clockStartStopResetAndAdjust() throws Exception {
		field("tfsec", JTextField.class).setText("5");
		confirm("breset");
		waitFor(() -> clocks().equals("0:05 0:05"));
		assertEquals("5", AnzeigePropertiesHelper.getMatchtime());
		// One added second: 0:05 becomes 0:06 on both displays.
		click("btimeadd");
		waitFor(() -> clocks().equals("0:06 0:06"));
		click("bstart");
		waitFor(() -> main.getClock().isRunningTrue() && small.getClock().isRunningTrue());
		// From 6 seconds, about 1.5 s of running leaves about 4500 ms; the bounds 3500 to 5000
		// allow timing slack.
		Thread.sleep(1500);
		click("bstop");
		waitFor(() -> !main.getClock().isRunningTrue() && !small.getClock().isRunningTrue());
		// the main display takes the time of the control panel's clock
		waitFor(() -> main.getClock().getSecoundsactNormal() == small.getClock().getSecoundsactNormal());
		// The value is in milliseconds, as the 1000 subtracted below shows, and is copied to a
		// final local for the lambda.
		long stopped = small.getClock().getSecoundsactNormal();
		assertTrue(stopped > 3500 && stopped < 5000);
		click("btimeremove");
		// btimeremove takes one second (1000 ms) off both clocks.
		waitFor(() -> main.getClock().getSecoundsactNormal() == stopped - 1000 && small.getClock().getSecoundsactNormal() == stopped - 1000);
		// letters as the match time: the reset falls back to 120 seconds
		field("tfsec", JTextField.class).setText("abc");
		confirm("breset");
		waitFor(() -> clocks().equals("2:00 2:00"));
		assertEquals("120", field("tfsec", JTextField.class).getText());
		assertEquals("120", AnzeigePropertiesHelper.getMatchtime());
	}

	@Test
	public void clockRunsOutWarnsAndStopsAtZero() throws Exception {
		field("tfsec", JTextField.class).setText("2");
		confirm("breset");
		waitFor(() -> clocks().equals("0:02 0:02"));
		click("bstart");
		waitFor(() -> main.getClock().isRunningTrue());
		waitFor(() -> clocks().equals("0:00 0:00") && !main.getClock().isRunningTrue() && !small.getClock().isRunningTrue());
		// The warning is logged when one second is left.
		waitFor(() -> log().contains("Time warn! Seconds left:1"));
		// After the clock stops, the start button is showing again.
		waitFor(() -> field("bstart", AbstractButton.class).isShowing());
	}

	@Test
	public void judgesScores() throws Exception {
		click("bakaplus2");
		click("bakaminus1");
		click("baoplus1");
		// Red gets +2 and -1 per judge, a net 1, and blue gets +1, so every judge shows 1 to 1.
		waitFor(() -> points(main).equals("[1, 1, 1, 1, 1]:[1, 1, 1, 1, 1]"));
		// direct scores per judge: J1 red +1, J5 blue +1, J2 red -1
		AnzeigePropertiesHelper.setppsandaenabledirectpoints("true");
		cp.update(213, "");
		click("bakaippon");
		click("baofive");
		click("bakanihonm");
		waitFor(() -> points(main).equals("[2, 0, 1, 1, 1]:[1, 1, 1, 1, 2]") && points(small).equals(points(main)));
		// J1 favours red, J2 and J5 blue: red has 1 judge, blue 2
		assertEquals(1, main.getAkaPoints());
		assertEquals(2, main.getAoPoints());
		// The log records judge 1's red score going to 2 as a manual point.
		assertTrue(log().contains("RED  add point: 1 J1 -> 2 manual point"));
	}

	@Test
	public void sanctionsGivePointsToTheOtherSide() throws Exception {
		// each sanction of red gives blue 2 or 1 points with every judge, and its removal takes them back
		List<String> red = Arrays.asList("bakawarningadd", "bakafouladd", "bakakdadd", "bakafalldown_add", "bakakkadd", "bakaremove", "baka3secviolation_add1", "bakafalldown_add1");
		List<String> redremove = Arrays.asList("bakawarningremove", "bakafoulremove", "bakakdremove", "bakafalldown_remove", "bakakkremove", "bakaremove2", "baka3secviolation_remove1", "bakafalldown_remove1");
		int[] given = { 2, 2, 2, 2, 1, 1, 1, 1 };
		int blue = 0;
		for (int i = 0; i < red.size(); i++) {
			click(red.get(i));
			// Running total: after the first two sanctions blue has 2 + 2 = 4 with each judge, and
			// after all eight it has 12.
			blue += given[i];
			// Built anew each pass so the lambda captures an effectively final string.
			String expected = "[0, 0, 0, 0, 0]:[" + blue + ", " + blue + ", " + blue + ", " + blue + ", " + blue + "]";
			waitFor(() -> points(main).equals(expected) && points(small).equals(expected));
		}
		// One warning and one fall-down, counted the same on both displays.
		assertEquals(1, main.getAkawarningfoulcomp().getWarningcount());
		assertEquals(1, small.getAkawarningfoulcomp().getFalldown1count());
		for (int i = 0; i < red.size(); i++) {
			click(redremove.get(i));
		}
		waitFor(() -> points(main).equals("[0, 0, 0, 0, 0]:[0, 0, 0, 0, 0]") && points(small).equals(points(main)));
		// removing a sanction that was never given takes nothing
		click("baowarningremove");
		click("baowarningadd");
		waitFor(() -> points(main).equals("[2, 2, 2, 2, 2]:[0, 0, 0, 0, 0]"));
	}

	@Test
	public void roundsWinnerTieRemoveAndNewRound() throws Exception {
		field("cbnorounds", JComboBox.class).setSelectedItem(3);
		assertEquals("3", AnzeigePropertiesHelper.getPpnumberofrounds());
		click("bakaplus1");
		// All five judges favour red, so red's count of judges is 5.
		waitFor(() -> main.getAkaPoints() == 5);
		click("jbrwinner1");
		click("jbrwinnertie");
		// Each decision adds one entry: red's win is stored as 1 and the tie as 0.
		waitFor(() -> main.getMatchroundcomp().getRoundwinner().toString().equals("[1, 0]")
				&& small.getMatchroundcomp().getRoundwinner().toString().equals("[1, 0]"));
		// Red's 5 is stored for both decisions because the points did not change between them.
		assertEquals("[5, 5]", main.getMatchroundcomp().getAkapoints().toString());
		// Remove drops the last decision, leaving only red's win.
		click("jbremove");
		waitFor(() -> small.getMatchroundcomp().getRoundwinner().toString().equals("[1]"));
		// a new round resets the judges' points and starts the break timer
		click("jbrnew");
		waitFor(() -> points(main).equals("[0, 0, 0, 0, 0]:[0, 0, 0, 0, 0]") && points(small).equals(points(main)));
		// The break timer is a visible SimpleClockPanel.
		waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof SimpleClockPanel && w.isVisible()));
		assertEquals(2, main.getMatchroundcomp().getActualRound());
	}

	@Test
	public void aNewRoundClearsTheWarningsAndForcibleCounts() throws Exception {
		// the shipped settings reset the penalties with each round
		click("bakafouladd");
		click("bakakdadd");
		click("baofouladd");
		click("baokdadd");
		waitFor(() -> main.getAkawarningfoulcomp().getFoulcount() == 1 && small.getAkawarningfoulcomp().getKdcount() == 1
				&& main.getAowarningfoulcomp().getFoulcount() == 1 && small.getAowarningfoulcomp().getKdcount() == 1);
		click("jbrnew");
		waitFor(() -> main.getAkawarningfoulcomp().getFoulcount() == 0 && main.getAkawarningfoulcomp().getKdcount() == 0
				&& small.getAkawarningfoulcomp().getFoulcount() == 0 && small.getAkawarningfoulcomp().getKdcount() == 0
				&& main.getAowarningfoulcomp().getFoulcount() == 0 && small.getAowarningfoulcomp().getKdcount() == 0);
	}

	@Test
	public void undoTheLastAction() throws Exception {
		click("bakafouladd");
		click("baokkadd");
		// Red's foul gives blue 2 per judge and blue's kk gives red 1, as in the sanctions test.
		waitFor(() -> points(main).equals("[1, 1, 1, 1, 1]:[2, 2, 2, 2, 2]") && main.getAowarningfoulcomp().getKkcount() == 1);
		// F8 and Yes take back the admonition of blue, the Undo button and Yes the warning of red
		AbstractButton undo = TestGui.all(cp.getContentPane(), AbstractButton.class).stream().filter(b -> b.isShowing() && b.getText().equals("Undo")).findFirst().get();
		assertEquals("Undo[F8]", undo.getToolTipText());
		// the operator clicks the control panel (a label), then presses F8
		Point label = field("lkk", JLabel.class).getLocationOnScreen();
		// Key presses from the Robot go to the focused window, so the control panel is focused
		// first.
		Robot robot = TestGui.focus(cp, label);
		// confirm returns the question the dialog showed.
		assertEquals("Undo the last action?", confirm(() -> {
			robot.keyPress(KeyEvent.VK_F8);
			robot.keyRelease(KeyEvent.VK_F8);
			return null;
		}));
		// Undoing blue's kk takes red's 1 back while blue keeps its 2.
		waitFor(() -> points(main).equals("[0, 0, 0, 0, 0]:[2, 2, 2, 2, 2]") && small.getAowarningfoulcomp().getKkcount() == 0);
		confirm(undo);
		waitFor(() -> points(main).equals("[0, 0, 0, 0, 0]:[0, 0, 0, 0, 0]") && points(small).equals(points(main))
				&& main.getAkawarningfoulcomp().getFoulcount() == 0 && small.getAkawarningfoulcomp().getFoulcount() == 0);
		waitFor(() -> log().contains("Next is undo action [UNDO]"));
		assertTrue(new String(Files.readAllBytes(Paths.get("log/point_panel_sanda.log.0"))).contains("Next is undo action"));
		confirm(undo);
		// With both actions undone, a third undo is refused with a message.
		assertEquals("There is no action to undo.", TestGui.refusal(() -> {}));
	}

	static String points(Anzeige a) {
		// Prints the two per-judge lists, for example "[0, 0, 0, 0, 0]:[2, 2, 2, 2, 2]".
		return a.getJudgePointsComponent().getAkapoints() + ":" + a.getJudgePointsComponent().getAopoints();
	}

	static String clocks() {
		// The main clock's short time, then the small one's, for example "0:05 0:05".
		return main.getClock().getFormatedDateStringShort() + " " + small.getClock().getFormatedDateStringShort();
	}

	static String log() throws Exception {
		// logArea is private in LogComponent and is read through reflection.
		Field f = LogComponent.class.getDeclaredField("logArea");
		f.setAccessible(true);
		return ((JTextArea) f.get(field("logcomp", LogComponent.class))).getText();
	}

	static <T> T field(String name, Class<T> type) throws Exception {
		// Looks up a private field of AnzeigeControlPanel by name; a wrong name throws
		// NoSuchFieldException and a wrong type throws ClassCastException.
		Field f = AnzeigeControlPanel.class.getDeclaredField(name);
		f.setAccessible(true);
		return type.cast(f.get(cp));
	}

	static void click(String button) throws Exception {
		click(field(button, AbstractButton.class));
	}

	/** clicks the button and answers its question with yes */
	static void confirm(String button) throws Exception {
		confirm(field(button, AbstractButton.class));
	}

	/** clicks the button (or menu item), answers its question with yes or closes its message; returns the text shown */
	public static String confirm(AbstractButton button) throws Exception {
		return confirm(() -> {
			click(button);
			return null;
		});
	}

	static String confirm(Callable<?> action) throws Exception {
		// A one-element array lets the answering thread hand the message back to this method.
		String[] shown = new String[1];
		// Started before the action because a modal dialog opened by a click would block the click
		// until it is answered. The thread polls up to 100 times, 100 ms apart, so it gives up
		// after about 10 s.
		Thread answer = new Thread(() -> {
			for (int i = 0; i < 100; i++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().equals("Attention")) {
						// The option pane is expected to be the dialog's first content component.
						JOptionPane op = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
						shown[0] = op.getMessage().toString();
						// The answer is set on the event thread, where Swing state is changed.
						SwingUtilities.invokeLater(() -> op.setValue(JOptionPane.YES_OPTION));
						return;
					}
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
		});
		answer.start();
		action.call();
		// Waiting for the thread makes sure the message is stored before it is returned; if no
		// dialog appears, this waits the full 10 s and returns null.
		answer.join();
		return shown[0];
	}

	static void click(AbstractButton b) throws Exception {
		// Runs the click on the event thread and returns once its listeners have finished.
		SwingUtilities.invokeAndWait(() -> b.doClick());
	}

	/** an item of the control panel's menus by its text */
	static JMenuItem menu(String text) {
		for (MenuElement m : cp.getJMenuBar().getSubElements()) {
			// The first sub-element of each top-level menu is its popup, and only the items
			// directly inside it are searched.
			for (MenuElement item : m.getSubElements()[0].getSubElements()) {
				if (((JMenuItem) item).getText().equals(text)) {
					return (JMenuItem) item;
				}
			}
		}
		throw new AssertionError(text);
	}

	/** the showing window of the type */
	static <T extends Window> T window(Class<T> type) throws Exception {
		List<T> found = new ArrayList<>();
		// add always returns true, so the first matching window is stored and ends the stream;
		// waitFor repeats until one is found.
		waitFor(() -> Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing()).map(type::cast).anyMatch(found::add));
		return found.get(0);
	}

	/** clicks a Search button and picks the file in the file chooser it opens */
	static void choose(AbstractButton search, File file) throws Exception {
		// invokeLater, because the file chooser is modal and invokeAndWait would block until it
		// closes.
		SwingUtilities.invokeLater(search::doClick);
		// The first showing JDialog is taken to be the chooser, so no other dialog may be open.
		JDialog dialog = window(JDialog.class);
		JFileChooser chooser = all(dialog, JFileChooser.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		waitFor(() -> !dialog.isShowing());
	}

	/** a property as saved in props/set.properties (read again while a save of another thread rewrites it) */
	static String saved(String key) throws Exception {
		Properties p = new Properties();
		// The file may be empty or half-written while another thread saves it, so it is read again
		// until the key is present.
		waitFor(() -> {
			try (FileInputStream in = new FileInputStream("props/set.properties")) {
				p.load(in);
			}
			return p.getProperty(key) != null;
		});
		// An empty saved value comes back as "", not null.
		return p.getProperty(key);
	}

}
