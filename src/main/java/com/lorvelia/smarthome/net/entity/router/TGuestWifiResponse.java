package com.lorvelia.smarthome.net.entity.router;

import java.util.List;

/**
 * Reply of get_guest: the guest interfaces, empty when there is no guest network.
 */
public class TGuestWifiResponse {

	private int success;
	private String message;
	private List<TWifiIface> guestwifis;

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

	public List<TWifiIface> getGuestwifis() {
		return guestwifis;
	}

	public void setGuestwifis(List<TWifiIface> guestwifis) {
		this.guestwifis = guestwifis;
	}

}
