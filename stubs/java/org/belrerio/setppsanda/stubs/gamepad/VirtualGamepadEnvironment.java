/*
 * STAND-IN, not part of the program: virtual gamepads for machines without one (and without JInput's natives).
 * A JInput ControllerEnvironment that DefaultControllerEnvironment loads through the system property
 * jinput.plugins=org.belrerio.setppsanda.stubs.gamepad.VirtualGamepadEnvironment. It offers the pads
 * "Virtual Gamepad 1" .. "Virtual Gamepad N" (N: property setppsanda.gamepads, default 2), each with the
 * buttons 0-9. Presses come from outside: lines appended to the file (or written to the FIFO) named by the
 * property setppsanda.gamepads.input, read as they arrive:
 *   PAD BUTTON        press and release button BUTTON of pad PAD (e.g. "1 0")
 *   PAD BUTTON down   hold it down; "PAD BUTTON up" lets it go
 *   PAD unplug        after the lines before it, the pad fails its polls (as an unplugged pad does) and is no
 *                     longer listed
 *   PAD plug          the pad is listed again at the next device search
 */
package org.belrerio.setppsanda.stubs.gamepad;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.java.games.input.AbstractComponent;
import net.java.games.input.AbstractController;
import net.java.games.input.Component;
import net.java.games.input.Controller;
import net.java.games.input.ControllerEnvironment;
import net.java.games.input.Event;
import net.java.games.input.Rumbler;

public class VirtualGamepadEnvironment extends ControllerEnvironment {

	private static final List<VirtualGamepad> PADS = new ArrayList<VirtualGamepad>();

	static {
		int count = Integer.parseInt(System.getProperty("setppsanda.gamepads", "2"));
		for (int i = 1; i <= count; i++) {
			PADS.add(new VirtualGamepad("Virtual Gamepad " + i));
		}
		final String input = System.getProperty("setppsanda.gamepads.input");
		if (input != null) {
			Thread reader = new Thread(new Runnable() {
				@Override
				public void run() {
					readInput(input);
				}
			}, "Virtual gamepad input");
			reader.setDaemon(true);
			reader.start();
		}
	}

	@Override
	public Controller[] getControllers() {
		List<Controller> plugged = new ArrayList<Controller>();
		for (VirtualGamepad pad : PADS) {
			if (pad.plugged) {
				plugged.add(pad);
			}
		}
		return plugged.toArray(new Controller[0]);
	}

	/**
	 * Always true in this stub. JInput's own environments report whether their native plugin could
	 * be loaded, so this one counts as supported even where those natives are absent.
	 */
	@Override
	public boolean isSupported() {
		return true;
	}

	/** follows the input file from its end (a FIFO from its start), a line at a time */
	private static void readInput(String path) {
		try {
			File file = new File(path);
			file.createNewFile();
			InputStream in = new FileInputStream(file);
			if (file.isFile()) {
				in.skip(file.length());
			}
			StringBuilder line = new StringBuilder();
			byte[] buffer = new byte[256];
			while (true) {
				int n = in.read(buffer);
				if (n < 0) {
					Thread.sleep(50);
				}
				for (int i = 0; i < n; i++) {
					if (buffer[i] == '\n') {
						handleLine(line.toString().trim());
						line.setLength(0);
					} else {
						line.append((char) buffer[i]);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void handleLine(String line) {
		String[] words = line.split("\\s+");
		try {
			VirtualGamepad pad = PADS.get(Integer.parseInt(words[0]) - 1);
			if (words[1].equals("unplug")) {
				pad.changes.add(new float[] { -1, 0 });
			} else if (words[1].equals("plug")) {
				pad.changes.clear();
				pad.plugged = true;
			} else {
				int button = Integer.parseInt(words[1]);
				if (button < 0 || button >= pad.getComponents().length) {
					throw new IllegalArgumentException("no button " + button);
				}
				if (words.length < 3 || words[2].equals("down")) {
					pad.changes.add(new float[] { button, 1f });
				}
				if (words.length < 3 || words[2].equals("up")) {
					pad.changes.add(new float[] { button, 0f });
				}
			}
		} catch (Exception e) {
			System.err.println("Virtual gamepad: cannot read line \"" + line + "\": " + e);
		}
	}

	/** a pad with ten buttons; each poll applies one waiting line (a button change or the unplugging), so a press is seen down */
	private static class VirtualGamepad extends AbstractController {

		private volatile boolean plugged = true;
		private final ConcurrentLinkedQueue<float[]> changes = new ConcurrentLinkedQueue<float[]>();
		private float[] change;

		VirtualGamepad(String name) {
			super(name, buttons(), new Controller[0], new Rumbler[0]);
		}

		private static Component[] buttons() {
			Component[] buttons = new Component[10];
			for (int i = 0; i < buttons.length; i++) {
				buttons[i] = new Button(i);
			}
			return buttons;
		}

		@Override
		public Type getType() {
			return Type.GAMEPAD;
		}

		@Override
		protected void pollDevice() throws IOException {
			// Takes at most one queued change per poll. JInput's native plugins instead hand out
			// every event queued since the previous poll.
			change = plugged ? changes.poll() : null;
			if (change != null && change[0] < 0) {
				plugged = false;
				change = null;
			}
			if (!plugged) {
				throw new IOException(getName() + " is unplugged");
			}
			if (change != null) {
				((Button) getComponents()[(int) change[0]]).state = change[1];
			}
		}

		@Override
		protected boolean getNextDeviceEvent(Event event) {
			if (change == null) {
				return false;
			}
			event.set(getComponents()[(int) change[0]], change[1], System.nanoTime());
			change = null;
			return true;
		}
	}

	private static class Button extends AbstractComponent {

		private volatile float state;

		Button(int number) {
			super("Button " + number, buttonIdentifier(number));
		}

		private static Identifier buttonIdentifier(int number) {
			Identifier.Button[] ids = { Identifier.Button._0, Identifier.Button._1, Identifier.Button._2,
					Identifier.Button._3, Identifier.Button._4, Identifier.Button._5, Identifier.Button._6,
					Identifier.Button._7, Identifier.Button._8, Identifier.Button._9 };
			return ids[number];
		}

		@Override
		public boolean isRelative() {
			return false;
		}

		@Override
		protected float poll() {
			return state;
		}
	}
}
