/*
 * Asks the user to pick winner-point option "1" or "2", with the stored option preselected. A
 * choice is saved to the display properties before it is returned as an int.
 */
package org.belrerio.setppsanda.anzeige.utils;

import javax.swing.JOptionPane;

import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;

public class WinnerPointQuestionDialog {

	public static int showWinnerPointQuestionDialog() {
		String s = (String) JOptionPane.showInputDialog(
				null,
				AnzeigeResource.getResourceString("winner.points.question.text") + ":\n\n"
			        +AnzeigeResource.getResourceString("winner.points.rounds.won") + "\n"
					+AnzeigeResource.getResourceString("winner.points.total.points") + "\n",
				AnzeigeResource.getResourceString("winner.points.question"),
				JOptionPane.QUESTION_MESSAGE,
				null,
				new Object[] {"1", "2"}, 
				AnzeigePropertiesHelper.getWinnerpointoption());
		// Cancel or closing the dialog yields null and returns 0; otherwise the value is one of
		// the two offered strings, so parseInt gets "1" or "2".
		if (s != null && s.length() > 0) {
			AnzeigePropertiesHelper.setWinnerpointoption(s);
			AnzeigePropertiesHelper.saveAnzeigeProps();
			return Integer.parseInt(s);
		}
		return 0;
	}

}
