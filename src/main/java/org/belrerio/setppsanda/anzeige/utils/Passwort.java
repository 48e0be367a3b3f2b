package org.belrerio.setppsanda.anzeige.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.eclipse.jetty.util.security.Password;

public class Passwort {

	/**
	 * Jetty obfuscation without its "OBF:" prefix, the form the strings of this program are kept in.
	 */
	public static String obfuscate(String s) {
		// Removes exactly as many leading characters as the "OBF:" prefix has.
		return Password.obfuscate(s).substring(Password.__OBFUSCATE.length());
	}

	/**
	 * Jetty deobfuscation; takes the string with or without the "OBF:" prefix.
	 */
	public static String deobfuscate(String s) {
		return Password.deobfuscate(s);
	}

	/**
	 * Encodes the text for the update check: URL-safe Base64 (UTF-8, without padding),
	 * so it can be sent unescaped as a form value. Plain reversible encoding, no encryption.
	 */
	public static String encrypt4php(String s) {
		// No '=' padding is added. To read the text back, a Base64 URL decoder with UTF-8 is
		// needed.
		return Base64.getUrlEncoder().withoutPadding().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}
}
