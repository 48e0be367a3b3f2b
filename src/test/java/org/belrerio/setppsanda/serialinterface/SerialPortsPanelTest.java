/*
 * Starts socat to make two linked pseudo-terminals in a temp directory. The tab's main port is
 * opened on one end at 9600 baud, 8 data bits, 1 stop bit, and the vscoring port on the other end
 * at 19200 baud, 7 data bits, 2 stop bits. The test then checks the status labels, the line
 * settings stty reads back and the values AnzeigeMaster holds, and closes both ports. Last it
 * checks the refusal messages for a path that does not exist and for no port chosen; socat is
 * destroyed in finally.
 */
package org.belrerio.setppsanda.serialinterface;

import static org.belrerio.setppsanda.TestGui.all;
import static org.belrerio.setppsanda.TestGui.refusal;
import static org.belrerio.setppsanda.TestGui.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.junit.Test;

/** The "Serial Controllers" tab opens and closes both ports on a socat pair of virtual ports and says its refusals. */
public class SerialPortsPanelTest {

	@Test
	public void tabOpensAndClosesBothPortsAndSaysRefusals() throws Exception {
		File dir = Files.createTempDirectory("serial").toFile();
		String a = dir + "/A", b = dir + "/B";
		Process socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + a, "pty,raw,echo=0,link=" + b).start();
		try {
			// socat creates the links in its own time, so the test waits up to 5 seconds for the
			// link B.
			for (int i = 0; i < 50 && !new File(b).exists(); i++) {
				Thread.sleep(100);
			}
			JTabbedPane tabs = all(start(), JTabbedPane.class).get(0);
			SerialPortsPanel panel = (SerialPortsPanel) tabs.getComponentAt(tabs.indexOfTab("Serial Controllers"));
			AnzeigeMaster am = AnzeigeMaster.getInstance();
			List<JButton> buttons = all(panel, JButton.class); // open, close, open vscoring, close vscoring
			// Buttons without text are dropped, leaving the four in the order the comment above
			// gives.
			buttons.removeIf(x -> x.getText().isEmpty());
			set(panel, a, "9600", "8", "1");
			buttons.get(0).doClick();
			set(panel, b, "19200", "7", "2");
			buttons.get(2).doClick();
			assertTrue(am.isSerialPortOpen() && am.isSerialPortOpenVscoring());
			assertEquals("Open: " + new File(a).getCanonicalPath() + "|Open: " + new File(b).getCanonicalPath(), status(panel));
			// In stty output "-cstopb" means one stop bit and "cstopb" two; the leading space
			// keeps " cstopb" from matching "-cstopb".
			assertTrue(stty(a).contains("speed 9600 baud") && stty(a).contains("-cstopb"));
			assertTrue(stty(b).contains("speed 19200 baud") && stty(b).contains(" cstopb"));
			// AnzeigeMaster holds the settings of the port opened last, here B. They are stored
			// values, not combo box texts: 3 for stop bits "2" and 0 for parity "None".
			assertEquals(b + " 19200 7 3 0", am.getSerialPortName() + " " + am.getSerialBaudRate() + " "
					+ am.getSerialDataBits() + " " + am.getSerialStopBits() + " " + am.getSerialParity());
			buttons.get(1).doClick();
			buttons.get(3).doClick();
			assertFalse(am.isSerialPortOpen() || am.isSerialPortOpenVscoring());
			assertEquals("Closed|Closed", status(panel));

			set(panel, dir + "/none", "9600", "8", "1");
			assertEquals("Serial port " + dir + "/none cannot be opened!", refusal(buttons.get(0)::doClick));
			set(panel, "", "9600", "8", "1");
			assertEquals("No serial port chosen!", refusal(buttons.get(2)::doClick));
			assertFalse(am.isSerialPortOpen() || am.isSerialPortOpenVscoring());
			// Neither refused open changes the stored port name; it is still B.
			assertEquals(b, am.getSerialPortName());
		} finally {
			socat.destroy();
		}
	}

	private static void set(SerialPortsPanel panel, String port, String baud, String data, String stop) {
		// The combo boxes are found in component order, which the trailing comment lists.
		List<JComboBox> boxes = all(panel, JComboBox.class); // port, baud rate, data bits, stop bits, parity
		boxes.get(0).setSelectedItem(port);
		boxes.get(1).setSelectedItem(baud);
		boxes.get(2).setSelectedItem(data);
		boxes.get(3).setSelectedItem(stop);
		boxes.get(4).setSelectedItem("None");
	}

	private static String status(SerialPortsPanel panel) {
		String s = "";
		for (JLabel l : all(panel, JLabel.class)) {
			if (l.getText().equals("Closed") || l.getText().startsWith("Open: ")) {
				// Open and closed labels are joined with "|" in component order, main port first.
				s += (s.isEmpty() ? "" : "|") + l.getText();
			}
		}
		return s;
	}

	private static String stty(String port) throws Exception {
		Process p = new ProcessBuilder("stty", "-F", port, "-a").start();
		// Returns stty's standard output, which holds the speed and the cstopb flag.
		return new String(p.getInputStream().readAllBytes());
	}
}
