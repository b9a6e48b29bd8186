package com.lorvelia.smarthome.net.entity.router;

/**
 * Reply of get_diag: success "0" means the diagnosis ran, result "1" means the router reaches the internet.
 */
public class TRouterCheckResult {

	private String success;
	private String result;
	private String message;

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
