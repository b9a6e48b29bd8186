package com.lorvelia.smarthome.net.entity.router;

/**
 * Plain reply of the router's set_* calls: success 0 means done, message explains a failure.
 */
public class TRouterResult {

	private int success;
	private String message;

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

}
