package com.hpplay.bean;

/**
 * Playback state reported by the TV.
 */
public class MediaStateInfo {
	private String category;
	/**
	 * Numeric fields are boxed: a value the TV does not report stays null, and unboxing it into an
	 * int throws NullPointerException.
	 */
	private Integer sessionID;
	private String state;
	private Integer duration;
	private String vdlist;
	private String vdnumber;
	private Integer position;
	private String reason;
	private String packagename;
	private String vdeid;
	private String stoptype;
	private Integer volumemax;
	private Integer currentvolume;
	private Integer currno;
	private String currentpageurl;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public Integer getSessionID() {
		return sessionID;
	}

	public void setSessionID(Integer sessionID) {
		this.sessionID = sessionID;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * duration and position can each be null independently; check both before working out progress
	 * from them.
	 */
	public Integer getDuration() {
		return duration;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public String getVdlist() {
		return vdlist;
	}

	public void setVdlist(String vdlist) {
		this.vdlist = vdlist;
	}

	public String getVdnumber() {
		return vdnumber;
	}

	public void setVdnumber(String vdnumber) {
		this.vdnumber = vdnumber;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getVdeid() {
		return vdeid;
	}

	public void setVdeid(String vdeid) {
		this.vdeid = vdeid;
	}

	public String getStoptype() {
		return stoptype;
	}

	public void setStoptype(String stoptype) {
		this.stoptype = stoptype;
	}

	/**
	 * Check volumemax for null and zero, and currentvolume for null, before dividing one by the
	 * other.
	 */
	public Integer getVolumemax() {
		return volumemax;
	}

	public void setVolumemax(Integer volumemax) {
		this.volumemax = volumemax;
	}

	public Integer getCurrentvolume() {
		return currentvolume;
	}

	public void setCurrentvolume(Integer currentvolume) {
		this.currentvolume = currentvolume;
	}

	/**
	 * currno is boxed like the other numbers, so it is null when absent, never 0 by default.
	 */
	public Integer getCurrno() {
		return currno;
	}

	public void setCurrno(Integer currno) {
		this.currno = currno;
	}

	public String getCurrentpageurl() {
		return currentpageurl;
	}

	public void setCurrentpageurl(String currentpageurl) {
		this.currentpageurl = currentpageurl;
	}
}
