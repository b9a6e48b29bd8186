/*
 * Holds one device's host and MAC address as text with paired accessors.
 */
package com.lorvelia.smarthome.net.entity.router;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One blacklisted device (get_anirub / set_anirub).
 */
public class TForbiddenDevice implements Serializable {

	private String host;
	/**
	 * The router's key is macaddr, so renaming the Java field leaves the JSON unchanged.
	 */
	@SerializedName("macaddr")
	private String macAddress;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

}
