/*
 * Turns a config mode name or ordinal into an enum value, falling back to SoftAP on any unmatched
 * input.
 */
package com.galdarix.uhome.usdk.api;

/**
 * 该类定义了支持的配置模式
 **/
@Deprecated
public enum uSDKDeviceConfigModeConst {
	CONFIG_MODE_SOFTAP("SoftAP配置模式"), CONFIG_MODE_SMARTCONFIG("SmartConfig配置模式");

	private final String content;

	uSDKDeviceConfigModeConst(String str) {
		content = str;
	}

	public String getValue() {
		return this.content;
	}

	public static uSDKDeviceConfigModeConst getInstance(String name) {
		uSDKDeviceConfigModeConst mode;
		try {
			// Matches the constant name, not the label, so null or the label text yields SoftAP.
			mode = uSDKDeviceConfigModeConst.valueOf(name);
		} catch (Exception e) {
			mode = CONFIG_MODE_SOFTAP;
		}
		return mode;
	}

	public static uSDKDeviceConfigModeConst getInstance(int index) {
		uSDKDeviceConfigModeConst mode;
		try {
			// Index 1 gives SmartConfig; 0, negative or larger indexes give SoftAP.
			mode = uSDKDeviceConfigModeConst.values()[index];
		} catch (Exception e) {
			mode = CONFIG_MODE_SOFTAP;
		}
		return mode;
	}
}
