/*
 * Writes two blank PNG images and a set of display options into props/set.properties, then starts
 * the shared program through MatchJobsTest.start so the options are read at startup. The first
 * test checks the displays against those saved values and then drives the logo settings window and
 * the points-difference menu item. The second flips point blinking, scoring while the clock stands
 * and the idle clock colour. Each change is confirmed both in the properties file and on the
 * displays. Small helpers walk each display's component tree to find the points-difference label,
 * the first icon, the clock separator and red's points label.
 */
package org.belrerio.setppsanda.anzeige;

import static org.belrerio.setppsanda.anzeige.AnzeigeControlPanelEmbeddedTest.button;
import static org.belrerio.setppsanda.TestGui.all;
import static org.belrerio.setppsanda.anzeige.DisplayJobsTest.displays;
import static org.belrerio.setppsanda.anzeige.DisplayJobsTest.name;
import static org.belrerio.setppsanda.anzeige.DisplayJobsTest.pane;
import static org.belrerio.setppsanda.anzeige.DisplayJobsTest.select;
import static org.belrerio.setppsanda.anzeige.DisplayJobsTest.tickers;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.choose;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.click;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.confirm;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.cp;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.field;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.menu;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.saved;
import static org.belrerio.setppsanda.TestGui.waitFor;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.window;
import static org.belrerio.setppsanda.server.servlet.RefereeAppRun.http;
import static org.belrerio.setppsanda.server.servlet.RefereeAppRun.score;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.components.AKAComponent;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.settings.SettingsLogo;
import org.junit.BeforeClass;
import org.junit.Test;

/** Settings of the display saved before the start are read at the start; their menus change them on both displays. */
public class DisplaySettingsTest {

	/**
	 * 60 by 30 pixels, so the shown icon is twice as wide as it is high; the tests tell the logos
	 * apart by this ratio only.
	 */
	static File logo = new File("logo.png").getAbsoluteFile();
	/**
	 * 90 by 30 pixels, a 3:1 ratio that tells this logo apart from the 2:1 one.
	 */
	static File widelogo = new File("widelogo.png").getAbsoluteFile();

	@BeforeClass
	public static void startWithSavedSettings() throws Exception {
		// A new TYPE_INT_RGB image has all pixels zero (black); only its size matters here.
		ImageIO.write(new BufferedImage(60, 30, BufferedImage.TYPE_INT_RGB), "png", logo);
		ImageIO.write(new BufferedImage(90, 30, BufferedImage.TYPE_INT_RGB), "png", widelogo);
		Properties p = new Properties();
		// The existing file is loaded first so every key not listed below keeps its saved value;
		// setup fails if props/set.properties does not exist.
		try (FileInputStream in = new FileInputStream("props/set.properties")) {
			p.load(in);
		}
		// Keys and values alternate, and the loop steps by two: at i = 0 it sets hideoptions to
		// true, at i = 2 ppwakolchidepointdiffview to true. An odd-length array would throw
		// ArrayIndexOutOfBoundsException. The three false flags at the end are the starting state
		// that the second test switches on.
		String[] settings = { "hideoptions", "true", "ppwakolchidepointdiffview", "true", "pplogo", logo.getPath(), "ppbackground", "white",
				"ppusesimpledesign", "true", "ppfixedtext", "true", "fontsizenames", "30", "ppcountrycodenoflag", "true",
				"ppcoloridleothercolor", "false", "ppblinkonpoint", "false", "ppsandascoreafterclockstop", "false" };
		for (int i = 0; i < settings.length; i += 2) {
			p.setProperty(settings[i], settings[i + 1]);
		}
		try (FileOutputStream out = new FileOutputStream("props/set.properties")) {
			p.store(out, null);
		}
		// The program must start only after the file is written, or it reads the old settings.
		MatchJobsTest.start();
	}

	@Test
	public void namesBackgroundLogoAndPointsDifference() throws Exception {
		// With hideoptions saved as true, the test expects this settings panel to be hidden.
		assertFalse(field("psettings11", JPanel.class).isVisible());
		// Red's name area; red is the aka side throughout these tests.
		field("taaka", JTextArea.class).setText("Li Wei");
		field("taao", JTextArea.class).setText("Jonas Berg");
		click("bnames");
		select("cbnation", "China");
		for (Anzeige a : displays()) {
			// The first component of each display pane takes the saved white background.
			assertEquals(MainConstants.BACK_COLOR_WHITE, pane(a).getComponent(0).getBackground());
			assertFalse(pointsDifference(a).isVisible());
			// A 2:1 icon means the first file, saved as pplogo, is shown.
			assertTrue(logo(a).getIconWidth() == 2 * logo(a).getIconHeight());
			// With ppcountrycodenoflag, red's label shows the three-letter code of the chosen
			// nation.
			assertEquals("CHN", a.getAka().getText());
		}
		// Font changes reach the display asynchronously, so the size saved as fontsizenames (30)
		// is polled.
		waitFor(() -> name(cp.getAnzeigeMain(), "Jonas Berg").getFont().getSize() == 30);
		assertEquals("[]", tickers(cp.getAnzeigeMain()));

		click(menu("logo"));
		SettingsLogo logosettings = window(SettingsLogo.class);
		choose(button(logosettings, "Search", false), widelogo);
		// The chooser saves on another thread, so the saved path is polled rather than read once.
		waitFor(() -> saved("pplogo").equals(widelogo.getPath()));
		for (Anzeige a : displays()) {
			// A 3:1 icon shows the displays reloaded the wide logo.
			waitFor(() -> logo(a).getIconWidth() == 3 * logo(a).getIconHeight());
		}
		// a picture that is not there shows no logo
		choose(button(logosettings, "Search", false), new File("missing.png").getAbsoluteFile());
		for (Anzeige a : displays()) {
			waitFor(() -> logo(a) == null);
		}
		// Reset stores an empty value, not a removed key, so saved returns "".
		click(button(logosettings, "Reset", false));
		assertEquals("", saved("pplogo"));

		// The option was saved as true, so this first click turns hiding off and the label appears
		// on every display.
		click(menu("Hide points difference view"));
		assertEquals("false", saved("ppwakolchidepointdiffview"));
		for (Anzeige a : displays()) {
			waitFor(() -> pointsDifference(a).isShowing());
		}
		// A second click hides the label again on both the main and the small display.
		click(menu("Hide points difference view"));
		waitFor(() -> !pointsDifference(cp.getAnzeigeMain()).isVisible() && !pointsDifference(cp.getAnzeigeSmall()).isVisible());
	}

	@Test
	public void idleColourBlinkAndScoringAfterClockStop() throws Exception {
		// ppcoloridleothercolor was saved false, so the stopped clock keeps its normal colour.
		assertEquals(MainConstants.TIME_COLOR_WHITE, clockColour());
		// no blinking: red's points keep their colour; with blinking (no menu item: read at each point) they flash
		confirm("bresetall");
		click("bakaplus1");
		// Ten samples 100 ms apart show the colour stays red for about a second.
		for (int i = 0; i < 10; i++) {
			assertEquals(MainConstants.AKA_COLOR, pointsColour());
			Thread.sleep(100);
		}
		AnzeigePropertiesHelper.setPpblinkonpoint("true");
		confirm("bresetall");
		click("bakaplus1");
		// A flash is seen as red's points drawn in the background colour.
		waitFor(() -> pointsColour().equals(MainConstants.BACK_COLOR_WHITE));

		// a phone's point while the clock stands counts only with "Enable scoring if clock not running"
		confirm("bresetall");
		// Registers phone P1 with the program's PIN as judge 1 (refnr=1).
		http("scoringAuth?pin=" + AnzeigeMaster.getInstance().getPin() + "&imei=P1&refnr=1", null);
		AnzeigeMaster.getInstance().getReferees().get("P1").setIsassigned(true);
		http("scoring", score("P1", 1, "point", "RED", 1));
		// An absent change cannot be waited for, so a fixed pause comes before checking that
		// nothing was counted.
		Thread.sleep(500);
		assertEquals(0, redOfJudge1());
		click(menu("Enable scoring if clock not running"));
		assertEquals("true", saved("ppsandascoreafterclockstop"));
		http("scoring", score("P1", 1, "point", "RED", 1));
		// After the menu switches scoring on, the same request adds 1 to judge 1's red points.
		waitFor(() -> redOfJudge1() == 1);

		// the clock in another colour while it stands: grey once it has run; at 0:00 no phone point counts
		click(menu("Clock in other colour while stopped"));
		assertEquals("true", saved("ppcoloridleothercolor"));
		// A one-second match, so the clock soon runs out.
		field("tfsec", JTextField.class).setText("1");
		confirm("breset");
		click("bstart");
		// First wait until the clock is running in its normal colour, then until it stops and
		// turns grey.
		waitFor(() -> clockColour().equals(MainConstants.TIME_COLOR_WHITE) && cp.getAnzeigeMain().getClock().isRunningTrue());
		waitFor(() -> !cp.getAnzeigeMain().getClock().isRunningTrue() && clockColour().equals(Color.GRAY));
		http("scoring", score("P1", 1, "point", "RED", 1));
		Thread.sleep(500);
		// Still 1 from before: the request at 0:00 added nothing.
		assertEquals(1, redOfJudge1());
	}

	static int redOfJudge1() {
		// Index 0 of the red points list belongs to judge 1.
		return cp.getAnzeigeMain().getJudgePointsComponent().getAkapoints().get(0);
	}

	static JLabel pointsDifference(Anzeige a) throws Exception {
		for (JLabel l : all(pane(a), JLabel.class)) {
			// The difference label is the first one whose text is a plus sign followed by digits,
			// such as "+0" or "+3".
			if (l.getText().matches("\\+\\d+")) {
				return l;
			}
		}
		throw new AssertionError("no points difference");
	}

	/** the picture shown on the display (flags are missing here, so it is the logo) */
	static Icon logo(Anzeige a) throws Exception {
		// Returns the first icon in the order all() lists the labels, or null when no label has
		// one.
		for (JLabel l : all(pane(a), JLabel.class)) {
			if (l.getIcon() != null) {
				return l.getIcon();
			}
		}
		return null;
	}

	/** the colour of the main display's clock (its separator) */
	static Color clockColour() {
		// The clock's colour is read from its ":" separator label, which is always the same text.
		for (JLabel l : all(cp.getAnzeigeMain().getClock(), JLabel.class)) {
			if (l.getText().equals(":")) {
				return l.getForeground();
			}
		}
		throw new AssertionError("no clock");
	}

	/** the colour of red's points on the main display */
	static Color pointsColour() throws Exception {
		// Red's points label is taken as the first JLabel of the first AKAComponent on the main
		// display.
		AKAComponent red = all(pane(cp.getAnzeigeMain()), AKAComponent.class).get(0);
		return all(red, JLabel.class).get(0).getForeground();
	}
}
