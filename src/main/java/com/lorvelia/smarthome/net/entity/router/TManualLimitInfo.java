/*
 * Bundles a MAC address, upload and download values and a nickname, all as strings, and can go
 * through Java serialization because every field is a String.
 */
package com.lorvelia.smarthome.net.entity.router;

import java.io.Serializable;

public class TManualLimitInfo implements Serializable{
	
	private String macaddr;
	/**
	 * Upload and download are kept as text; no number parsing or range check happens in this
	 * class.
	 */
	private String upload;
	private String download;
	private String nickname;
	public String getMacaddr() {
		return macaddr;
	}
	public void setMacaddr(String macaddr) {
		this.macaddr = macaddr;
	}
	public String getUpload() {
		return upload;
	}
	public void setUpload(String upload) {
		this.upload = upload;
	}
	public String getDownload() {
		return download;
	}
	public void setDownload(String download) {
		this.download = download;
	}
	 
	/**
	 * nickname has a setter but no getter, so outside this class its value appears only in
	 * toString.
	 */
	public void setNickname(String nickname){
	 this.nickname=nickname;
	}
	@Override
	public String toString() {
		// Wraps each field in single quotes; a null field prints as the text null, e.g.
		// macaddr='null'.
		return "TManualLimitInfo{" +
				"macaddr='" + macaddr + '\'' +
				", upload='" + upload + '\'' +
				", download='" + download + '\'' +
				", nickname='" + nickname + '\'' +
				'}';
	}

	
    
}
