package com.lorvelia.smarthome.net.entity.router;

/**
 * Reply of get_upgradestatus: step 1 while the firmware is still being fetched.
 */
public class TRouterUpdateStatus {

	private int success;
	private int step;
	private String message;

	public int getSuccess() {
		return success;
	}

	public void setSuccess(int success) {
		this.success = success;
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
