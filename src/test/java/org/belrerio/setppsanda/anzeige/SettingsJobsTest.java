/*
 * Redirects standard output to an in-memory buffer before starting the shared program, so sound
 * attempts can be counted by the errors they print. The tests open settings windows through menu
 * items, enter values, check props/set.properties and watch the resulting timers, sounds and
 * texts. They cover the break, 10-second and custom timers, medical time, sound files and their
 * test buttons, language switching, the licence screens and the About window. beep writes a small
 * WAV file for the sound settings, and the other helpers open a window from a menu item, collect
 * buttons by text and count a text in the captured output. All counts are cumulative over the
 * class, so tests compare against a count taken before each action.
 */
package org.belrerio.setppsanda.anzeige;

import static org.belrerio.setppsanda.anzeige.AnzeigeControlPanelEmbeddedTest.button;
import static org.belrerio.setppsanda.TestGui.all;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.choose;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.click;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.confirm;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.cp;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.field;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.log;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.menu;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.saved;
import static org.belrerio.setppsanda.TestGui.waitFor;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.components.SimpleClockComponent;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppsanda.anzeige.settings.SettingsBreak;
import org.belrerio.setppsanda.anzeige.settings.SettingsMedicalTime;
import org.belrerio.setppsanda.anzeige.settings.SettingsSounds;
import org.belrerio.setppsanda.anzeige.utils.JLinkLabel;
import org.belrerio.setppsanda.anzeige.utils.License;
import org.belrerio.setppsanda.anzeige.version.SETLicenseInformationScreen;
import org.belrerio.setppsanda.anzeige.version.Version;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Timers, sounds, languages, licence and about, started from the control panel and its menus as the operator does.
 * These machines have no audio device: a sound "plays" when AePlayWave or Tone reach the audio system, which reports
 * the missing line.
 */
public class SettingsJobsTest {

	/**
	 * Collects all standard output for the whole class; it is never cleared.
	 */
	static ByteArrayOutputStream out = new ByteArrayOutputStream();
	/** what Tone reports without an audio line */
	static final String TONE = "No line matching interface SourceDataLine supporting format PCM_SIGNED 8000.0 Hz, 8 bit";

	@BeforeClass
	public static void startProgram() throws Exception {
		// Must come before start so every sound error printed by the program is captured;
		// autoflush is on.
		System.setOut(new PrintStream(out, true));
		MatchJobsTest.start();
	}

	@Test
	public void timersAndTheirSettings() throws Exception {
		SettingsBreak breaksettings = open("Break", SettingsBreak.class);
		JTextField breaktime = all(breaksettings, JTextField.class).get(0);
		assertEquals("60", breaktime.getText());
		breaktime.setText("abc");
		assertEquals("Please enter a number of seconds greater than 0.", confirm(button(breaksettings, "Set", false)));
		// Letters are refused, and the key is left with an empty value.
		assertEquals("", saved("ppwakobreaktime"));
		breaktime.setText("3");
		click(button(breaksettings, "Set", false));
		assertEquals("3", saved("ppwakobreaktime"));
		click(button(breaksettings, "Close", false));
		// the break counts down from the saved time and closes at 0
		click("tensec");
		SimpleClockPanel breakclock = window(SimpleClockPanel.class);
		// At most 3, since the break may already have ticked by the time it is read.
		assertTrue(breakclock.getSecondsAct() <= 3);
		waitFor(() -> !breakclock.isShowing());
		// the 10 second counter counts up to 10 and beeps (Tone: no audio line here); a click while it counts opens no second one, after it does
		int tones = count(TONE);
		click("tensecreal");
		// getClock10sec is null until the first counter has been opened.
		waitFor(() -> cp.getClock10sec() != null && cp.getClock10sec().getSecondsAct() >= 1);
		SimpleClockPanel counter = cp.getClock10sec();
		click("tensecreal");
		// A click while the counter runs leaves the same panel in place.
		assertEquals(counter, cp.getClock10sec());
		waitFor(() -> counter.getSecondsAct() >= 6);
		waitFor(() -> counter.getSecondsAct() == 10 && count(TONE) == tones + 1);
		waitFor(() -> !counter.isRunning());
		click("tensecreal");
		// Once the first counter has stopped, a click opens a new, running one.
		waitFor(() -> cp.getClock10sec() != counter && cp.getClock10sec().isRunning());
		click(button(cp.getClock10sec(), "Close", false));
		click(button(counter, "Close", false));
		// the custom timer beeps at its warn second and closes at 0
		field("tfsectimer", JTextField.class).setText("2");
		field("tfsectimerwarn", JTextField.class).setText("1");
		click("btimer");
		SimpleClockPanel timer = window(SimpleClockPanel.class);
		// The warn beep at 1 second is the second tone since the baseline.
		waitFor(() -> !timer.isShowing() && count(TONE) == tones + 2);
		field("tfsectimer", JTextField.class).setText("x");
		assertEquals("Please enter a number of seconds greater than 0.", confirm(field("btimer", AbstractButton.class)));
		Thread.sleep(500);
		// After the refused value, no timer window of either kind is showing.
		assertFalse(Arrays.stream(Window.getWindows()).anyMatch(w -> (w instanceof SimpleClockPanel || w instanceof SimpleClockComponent) && w.isShowing()));

		// medical time of red: +, +, -, started it counts down, stopped it keeps what is left
		click("bakainjurytimeadd");
		click("bakainjurytimeadd");
		click("bakainjurytimeremove");
		// From the default 60: plus 1, plus 1, minus 1 gives 61.
		assertEquals("61", field("lakainjurytime", JLabel.class).getText());
		click("bstartinjurytimeaka");
		SimpleClockPanel medical = window(SimpleClockPanel.class);
		waitFor(() -> medical.getSecondsAct() <= 59);
		click(button(medical, "Stop", false));
		click(button(medical, "Close", false));
		// The label takes the seconds left when the clock was stopped.
		assertEquals("" + medical.getSecondsAct(), field("lakainjurytime", JLabel.class).getText());
		// The log records 62 after the second add and 61 at the start.
		waitFor(() -> log().contains("RED  add Medical Time: 62") && log().contains("RED  start Medical Time: 61"));
		click("baoinjurytimeremove");
		// Blue starts from 60 and minus 1 gives 59.
		assertEquals("59", field("laoinjurytime", JLabel.class).getText());
		// its setting: 0 is refused, 30 is saved and taken by Reset All, Reset goes back to 60
		SettingsMedicalTime medicalsettings = open("Medical Time", SettingsMedicalTime.class);
		JTextField medicaltime = all(medicalsettings, JTextField.class).get(0);
		medicaltime.setText("0");
		assertEquals("Please enter a number of seconds greater than 0.", confirm(button(medicalsettings, "Set", false)));
		medicaltime.setText("30");
		click(button(medicalsettings, "Set", false));
		assertEquals("30", saved("ppmedicaltime"));
		confirm("bresetall");
		// Reset All takes the saved 30 for both sides.
		waitFor(() -> (field("lakainjurytime", JLabel.class).getText() + " " + field("laoinjurytime", JLabel.class).getText()).equals("30 30"));
		click(button(medicalsettings, "Reset", false));
		// Reset stores an empty value and puts 60 back in the field.
		assertEquals("", saved("ppmedicaltime"));
		assertEquals("60", medicaltime.getText());
		click(button(medicalsettings, "Close", false));
	}

	@Test
	public void soundSettingsTestButtonsAndWarnSound() throws Exception {
		File wav = beep("sounds/warn.wav");
		File broken = new File("sounds/broken.wav").getAbsoluteFile();
		// Plain text under a .wav name, so the audio system cannot read it.
		Files.write(broken.toPath(), "no sound".getBytes());

		SettingsSounds sounds = open("Sounds", SettingsSounds.class);
		// The three Search buttons, in order, set warnsound, ppsandastopsound and ppwarnsound2, as
		// checked below.
		List<AbstractButton> search = buttons(sounds, "Search");
		choose(search.get(0), wav);
		choose(search.get(1), broken);
		choose(search.get(2), wav);
		waitFor(() -> (saved("warnsound") + " " + saved("ppsandastopsound") + " " + saved("ppwarnsound2")).equals(wav + " " + broken + " " + wav));
		// Printed when the valid file reaches the audio system and finds no line.
		String played = "Error playing sound " + wav + ": java.lang.IllegalArgumentException: No line matching interface SourceDataLine supporting format PCM_SIGNED 44100.0 Hz, 16 bit";
		for (AbstractButton test : buttons(sounds, "Test")) {
			click(test);
		}
		// The two valid files each print the line error; the text file fails earlier with
		// UnsupportedAudioFileException.
		waitFor(() -> count(played) == 2 && out.toString().contains("Error playing sound " + broken + ": javax.sound.sampled.UnsupportedAudioFileException"));
		click(all(sounds, JCheckBox.class).get(0));
		assertEquals("true", saved("ppwakolcdisablewarnsound"));
		// the sound test button of the control panel (event 42) plays the warn sound once, without one the Tone beeps
		click("bsoundtest");
		waitFor(() -> count(played) == 3);
		for (AbstractButton reset : buttons(sounds, "Reset")) {
			click(reset);
		}
		// All three are empty, so only the two separating spaces remain.
		assertEquals("  ", saved("warnsound") + " " + saved("ppsandastopsound") + " " + saved("ppwarnsound2"));
		int tones = count(TONE);
		click("bsoundtest");
		waitFor(() -> count(TONE) == tones + 1);
		Thread.sleep(300);
		// Still 3: without a sound file, no WAV was played.
		assertEquals(3, count(played));
		click(button(sounds, "Close", false));
	}

	@Test
	public void stopSoundWhenTheMatchTimeRunsOut() throws Exception {
		File stop = beep("sounds/stop.wav");
		SettingsSounds sounds = open("Sounds", SettingsSounds.class);
		// The second Search button sets the stop sound.
		choose(buttons(sounds, "Search").get(1), stop);
		waitFor(() -> saved("ppsandastopsound").equals(stop.toString()));
		click(button(sounds, "Close", false));
		String played = "Error playing sound " + stop + ": java.lang.IllegalArgumentException: No line matching interface SourceDataLine";
		field("tfsec", JTextField.class).setText("2");
		confirm("breset");
		click("bstart");
		// Nothing is played while the clock starts; it plays once at 0:00, and the pause confirms
		// it does not repeat.
		assertEquals(0, count(played));
		waitFor(() -> count(played) == 1);
		Thread.sleep(300);
		assertEquals(1, count(played));
	}

	/** a short WAV beep of 0.1 s */
	static File beep(String name) throws Exception {
		File wav = new File(name).getAbsoluteFile();
		wav.getParentFile().mkdirs();
		// 8820 bytes hold 4410 16-bit samples, which is 0.1 s at 44100 Hz.
		byte[] beep = new byte[8820];
		for (int i = 0; i < beep.length / 2; i++) {
			// An 880 Hz sine with peak 8000; the low byte is written first to match the
			// little-endian format below.
			short s = (short) (Math.sin(2 * Math.PI * 880 * i / 44100) * 8000);
			beep[2 * i] = (byte) s;
			beep[2 * i + 1] = (byte) (s >> 8);
		}
		AudioFormat format = new AudioFormat(44100, 16, 1, true, false);
		// The frame count is beep.length / 2 because each mono 16-bit frame takes two bytes.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(beep), format, beep.length / 2), AudioFileFormat.Type.WAVE, wav);
		return wav;
	}

	@Test
	public void languageMenuSavesTheChoice() throws Exception {
		JMenu languages = null;
		for (int i = 0; i < cp.getMainmenu().getMenuCount(); i++) {
			// getMenu returns null for bar entries that are not JMenu, so they are skipped.
			if (cp.getMainmenu().getMenu(i) != null && cp.getMainmenu().getMenu(i).getText().equals("Language")) {
				languages = cp.getMainmenu().getMenu(i);
			}
		}
		List<String> listed = new ArrayList<>();
		for (int i = 0; i < languages.getItemCount(); i++) {
			listed.add(languages.getItem(i).getText());
		}
		// The items appear in the order of MainConstants.LANGUAGES.
		assertEquals(Arrays.asList(MainConstants.LANGUAGES), listed);
		// each listed language has its bundle: the texts change at once, the choice is saved for the next start
		assertEquals("Please restart the program for the change to take effect.", confirm(menu("deutsch")));
		assertEquals("deutsch", saved("language"));
		// The resource texts switch at once, and the next message already comes in German.
		assertEquals("Pause", AnzeigeResource.getResourceString("general.break"));
		assertEquals("Bitte das Programm neu starten, damit die \u00c4nderung wirksam wird.", confirm(menu("english")));
		assertEquals("english", saved("language"));
		assertEquals("Break", AnzeigeResource.getResourceString("general.break"));
	}

	@Test
	public void licenceInformationLicenceManagerAndAbout() throws Exception {
		// The licence information window is shown at startup, so window only waits for it.
		SETLicenseInformationScreen info = window(SETLicenseInformationScreen.class);
		List<Object> texts = AnzeigeControlPanelEmbeddedTest.texts(info.getContentPane(), new ArrayList<>());
		assertTrue(texts.toString(), texts.toString().contains("License: SET POINT PANEL SANDA FREE LICENSE"));
		click(button(info, "    Ok    ", false));
		assertFalse(info.isShowing());
		// a licence file that cannot be verified is refused: no licence, the free licence stays
		File garbage = File.createTempFile("garbage", ".lic");
		Files.write(garbage.toPath(), "holder=Someone\nnot a licence".getBytes());
		try {
			AnzeigeMaster.getInstance().getLicenseManager().install(garbage);
			// fail throws AssertionError, which is an Error, so the catch of Exception does not
			// swallow it.
			fail("installed");
		} catch (Exception e) {
		}
		AnzeigeMaster.getInstance().initLicenseContent();
		// After the refused install, reloading finds no licence content.
		assertNull(AnzeigeMaster.getInstance().getLicenseContent());
		// the menu opens the licence wizard; cancelled, the control panel keeps the free licence
		SwingUtilities.invokeLater(menu("License Manager")::doClick);
		JDialog wizard = window(JDialog.class);
		assertEquals("SET Point Panel Sanda License Manager", wizard.getTitle());
		click(button(wizard, "Cancel", false));
		waitFor(() -> !wizard.isShowing());
		assertEquals("SET POINT PANEL SANDA FREE LICENSE", License.getLicense());
		assertTrue(cp.getTitle().contains("License:SET POINT PANEL SANDA FREE LICENSE"));
		// About, its link opens the browser: here there is none, which the program says
		Version about = open("About SET Point Panel Sanda", Version.class);
		JLinkLabel link = all(about, JLinkLabel.class).get(0);
		assertEquals(" http://set.example ", link.getText());
		JButton mouse = new JButton();
		// A plain button whose listener sends a synthetic click to the label, so confirm can press
		// it and answer the error dialog that follows.
		mouse.addActionListener(e -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
		assertTrue(confirm(mouse).startsWith("Error opening URL: http://set.example"));
		click(button(about, "    Ok    ", false));
		// After Ok the About window is no longer showing.
		assertFalse(about.isShowing());
	}

	static <T extends Window> T open(String menuitem, Class<T> type) throws Exception {
		click(menu(menuitem));
		return window(type);
	}

	static List<AbstractButton> buttons(Window w, String text) {
		List<AbstractButton> found = new ArrayList<>();
		// Buttons come back in the order all() lists them; search and test buttons are picked by
		// that position.
		for (JButton b : all(w, JButton.class)) {
			if (text.equals(b.getText())) {
				found.add(b);
			}
		}
		return found;
	}

	static int count(String text) {
		// Pattern.quote makes dots and brackets literal, and -1 keeps trailing empty pieces. For
		// example, splitting "aXbX" on X gives three pieces, so the count is 2.
		return out.toString().split(java.util.regex.Pattern.quote(text), -1).length - 1;
	}
}
