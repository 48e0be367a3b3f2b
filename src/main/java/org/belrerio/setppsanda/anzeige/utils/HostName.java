/*
 * Gets the local host's name, falling back to its IP address text when the name is empty, and
 * returns an empty string if the local host cannot be resolved; getIP returns only the address.
 */
package org.belrerio.setppsanda.anzeige.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostName {
	
	public static String getHostname()
	{
		String host="";
		try {
			host=(InetAddress.getLocalHost()).getHostName().toString();
			if (host.equals(""))
			{
				host=(InetAddress.getLocalHost()).getHostAddress().toString();
			}
		} catch (UnknownHostException e) {
			host="";
		}
		return host;
	}
	
	public static String getIP()
	{
		String host="";
		try {
			host=(InetAddress.getLocalHost()).getHostAddress().toString();
		} catch (UnknownHostException e) {
			host="";
		}
		return host;
	}

}
