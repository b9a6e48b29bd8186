/*
 * Cipher kinds accepted by connect; WIFICIPHER_INVALID makes it add nothing.
 */
package com.lorvelia.smarthome.util.wifi;

public enum WifiCipherType
{
	/**
	 * wep加密
	 */
	WIFICIPHER_WEP,
	/**
	 * wpa加密
	 */
	WIFICIPHER_WPA,
	/**
	 * 无加密
	 */
	WIFICIPHER_NOPASS,
	/**
	 * 无效加密
	 */
	WIFICIPHER_INVALID
}
