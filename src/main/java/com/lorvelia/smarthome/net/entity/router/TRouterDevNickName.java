/*
 * Pairs a device MAC address with a hostname string, both set and read through plain accessors.
 */
package com.lorvelia.smarthome.net.entity.router;

public class TRouterDevNickName {
	
	private String macaddr;
	private String hostname;
	
	public String getMacaddr() {
		return macaddr;
	}
	public void setMacaddr(String macaddr) {
		this.macaddr = macaddr;
	}
	public String getHostname() {
		return hostname;
	}
	public void setHostname(String hostname) {
		this.hostname = hostname;
	}


}
