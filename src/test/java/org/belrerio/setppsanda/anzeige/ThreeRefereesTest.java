package org.belrerio.setppsanda.anzeige;

import static org.belrerio.setppsanda.anzeige.MatchJobsTest.click;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.confirm;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.field;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.main;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.menu;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.points;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.saved;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.small;
import static org.belrerio.setppsanda.TestGui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.belrerio.setppsanda.TestGui;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.junit.Test;

/**
 * Started with 3 referees (menu "3 Referees", then the restart it asks for), the scores go to 3 judges; the menu's
 * switch to 5 and back to 3 reaches the judges' points at once.
 */
public class ThreeRefereesTest {

	@Test
	public void threeJudgesScoreAndTheMenuSwitchesBackToFive() throws Exception {
		// The existing file is loaded first, so only the referee count changes.
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream("props/set.properties")) {
			saved.load(in);
		}
		saved.setProperty("ppitfreferees", "3");
		try (FileOutputStream out = new FileOutputStream("props/set.properties")) {
			saved.store(out, "as the menu saves it");
		}
		MatchJobsTest.start();
		click("bakaplus1");
		click("baoplus2");
		// With 3 referees each list has three entries: every judge gives red 1 and blue 2, on both
		// displays.
		waitFor(() -> points(main).equals("[1, 1, 1]:[2, 2, 2]") && points(small).equals(points(main)));
		// The bakafour button stays hidden while 3 referees are set.
		assertFalse(field("bakafour", AbstractButton.class).isVisible());
		assertEquals(AnzeigeResource.getResourceString("message.restart.system"), confirm(menu("5 Referees")));
		assertEquals("5", saved("ppitfreferees"));
		// until the restart, judges 4 and 5 are shown and score at once
		click("bakaplus1");
		// Judges 4 and 5 start at 0, so one more red point gives red [2, 2, 2, 1, 1] and blue [2,
		// 2, 2, 0, 0].
		waitFor(() -> points(main).equals("[2, 2, 2, 1, 1]:[2, 2, 2, 0, 0]") && points(small).equals(points(main)));
		waitFor(() -> TestGui.all(main.getJudgePointsComponent(), JLabel.class).stream().anyMatch(l -> l.isShowing() && l.getText().equals("J5 1:0")));
		// back to 3 referees, Reset All leaves no points with the judges 4 and 5
		confirm(menu("3 Referees"));
		// Reset All asks for confirmation, as the menu entry does.
		confirm("bresetall");
		click("baoplus1");
		waitFor(() -> points(main).equals("[0, 0, 0]:[1, 1, 1]") && points(small).equals(points(main)));
		assertEquals(3, main.getAoPoints());
	}
}
