/*
 * Holds the reply status, the blacklist's enabled flag and the listed devices. The list stays null
 * until it is set.
 */
package com.lorvelia.smarthome.net.entity.router;

import java.util.List;

/**
 * Reply of get_anirub.
 */
public class TForbiddenDevList {

	private int success;
	private String message;
	/**
	 * Enabled is kept as text, not a boolean, so callers must compare the string itself.
	 */
	private String enabled;
	private List<TForbiddenDevice> list;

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

	public String getEnabled() {
		return enabled;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public List<TForbiddenDevice> getList() {
		return list;
	}

	public void setList(List<TForbiddenDevice> list) {
		this.list = list;
	}

}
