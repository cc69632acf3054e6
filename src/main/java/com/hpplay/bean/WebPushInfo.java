package com.hpplay.bean;

/**
 * One bullet comment (danmaku) to show on the TV.
 */
public class WebPushInfo {
	/**
	 * userid and webpushid are plain strings; nothing here checks them for uniqueness or
	 * emptiness.
	 */
	private String userid;
	private String webpushid;
	private String name;
	private String content;
	/**
	 * The int fields read back as 0 when never set, so an unset delaytime, textsize, alpha or
	 * padding cannot be told from an explicit 0.
	 */
	private int delaytime;
	private int textsize;
	private int type;
	private int padding;
	private int alpha;
	/**
	 * Colours are kept as strings and are not parsed or checked here.
	 */
	private String fontColor;
	private String underlineColor;
	private String shadowColor;
	private String bordercolor;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getWebpushid() {
		return webpushid;
	}

	public void setWebpushid(String webpushid) {
		this.webpushid = webpushid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getDelaytime() {
		return delaytime;
	}

	public void setDelaytime(int delaytime) {
		this.delaytime = delaytime;
	}

	public int getTextsize() {
		return textsize;
	}

	public void setTextsize(int textsize) {
		this.textsize = textsize;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getPadding() {
		return padding;
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public String getFontColor() {
		return fontColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public String getUnderlineColor() {
		return underlineColor;
	}

	public void setUnderlineColor(String underlineColor) {
		this.underlineColor = underlineColor;
	}

	public String getShadowColor() {
		return shadowColor;
	}

	public void setShadowColor(String shadowColor) {
		this.shadowColor = shadowColor;
	}

	public String getBordercolor() {
		return bordercolor;
	}

	public void setBordercolor(String bordercolor) {
		this.bordercolor = bordercolor;
	}
}
