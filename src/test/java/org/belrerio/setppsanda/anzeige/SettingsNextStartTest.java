/*
 * Writes chosen values into props/set.properties, keeps every other saved entry, then starts the
 * program. It checks that each value shows: the German menu and button texts, the medical-time
 * clock stopping at 2 seconds, and the first text field of the break and sound settings windows.
 * The file is written before MatchJobsTest.start because the values are only read when the program
 * starts.
 */
package org.belrerio.setppsanda.anzeige;

import static org.belrerio.setppsanda.TestGui.all;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.cp;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.field;
import static org.belrerio.setppsanda.anzeige.SettingsJobsTest.open;
import static org.junit.Assert.assertEquals;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.belrerio.setppsanda.TestGui;
import org.belrerio.setppsanda.anzeige.settings.SettingsBreak;
import org.belrerio.setppsanda.anzeige.settings.SettingsSounds;
import org.junit.Test;

/** The next start reads what the language menu and the settings windows saved in props/set.properties. */
public class SettingsNextStartTest {

	@Test
	public void savedLanguageAndSettingsShowAtTheNextStart() throws Exception {
		// Loading the existing file first keeps all other keys, so only the five set below differ
		// when store rewrites the file.
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream("props/set.properties")) {
			saved.load(in);
		}
		saved.setProperty("language", "deutsch");
		saved.setProperty("ppwakobreaktime", "7");
		saved.setProperty("ppmedicaltime", "2");
		saved.setProperty("ppwakolctimeincrease", "true");
		saved.setProperty("warnsound", "sounds/gong.wav");
		try (FileOutputStream out = new FileOutputStream("props/set.properties")) {
			saved.store(out, "as the program saves them");
		}
		MatchJobsTest.start();
		assertEquals("Einstellungen", cp.getMainmenu().getMenu(5).getText());
		assertEquals("Pause", field("tensec", AbstractButton.class).getText());
		// the medical time counts up from 0 to the saved 2 seconds
		assertEquals("0 0", field("lakainjurytime", JLabel.class).getText() + " " + field("laoinjurytime", JLabel.class).getText());
		MatchJobsTest.click("bstartinjurytimeaka");
		SimpleClockPanel medical = MatchJobsTest.window(SimpleClockPanel.class);
		// The aka injury-time button starts the medical clock, and the wait ends only once it
		// reads exactly the saved 2 seconds and has stopped.
		TestGui.waitFor(() -> medical.getSecondsAct() == 2 && !medical.isRunning());
		SettingsBreak breaksettings = open("Pause", SettingsBreak.class);
		assertEquals("7", all(breaksettings, JTextField.class).get(0).getText());
		SettingsSounds sounds = open("T\u00f6ne", SettingsSounds.class);
		assertEquals("sounds/gong.wav", all(sounds, JTextField.class).get(0).getText());
	}
}
