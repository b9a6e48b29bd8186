/*
 * Gson fills one attached device from the router's JSON, and most fields carry a SerializedName so
 * their Java names can differ from the terse router keys. Every value except self is text, so
 * numbers such as rates or online time must be parsed by whoever reads them. The accessors only
 * read and write the fields.
 */
package com.lorvelia.smarthome.net.entity.router;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One device attached to the router (get_device_status). Speeds are texts such as "12.5KBps"; online is the connected time in seconds.
 */
public class TConnectDevice implements Serializable {

	@SerializedName("hostname")
	private String hostName;
	@SerializedName("macaddr")
	private String macAddress;
	@SerializedName("ipaddr")
	private String ipAddress;
	@SerializedName("nickname")
	private String nickName;
	/**
	 * The iface key is read as connectType; the interface name arrives as text and is not mapped
	 * to a type here.
	 */
	@SerializedName("iface")
	private String connectType;
	/**
	 * The upload key holds a limit rather than a rate; the current rates come from up_rate and
	 * down_rate below.
	 */
	@SerializedName("upload")
	private String upLimit;
	@SerializedName("download")
	private String downLimit;
	@SerializedName("up_rate")
	private String uploadSpeed;
	@SerializedName("down_rate")
	private String downloadSpeed;
	/**
	 * Online time is kept as text, so callers must parse it before doing arithmetic with the
	 * seconds.
	 */
	private String online;
	/**
	 * Self has no SerializedName, so it binds to a self key and reads false when the reply lacks
	 * one.
	 */
	private boolean self;

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getConnectType() {
		return connectType;
	}

	public void setConnectType(String connectType) {
		this.connectType = connectType;
	}

	public String getUpLimit() {
		return upLimit;
	}

	public void setUpLimit(String upLimit) {
		this.upLimit = upLimit;
	}

	public String getDownLimit() {
		return downLimit;
	}

	public void setDownLimit(String downLimit) {
		this.downLimit = downLimit;
	}

	public String getUploadSpeed() {
		return uploadSpeed;
	}

	public void setUploadSpeed(String uploadSpeed) {
		this.uploadSpeed = uploadSpeed;
	}

	public String getDownloadSpeed() {
		return downloadSpeed;
	}

	public void setDownloadSpeed(String downloadSpeed) {
		this.downloadSpeed = downloadSpeed;
	}

	public String getOnline() {
		return online;
	}

	public void setOnline(String online) {
		this.online = online;
	}

	public boolean isSelf() {
		return self;
	}

	public void setSelf(boolean self) {
		this.self = self;
	}

}
