package com.hpplay.bean;

/**
 * An app installed on the TV.
 */
public class AppInfo {
	private String packageName;
	/**
	 * Only packageName can be read back; version, user, flag and icon are set only.
	 */
	private int version;
	private String user;
	private String flag;
	private String icon;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
