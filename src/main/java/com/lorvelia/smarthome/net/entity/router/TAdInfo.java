/*
 * Gson fills this object from the router reply, and two fields are renamed from their adb_ keys.
 * The success and message values arrive with the same reply.
 */
package com.lorvelia.smarthome.net.entity.router;

import com.google.gson.annotations.SerializedName;

/**
 * Ad filter state from get_adblock/set_adblock: adb_enabled is "1" when on, number counts the ads filtered.
 */
public class TAdInfo {

	private int success;
	private String message;
	/**
	 * The flag is kept as text, so checks must compare it with "1" rather than test a boolean.
	 */
	@SerializedName("adb_enabled")
	private String enable;
	@SerializedName("adb_number")
	private int number;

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

	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

}
