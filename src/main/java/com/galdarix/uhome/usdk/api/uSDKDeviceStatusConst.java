/*
 * Maps status names, ordinals and an online flag to display statuses, each paired with a Chinese
 * label; unmatched names or indexes fall back to STATUS_UNCONNECT.
 */
package com.galdarix.uhome.usdk.api;

/**
 * 该类定义了设备显示状态
 */
public enum uSDKDeviceStatusConst {
	STATUS_UNCONNECT("未连接"), STATUS_OFFLINE("离线"), STATUS_CONNECTING(
			"连接中"), STATUS_CONNECTED("连接成功"), STATUS_READY("就绪");

	private final String info;

	uSDKDeviceStatusConst(String statusInfo) {
		this.info = statusInfo;
	}

	/**
	 * @hide
	 */
	public String getValue() {
		return this.info;
	}

	/** @hide */
	protected static boolean isOnline(uSDKDeviceStatusConst status) {
		boolean isOnline = false;

		switch (status) {
		case STATUS_UNCONNECT:
			isOnline = true;
			break;
		case STATUS_OFFLINE:
		case STATUS_CONNECTING:
		case STATUS_CONNECTED:
		case STATUS_READY:
		default:
			break;
		}

		return isOnline;
	}

	/**
	 * @hide
	 */
	public static uSDKDeviceStatusConst getInstance(String name) {
		uSDKDeviceStatusConst status;
		try {
			// valueOf needs the exact constant name such as "STATUS_READY"; a null or the label
			// text is caught and gives STATUS_UNCONNECT.
			status = uSDKDeviceStatusConst.valueOf(name);
		} catch (Exception e) {
			status = STATUS_UNCONNECT;
		}
		return status;
	}

	/** @hide */
	public static uSDKDeviceStatusConst getInstance(boolean isOnline) {
		uSDKDeviceStatusConst status = STATUS_UNCONNECT;
		if (!isOnline)
			status = STATUS_OFFLINE;

		return status;
	}

	/**
	 * @hide
	 */
	public static uSDKDeviceStatusConst getInstance(int index) {
		uSDKDeviceStatusConst status;
		try {
			// Ordinals run from 0 for STATUS_UNCONNECT to 4 for STATUS_READY, so 3 gives
			// STATUS_CONNECTED while 5 or -1 falls back.
			status = uSDKDeviceStatusConst.values()[index];
		} catch (Exception e) {
			status = STATUS_UNCONNECT;
		}
		return status;
	}
}
