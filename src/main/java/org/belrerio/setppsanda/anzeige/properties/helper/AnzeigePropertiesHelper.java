/*
 * Gives the rest of the program static, named access to one shared display property set held by
 * the AnzeigeMaster singleton. Every getter and setter fetches that singleton and its property set
 * again on each call, so this class keeps no state and no cached copies of its own. Values are
 * plain strings under fixed keys. A few getters substitute a fallback when a key is absent, and
 * setDefaults fills most keys in one pass. Loading and saving are handed to the singleton, so a
 * caller that changes values decides when to call saveAnzeigeProps.
 */
package org.belrerio.setppsanda.anzeige.properties.helper;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;

/**
 * Every member is static and there are no fields. Pair getters and setters by the key string, not
 * by the method name: several setters named setppsanda... write keys that start with ppwakolc, and
 * the matching getPpwakolc... methods read those keys.
 */
public class AnzeigePropertiesHelper {
	
	/**
	 * Returns the stored text unchanged. Like most getters here it applies no fallback, so for a
	 * key that was never set or loaded it returns whatever the property lookup yields for a
	 * missing entry.
	 */
	public static String getBackground() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppbackground");
	}

	public static String getPpfixedtext() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppfixedtext");
	}

	public static String getLanguage() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("language");
	}


	/**
	 * Hands saving to the singleton's saveProps. None of the setters in this class call it, so the
	 * changes they make are only saved once this is invoked.
	 */
	public static void saveAnzeigeProps() {
		AnzeigeMaster.getInstance().saveProps();
	}
	
	/**
	 * Hands loading to the singleton's loadProps; the getters here then read whatever that leaves
	 * in the shared set.
	 */
	public static void loadAnzeigeProps() {
		AnzeigeMaster.getInstance().loadProps();
	}
		
	/**
	 * Writes any key, including ones that have no named accessor in this class. Each named setter
	 * is this same call with its key fixed.
	 */
	public static void setAnzeigeProperty(String prop, String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty(prop, text);
	}

	public static void setBackground(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppbackground", text);
	}

	public static void setPpfixedtext(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppfixedtext", text);
	}

	public static void setLanguage(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("language", text);
	}

	/**
	 * Font size is kept as text ("20" after setDefaults), so callers must parse it before using it
	 * as a number.
	 */
	public static String getFontsizenames() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("fontsizenames");
	}

	public static void setFontsizenames(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("fontsizenames", text);
	}

	public static String getHideoptions() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("hideoptions");
	}

	public static void setHideoptions(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("hideoptions", text);
	}

	public static String getWarnsound() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("warnsound");
	}

	public static void setWarnsound(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("warnsound", text);
	}

	/**
	 * setDefaults writes an empty string to this key. The setter below writes the same key.
	 */
	public static String getsetppsandaversion() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("setppsandaversion");
	}

	public static void setsetppsandaversion(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("setppsandaversion", text);
	}

	public static String getPpcountrycodenoflag() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountrycodenoflag");
	}

	public static void setPpcountrycodenoflag(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountrycodenoflag", text);
	}

	public static String getMatchtime() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("matchtime");
	}

	public static void setMatchtime(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("matchtime", text);
	}

	public static String getWinnerpointoption() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("winnerpointoption");
	}

	public static void setWinnerpointoption(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("winnerpointoption", text);
	}

	public static String getPplogo() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("pplogo");
	}

	public static void setPplogo(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("pplogo", text);
	}

	/**
	 * The round count is stored as text ("1" after setDefaults), so callers must parse the result
	 * themselves.
	 */
	public static String getPpnumberofrounds() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppnumberofrounds");
	}

	public static void setPpnumberofrounds(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppnumberofrounds", text);
	}

	public static String getPpwakobreaktime() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakobreaktime");
	}

	public static void setPpwakobreaktime(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakobreaktime", text);
	}

	/**
	 * setDefaults never writes this key, so its value comes only from loading or from an explicit
	 * call to the setter below.
	 */
	public static String getPpcountries() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountries");
	}

	public static void setPpcountries(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountries", text);
	}

	/**
	 * Like ppcountries, this key is left out of setDefaults and keeps whatever value was loaded or
	 * set earlier.
	 */
	public static String getPpcountrycodes() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcountrycodes");
	}

	public static void setPpcountrycodes(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcountrycodes", text);
	}

	public static String getPpsetscoringappdevice() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppsetscoringappdevice");
	}

	public static void setPpsetscoringappdevice(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppsetscoringappdevice", text);
	}

	/**
	 * Reads the key that setppsandaenablepointmode writes. The same getPpwakolc.../setppsanda...
	 * pairing holds for the lc, k1, fc, kick-score, direct-points, team, referees, warn-sound,
	 * mouse, point-diff and one-gamepad entries below.
	 */
	public static String getPpwakolcenablepointmode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenablepointmode");
	}

	/**
	 * Despite its name, this writes ppwakolcenablepointmode, the key that
	 * getPpwakolcenablepointmode reads.
	 */
	public static void setppsandaenablepointmode(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenablepointmode", text);
	}

	public static String getPpwakolcenablelcmode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenablelcmode");
	}

	public static void setppsandaenablelcmode(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenablelcmode", text);
	}

	public static String getPpwakolcenablek1mode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenablek1mode");
	}

	public static void setppsandaenablek1mode(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenablek1mode", text);
	}

	public static String getPpcoloridleothercolor() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppcoloridleothercolor");
	}

	public static void setPpcoloridleothercolor(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppcoloridleothercolor", text);
	}

	public static String getPpblinkonpoint() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppblinkonpoint");
	}

	public static void setPpblinkonpoint(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppblinkonpoint", text);
	}

	public static String getPpautostartnextround() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppautostartnextround");
	}

	public static void setPpautostartnextround(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppautostartnextround", text);
	}

	public static String getPpwakolcenablefcmode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenablefcmode");
	}

	public static void setppsandaenablefcmode(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenablefcmode", text);
	}

	public static String getPpwakolckickscoreround() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolckickscoreround");
	}

	/**
	 * Writes ppwakolckickscoreround. setDefaults puts "6" here as text, like every other entry.
	 */
	public static void setppsandakickscoreround(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolckickscoreround", text);
	}

	public static String getPpwarnsound2() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwarnsound2");
	}

	public static void setPpwarnsound2(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwarnsound2", text);
	}

	public static String getPpautowinnerpopup() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppautowinnerpopup");
	}

	public static void setPpautowinnerpopup(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppautowinnerpopup", text);
	}

	public static String getPpenablegamepad() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppenablegamepad");
	}

	public static void setPpenablegamepad(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppenablegamepad", text);
	}

	public static String getPpgamepadconfig() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppgamepadconfig");
	}

	public static void setPpgamepadconfig(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppgamepadconfig", text);
	}

	public static String getPpwakoknockdownqualificationenable() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakoknockdownqualificationenable");
	}

	public static void setPpwakoknockdownqualificationenable(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakoknockdownqualificationenable", text);
	}

	public static String getPpwakominuspointqualificationenable() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakominuspointqualificationenable");
	}

	public static void setPpwakominuspointqualificationenable(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakominuspointqualificationenable", text);
	}

	public static String getPpwakodrawdecisionmode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakodrawdecisionmode");
	}

	public static void setPpwakodrawdecisionmode(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakodrawdecisionmode", text);
	}

	public static String getPpwakolcenabledirectpoints() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenabledirectpoints");
	}

	public static void setppsandaenabledirectpoints(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenabledirectpoints", text);
	}

	public static String getPpwakoautokickcountminusmessagepopup() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakoautokickcountminusmessagepopup");
	}

	public static void setPpwakoautokickcountminusmessagepopup(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakoautokickcountminusmessagepopup", text);
	}

	public static String getPpwakolcteammode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcteammode");
	}

	public static void setppsandateammode(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcteammode", text);
	}

	/**
	 * Unlike most getters, this one never returns null or an empty string. A missing key or ""
	 * gives "5", and a stored "3" comes back as "3". Because setDefaults writes "3", the value
	 * read before and after setDefaults can differ, 5 versus 3.
	 */
	public static String getPpwakolcreferees() {
		String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcreferees");
		// Null is tested first, so equals is never called on a null reference.
		if ((ret == null)||(ret.equals(""))) return "5";
		return ret;
	}

	/**
	 * Writes ppwakolcreferees, the key getPpwakolcreferees reads. Storing "" here makes that
	 * getter return "5" again.
	 */
	public static void setppsandareferees(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcreferees", text);
	}

	public static String getPpwakolcdisablewarnsound() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcdisablewarnsound");
	}

	public static void setppsandadisablewarnsound(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcdisablewarnsound", text);
	}

	/**
	 * The key is ppwakolctimeincrease, which differs from the method name. setTimeincrease below
	 * writes the same key.
	 */
	public static String getTimeincrease() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolctimeincrease");
	}

	/**
	 * setDefaults writes "false" here, so the flag is kept as text.
	 */
	public static void setTimeincrease(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolctimeincrease", text);
	}

	public static String getPpwakolcenablemousedevices() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolcenablemousedevices");
	}

	public static void setppsandaenablemousedevices(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolcenablemousedevices", text);
	}

	public static String getPpwakolchidepointdiffview() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolchidepointdiffview");
	}

	public static void setppsandahidepointdiffview(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolchidepointdiffview", text);
	}

	public static String getPpusesimpledesign() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppusesimpledesign");
	}

	public static void setPpusesimpledesign(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppusesimpledesign", text);
	}

	public static String getPpwakolconegamepadmode() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppwakolconegamepadmode");
	}

	public static void setppsandaonegamepadmode(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppwakolconegamepadmode", text);
	}

	public static String getPpmedicaltime() {
		return AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppmedicaltime");
	}

	public static void setPpmedicaltime(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppmedicaltime", text);
	}

	/**
	 * Same fallback shape as getPpwakolcreferees: absent or "" gives "5". Here setDefaults also
	 * writes "5", so the result is "5" unless some other value was stored.
	 */
	public static String getPpitfreferees() {
		String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppitfreferees");
		if ((ret == null)||(ret.equals(""))) return "5";
		return ret;
	}

	public static void setPpitfreferees(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppitfreferees", text);
	}

	/**
	 * Only an absent key is replaced, by "". A stored empty string is returned as it is, so
	 * callers see "" in both cases but never null. setDefaults sets this key to "true".
	 */
	public static String getPpsandascoreafterclockstop() {
		String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppsandascoreafterclockstop");
		// Only null is checked here, not "".
		if (ret == null) return "";
		return ret;
	}

	public static void setPpsandascoreafterclockstop(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppsandascoreafterclockstop", text);
	}

	/**
	 * An absent key gives "", so callers can compare the result without a null check. setDefaults
	 * also writes "".
	 */
	public static String getPpsandastopsound() {
		String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppsandastopsound");
		if (ret == null) return "";
		return ret;
	}

	public static void setPpsandastopsound(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppsandastopsound", text);
	}

	/**
	 * Falls back to "true" when the key is absent. setDefaults never writes this key, so after
	 * setDefaults it keeps any value stored before; if none was stored, the fallback "true"
	 * applies.
	 */
	public static String getPpsandaresetpenltiesround() {
		String ret = AnzeigeMaster.getInstance().getAnzeigeprops().getProperty("ppsandaresetpenltiesround");
		// Only null triggers the fallback; a stored "" is returned as "".
		if (ret == null) return "true";
		return ret;
	}

	public static void setPpsandaresetpenltiesround(String text) {
		AnzeigeMaster.getInstance().getAnzeigeprops().setProperty("ppsandaresetpenltiesround", text);
	}

	/**
	 * Writes a default into most keys through the named setters in one pass, overwriting what was
	 * there. It leaves ppcountries, ppcountrycodes and ppsandaresetpenltiesround untouched. It
	 * does not call saveAnzeigeProps, so the caller decides whether the defaults are saved. Flags
	 * are written as "true" or "false", counts as decimal text, and several entries as an empty
	 * string.
	 */
	public static void setDefaults() {
		setBackground("black");
		setPpfixedtext("false");
		setLanguage("english");
		setFontsizenames("20");
		setHideoptions("false");
		// Blank entries like this one read back as "" afterwards, not as a missing key. This
		// matters for getters that check only for null.
		setWarnsound("");
		setsetppsandaversion("");
		setPpcountrycodenoflag("false");
		setMatchtime("");
		setWinnerpointoption("1");
		setPplogo("");
		setPpnumberofrounds("1");
		setPpwakobreaktime("");
		setPpsetscoringappdevice("");
		setppsandaenablepointmode("false");
		setppsandaenablelcmode("true");
		setppsandaenablek1mode("false");
		setPpcoloridleothercolor("true");
		setPpblinkonpoint("true");
		setPpautostartnextround("true");
		setppsandaenablefcmode("false");
		// The kick score round count is stored as the text "6".
		setppsandakickscoreround("6");
		setPpwarnsound2("");
		setPpautowinnerpopup("true");
		setPpenablegamepad("false");
		setPpgamepadconfig("");
		setPpwakoknockdownqualificationenable("true");
		setPpwakominuspointqualificationenable("true");
		setPpwakodrawdecisionmode("true");
		setppsandaenabledirectpoints("false");
		setPpwakoautokickcountminusmessagepopup("true");
		setppsandateammode("false");
		// Sets "3", which replaces the "5" that getPpwakolcreferees returns only while the key is
		// absent or empty.
		setppsandareferees("3");
		setppsandadisablewarnsound("false");
		setTimeincrease("false");
		setppsandaenablemousedevices("false");
		setppsandahidepointdiffview("");
		setPpusesimpledesign("false");
		setppsandaonegamepadmode("false");
		setPpmedicaltime("");
		// Writes "5", the same value getPpitfreferees falls back to.
		setPpitfreferees("5");
		// getPpsandascoreafterclockstop would return "" if this key were absent; after this line
		// it returns "true".
		setPpsandascoreafterclockstop("true");
		// This is the last write of the pass. The key read by getPpsandaresetpenltiesround is not
		// written here, so its "true" fallback still applies when nothing was stored.
		setPpsandastopsound("");
	}

}
