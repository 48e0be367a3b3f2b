/*
 * Carries a device's registration request, filled from a request parameter map by mapObject or
 * mapObjectSimple and then checked. isValidObject needs pin, IMEI and referee number and compares
 * the pin with AnzeigeMaster's. On success it registers this object there as a referee, so each
 * call has that side effect, including the call inside printObject. isValidObjectSimple checks
 * only IMEI and referee number and touches no shared state, and comment holds the reason for the
 * last rejection or replacement.
 */
package org.belrerio.setppsanda.anzeige.beans;

import java.util.Iterator;
import java.util.Map;


/**
 * The ScoringAuthObject represents the Scoring Auth Object send by the Mobile device.
 * 
 */
public class ScoringAuthObject {

	/**
	 * Pin sent by the mobile device
	 */
	private String pin;
	
	/**
	 * Referee number
	 */
	private String refnr;
	
	/**
	 * IMEI of the mobile device
	 */
	private String imei;
	
	/**
	 * Flag referee number and imei already assigned
	 */
	private boolean assigned;
	
	
	/**
	 * Comment
	 */
	private String comment;
	
	/**
	 * 
	 * @return pin
	 */
	public String getPin() {
		return pin;
	}

	/**
	 * 
	 * @param pin 
	 */
	public void setPin(String pin) {
		this.pin = pin;
	}

	/**
	 * 
	 * @return refnr 
	 */
	public String getRefnr() {
		return refnr;
	}

	/**
	 * 
	 * @param refnr 
	 */
	public void setRefnr(String refnr) {
		this.refnr = refnr;
	}

	/**
	 * 
	 * @return imei 
	 */
	public String getImei() {
		return imei;
	}

	/**
	 * 
	 * @param imei 
	 */
	public void setImei(String imei) {
		this.imei = imei;
	}

	/**
	 * 
	 * @return isassigned 
	 */
	public boolean isIsassigned() {
		return assigned;
	}

	/**
	 * 
	 * @param isassigned 
	 */
	public void setIsassigned(boolean isassigned) {
		this.assigned = isassigned;
	}

	/**
	 * 
	 * @return comment 
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * 
	 * @param comment 
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Map parameters from the request to this object.
	 * 
	 * @param map
	 */
	public void mapObject(Map<String, String[]> map){

		// Only the first value of each parameter is used. A null or empty value array is swallowed
		// and the field keeps its old value, unknown keys are ignored, and an empty map changes
		// nothing.
		if (map.size()>0){
			Iterator<String> it = map.keySet().iterator();

			while (it.hasNext()){

				String key = it.next();

				if (key.equals("pin")){
					try {
						this.pin = map.get(key)[0];
					} catch(Exception e){
						;
					}
				}

				if (key.equals("imei")){
					try {
						this.imei = map.get(key)[0];
					} catch(Exception e){
						;
					}
				}
				
				if (key.equals("refnr")){
					try {
						this.refnr = map.get(key)[0];
					} catch(Exception e){
						;
					}
				}
			}
		} else {
			return;
		}

	}
	
	/**
	 * Map parameters from the request to this object.
	 * 
	 * @param map
	 */
	public void mapObjectSimple(Map<String, String[]> map){

		// Same as mapObject except that a pin parameter is ignored.
		if (map.size()>0){
			Iterator<String> it = map.keySet().iterator();

			while (it.hasNext()){

				String key = it.next();

				if (key.equals("imei")){
					try {
						this.imei = map.get(key)[0];
					} catch(Exception e){
						;
					}
				}
				
				if (key.equals("refnr")){
					try {
						this.refnr = map.get(key)[0];
					} catch(Exception e){
						;
					}
				}
			}
		} else {
			return;
		}

	}

	
	
	/**
	 * Check whether the object is valid or not
	 * 
	 * @return 
	 */
	public boolean isValidObject(){

		// The blank check trims but the parsing below does not, so a refnr of " 3" passes here and
		// then fails as not an integer.
		if (this.pin == null || this.pin.trim().equals("") || this.imei==null || this.imei.trim().equals("") || this.refnr==null || this.refnr.trim().equals("")){
			this.comment = "Required value is NULL";
			return false;
		}
		
		int refnrint=0;
		int pinint=0;
		try {
			refnrint=Integer.parseInt(refnr);
		} catch (NumberFormatException ne){
			this.comment = "Referee number is no Integer";
			return false;
		}
		
		try {
			pinint=Integer.parseInt(pin);
		} catch (NumberFormatException ne){
			this.comment = "Pin number is no Integer";
			return false;
		}
				
		// Accepts referee numbers 1 to 5 and 8: 0, 6 and 7 are refused, 8 passes.
		if (refnrint<=0 || (refnrint>5 && refnrint!=8)){
			this.comment = "Referee number not valid";
			return false;
		}
			
		// Compared as an int, so a pin of "0042" matches a master pin of 42.
		if (pinint!=AnzeigeMaster.getInstance().getPin()){
			this.comment = "Invalid Pin ";
			return false;
		}
		
		// Keyed by IMEI: a device already approved is refused, while one still waiting is replaced
		// by this object and accepted.
		if (AnzeigeMaster.getInstance().getReferees().containsKey(this.imei)){
			if (AnzeigeMaster.getInstance().getReferees().get(this.imei).isIsassigned()) {
				this.comment = "Device and Referee Number already assigned";
				return false;
			} else {
				AnzeigeMaster.getInstance().removeReferee(this.imei);
				AnzeigeMaster.getInstance().addReferee(this);
				this.comment = "Replace Device and Referee Number waiting for approval";
				return true;
			}
		}
		// A new IMEI is registered without setting comment.
		AnzeigeMaster.getInstance().addReferee(this);
		return true;
	}
	
	/**
	 * Check whether the object is valid or not
	 * 
	 * @return 
	 */
	public boolean isValidObjectSimple(){

		if (this.imei==null || this.imei.trim().equals("") || this.refnr==null || this.refnr.trim().equals("")){
			this.comment = "Required value is NULL";
			return false;
		}
		
		int refnrint=0;
		try {
			refnrint=Integer.parseInt(refnr);
		} catch (NumberFormatException ne){
			this.comment = "Referee number is no Integer";
			return false;
		}
				
		// Same range rule as isValidObject, without the pin and registry steps.
		if (refnrint<=0 || (refnrint>5 && refnrint!=8)){
			this.comment = "Referee number not valid";
			return false;
		}
		return true;
	}

	/**
	 * Prints the object to standard output.
	 */
	public void printObject(){
		System.out.println("Mapped SET PP SANDA Scoring Auth Object:");
		System.out.println("-----------------------------");
		System.out.println("imei: "+this.getImei());
		System.out.println("pin: "+this.getPin());
		System.out.println("refnr: "+this.getRefnr());
		System.out.println("isassigned: "+this.isIsassigned());
		// Runs the full check, so printing also registers the referee with AnzeigeMaster and sets
		// the comment printed next.
		System.out.println("isvalid: "+this.isValidObject());
		System.out.println("comment: "+this.getComment());
		System.out.println("-----------------------------");
	}
	
	/**
	 * Prints the object to standard output.
	 */
	public void printObjectSimple(){
		System.out.println("Mapped SET PP SANDA Scoring Auth Object:");
		System.out.println("-----------------------------");
		System.out.println("imei: "+this.getImei());
		System.out.println("refnr: "+this.getRefnr());
		// Uses the simple check, which leaves AnzeigeMaster untouched.
		System.out.println("isvalid: "+this.isValidObjectSimple());
		System.out.println("comment: "+this.getComment());
		System.out.println("-----------------------------");
	}

}
