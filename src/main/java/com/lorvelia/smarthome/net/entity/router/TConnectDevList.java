/*
 * Holds the status code, message and attached devices of one reply. The list stays null when
 * nothing sets it, so callers should check it before looping.
 */
package com.lorvelia.smarthome.net.entity.router;

import java.util.List;

/**
 * Reply of get_device_status.
 */
public class TConnectDevList {

	private int success;
	private String message;
	private List<TConnectDevice> list;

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

	public List<TConnectDevice> getList() {
		return list;
	}

	public void setList(List<TConnectDevice> list) {
		this.list = list;
	}

}
