package org.belrerio.setppsanda;

import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.belrerio.setppsanda.anzeige.AnzeigeControlPanel;

/** What the tests do with the program's windows: start it as main does, find components, wait, close a message. */
public class TestGui {

	/**
	 * main returns once the windows are opened; the first control panel among the frames of this
	 * JVM is returned.
	 */
	public static AnzeigeControlPanel start() {
		AnzeigeControlPanel.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof AnzeigeControlPanel) {
				return (AnzeigeControlPanel) f;
			}
		}
		throw new IllegalStateException("no control panel");
	}

	/** the components of the type inside c, outer ones first */
	public static <T> List<T> all(Container c, Class<T> type) {
		// The search is depth first, so a matching component's own children are searched too.
		List<T> found = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	/**
	 * events reach the displays through the controller's executor: waits up to 10 s for the condition; a condition that
	 * fails while the displays are being changed (e.g. a component between two parents) is asked again
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// 100 tries at 100 ms each give the 10 s limit.
		RuntimeException last = null;
		for (int i = 0; i < 100; i++) {
			try {
				if (condition.call()) {
					return;
				}
				// A later false result clears the exception, so only a failure from the last try
				// is rethrown.
				last = null;
			} catch (RuntimeException e) {
				last = e;
			}
			Thread.sleep(100);
		}
		if (last != null) {
			throw last;
		}
		// Always fails; it is reached only when the condition never became true.
		assertFalse("condition not reached in 10 s", true);
	}

	/** runs the action on the event thread and returns the message of the FehlerFenster it opens, closing it */
	public static Object refusal(Runnable action) throws Exception {
		// invokeLater lets this thread look for the dialog while the action is still running. The
		// method returns null if no "Attention" dialog shows within 10 s.
		SwingUtilities.invokeLater(action);
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && "Attention".equals(((JDialog) w).getTitle())) {
					Object message = all((JDialog) w, JOptionPane.class).get(0).getMessage();
					w.dispose();
					return message;
				}
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** clicks the point (a label of the window) until the window has the focus, as an operator does before a key; returns the robot */
	public static Robot focus(Window window, Point at) throws Exception {
		// Auto wait makes each robot event wait until the event queue is idle. The click lands 5
		// pixels inside the label's corner.
		Robot robot = new Robot();
		robot.setAutoWaitForIdle(true);
		waitFor(() -> {
			robot.mouseMove(at.x + 5, at.y + 5);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			return window.isFocused();
		});
		return robot;
	}
}
