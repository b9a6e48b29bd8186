/*
 * Holds router status: per-band enable flags, current and new version strings, an attached device
 * count, a protocol, two filter flags, a success code and a message. Several fields carry Gson
 * @SerializedName keys, so JSON keys such as cur_ver and attached_num fill fields with longer Java
 * names, while unannotated fields use their own names as keys. Accessors store and return values
 * unchanged.
 */
package com.lorvelia.smarthome.net.entity.router;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TRouterStatus implements Serializable {
    private String enabled_2g;
    private String enabled_5g;
    @SerializedName("cur_ver")
    private String currentVersion;
    @SerializedName("new_ver")
    private String newVersion;
    /**
     * If Gson parses JSON without attached_num, this int keeps its default 0, so 0 may mean either
     * no devices or no key.
     */
    @SerializedName("attached_num")
    private int attachedDevNum;
    @SerializedName("proto")
    private String protocol;
    /**
     * The two filter flags come from adb_enabled and guest_enabled and stay strings; no conversion
     * to boolean happens here.
     */
    @SerializedName("adb_enabled")
    private String advFilterEnabled;
    @SerializedName("guest_enabled")
    private String guestFilterEnabled;
    /**
     * success and message have no annotation, so they map to JSON keys success and message
     * directly.
     */
    private int success;
    private String message;
     
	public String getEnabled_2g() {
		return enabled_2g;
	}
	public void setEnabled_2g(String enabled_2g) {
		this.enabled_2g = enabled_2g;
	}
	public String getEnabled_5g() {
		return enabled_5g;
	}
	public void setEnabled_5g(String enabled_5g) {
		this.enabled_5g = enabled_5g;
	}
	public String getCurrentVersion() {
		return currentVersion;
	}
	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}
	public String getNewVersion() {
		return newVersion;
	}
	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}
	public int getAttachedDevNum() {
		return attachedDevNum;
	}
	public void setAttachedDevNum(int attachedDevNum) {
		this.attachedDevNum = attachedDevNum;
	}
	public String getProtocol() {
		return protocol;
	}
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}
	public String getAdvFilterEnabled() {
		return advFilterEnabled;
	}
	public void setAdvFilterEnabled(String advFilterEnabled) {
		this.advFilterEnabled = advFilterEnabled;
	}
	public String getGuestFilterEnabled() {
		return guestFilterEnabled;
	}
	public void setGuestFilterEnabled(String guestFilterEnabled) {
		this.guestFilterEnabled = guestFilterEnabled;
	}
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
