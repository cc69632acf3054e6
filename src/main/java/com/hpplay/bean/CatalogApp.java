package com.hpplay.bean;

/**
 * An entry of the vendor catalogue of receiver apps; type -1 marks the receiver to install.
 */
public class CatalogApp {
	/**
	 * Together with versionCode, this identifies the catalogue entry.
	 */
	private String packageName;
	private String url;
	private String activity;
	private int versionCode;
	private String icon;
	/**
	 * -1 marks the receiver to install; no other value is interpreted in this class.
	 */
	private int type;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * activity and icon are set only; nothing here reads them back.
	 */
	public void setActivity(String activity) {
		this.activity = activity;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
