package com.hpplay.bean;

/**
 * A receiver found on the network: its address, name, ports and what it can do.
 */
public class CastDeviceInfo {
	/**
	 * PlayThread connects to this address. A host name given here would be resolved by
	 * InetSocketAddress.
	 */
	private String deviceIp;
	private String hpplayLinkName;
	private int lelinkPort;
	private int remotePort;
	/**
	 * Port of the event channel: PlayThread opens its reverse connection to deviceIp on this port.
	 */
	private int hpplayPort;
	private int raopPort;
	private int mirrorPort;
	private String channel;
	private int version;
	/**
	 * Held as a long rather than an int, so all 64 bits of the value are kept.
	 */
	private long features;
	private String tvMac;

	public String getDeviceIp() {
		return deviceIp;
	}

	public void setDeviceIp(String deviceIp) {
		this.deviceIp = deviceIp;
	}

	public String getHpplayLinkName() {
		return hpplayLinkName;
	}

	public void setHpplayLinkName(String hpplayLinkName) {
		this.hpplayLinkName = hpplayLinkName;
	}

	public int getLelinkPort() {
		return lelinkPort;
	}

	public void setLelinkPort(int lelinkPort) {
		this.lelinkPort = lelinkPort;
	}

	public int getRemotePort() {
		return remotePort;
	}

	public void setRemotePort(int remotePort) {
		this.remotePort = remotePort;
	}

	public int getHpplayPort() {
		return hpplayPort;
	}

	public void setHpplayPort(int hpplayPort) {
		this.hpplayPort = hpplayPort;
	}

	public int getRaopPort() {
		return raopPort;
	}

	public void setRaopPort(int raopPort) {
		this.raopPort = raopPort;
	}

	public int getMirrorPort() {
		return mirrorPort;
	}

	public void setMirrorPort(int mirrorPort) {
		this.mirrorPort = mirrorPort;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public long getFeatures() {
		return features;
	}

	public void setFeatures(long features) {
		this.features = features;
	}

	public String getTvMac() {
		return tvMac;
	}

	public void setTvMac(String tvMac) {
		this.tvMac = tvMac;
	}
}
