/*
 * Starts the program once, and before each test clears the registered devices and takes the
 * current PIN. The first test follows a phone from start to end. It takes the PIN from the tab's
 * Authentication dialog, and scoringAuth returns the status URL. The status answers 202 until
 * Assign, then scoring posts reach both displays and a scoreinfo request returns the score. The
 * other tests send malformed, out-of-range or unassigned requests to each servlet and check the
 * 400 text each one answers.
 */
package org.belrerio.setppsanda.server.servlet;

import static org.belrerio.setppsanda.server.servlet.RefereeAppRun.await;
import static org.belrerio.setppsanda.server.servlet.RefereeAppRun.find;
import static org.belrerio.setppsanda.server.servlet.RefereeAppRun.http;
import static org.belrerio.setppsanda.server.servlet.RefereeAppRun.score;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.belrerio.setppsanda.TestGui;
import org.belrerio.setppsanda.anzeige.Anzeige;
import org.belrerio.setppsanda.anzeige.AnzeigeControlPanel;
import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.beans.ScoringAuthObject;
import org.belrerio.setppsanda.anzeige.components.JudgePointsComponent;
import org.belrerio.setppsanda.anzeige.components.RefereeAppDeviceComponent;
import org.belrerio.setppsanda.anzeige.utils.HostName;
import org.belrerio.setppsanda.barcode.BarcodeDialog;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The referee phone app against the running program: /ppsanda/scoringAuth, scoringCheckStatus and scoring. */
public class RefereeAppServletsTest {

	private static AnzeigeControlPanel cp;
	private static TreeMap<String, ScoringAuthObject> referees;
	private static String pin;

	@BeforeClass
	public static void startProgram() {
		cp = TestGui.start();
		// A reference to the master's own map, so clear and the checks below act on the live
		// device list.
		referees = AnzeigeMaster.getInstance().getReferees();
	}

	@Before
	public void noDevices() {
		referees.clear();
		// The PIN is read after the clear; the first test then takes it from the dialog instead.
		pin = "" + AnzeigeMaster.getInstance().getPin();
	}

	@Test
	public void twoPhonesAuthenticateAreAssignedAndScoreOnBothDisplays() throws Exception {
		RefereeAppDeviceComponent tab = find(cp, RefereeAppDeviceComponent.class, c -> true);
		SwingUtilities.invokeAndWait(() -> find(tab, JButton.class, b -> b.getText().equals("Authentication")).doClick());
		BarcodeDialog dialog = null;
		for (Frame f : Frame.getFrames()) {
			if (f instanceof BarcodeDialog && f.isShowing()) {
				dialog = (BarcodeDialog) f;
			}
		}
		// substring(5) drops the "PIN: " prefix, leaving the number the phones send.
		pin = find(dialog, JLabel.class, l -> l.getText().startsWith("PIN: ")).getText().substring(5);
		String ip = "http://" + HostName.getIP() + ":8080/ppsanda/";
		assertNotNull(find(dialog, JLabel.class, l -> l.getText().equals("URL: " + ip + "scoringAuth")));

		String auth1 = http("scoringAuth?pin=" + pin + "&imei=PHONE1&refnr=1", null);
		// The auth answer is the status URL, with a numeric pptime that echoes the imei and refnr.
		assertTrue(auth1, auth1.matches("200 " + ip + "scoringCheckStatus\\?pptime=\\d+&imei=PHONE1&refnr=1"));
		// Dropping "200 " leaves the URL that the next requests use.
		String check1 = auth1.substring(4);
		assertEquals("202 Waiting for assignment", http(check1, null));
		assertTrue(http("scoringAuth", "pin=" + pin + "&imei=PHONE2&refnr=2").startsWith("200 "));

		JList<?> list = find(tab, JList.class, l -> true);
		SwingUtilities.invokeAndWait(() -> {
			find(tab, JButton.class, b -> b.getText().equals("Refresh")).doClick();
			// Selecting rows 0 and 1 assigns both phones with one Assign click.
			list.setSelectionInterval(0, 1);
			find(tab, JButton.class, b -> b.getText().equals("Assign")).doClick();
		});
		assertEquals("200 " + ip + "scoring", http(check1, null));

		assertEquals(200, status(http(ip + "scoring", score("PHONE1", 1, "point", "RED", 2))));
		// The first post uses the full URL and this one a path; both reach the same scoring
		// servlet.
		assertEquals(200, status(http("scoring", score("PHONE2", 2, "point", "BLUE", 3))));
		// a kick of red: an admonition for red, a point for blue from every judge
		assertEquals("200 Scoring request successfully processed", http("scoring", score("PHONE1", 1, "kick", "RED", 0)));
		for (Anzeige a : new Anzeige[] { AnzeigeMaster.getInstance().getAnzeige(), cp.getAnzeigeMain() }) {
			JudgePointsComponent j = a.getJudgePointsComponent();
			// Before the kick judge 1 had red 2 and judge 2 blue 3; the kick adds 1 to blue for
			// judges 1 to 3, giving blue 1, 4 and 1, and red stays 2.
			await(() -> j.getAkapoints().get(0) == 2 && j.getAopoints().get(0) == 1 && j.getAopoints().get(1) == 4
					&& j.getAopoints().get(2) == 1);
		}
		// The status URL with request_type=scoreinfo answers 201 and JSON; "2:1" matches judge 1's
		// red 2 and blue 1.
		assertEquals("201 {\"type\":\"scoreinfo\",\"scores\":\"2:1\",\"realscores\":\"2:1\",\"scoresRed\":\"2\","
				+ "\"scoresBlue\":\"1\",\"round\":\"\",\"category\":\"\",\"istie\":\"0\" }",
				http(check1 + "&request_type=scoreinfo", null));
	}

	@Test
	public void authRefusesWithItsReasonsAndAnAssignedDevice() throws Exception {
		assertEquals("400 No parameters sent", http("scoringAuth", null));
		// PIN plus 1 always differs from the current PIN.
		assertEquals("400 Invalid Pin", http("scoringAuth?pin=" + (Integer.parseInt(pin) + 1) + "&imei=A&refnr=1", null));
		assertEquals("400 Pin number is no Integer", http("scoringAuth?pin=x&imei=A&refnr=1", null));
		// refnr is missing.
		assertEquals("400 Required value is NULL", http("scoringAuth?pin=" + pin + "&imei=A", null));
		// A referee number of 6 is refused.
		assertEquals("400 Referee number not valid", http("scoringAuth?pin=" + pin + "&imei=A&refnr=6", null));
		assertEquals("400 Referee number is no Integer", http("scoringAuth?pin=" + pin + "&imei=A&refnr=x", null));
		// None of the refused calls registered a device.
		assertTrue(referees.isEmpty());
		// a device waiting for assignment may register again, with another referee number
		assertEquals(200, status(http("scoringAuth?pin=" + pin + "&imei=A&refnr=1", null)));
		assertEquals(200, status(http("scoringAuth?pin=" + pin + "&imei=A&refnr=3", null)));
		assertEquals("3", referees.get("A").getRefnr());
		// Setting the flag directly takes the place of Assign in the tab; an assigned device can
		// no longer register again.
		referees.get("A").setIsassigned(true);
		assertEquals("400 Device and Referee Number already assigned", http("scoringAuth?pin=" + pin + "&imei=A&refnr=3", null));
	}

	@Test
	public void checkStatusRefusals() throws Exception {
		http("scoringAuth?pin=" + pin + "&imei=A&refnr=1", null);
		assertEquals("400 No parameters sent", http("scoringCheckStatus", null));
		// The status servlet refuses POST even when the parameters are right.
		assertEquals("400 Scoring Check Status POST is not Implemented", http("scoringCheckStatus", "imei=A&refnr=1"));
		assertEquals("400 Required value is NULL", http("scoringCheckStatus?imei=A", null));
		// Referee number 0 is refused as not valid, before the device list is looked up.
		assertEquals("400 Referee number not valid", http("scoringCheckStatus?imei=A&refnr=0", null));
		// Both the imei and the referee number must match the registered pair; a wrong referee
		// number here and a wrong imei below get the same answer.
		assertEquals("400 Imei and referee not in assigment list", http("scoringCheckStatus?imei=A&refnr=2", null));
		assertEquals("400 Imei and referee not in assigment list", http("scoringCheckStatus?imei=B&refnr=1", null));
	}

	@Test
	public void scoringRefusesUnassignedDevicesAndInvalidJson() throws Exception {
		http("scoringAuth?pin=" + pin + "&imei=A&refnr=1", null);
		// A registered but unassigned device is refused for a point and for a kick alike.
		assertEquals("400 No assignment for imei and referee", http("scoring", score("A", 1, "point", "RED", 1)));
		assertEquals("400 No assignment for imei and referee", http("scoring", score("A", 1, "kick", "BLUE", 0)));
		referees.get("A").setIsassigned(true);
		// A is assigned to referee 1, so JSON naming referee 2 has no matching assignment.
		assertEquals("400 No assignment for imei and referee", http("scoring", score("A", 2, "point", "RED", 1)));
		// JSON that cannot be parsed gets this message; parsed JSON that lacks fields, uses the
		// unknown scoreName "points" or is empty gets "Request Json not valid".
		assertEquals("400 Error processing scoring", http("scoring", "{\"ScoreAction\": broken"));
		assertEquals("400 Request Json not valid", http("scoring", "{\"imei\":\"A\",\"referee\":1}"));
		assertEquals("400 Request Json not valid", http("scoring", score("A", 1, "points", "RED", 1)));
		assertEquals("400 Request Json not valid", http("scoring", ""));
	}

	private static int status(String answer) {
		// The first three characters of http's "status body" answer are the HTTP status code.
		return Integer.parseInt(answer.substring(0, 3));
	}
}
