/*
 * Carries the values of one router setup as eleven plain string fields with getters and setters
 * and no logic or checks; each field stays null until its setter runs. Being Serializable, one
 * instance can travel between setup screens as an Intent or Bundle extra, with each screen filling
 * its own fields before the whole object is sent.
 */
package com.lorvelia.smarthome.net.entity.router;

import java.io.Serializable;

/**
 * Setup values gathered over the router setup screens and sent with set_wizard.
 */
public class TRouterParams implements Serializable {

	private String protocol;
	/**
	 * ipAddress, subNetMask, defaultGateway, firstDNS and secondDNS are kept as text exactly as
	 * entered; nothing here parses them or checks that they are addresses.
	 */
	private String ipAddress;
	private String subNetMask;
	private String defaultGateway;
	private String firstDNS;
	private String secondDNS;
	private String bandAccount;
	private String bandPwd;
	private String wifiName;
	private String wifiPwd;
	/**
	 * adminPwd, like bandPwd and wifiPwd, is held as plain text in memory and in any serialized
	 * form of the object.
	 */
	private String adminPwd;

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getSubNetMask() {
		return subNetMask;
	}

	public void setSubNetMask(String subNetMask) {
		this.subNetMask = subNetMask;
	}

	public String getDefaultGateway() {
		return defaultGateway;
	}

	public void setDefaultGateway(String defaultGateway) {
		this.defaultGateway = defaultGateway;
	}

	public String getFirstDNS() {
		return firstDNS;
	}

	public void setFirstDNS(String firstDNS) {
		this.firstDNS = firstDNS;
	}

	public String getSecondDNS() {
		return secondDNS;
	}

	public void setSecondDNS(String secondDNS) {
		this.secondDNS = secondDNS;
	}

	public String getBandAccount() {
		return bandAccount;
	}

	public void setBandAccount(String bandAccount) {
		this.bandAccount = bandAccount;
	}

	public String getBandPwd() {
		return bandPwd;
	}

	public void setBandPwd(String bandPwd) {
		this.bandPwd = bandPwd;
	}

	public String getWifiName() {
		return wifiName;
	}

	public void setWifiName(String wifiName) {
		this.wifiName = wifiName;
	}

	public String getWifiPwd() {
		return wifiPwd;
	}

	public void setWifiPwd(String wifiPwd) {
		this.wifiPwd = wifiPwd;
	}

	public String getAdminPwd() {
		return adminPwd;
	}

	public void setAdminPwd(String adminPwd) {
		this.adminPwd = adminPwd;
	}

}
