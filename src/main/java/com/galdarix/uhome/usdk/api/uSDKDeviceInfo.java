/*
 * Holds a device id, an UPlus id and an online flag fixed at construction, and is Serializable so
 * it can be passed or stored whole.
 */
package com.galdarix.uhome.usdk.api;

import java.io.Serializable;

/**
 * 该类是指配置设备信息
 */
public class uSDKDeviceInfo implements Serializable{
	private String mDeviceId;
	private String mUplusId;
	private boolean mOnline;
	
	public uSDKDeviceInfo(String deviceID, String uplusId, boolean online){
		this.mDeviceId = deviceID;
		this.mUplusId = uplusId;
		this.mOnline = online;
	}
	
	public String getDeviceMac(){
		// The MAC is not stored apart; the device id is returned in its place.
		return getDeviceId();
	}
	
	/**
	 * 获取设备ID
	 */
	public String getDeviceId(){
		return mDeviceId;
	}
	
	/**
	 * 获取设备UPlusId
	 */
	public String getUplusId(){
		return mUplusId;
	}
	
	/**
	 * 返回该设备的连接状态
	 */
	protected boolean isOnline(){
		return mOnline;
	}

	@Override
	public String toString() {
		return "uSDKDeviceInfo{" +
				", mDeviceId=" + mDeviceId +
				", mUplusId=" + mUplusId +
				", mOnline=" + mOnline +
				'}';
	}
}
