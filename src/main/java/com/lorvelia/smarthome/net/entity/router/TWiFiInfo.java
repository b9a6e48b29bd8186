/*
 * Describes Wi-Fi settings as strings (mode, transmit power, disabled flag, country, HT mode,
 * channel) plus an array of TWifiIface entries. Gson @SerializedName maps the JSON keys hwmode,
 * txpower, htmode and wifi-iface onto fields with different Java names. Accessors store and return
 * values unchanged.
 */
package com.lorvelia.smarthome.net.entity.router;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class TWiFiInfo  {

	@SerializedName("hwmode")
	private String mode;
	@SerializedName("txpower")
	private String txPower;
	private String disabled;
	private String country;
	@SerializedName("htmode")
	private String htMode;
	private String channel;
	/**
	 * The key wifi-iface contains a hyphen and cannot be a Java identifier, so the annotation is
	 * what lets Gson fill this array.
	 */
	@SerializedName("wifi-iface")
	private TWifiIface[] iFace;

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getTxPower() {
		return txPower;
	}

	public void setTxPower(String txPower) {
		this.txPower = txPower;
	}

	public String getDisabled() {
		return disabled;
	}

	public void setDisabled(String disabled) {
		this.disabled = disabled;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getHtMode() {
		return htMode;
	}

	public void setHtMode(String htMode) {
		this.htMode = htMode;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Returns the stored array itself, so edits to its elements are seen by this object.
	 */
	public TWifiIface[] getiFace() {
		return iFace;
	}

	public void setiFace(TWifiIface[] iFace) {
		this.iFace = iFace;
	}

	@Override
	public String toString() {
		// Arrays.toString prints null for an unset array, otherwise each element's own toString in
		// brackets, e.g. [a, b].
		return "TWiFiInfo{" +
				"mode='" + mode + '\'' +
				", txPower='" + txPower + '\'' +
				", disable='" + disabled + '\'' +
				", country='" + country + '\'' +
				", htMode='" + htMode + '\'' +
				", channel='" + channel + '\'' +
				", iFace=" + Arrays.toString(iFace) +
				'}';
	}
}
