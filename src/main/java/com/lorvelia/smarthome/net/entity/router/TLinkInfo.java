/*
 * Holds the reply status and the router's internet settings as plain strings with paired accessors
 * and no validation. Addresses, netmask and DNS entries are kept as the text the router sends, so
 * callers must check their format themselves.
 */
package com.lorvelia.smarthome.net.entity.router;

/**
 * Reply of get_internet: how the router reaches the internet (proto dhcp, static or pppoe) and its settings.
 */
public class TLinkInfo {

	private int success;
	private String message;
	/**
	 * The protocol is text compared by value, such as dhcp, static or pppoe, not an enum, so any
	 * other string passes through unchanged.
	 */
	private String proto;
	private String ipaddr;
	private String netmask;
	private String gateway;
	private String dns1;
	private String dns2;
	/**
	 * The username and password are plain strings, held as the reply gives them.
	 */
	private String username;
	private String password;

	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getProto() {
		return proto;
	}

	public void setProto(String proto) {
		this.proto = proto;
	}

	public String getIpaddr() {
		return ipaddr;
	}

	public void setIpaddr(String ipaddr) {
		this.ipaddr = ipaddr;
	}

	public String getNetmask() {
		return netmask;
	}

	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public String getDns1() {
		return dns1;
	}

	public void setDns1(String dns1) {
		this.dns1 = dns1;
	}

	public String getDns2() {
		return dns2;
	}

	public void setDns2(String dns2) {
		this.dns2 = dns2;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
