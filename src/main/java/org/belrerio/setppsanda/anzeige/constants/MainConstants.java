/*
 * Holds the colors, per-mode fonts and factors, the resolution list, the nation and language
 * tables and three rule values shared by the display. The font, factor and delay arrays have eight
 * entries indexed by display mode, so adding a mode means extending each of them; DISPLAY_WITH has
 * seven, without the clock window. NATIONS and NATIONSKURZ, like LANGUAGES and LANGUAGES_ICONS,
 * are parallel arrays matched by index. The rule getters read the medical time from the properties
 * on each call and return fixed values for minus points and the winning difference.
 */
package org.belrerio.setppsanda.anzeige.constants;

import java.awt.Color;
import java.awt.Font;

import org.belrerio.setppsanda.anzeige.properties.helper.AnzeigePropertiesHelper;

/**
 * MainConstants
 * 
 * Farben, Schriften und Listen der Anzeige.
 * 
 * Die Arrays pro Modus werden mit dem Modus indiziert: 0 = kleine Anzeige im Control Panel,
 * 1 bis DISPLAY_LABELS.length = Hauptanzeige (Aufloesung), 7 = Fenster der SimpleClockComponent.
 *
 */

public class MainConstants {

	/* Farben: X fuer den schwarzen Hintergrund, X_WHITE fuer den weissen */
	public static final Color AKA_COLOR = new Color(255, 0, 0);
	/**
	 * Blue of the AO side; the display also uses it as the point-difference background when blue
	 * leads, as it uses AKA_COLOR when red leads.
	 */
	public static final Color AO_COLOR = new Color(0, 102, 255);
	public static final Color ACTIVE_COLOR = new Color(255, 255, 0);
	/**
	 * Default black background; the display switches to the _WHITE pair only when background is
	 * "white" and the simple design is on.
	 */
	public static final Color BACK_COLOR = new Color(0, 0, 0);
	public static final Color BACK_COLOR_WHITE = new Color(255, 255, 255);
	public static final Color TIME_COLOR = new Color(255, 220, 0);
	public static final Color TIME_COLOR_WHITE = new Color(0, 0, 0);
	public static final Color TIMER_DEFAULT_COLOR = new Color(0, 220, 0);
	public static final Color TICKER_COLOR = new Color(255, 255, 255);
	public static final Color TICKER_COLOR_WHITE = new Color(0, 0, 0);
	/**
	 * Colors of the name and category text: white on black, black on white.
	 */
	public static final Color NAME_COLOR = new Color(255, 255, 255);
	public static final Color NAME_COLOR_WHITE = new Color(0, 0, 0);
	/**
	 * Text color of the point difference, drawn on red, blue or gray.
	 */
	public static final Color MATCHES_ROUND_COLOR = new Color(255, 255, 255);
	/* nicht gesetzte Sanktionen: SANKTIONS_COLOR auf schwarz, SANKTIONS_COLOR_BLACK auf weiss */
	public static final Color SANKTIONS_COLOR = new Color(80, 80, 80);
	public static final Color SANKTIONS_COLOR_BLACK = new Color(190, 190, 190);

	/* Aufloesungen der Hauptanzeige (Modus 1 bis 6) */
	public static final String[] DISPLAY_LABELS = { "800 x 600", "1024 x 768", "1280 x 1024", "1440 x 900", "1680 x 1050",
			"1920 x 1080" };

	/* Bildschirmbreite pro Modus, aufsteigend; 0 = Control Panel, so wird Modus 0 nie gewaehlt */
	public static final int[] DISPLAY_WITH = { 0, 800, 1024, 1280, 1440, 1680, 1920 };

	/* Schriften pro Modus: 0, 1 - 6, 7 */
	public static final Font[] DISPLAY_FONT_AKAAO_TEXT = { new Font("Dialog", Font.BOLD, 16),
			new Font("Dialog", Font.BOLD, 28), new Font("Dialog", Font.BOLD, 36), new Font("Dialog", Font.BOLD, 44),
			new Font("Dialog", Font.BOLD, 48), new Font("Dialog", Font.BOLD, 54), new Font("Dialog", Font.BOLD, 60),
			new Font("Dialog", Font.BOLD, 64) };

	/**
	 * The sizes do not ascend at the start: mode 0 gets 8 pt and mode 1 only 7, then 9 up to 19 pt
	 * in mode 6, and 30 in the clock window.
	 */
	public static final Font[] DISPLAY_FONT_AKAAO_SANKTIONS_BIG = { new Font("Dialog", Font.BOLD, 8),
			new Font("Dialog", Font.BOLD, 7), new Font("Dialog", Font.BOLD, 9), new Font("Dialog", Font.BOLD, 13),
			new Font("Dialog", Font.BOLD, 14), new Font("Dialog", Font.BOLD, 17), new Font("Dialog", Font.BOLD, 19),
			new Font("Dialog", Font.BOLD, 30) };

	/**
	 * Smaller counterpart of the big sanction font at the same index, e.g. 13 against 19 pt in
	 * mode 6.
	 */
	public static final Font[] DISPLAY_FONT_AKAAO_SANKTIONS_SMALL = { new Font("Dialog", Font.BOLD, 6),
			new Font("Dialog", Font.BOLD, 5), new Font("Dialog", Font.BOLD, 6), new Font("Dialog", Font.BOLD, 9),
			new Font("Dialog", Font.BOLD, 10), new Font("Dialog", Font.BOLD, 11), new Font("Dialog", Font.BOLD, 13),
			new Font("Dialog", Font.BOLD, 20) };

	/**
	 * Used for the category, the point difference and, doubled, the logo height: mode 6 gives 22
	 * pt and a 44-pixel logo.
	 */
	public static final Font[] DISPLAY_FONT_MATCHES_ROUND = { new Font("Dialog", Font.BOLD, 9),
			new Font("Dialog", Font.BOLD, 9), new Font("Dialog", Font.BOLD, 11), new Font("Dialog", Font.BOLD, 15),
			new Font("Dialog", Font.BOLD, 16), new Font("Dialog", Font.BOLD, 19), new Font("Dialog", Font.BOLD, 22),
			new Font("Dialog", Font.BOLD, 20) };

	/**
	 * Ticker font per mode; the display resizes its tickers to the names' font size right after
	 * creating them.
	 */
	public static final Font[] DISPLAY_FONT_TICKER = { new Font("Dialog", Font.BOLD, 10),
			new Font("Dialog", Font.BOLD, 20), new Font("Dialog", Font.BOLD, 24), new Font("Dialog", Font.BOLD, 30),
			new Font("Dialog", Font.BOLD, 32), new Font("Dialog", Font.BOLD, 36), new Font("Dialog", Font.BOLD, 40),
			new Font("Dialog", Font.BOLD, 30) };

	/* Segmentanzeige pro Modus: Schriftgroesse = DISPLAY_SEGMENT_MAX_FACTOR * 20 */
	public static final int[] DISPLAY_SEGMENT_MAX_FACTOR = { 3, 4, 5, 7, 8, 9, 11, 8 };
	/**
	 * Lower counterpart of the max factor at the same index, e.g. 6 against 11 in mode 6.
	 */
	public static final int[] DISPLAY_SEGMENT_MIN_FACTOR = { 2, 2, 3, 4, 4, 5, 6, 4 };

	/* Millisekunden pro Pixel des Tickers pro Modus */
	public static final int[] TICKER_DELAY = { 20, 16, 14, 12, 11, 10, 9, 12 };

	/* Index 0 = Laufschrift (ppfixedtext "false"), 1 = feste Namen (ppfixedtext "true") */
	public static final String[] TEXT_OPTIONS = { "Scrolling names", "Fixed names" };

	/* nur Sprachen, deren Ressourcen ausgeliefert werden */
	public static final String[] LANGUAGES = { "english", "deutsch" };
	/**
	 * Matched to LANGUAGES by index; the icons come from the same folder the display reads nation
	 * flags from, named by lower-cased code.
	 */
	public static final String[] LANGUAGES_ICONS = { "images/flags/gbr.png", "images/flags/ger.png" };

	/* NATIONS[i] hat den Code NATIONSKURZ[i] */
	public static final String[] NATIONS = { "Afghanistan", "Albania", "Algeria", "American Samoa", "Andorra",
			"Angola", "Antigua and Barbuda", "Argentina", "Armenia", "Aruba", "Australia", "Austria", "Azerbaijan",
			"Bahamas", "Bahrain", "Bangladesh", "Barbados", "Belarus", "Belgium", "Belize", "Benin", "Bermuda",
			"Bhutan", "Bolivia", "Bosnia and Herzegovina", "Botswana", "Brazil", "Brunei", "Bulgaria", "Burkina Faso",
			"Burundi", "Cambodia", "Cameroon", "Canada", "Cape Verde", "Central African Republic", "Chad", "Chile",
			"China", "Chinese Taipei", "Colombia", "Comoros", "Congo", "Costa Rica", "Croatia", "Cuba", "Cyprus",
			"Czech Republic", "DR Congo", "Denmark", "Djibouti", "Dominica", "Dominican Republic", "Ecuador", "Egypt",
			"El Salvador", "Equatorial Guinea", "Eritrea", "Estonia", "Eswatini", "Ethiopia", "Fiji", "Finland",
			"France", "Gabon", "Gambia", "Georgia", "Germany", "Ghana", "Great Britain", "Greece", "Grenada", "Guam",
			"Guatemala", "Guinea", "Guinea-Bissau", "Guyana", "Haiti", "Honduras", "Hong Kong", "Hungary", "Iceland",
			"India", "Indonesia", "Iran", "Iraq", "Ireland", "Israel", "Italy", "Ivory Coast", "Jamaica", "Japan",
			"Jordan", "Kazakhstan", "Kenya", "Kiribati", "Kosovo", "Kuwait", "Kyrgyzstan", "Laos", "Latvia", "Lebanon",
			"Lesotho", "Liberia", "Libya", "Liechtenstein", "Lithuania", "Luxembourg", "Macau", "Madagascar",
			"Malawi", "Malaysia", "Maldives", "Mali", "Malta", "Marshall Islands", "Mauritania", "Mauritius",
			"Mexico", "Micronesia", "Moldova", "Monaco", "Mongolia", "Montenegro", "Morocco", "Mozambique", "Myanmar",
			"Namibia", "Nauru", "Nepal", "Netherlands", "New Zealand", "Nicaragua", "Niger", "Nigeria", "North Korea",
			"North Macedonia", "Norway", "Oman", "Pakistan", "Palau", "Palestine", "Panama", "Papua New Guinea",
			"Paraguay", "Peru", "Philippines", "Poland", "Portugal", "Puerto Rico", "Qatar", "Romania", "Russia",
			"Rwanda", "Saint Kitts and Nevis", "Saint Lucia", "Saint Vincent and the Grenadines", "Samoa",
			"San Marino", "Sao Tome and Principe", "Saudi Arabia", "Senegal", "Serbia", "Seychelles", "Sierra Leone",
			"Singapore", "Slovakia", "Slovenia", "Solomon Islands", "Somalia", "South Africa", "South Korea",
			"South Sudan", "Spain", "Sri Lanka", "Sudan", "Suriname", "Sweden", "Switzerland", "Syria", "Tajikistan",
			"Tanzania", "Thailand", "Timor-Leste", "Togo", "Tonga", "Trinidad and Tobago", "Tunisia", "Turkey",
			"Turkmenistan", "Tuvalu", "Uganda", "Ukraine", "United Arab Emirates", "United States", "Uruguay",
			"Uzbekistan", "Vanuatu", "Venezuela", "Vietnam", "Yemen", "Zambia", "Zimbabwe" };

	/**
	 * Same order as NATIONS; adding or removing an entry in only one array shifts every later
	 * pairing. The codes are upper case, and the flag file name is the lower-cased code.
	 */
	public static final String[] NATIONSKURZ = { "AFG", "ALB", "ALG", "ASA", "AND",
			"ANG", "ANT", "ARG", "ARM", "ARU", "AUS", "AUT", "AZE",
			"BAH", "BRN", "BAN", "BAR", "BLR", "BEL", "BIZ", "BEN", "BER",
			"BHU", "BOL", "BIH", "BOT", "BRA", "BRU", "BUL", "BUR",
			"BDI", "CAM", "CMR", "CAN", "CPV", "CAF", "CHA", "CHI",
			"CHN", "TPE", "COL", "COM", "CGO", "CRC", "CRO", "CUB", "CYP",
			"CZE", "COD", "DEN", "DJI", "DMA", "DOM", "ECU", "EGY",
			"ESA", "GEQ", "ERI", "EST", "SWZ", "ETH", "FIJ", "FIN",
			"FRA", "GAB", "GAM", "GEO", "GER", "GHA", "GBR", "GRE", "GRN", "GUM",
			"GUA", "GUI", "GBS", "GUY", "HAI", "HON", "HKG", "HUN", "ISL",
			"IND", "INA", "IRI", "IRQ", "IRL", "ISR", "ITA", "CIV", "JAM", "JPN",
			"JOR", "KAZ", "KEN", "KIR", "KOS", "KUW", "KGZ", "LAO", "LAT", "LBN",
			"LES", "LBR", "LBA", "LIE", "LTU", "LUX", "MAC", "MAD",
			"MAW", "MAS", "MDV", "MLI", "MLT", "MHL", "MTN", "MRI",
			"MEX", "FSM", "MDA", "MON", "MGL", "MNE", "MAR", "MOZ", "MYA",
			"NAM", "NRU", "NEP", "NED", "NZL", "NCA", "NIG", "NGR", "PRK",
			"MKD", "NOR", "OMA", "PAK", "PLW", "PLE", "PAN", "PNG",
			"PAR", "PER", "PHI", "POL", "POR", "PUR", "QAT", "ROU", "RUS",
			"RWA", "SKN", "LCA", "VIN", "SAM",
			"SMR", "STP", "KSA", "SEN", "SRB", "SEY", "SLE",
			"SGP", "SVK", "SLO", "SOL", "SOM", "RSA", "KOR",
			"SSD", "ESP", "SRI", "SUD", "SUR", "SWE", "SUI", "SYR", "TJK",
			"TAN", "THA", "TLS", "TOG", "TGA", "TTO", "TUN", "TUR",
			"TKM", "TUV", "UGA", "UKR", "UAE", "USA", "URU",
			"UZB", "VAN", "VEN", "VIE", "YEM", "ZAM", "ZIM" };

	/**
	 * Verletzungszeit in Sekunden: Property ppmedicaltime, wenn groesser 0, sonst 60 Sekunden
	 */
	public static int getINJURYTIME_DEFAULT() {
		// Default, kept for zero, negative or unreadable values.
		int injurytime = 60;
		try {
			// trim lets surrounding spaces through, e.g. " 90 " gives 90.
			int seconds = Integer.parseInt(AnzeigePropertiesHelper.getPpmedicaltime().trim());
			// A value of 0 or -5 keeps 60.
			if (seconds > 0) {
				injurytime = seconds;
			}
		} catch (Exception e) {
			// Any exception, such as a non-numeric or empty value or a null property failing in
			// trim, falls back to 60.
			injurytime = 60;
		}
		return injurytime;
	}

	/**
	 * Punkte, die pro Minuspunkt von der Wertung jedes Kampfrichters abgezogen werden
	 */
	public static int getMINUS_POINT() {
		// Fixed at 1; no property changes it.
		return 1;
	}

	/**
	 * Punktedifferenz bei jedem Kampfrichter, mit der ein Kaempfer vorzeitig gewinnt
	 */
	public static int getPOINTS_DIFFERENCE_WIN() {
		// Fixed at 12; no property changes it.
		return 12;
	}

}
