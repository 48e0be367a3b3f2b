/*
 * Holds the application-wide state of the scoring display as one shared instance reached through
 * getInstance(), which each constructor sets before running a fixed setup chain. That chain loads
 * or receives the properties, builds the license parameters and manager, verifies the installed
 * license, applies the configured language, starts an embedded Jetty server with three scoring
 * servlets, draws a random PIN and restores registered referee devices from a properties string.
 * After setup the instance keeps match data, referee points, win types, popups, the protest window
 * and serial port settings for the rest of the program.
 */
package org.belrerio.setppsanda.anzeige.beans;

import com.fazecast.jSerialComm.SerialPort;

import de.schlichtherle.license.CipherParam;
import de.schlichtherle.license.KeyStoreParam;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.LicenseParam;

import java.awt.Point;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeMap;
import java.util.prefs.Preferences;

import javax.swing.UIManager;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletHandler;
import org.belrerio.setppsanda.anzeige.Anzeige;
import org.belrerio.setppsanda.anzeige.components.ProtestComponent;
import org.belrerio.setppsanda.anzeige.components.RefereePointsWindow;
import org.belrerio.setppsanda.anzeige.matchtime.MatchtimeHelper;
import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppsanda.anzeige.ressource.AnzeigeResource;
import org.belrerio.setppsanda.anzeige.utils.FehlerFenster;
import org.belrerio.setppsanda.anzeige.utils.HostName;
import org.belrerio.setppsanda.anzeige.utils.LicenseHelper;
import org.belrerio.setppsanda.anzeige.utils.Passwort;
import org.belrerio.setppsanda.server.servlet.ScoringAuthServlet;
import org.belrerio.setppsanda.server.servlet.ScoringCheckstatusServlet;
import org.belrerio.setppsanda.server.servlet.ScoringServlet;
import org.belrerio.setppsanda.swing.components.FadeMessagePopup;

public class AnzeigeMaster {

    /**
     * Shared instance returned by getInstance(); each constructor overwrites it, so the most
     * recently constructed master is the one every caller sees.
     */
    private static AnzeigeMaster anzmaster;

    private Properties anzeigeprops = new Properties();

    private LicenseParam licenceParam;

    private LicenseManager licenseManager;

    private LicenseContent licenseContent;

    public final static String SUBJECT = "SET POINT PANEL SANDA";

    /**
     * Starts as the English bundle, so lookups work before any language is applied;
     * actualizeResourceBundle replaces it only for a recognised language name.
     */
    private static ResourceBundle resourceBundle = ResourceBundle.getBundle(
	    "languages.english_ppwakolc");

    private String langueage = "";

    private Server server;

    private Anzeige anzeige;

    /**
     * Stays -1 until generateRandomPin runs during construction.
     */
    private int pin = -1;

    /**
     * Registered referee devices keyed by IMEI; as a TreeMap it iterates in ascending key order,
     * which fixes the order written by saveRefereesToProps.
     */
    private TreeMap<String, ScoringAuthObject> referees = new TreeMap<>();

    /**
     * Port for the embedded server and for every URL built below; the second constructor overrides
     * the default.
     */
    private int SERVER_PORT = 8080;

    /**
     * Referee points keyed by an integer, held here for other components to read and replace.
     */
    private TreeMap<Integer, ScoringObject> refereesPoints = new TreeMap<>();

    private boolean decisionmode = false;

    private RefereePointsWindow refereePointsWindow;
    private Point refereeWindowLocation;

    private FadeMessagePopup fadmspopred, fadmspopblue, fadmspopgeneral;

    private TreeMap<Integer, String> wintypes = new TreeMap<>();

    private ProtestComponent protestclock;

    /**
     * Per-round time values keyed by round number; getMatchtime sums them.
     */
    private HashMap<Integer, Integer> matchtime = new HashMap<>();

    private Object ath1, ath2, club1, club2, nat1, nat2, cat;

    /**
     * Fallback license returned by getLicenseContent when verification produced no license.
     */
    private LicenseContent templicensecontent;

    /**
     * -1 means no win type has been selected yet.
     */
    private int lastwintypeselected = -1;

    private boolean isembedded = false;
    
    private String weighta = "", weightb = "";
    
    private SerialPort serialPort = null;
    
    private SerialPort serialPortVscoring = null;
    /**
     * Serial settings are kept as strings; nothing in this class parses or checks them.
     */
    private String serialBaudRate = "9600";
    private String serialStopBits = "1";
    private String serialDataBits = "8";
    private String serialParity = "0";
    private String serialPortName = "";
    

    /**
     * anzmaster is assigned first because every following step reaches this object through
     * getInstance(). The order matters: the license manager needs the parameters, verification
     * needs the manager, and the language is read through AnzeigePropertiesHelper only after the
     * properties are loaded.
     */
    public AnzeigeMaster(boolean isembedded) {
	super();
	anzmaster = this;
	this.isembedded = isembedded;
	getInstance().loadProps();
	getInstance().initLicenseParam();
	getInstance().initLicenseManager();
	getInstance().initLicenseContent();
	getInstance().checkLicense();
	getInstance().initLanguage();
	getInstance().startJettyServer();
	getInstance().generateRandomPin();
	getInstance().loadRefereesFromProps();
    }

    /**
     * Embedded variant: takes properties, a server, a port and a fallback license from the caller
     * instead of reading the properties file. If the supplied server is already running,
     * startJettyServer leaves it as it is and does not bind a second one.
     */
    public AnzeigeMaster(Properties anzeigeprops, Server server,
	    int serverPort, LicenseContent templicensecontent) {
	super();
	anzmaster = this;
	isembedded = true;
	this.server = server;
	this.SERVER_PORT = serverPort;
	this.templicensecontent = templicensecontent;
	getInstance().setAnzeigeprops(anzeigeprops);
	getInstance().initLicenseParam();
	getInstance().initLicenseManager();
	getInstance().initLicenseContent();
	getInstance().checkLicense();
	getInstance().initLanguage();
	getInstance().startJettyServer();
	getInstance().generateRandomPin();
	getInstance().loadRefereesFromProps();
    }

    /**
     * Returns null until a constructor has run.
     */
    public static AnzeigeMaster getInstance() {
	return anzmaster;
    }

    public LicenseContent getTemplicensecontent() {
	return templicensecontent;
    }

    public void setTemplicensecontent(LicenseContent templicensecontent) {
	this.templicensecontent = templicensecontent;
    }

    public Properties getAnzeigeprops() {
	return anzeigeprops;
    }

    public void initLanguage() {
	setLangueage(AnzeigePropertiesHelper.getLanguage());
    }

    public void setAnzeigeprops(Properties wkvprops) {
	this.anzeigeprops = wkvprops;
    }

    /**
     * The path is relative to the working directory. On any failure, such as a missing file, the
     * stack trace is printed and AnzeigePropertiesHelper.setDefaults() is used instead.
     */
    public void loadProps() {
	try (FileInputStream fis = new FileInputStream("props" + "/"
		    + "set.properties")) {
	    anzeigeprops.load(fis);
	} catch (Exception e) {
	    e.printStackTrace();
	    AnzeigePropertiesHelper.setDefaults();
	}
    }

    /**
     * Writes to the same relative file loadProps reads; failures are only printed, so callers are
     * not told that the save failed.
     */
    public void saveProps() {
	try (FileOutputStream fos = new FileOutputStream("props" + "/"
		    + "set.properties")) {
	    anzeigeprops.store(fos, "set main properties");
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Builds the parameter object the license manager reads: a key store loaded from a classpath
     * resource, a cipher key password, the SUBJECT string and a per-user preferences node.
     */
    private void initLicenseParam() {
	this.licenceParam = new LicenseParam() {
	    KeyStoreParam keyStoreParam = new KeyStoreParam() {
		@Override
		public InputStream getStream()
			throws IOException {
		    String resourceName = "/keystore/publicSETCerts.store";
		    InputStream in = getClass().getResourceAsStream(
			    resourceName);
		    // A missing resource raises FileNotFoundException, so the license manager never
		    // receives a null stream.
		    if (in == null) {
			throw new FileNotFoundException(
				resourceName);
		    }
		    return in;
		}

		@Override
		public String getAlias() {
		    return Passwort
			    .deobfuscate("1y7v1yte1sho1u2w1thh1th51u2e1shu1yt81y83");
		}

		@Override
		public String getStorePwd() {
		    return Passwort
			    .deobfuscate("1ym71wmh1jda1vgf1jg01wnp1ym7");
		}

		@Override
		public String getKeyPwd() {
		    return null;
		}
	    };
	    CipherParam cipherParam = new CipherParam() {
		public String getKeyPwd() {
		    return Passwort
			    .deobfuscate("1x111saj1y0s19q71y0y1sar1x1l");
		}
	    };

	    public String getSubject() {
		return AnzeigeMaster.SUBJECT;
	    }

	    // Preferences node under the user root where the license library keeps its per-user data.
	    public Preferences getPreferences() {
		return Preferences.userRoot().node(
			"/set/pointpanelsanda");
	    }

	    public KeyStoreParam getKeyStoreParam() {
		return keyStoreParam;
	    }

	    public CipherParam getCipherParam() {
		return cipherParam;
	    }
	};
    }

    /**
     * Must run after initLicenseParam, because the manager is built from the current licenceParam.
     */
    private void initLicenseManager() {
	this.licenseManager = new LicenseManager(getInstance()
		.getLicenceParam());
    }

    public void initLicenseContent() {
	try {
	    // The holder text is cut after its first "="; for a holder "CN=Name" the part checked is
	    // "Name". If there is no "=", indexOf gives -1, so the whole string is used. The check
	    // goes through getLicenseContent, which can return the fallback license when verify gave
	    // null.
	    this.licenseContent = getInstance().getLicenseManager().verify();
	    // a license whose holder is listed in LicenseHelper.LBL is removed
	    if (getInstance().getLicenseContent() != null
		    && LicenseHelper.LBL.containsKey(Passwort
			    .obfuscate(getInstance().getLicenseContent()
				    .getHolder().toString()
				    .substring(
					    getInstance().getLicenseContent()
						    .getHolder().toString()
						    .indexOf("=") + 1)))) {

		LicenseHelper.deleteLicense();

		// A fresh manager is built and verify runs again, so licenseContent reflects the state
		// after deletion; if this second verify throws, the catch sets it to null.
		getInstance().initLicenseManager();
		licenseContent = getInstance().getLicenseManager().verify();
	    }

	} catch (Exception e) {
	    // Any verification failure leaves licenseContent null, and getLicenseContent then answers
	    // with templicensecontent when one was supplied.
	    this.licenseContent = null;
	}
    }

    public void checkLicense() {
	if (getInstance().getLicenseContent() == null) {
	}
    }

    public LicenseParam getLicenceParam() {
	return licenceParam;
    }

    public void setLicenceParam(LicenseParam licenceParam) {
	this.licenceParam = licenceParam;
    }

    public LicenseManager getLicenseManager() {
	return licenseManager;
    }

    public void setLicenseManager(LicenseManager licenseManager) {
	this.licenseManager = licenseManager;
    }

    /**
     * A verified license takes precedence; the fallback is returned only when verification
     * produced none.
     */
    public LicenseContent getLicenseContent() {
	if (licenseContent == null && templicensecontent != null) {
	    return templicensecontent;
	} else {
	    return licenseContent;
	}
    }

    public void setLicenseContent(LicenseContent licenseContent) {
	this.licenseContent = licenseContent;
    }

    public String getLangueage() {
	return langueage;
    }

    /**
     * Null or empty input is ignored and the previous language stays. Otherwise the bundle is
     * replaced before the Swing option pane button texts are looked up through AnzeigeResource.
     */
    public void setLangueage(String langueage) {
	if (langueage != null && !langueage.equals("")) {
	    this.langueage = langueage;
	    actualizeResourceBundle();
	    UIManager.put("OptionPane.cancelButtonText", AnzeigeResource
		    .getResourceString("logon.button.cancel"));
	    UIManager.put("OptionPane.noButtonText", AnzeigeResource
		    .getResourceString("general.no"));
	    UIManager.put("OptionPane.okButtonText", AnzeigeResource
		    .getResourceString("general.ok"));
	    UIManager.put("OptionPane.yesButtonText", AnzeigeResource
		    .getResourceString("general.yes"));
	}
    }

    /**
     * The bundle is non-null from class loading, so actualizeResourceBundle runs here only after
     * setResourceBundle(null); a MissingResourceException then leaves it null.
     */
    public ResourceBundle getResourceBundle() {
	try {
	    if (resourceBundle == null)
		actualizeResourceBundle();
	} catch (MissingResourceException x) {
	    resourceBundle = null;
	}
	return resourceBundle;
    }

    public void setResourceBundle(ResourceBundle resourceBundle) {
	AnzeigeMaster.resourceBundle = resourceBundle;
    }

    /**
     * Compares the stored language name exactly, including the native spellings, against each
     * known name. A name that matches none leaves the current bundle unchanged.
     */
    private void actualizeResourceBundle() {
	if (getInstance().getLangueage().equals("deutsch"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.deutsch_ppwakolc");
	if (getInstance().getLangueage().equals("english"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.english_ppwakolc");
	if (getInstance().getLangueage().equals("czech"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.czech_ppwakolc");
	if (getInstance().getLangueage().equals("francais"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.francais_ppwakolc");
	if (getInstance().getLangueage().equals("francais"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.francais_ppwakolc");
	if (getInstance().getLangueage().equals("turkce"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.turkce_ppwakolc");
	if (getInstance().getLangueage().equals("magyar"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.magyar_ppwakolc");
	if (getInstance().getLangueage().equals("italiano"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.italiano_ppwakolc");
	if (getInstance().getLangueage().equals("russian"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.russian_ppwakolc");
	if (getInstance().getLangueage().equals("nederlandse"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.nederlandse_ppwakolc");
	if (getInstance().getLangueage().equals("中文"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.chinese_ppwakolc");
	if (getInstance().getLangueage().equals("ελληνικά"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.greek_ppwakolc");
	if (getInstance().getLangueage().equals("espanol"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.espanol_ppwakolc");
	if (getInstance().getLangueage().equals("dansk"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.danish_ppwakolc");
	if (getInstance().getLangueage().equals("português"))
	     resourceBundle = ResourceBundle
		     .getBundle("languages.portuguese_pp");
	if (getInstance().getLangueage().equals("cрпски"))
	     resourceBundle = ResourceBundle
		     .getBundle("languages.serbian_pp");
	if (getInstance().getLangueage().equals("فارسی"))
	     resourceBundle = ResourceBundle
		     .getBundle("languages.persian_pp");
	if (getInstance().getLangueage().equals("عربى"))
	     resourceBundle = ResourceBundle
		     .getBundle("languages.arabic_pp");
	if (getInstance().getLangueage().equals("română"))
	    resourceBundle = ResourceBundle
		    .getBundle("languages.romana_pp");
	
    }

    public Anzeige getAnzeige() {
	return anzeige;
    }

    public void setAnzeige(Anzeige anzeige) {
	this.anzeige = anzeige;
    }

    /**
     * When the server is not running, it creates a Jetty server on SERVER_PORT with a plain
     * ServletHandler and maps the three scoring servlets under /ppsanda/.
     */
    public void startJettyServer() {
	try {
	    if (!isJettyServerRunning()) {
		server = new Server(SERVER_PORT);
		ServletHandler handler = new ServletHandler();
		server.setHandler(handler);
		handler.addServletWithMapping(ScoringServlet.class,
			"/ppsanda/scoring");
		handler.addServletWithMapping(ScoringAuthServlet.class,
			"/ppsanda/scoringAuth");
		handler.addServletWithMapping(ScoringCheckstatusServlet.class,
			"/ppsanda/scoringCheckStatus");
		server.start();
	    } else {
		System.out
			.println(getClass()
				+ ": Webserver is already running! Do not start another server.");
	    }
	} catch (Exception e) {
	    // A start failure, such as the port being in use, is shown in an error window and is not
	    // rethrown.
	    new FehlerFenster("Local Server Error: " + e.getMessage());
	}
    }

    @SuppressWarnings("deprecation")
    public boolean isJettyServerRunning() {
	if (server != null && server.isRunning())
	    return true;
	else
	    return false;
    }

    /**
     * The reference is cleared after a successful stop, so the next startJettyServer builds a new
     * server. If stop throws, the message is printed and the old reference is kept.
     */
    @SuppressWarnings("deprecation")
    public void stopJettyServer() {
	if (isJettyServerRunning()) {
	    try {
		System.out.println("Stopping Webserver...");
		if (server.isRunning())
		    server.stop();
		server = null;
	    } catch (Exception e) {
		System.out.println("Error: " + e.getMessage());
	    }
	}
    }

    /**
     * The URL uses the local IP from HostName and must match the path mapped in startJettyServer.
     */
    public String getServletScoringUrlIP() {
	return "http://" + HostName.getIP() + ":" + SERVER_PORT
		+ "/ppsanda/scoring";
    }

    public String getServletScoringUrlHostname() {
	return "http://" + HostName.getHostname() + ":" + SERVER_PORT
		+ "/ppsanda/scoring";
    }

    public String getServletScoringAuthUrlIP() {
	return "http://" + HostName.getIP() + ":" + SERVER_PORT
		+ "/ppsanda/scoringAuth";
    }

    public String getServletScoringAuthUrlHostname() {
	return "http://" + HostName.getHostname() + ":" + SERVER_PORT
		+ "/ppsanda/scoringAuth";
    }

    /**
     * The current time in milliseconds is appended as the pptime parameter, so each call yields a
     * different URL.
     */
    public String getServletScoringCheckStatusUrlIP() {
	return "http://" + HostName.getIP() + ":" + SERVER_PORT
		+ "/ppsanda/scoringCheckStatus?pptime="
		+ Calendar.getInstance().getTimeInMillis();
    }

    public String getServletScoringCheckStatusUrlHostname() {
	return "http://" + HostName.getHostname() + ":" + SERVER_PORT
		+ "/ppsanda/scoringCheckStatus?pptime="
		+ Calendar.getInstance().getTimeInMillis();
    }

    public int generateRandomPin() {
	// nextInt(9999) yields 0 to 9998, so the PIN ranges from 1000 to 10998 inclusive.
	this.pin = new SecureRandom().nextInt(9999) + 1000;
	return pin;
    }

    public int getPin() {
	return pin;
    }

    public void setPin(int pin) {
	this.pin = pin;
    }

    public TreeMap<String, ScoringAuthObject> getReferees() {
	return referees;
    }

    public void setReferees(TreeMap<String, ScoringAuthObject> referees) {
	this.referees = referees;
    }

    /**
     * Scans every registered device and is true if any assigned device carries this referee
     * number, whatever its IMEI.
     */
    public boolean hasAssignedReferee(String refnr) {
	Iterator<String> refs = referees.keySet().iterator();
	String imei;
	while (refs.hasNext()) {
	    imei = refs.next();
	    if (referees.get(imei).isIsassigned()
		    && referees.get(imei).getRefnr().equals(refnr)) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Checks only that the IMEI is registered with this referee number; the assignment flag is
     * ignored.
     */
    public boolean hasImeiReferee(String imei, String refnr) {
	if (referees.containsKey(imei)
		&& referees.get(imei).getRefnr().equals(refnr)) {
	    return true;
	} else
	    return false;
    }

    /**
     * Like hasImeiReferee, but the device must also be marked assigned.
     */
    public boolean hasAssignedImeiReferee(String imei, String refnr) {
	if (referees.containsKey(imei)
		&& referees.get(imei).isIsassigned() == true
		&& referees.get(imei).getRefnr().equals(refnr)) {
	    return true;
	} else
	    return false;
    }

    /**
     * An existing entry with the same IMEI is replaced, and every change is written to the
     * properties at once.
     */
    public void addReferee(ScoringAuthObject sao) {
	referees.put(sao.getImei(), sao);
	saveRefereesToProps();
    }

    public void removeReferee(String imei) {
	referees.remove(imei);
	saveRefereesToProps();
    }

    /**
     * The stored format is "imei,refnr,assigned" entries joined by ";". Loaded entries are added
     * to the current map without clearing it.
     */
    public void loadRefereesFromProps() {
	if (!AnzeigePropertiesHelper.getPpsetscoringappdevice().trim().equals("")) {
	    try {
		String[] refprops = AnzeigePropertiesHelper
			.getPpsetscoringappdevice().split(";");
		for (int i = 0; i < refprops.length; i++) {
		    // A malformed entry with fewer than three fields throws here; the catch ends the loop,
		    // so earlier entries stay loaded and later ones are skipped.
		    String[] refprop = refprops[i].split(",");
		    ScoringAuthObject sao = new ScoringAuthObject();
		    sao.setImei(refprop[0]);
		    sao.setRefnr(refprop[1]);
		    // Only the exact text "true" marks a device assigned; any other value means
		    // unassigned.
		    if (refprop[2].equals("true"))
			sao.setIsassigned(true);
		    else
			sao.setIsassigned(false);
		    referees.put(sao.getImei(), sao);
		}
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }

    /**
     * Serialises in ascending IMEI order into the format loadRefereesFromProps reads. For example,
     * devices A (referee 1, assigned) and B (referee 2, not assigned) give "A,1,true;B,2,false".
     * An empty map stores "", which the loader skips.
     */
    public void saveRefereesToProps() {
	String refprops = "";
	ScoringAuthObject sao;
	Iterator<String> refs = referees.keySet().iterator();
	int count = 0;
	while (refs.hasNext()) {
	    String imei = refs.next();
	    sao = referees.get(imei);
	    // The separator goes before every entry except the first, so there is no leading or
	    // trailing ";".
	    if (count > 0)
		refprops += ";";
	    refprops += sao.getImei() + "," + sao.getRefnr() + ","
		    + sao.isIsassigned();
	    count++;
	}
	AnzeigePropertiesHelper.setPpsetscoringappdevice(refprops);
	AnzeigePropertiesHelper.saveAnzeigeProps();
    }

    public void printRefereesList() {
	System.out.println("Referees APP Device List: " + referees.size());
	System.out.println("------------------------------------------");
	Iterator<String> refs = referees.keySet().iterator();
	while (refs.hasNext()) {
	    String imei = refs.next();
	    System.out.println("IMEI: " + imei + " RefereeNr: "
		    + referees.get(imei).getRefnr() + " IsAssigned: "
		    + referees.get(imei).isIsassigned());
	}
	System.out.println("------------------------------------------");
    }

    public TreeMap<Integer, ScoringObject> getRefereesPoints() {
	return refereesPoints;
    }

    public void setRefereesPoints(TreeMap<Integer, ScoringObject> refereesPoints) {
	this.refereesPoints = refereesPoints;
    }

    /**
     * Any open window is closed and a fresh one is built, so it shows current points. The last
     * stored location is reused when one has been set.
     */
    public void showRefereePointsWindow() {
	if (refereePointsWindow != null) {
	    refereePointsWindow.close();
	}
	refereePointsWindow = new RefereePointsWindow();
	refereePointsWindow.checkPoints();
	if (refereeWindowLocation != null) {
	    refereePointsWindow.setLocation(refereeWindowLocation);
	}
	refereePointsWindow.setVisible(true);
	refereePointsWindow.toFront();
    }

    public boolean isDecisionmode() {
	return decisionmode;
    }

    public void setDecisionmode(boolean decisionmode) {
	this.decisionmode = decisionmode;
    }

    /**
     * The popup is created on first use and reused afterwards; each call replaces its text and
     * restarts the fade.
     */
    public void showFadeMessagePopupRed(String text) {
	if (fadmspopred == null) {
	    fadmspopred = new FadeMessagePopup(10);
	}
	fadmspopred.setText(text);
	fadmspopred.startFading();
    }

    public void showFadeMessagePopupBlue(String text) {
	if (fadmspopblue == null) {
	    fadmspopblue = new FadeMessagePopup(65);
	}
	fadmspopblue.setText(text);
	fadmspopblue.startFading();
    }

    /**
     * Unlike the red and blue popups it is shown without fading and stays until
     * hideFadeMessagePopupGeneral is called.
     */
    public void showFadeMessagePopupGeneral(String text) {
	if (fadmspopgeneral == null) {
	    fadmspopgeneral = new FadeMessagePopup(300);
	}
	fadmspopgeneral.setText(text);
	fadmspopgeneral.simplyShow();
    }

    public void hideFadeMessagePopupGeneral() {
	if (fadmspopgeneral != null) {
	    fadmspopgeneral.simplyHide();
	}
    }

    public TreeMap<Integer, String> getWintypes() {
	return wintypes;
    }

    public void setWintypes(TreeMap<Integer, String> wintypes) {
	this.wintypes = wintypes;
    }

    /**
     * Maps a position to the win type key, counting keys in ascending order. With keys {3, 7, 9},
     * index 1 gives 7; an index outside the range gives -1.
     */
    public int getWintypeID(int index) {
	Iterator<Integer> it = getWintypes().keySet().iterator();
	int count = 0;
	while (it.hasNext()) {
	    int id = it.next();
	    if (count == index) {
		return id;
	    }
	    count++;
	}
	return -1;
    }

    /**
     * Same positional lookup as getWintypeID, but returns the text; an index outside the range
     * gives "".
     */
    public String getWintypeText(int index) {
	Iterator<Integer> it = getWintypes().keySet().iterator();
	int count = 0;
	while (it.hasNext()) {
	    int id = it.next();
	    if (count == index) {
		return getWintypes().get(id);
	    }
	    count++;
	}
	return "";
    }

    public boolean hasWinTypes() {
	if (getWintypes().size() > 0) {
	    return true;
	} else {
	    return false;
	}
    }

    public ProtestComponent getProtestclock() {
	return protestclock;
    }

    public void setProtestclock(ProtestComponent protestclock) {
	this.protestclock = protestclock;
    }

    /**
     * A previous protest window is closed before a new one opens at the given screen position in
     * full-screen mode.
     */
    public void showProtestWindow(int x, int y, String reftext) {
	if (protestclock != null) {
	    protestclock.closeWindow();
	}
	protestclock = new ProtestComponent();
	protestclock.setValueText(reftext);
	protestclock.setLocation(x, y);
	protestclock.setFullScreen();
	protestclock.setVisible(true);
    }

    public void closeProtestWindow() {
	if (protestclock != null) {
	    protestclock.closeWindow();
	}
    }

    public Point getRefereeWindowLocation() {
	return refereeWindowLocation;
    }

    public void setRefereeWindowLocation(Point refereeWindowLocation) {
	this.refereeWindowLocation = refereeWindowLocation;
    }
    
    public void resetMatchtime() {
	matchtime.clear();
    }
    
    /**
     * Stores MatchtimeHelper.getMatchtime() minus the given seconds for that round. For example,
     * 120 minus 45 stores 75; calling again for the same round overwrites it.
     */
    public void setMatchtimeRound(int round, int seconds) {
	int time = MatchtimeHelper.getMatchtime()-seconds;
	matchtime.put(round, time);
    }
    
    /**
     * Sums the stored values of all rounds; rounds holding 75 and 120 give 195, and an empty map
     * gives 0.
     */
    public int getMatchtime() {
	int totalmatchtime = 0;
	Iterator<Integer> it = matchtime.keySet().iterator();
	while (it.hasNext()) {
	    int round = it.next();
	    totalmatchtime +=  matchtime.get(round);
	}
	return totalmatchtime;
    }

    public Object getAth1() {
        return ath1;
    }

    public void setAth1(Object ath1) {
        this.ath1 = ath1;
    }

    public Object getAth2() {
        return ath2;
    }

    public void setAth2(Object ath2) {
        this.ath2 = ath2;
    }

    public Object getClub1() {
        return club1;
    }

    public void setClub1(Object club1) {
        this.club1 = club1;
    }

    public Object getClub2() {
        return club2;
    }

    public void setClub2(Object club2) {
        this.club2 = club2;
    }

    public Object getNat1() {
        return nat1;
    }

    public void setNat1(Object nat1) {
        this.nat1 = nat1;
    }

    public Object getNat2() {
        return nat2;
    }

    public void setNat2(Object nat2) {
        this.nat2 = nat2;
    }

    public Object getCat() {
        return cat;
    }

    public void setCat(Object cat) {
        this.cat = cat;
    }

    /**
     * Replaces the map itself, so later round updates go into the caller's map.
     */
    public void setMatchtime(HashMap<Integer, Integer> matchtime) {
        this.matchtime = matchtime;
    }

    public int getLastwintypeselected() {
	return lastwintypeselected;
    }

    public void setLastwintypeselected(int lastwintypeselected) {
	this.lastwintypeselected = lastwintypeselected;
    }

    public boolean isIsembedded() {
	return isembedded;
    }

    public void setIsembedded(boolean isembedded) {
	this.isembedded = isembedded;
    }
    
    public String getWeighta() {
	return weighta;
    }

    public void setWeighta(String weighta) {
	this.weighta = weighta;
    }

    public String getWeightb() {
	return weightb;
    }

    public void setWeightb(String weightb) {
	this.weightb = weightb;
    }
    

    public SerialPort getSerialPort() {
        return serialPort;
    }

    public void setSerialPort(SerialPort serialPort) {
        this.serialPort = serialPort;
    }
    
    /**
     * True only when a port is set and reports open; any exception from the check is printed and
     * treated as closed.
     */
    public boolean isSerialPortOpen() {
	try {
	    return this.serialPort != null && this.serialPort.isOpen();
	} catch (Exception e) {
	    e.printStackTrace();
	    return false;
	}
    }

    public SerialPort getSerialPortVscoring() {
        return serialPortVscoring;
    }

    public void setSerialPortVscoring(SerialPort serialPortVscoring) {
        this.serialPortVscoring = serialPortVscoring;
    }
    
    /**
     * Same null-safe open check as isSerialPortOpen, applied to the second serial port.
     */
    public boolean isSerialPortOpenVscoring() {
	try {
	        return this.serialPortVscoring != null && this.serialPortVscoring.isOpen();
	} catch (Exception e) {
	    e.printStackTrace();
	    return false;
	}
    }

    public String getSerialBaudRate() {
        return serialBaudRate;
    }

    public void setSerialBaudRate(String serialBaudRate) {
        this.serialBaudRate = serialBaudRate;
    }

    public String getSerialStopBits() {
        return serialStopBits;
    }

    public void setSerialStopBits(String serialStopBits) {
        this.serialStopBits = serialStopBits;
    }

    public String getSerialDataBits() {
        return serialDataBits;
    }

    public void setSerialDataBits(String serialDataBits) {
        this.serialDataBits = serialDataBits;
    }

    public String getSerialParity() {
        return serialParity;
    }

    public void setSerialParity(String serialParity) {
        this.serialParity = serialParity;
    }

    public String getSerialPortName() {
        return serialPortName;
    }

    public void setSerialPortName(String serialPortName) {
        this.serialPortName = serialPortName;
    }
    

}
