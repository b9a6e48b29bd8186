/*
 * Maps one wireless interface entry to Java fields, all of them strings, so flags such as hidden
 * arrive as text rather than as booleans. Gson fills each field by its name, except useMode, and
 * Serializable lets the object be passed as an extra.
 */
package com.lorvelia.smarthome.net.entity.router;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One wireless interface of a radio (the router's wifi-iface section).
 */
public class TWifiIface implements Serializable {

	private String device;
	private String mode;
	private String ssid;
	private String encryption;
	private String key;
	private String hidden;
	/**
	 * The JSON key is all lower case, so without this annotation Gson would leave useMode null.
	 */
	@SerializedName("usemode")
	private String useMode;

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getEncryption() {
		return encryption;
	}

	public void setEncryption(String encryption) {
		this.encryption = encryption;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getHidden() {
		return hidden;
	}

	public void setHidden(String hidden) {
		this.hidden = hidden;
	}

	public String getUseMode() {
		return useMode;
	}

	public void setUseMode(String useMode) {
		this.useMode = useMode;
	}

	@Override
	public String toString() {
		// Every field is printed, the key value included.
		return "TWifiIface{" +
				"device='" + device + '\'' +
				", mode='" + mode + '\'' +
				", ssid='" + ssid + '\'' +
				", encryption='" + encryption + '\'' +
				", key='" + key + '\'' +
				", hidden='" + hidden + '\'' +
				", useMode='" + useMode + '\'' +
				'}';
	}
}
