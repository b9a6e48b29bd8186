/*
 * Groups two lists of TShareInfo entries, which Gson fills from the JSON keys sharelist and
 * confirmlist into sendShareList and acceptShareList.
 */
package com.lorvelia.smarthome.net.entity.share;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TShareList implements Serializable{
	
	/**
	 * Either list stays null when its key is absent from the parsed JSON, so callers may get null
	 * as well as an empty list.
	 */
	@SerializedName("sharelist")
	private List<TShareInfo> sendShareList;
	@SerializedName("confirmlist")
	private List<TShareInfo> acceptShareList;
	
	public List<TShareInfo> getSendShareList() {
		return sendShareList;
	}
	public void setSendShareList(List<TShareInfo> sendShareList) {
		this.sendShareList = sendShareList;
	}
	public List<TShareInfo> getAcceptShareList() {
		return acceptShareList;
	}
	public void setAcceptShareList(List<TShareInfo> acceptShareList) {
		this.acceptShareList = acceptShareList;
	}
	
}
