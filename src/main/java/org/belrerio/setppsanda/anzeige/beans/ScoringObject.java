package org.belrerio.setppsanda.anzeige.beans;

/**
 * The ScoringObject represents the Object send by the Mobile device.
 */
public class ScoringObject {

	/**
	 * Timestamp when the scoring will expire 
	 */
	private String expire;
	
	/**
	 * Timestamp when the scoring was generated 
	 */
	private String generated;

	/**
	 * Identifier sent by the mobile app 
	 */
	private String identifier;
	
	/**
	 * Identifier for the mobile device which sends scores
	 */
	private String scorer;
	
	/**
	 * IP address of the mobile device
	 */
	private String mobileIp;
	
	private String ms;

	/**
	 * Display text
	 */
	private String scoreName;
	
	/**
	 * Referee number
	 */
	private int referee;
	
	/**
	 * Score value
	 */
	private float scoreValue;

	/**
	 * IMEI of the mobile device
	 */
	private String imei;

	/**
	 * Second score value
	 */
	private float scoreValue2;

	/**
	 * Battery level of the device
	 */
	private float batterylevel;
	
	/**
	 * 
	 * @return expire 
	 */
	public String getExpire() {
		// Kept as text; no parsing or ordering against generated happens here.
		return expire;
	}

	/**
	 * 
	 * @param expire 
	 */
	public void setExpire(String expire) {
		this.expire = expire;
	}

	/**
	 * 
	 * @return generated 
	 */
	public String getGenerated() {
		return generated;
	}

	/**
	 * 
	 * @param generated 
	 */
	public void setGenerated(String generated) {
		this.generated = generated;
	}

	/**
	 * 
	 * @return identifier 
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * 
	 * @param identifier 
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * 
	 * @return scorer 
	 */
	public String getScorer() {
		return scorer;
	}

	/**
	 * 
	 * @param scorer 
	 */
	public void setScorer(String scorer) {
		this.scorer = scorer;
	}

	/**
	 * 
	 * @return mobileIp 
	 */
	public String getMobileIp() {
		return mobileIp;
	}

	/**
	 * 
	 * @param mobileIp 
	 */
	public void setMobileIp(String mobileIp) {
		this.mobileIp = mobileIp;
	}

	/**
	 * 
	 * @return ms 
	 */
	public String getMs() {
		return ms;
	}

	/**
	 * 
	 * @param ms 
	 */
	public void setMs(String ms) {
		this.ms = ms;
	}

	/**
	 * 
	 * @return scoreName 
	 */
	public String getScoreName() {
		return scoreName;
	}

	/**
	 * 
	 * @param scoreName 
	 */
	public void setScoreName(String scoreName) {
		this.scoreName = scoreName;
	}

	/**
	 * 
	 * @return referee 
	 */
	public int getReferee() {
		// Zero until set. ScoringAuthObject accepts only 1 to 5 or 8, so zero marks an unset
		// referee.
		return referee;
	}

	/**
	 * 
	 * @param referee 
	 */
	public void setReferee(int referee) {
		this.referee = referee;
	}

	/**
	 * 
	 * @return scoreValue 
	 */
	public float getScoreValue() {
		// Zero until set, so an absent score cannot be told apart from a zero score.
		return scoreValue;
	}

	/**
	 * 
	 * @param scoreValue 
	 */
	public void setScoreValue(float scoreValue) {
		this.scoreValue = scoreValue;
	}

	/**
	 * 
	 * @return imei 
	 */
	public String getImei() {
		// Not checked here against any registered ScoringAuthObject.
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
	 * @return scoreValue2 
	 */
	public float getScoreValue2() {
		return scoreValue2;
	}

	/**
	 * 
	 * @param scoreValue2 
	 */
	public void setScoreValue2(float scoreValue2) {
		this.scoreValue2 = scoreValue2;
	}

	/**
	 * 
	 * @return batterylevel 
	 */
	public float getBatterylevel() {
		// Zero until set, like the score values.
		return batterylevel;
	}

	/**
	 * 
	 * @param batterylevel 
	 */
	public void setBatterylevel(float batterylevel) {
		this.batterylevel = batterylevel;
	}

	/**
	 * Prints the object to standard output.
	 */
	public void printObject(){
		// Labels match the getters, except that scoreName is printed as "scorerName".
		System.out.println("Mapped SET PP SANDA Scoring Object:");
		System.out.println("-----------------------------");
		System.out.println("imei: "+this.getImei());
		System.out.println("referee: "+this.getReferee());
		System.out.println("expire: "+this.getExpire());
		System.out.println("generated: "+this.getGenerated());
		System.out.println("identifier: "+this.getIdentifier());
		System.out.println("scorer: "+this.getScorer());
		System.out.println("mobileIp: "+this.getMobileIp());
		System.out.println("ms: "+this.getMs());
		System.out.println("scorerName: "+this.getScoreName());
		System.out.println("scoreValue: "+this.getScoreValue());
		System.out.println("scoreValue2: "+this.getScoreValue2());
		System.out.println("batterylevel: "+this.getBatterylevel());
		System.out.println("-----------------------------");
	}
}
