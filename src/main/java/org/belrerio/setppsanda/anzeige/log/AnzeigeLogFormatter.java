/*
 * Formats each log record as one line: the formatted date, the level in brackets, the current
 * match id in a MATCHID tag (left as "[MATCHID ] " when none is set), then the message and a
 * newline.
 */
package org.belrerio.setppsanda.anzeige.log;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;
import org.belrerio.setppsanda.anzeige.utils.DateUtils;

public class AnzeigeLogFormatter extends Formatter {

	public String format (LogRecord record) {
		String matchid = "[MATCHID ";
		if(AnzeigeMaster.getInstance().getAnzeige().getMatchid() != null) {
			matchid += AnzeigeMaster.getInstance().getAnzeige().getMatchid();
		}
		matchid += "] ";
		
		return DateUtils.getLogDateFormated() + " [" +  record.getLevel() + "] " + matchid + record.getMessage() + "\n";
	}	
}
