package com.lorvelia.smarthome.net.entity.router;

/**
 * Reply of get_wireless and body of set_wireless: wifi0 is the 2.4G radio, wifi1 the 5G radio.
 */
public class TWifiSetting {

	private int success;
	private String message;
	private TWiFiInfo wifi0;
	private TWiFiInfo wifi1;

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

	public TWiFiInfo getWifi0() {
		return wifi0;
	}

	public void setWifi0(TWiFiInfo wifi0) {
		this.wifi0 = wifi0;
	}

	public TWiFiInfo getWifi1() {
		return wifi1;
	}

	public void setWifi1(TWiFiInfo wifi1) {
		this.wifi1 = wifi1;
	}

}
