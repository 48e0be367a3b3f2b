package org.belrerio.setppsanda.anzeige;

import static org.belrerio.setppsanda.TestGui.all;
import static org.belrerio.setppsanda.anzeige.AnzeigeControlPanelEmbeddedTest.texts;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.click;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.confirm;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.cp;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.field;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.log;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.menu;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.points;
import static org.belrerio.setppsanda.anzeige.MatchJobsTest.saved;
import static org.belrerio.setppsanda.TestGui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.constants.MainConstants;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppsanda.anzeige.ticker.Ticker;
import org.junit.BeforeClass;
import org.junit.Test;

/** Display jobs from the control panel and its menus, seen on the main display and the control panel's copy. */
public class DisplayJobsTest {

	/**
	 * One program is shared by every test of the class, so each test has to leave the displays in
	 * a state the others accept.
	 */
	@BeforeClass
	public static void startProgram() throws Exception {
		MatchJobsTest.start();
	}

	@Test
	public void namesCategoryFontSizeTextOptionAndNations() throws Exception {
		// The surrounding spaces are trimmed; the displays show "Li Wei".
		field("taaka", JTextArea.class).setText(" Li Wei ");
		field("taao", JTextArea.class).setText("Jonas Berg");
		field("tfcategory", JTextField.class).setText("Men -70 kg");
		select("fontsize", 40);
		// Option 1 shows fixed names (ppfixedtext true); option 0 shows them as tickers
		// (ppfixedtext false).
		select("cbtextoption", MainConstants.TEXT_OPTIONS[1]);
		click("bnames");
		for (Anzeige a : displays()) {
			waitFor(() -> texts(pane(a), new ArrayList<>()).containsAll(List.of("Li Wei", "Jonas Berg", "Men -70 kg")));
		}
		assertEquals(40, name(cp.getAnzeigeMain(), "Li Wei").getFont().getSize());
		// the names are shown before the font size is saved (both on the controller's thread)
		waitFor(() -> (saved("ppfixedtext") + " " + saved("fontsizenames")).equals("true 40"));
		select("cbtextoption", MainConstants.TEXT_OPTIONS[0]);
		click("bnames");
		waitFor(() -> tickers(cp.getAnzeigeMain()).equals("[Li Wei, Jonas Berg]") && tickers(cp.getAnzeigeSmall()).equals("[Li Wei, Jonas Berg]"));
		assertEquals("false", saved("ppfixedtext"));
		// nations: no flag pictures here, so a flag stays blank; with "country code" the code shows
		select("cbnation", "China");
		// With no flag picture and no country code option, red's flag label has neither icon nor
		// text.
		assertTrue(cp.getAnzeigeMain().getAka().getIcon() == null && cp.getAnzeigeMain().getAka().getText().isEmpty());
		click("cbcountrycode");
		assertEquals("true", saved("ppcountrycodenoflag"));
		select("cbnation", "Italy");
		select("cbnation2", "Germany");
		for (Anzeige a : displays()) {
			assertEquals("ITA GER", a.getAka().getText() + " " + a.getAo().getText());
		}
		// the empty entry takes the nation away
		select("cbnation", "");
		// The empty nation leaves red's text empty; the leading space comes from the join.
		assertEquals(" GER", cp.getAnzeigeSmall().getAka().getText() + " " + cp.getAnzeigeSmall().getAo().getText());
		click("bnamesclear");
		waitFor(() -> field("taaka", JTextArea.class).getText().isEmpty() && field("tfcategory", JTextField.class).getText().isEmpty());
	}

	@Test
	public void sidesOfTheControlPanelTheMainDisplayAndBothAndHideExpand() throws Exception {
		Anzeige main = cp.getAnzeigeMain();
		Anzeige small = cp.getAnzeigeSmall();
		// changesidecp turns only the control panel's copy, changesidemp only the main display,
		// and changeside turns both.
		click("changesidecp");
		waitFor(() -> akaRight(small) && !akaRight(main) && cp.isAkaRightSide());
		click("changesidemp");
		waitFor(() -> akaRight(small) && akaRight(main));
		click("changeside");
		waitFor(() -> !akaRight(small) && !akaRight(main));
		// without the simple design "All" leaves the control panel's buttons where they are
		click("changesidecp");
		waitFor(() -> akaRight(small) && !cp.isAkaRightSide());
		click("changeside");
		waitFor(() -> !akaRight(small) && akaRight(main));
		click("changesidemp");
		waitFor(() -> !akaRight(main));
		JPanel namesettings = field("psettings11", JPanel.class);
		// expendHide toggles the name settings and saves the state as hideoptions.
		click("expendHide");
		assertFalse(namesettings.isVisible());
		assertEquals("true", saved("hideoptions"));
		click("expendHide");
		assertTrue(namesettings.isShowing());
		assertEquals("false", saved("hideoptions"));
	}

	@Test
	public void backgroundResolutionScreenAndFrameBorder() throws Exception {
		// The reset makes the test start from the default background, design and sides.
		confirm("bresetall");
		Anzeige main = cp.getAnzeigeMain();
		// white only with the simple design: without it nothing changes
		click(menu("White background"));
		assertSame(main, cp.getAnzeigeMain());
		assertEquals("black", saved("ppbackground"));
		// black rebuilds both displays, the control panel back on the default sides
		click("changesidecp");
		waitFor(cp::isAkaRightSide);
		confirm(menu("Black background"));
		Anzeige small = cp.getAnzeigeSmall();
		assertNotSame(main, cp.getAnzeigeMain());
		assertSame(small, AnzeigeMaster.getInstance().getAnzeige());
		waitFor(() -> !cp.isAkaRightSide() && !akaRight(small));
		// the discarded copy counts and logs no more: a warning of red gives blue 2 points with every judge
		int warnings = log().split("RED  add FALL-OFF").length;
		// The split length is the number of log matches plus one, so one new warning line raises
		// it by one.
		click("bakawarningadd");
		// The points read as red's five judges, then blue's five: a warning to red gives blue 2
		// from each judge.
		waitFor(() -> points(cp.getAnzeigeMain()).equals("[0, 0, 0, 0, 0]:[2, 2, 2, 2, 2]") && points(small).equals(points(cp.getAnzeigeMain())));
		// The pause gives the discarded copy time to count; the copy's points must stay unchanged
		// after it.
		Thread.sleep(1500);
		assertEquals("[0, 0, 0, 0, 0]:[2, 2, 2, 2, 2]", points(small));
		assertEquals(warnings + 1, log().split("RED  add FALL-OFF").length);

		confirm(menu("Use simple design"));
		confirm(menu("White background"));
		waitFor(() -> cp.getAnzeigeMain().getContentPane().getBackground().equals(MainConstants.BACK_COLOR_WHITE)
				&& field("panelpointview", JPanel.class).getComponent(0).getBackground().equals(MainConstants.BACK_COLOR_WHITE));
		assertEquals("white true", saved("ppbackground") + " " + saved("ppusesimpledesign"));
		confirm(menu("Black background"));
		confirm(menu("Use simple design"));
		assertEquals("black false", saved("ppbackground") + " " + saved("ppusesimpledesign"));

		// 800 x 600: the main display is rebuilt in its size; while the clock runs the resolution cannot be set
		JComboBox<?> resolution = field("cresol", JComboBox.class);
		// The index is set on the event thread and waits for its listeners before the next step.
		SwingUtilities.invokeAndWait(() -> resolution.setSelectedIndex(0));
		confirm("bresol");
		assertTrue(cp.getAnzeigeMain().getWidth() <= 800 && cp.getAnzeigeMain().getHeight() <= 600);
		SwingUtilities.invokeAndWait(() -> resolution.setSelectedIndex(2));
		// The running clock disables the resolution button, so the click below must leave the main
		// display as it is.
		click("bstart");
		waitFor(() -> !field("bresol", JComponent.class).isEnabled());
		Anzeige main800 = cp.getAnzeigeMain();
		click("bresol");
		click("bstop");
		assertSame(main800, cp.getAnzeigeMain());

		// one screen only: auto-adjust says so
		assertEquals(AnzeigeResource.getResourceString("external.graphic.device.notfound.error"), confirm(field("bautoadjustgd", JButton.class)));
		// without and with the frame border the main display is shown and counts
		click(menu("Hide window border"));
		assertTrue(main800.isUndecorated() && main800.isShowing());
		click(menu("Show window border"));
		assertTrue(!main800.isUndecorated() && main800.isShowing());
		click("bakaplus1");
		// After the border toggles, the same main display still receives points: here the first
		// judge's point for red.
		waitFor(() -> main800.getJudgePointsComponent().getAkapoints().get(0) == 1);
	}

	static Anzeige[] displays() {
		return new Anzeige[] { cp.getAnzeigeMain(), cp.getAnzeigeSmall() };
	}

	/** what a display shows: the main display's window, the control panel's copy in its panel */
	static Container pane(Anzeige a) throws Exception {
		// The control panel's copy of the display lives in panelpointview, not in a window of its
		// own.
		return a == cp.getAnzeigeMain() ? a.getContentPane() : field("panelpointview", JPanel.class);
	}

	static void select(String combo, Object item) throws Exception {
		JComboBox<?> c = field(combo, JComboBox.class);
		// invokeAndWait returns only after the selection's listeners have run on the event thread.
		SwingUtilities.invokeAndWait(() -> c.setSelectedItem(item));
	}

	static JLabel name(Anzeige a, String text) {
		for (JLabel l : all(a.getContentPane(), JLabel.class)) {
			if (text.equals(l.getText())) {
				return l;
			}
		}
		throw new AssertionError(text);
	}

	static String tickers(Anzeige a) throws Exception {
		List<String> names = new ArrayList<>();
		for (Ticker t : all(pane(a), Ticker.class)) {
			names.add(t.getText());
		}
		return names.toString();
	}

	/** red's name and nation laid out right of blue's */
	static boolean akaRight(Anzeige a) {
		// The sides are compared by the x position of the panels holding the names.
		return a.getAka().getParent().getX() > a.getAo().getParent().getX();
	}
}
