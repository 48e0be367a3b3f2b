/*
 * Static helpers that format the current time or a given date with SimpleDateFormat, parse strings
 * to dates, and test a timestamp against clock start/end intervals held by the AnzeigeMaster
 * singleton. A formatting failure yields an empty string, a parse failure yields the current time,
 * and both print the stack trace.
 */
package org.belrerio.setppsanda.anzeige.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.belrerio.setppsanda.anzeige.beans.AnzeigeMaster;

public class DateUtils {
	
public static String getLogDateFormated(){
		
		String strdate="";
		Date aktdate=new Date();
		if (aktdate!=null) {
			
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try{
				strdate=df.format(aktdate);
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return strdate;
	}


/**
 * On a parse failure this returns the current time rather than null.
 */
public static Date convertFromString(String datestring, String dateformat){
	
	DateFormat df = new SimpleDateFormat(dateformat);
	Date date = null;
	try{
		date = df.parse(datestring);
	}
	catch (Exception ex) 
	{
		ex.printStackTrace();
		return new Date();
	}
	return date;
}

public static String getDateFormatedShort(){
	
	String strdate="";
	Date aktdate=new Date();
	if (aktdate!=null) {
		
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try{
			strdate=df.format(aktdate);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	return strdate;
}

/**
 * Date only, without time; a null date gives an empty string.
 */
public static String getDateFormatedShortLicense(Date aktdate){
	
	String strdate="";
	if (aktdate!=null) {
		
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		try{
			strdate=df.format(aktdate);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	return strdate;
}

/**
 * Valid when, for some index, the timestamp equals the start or the end or lies strictly between
 * them; clockstart and clockend are paired by index. Example: a request at 10:05 against the pair
 * 10:00–10:30 is valid. No recorded starts, or any exception while parsing or indexing, gives
 * false.
 */
public static boolean isValidAppRequestByDateOfRunningClock(String datestr){
	
	System.out.println("Clock is not running -> check if request was during running clock..."+datestr);
	boolean isok=false;
	ArrayList<String> clockstart=AnzeigeMaster.getInstance().getAnzeige().getClock().getClockstart();
	ArrayList<String> clockend=AnzeigeMaster.getInstance().getAnzeige().getClock().getClockend();
	if (clockstart.size()>0) {
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date daterequest=sdf.parse(datestr);
			for (int i = 0; i < clockstart.size(); i++) {
				System.out.println("Start: "+clockstart.get(i));
				System.out.println("End: "+clockend.get(i));
				Date datestart=sdf.parse(clockstart.get(i));
				Date dateend=sdf.parse(clockend.get(i));
			
				if (daterequest.compareTo(datestart)==0) {
					isok=true;
					break;
				}
				if (daterequest.compareTo(dateend)==0) {
					isok=true;
					break;
				}
				if (daterequest.compareTo(datestart)>0) {
					if (daterequest.compareTo(dateend)<0) {
						isok=true;
						break;
					}
				}
			}
			if (isok) {
				System.out.println("->Request is VALID!");
			}else {
				System.out.println("->Request is INVALID!");
			}
			
			return isok;
		}catch(Exception e) {
			return isok;
		}
	}
	return isok;
}

public static String getDateFormated(){
	
	String strdate="";
	Date aktdate=new Date();
	if (aktdate!=null) {
		
		// Unlike the other formatters, this adds milliseconds after a colon.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
		try{
			strdate=df.format(aktdate);
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	return strdate;
}
}
