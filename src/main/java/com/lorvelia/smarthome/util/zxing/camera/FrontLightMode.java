package com.lorvelia.smarthome.util.zxing.camera;

import android.content.SharedPreferences;

/**
 * Enumerates settings of the preference controlling the front light.
 */
public enum FrontLightMode {

	/** Always on. */
	ON,
	/** On only when ambient light is low. */
	AUTO,
	/** Always off. */
	OFF;

	/**
	 * Null gives OFF. Any other string must match a constant name exactly, or valueOf throws
	 * IllegalArgumentException.
	 */
	private static FrontLightMode parse(String modeString) {
		return modeString == null ? OFF : valueOf(modeString);
	}

	/**
	 * Falls back to OFF when the preference is unset.
	 */
	public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
		return parse(sharedPrefs.getString(
				"preferences_front_light_mode", OFF.toString()));
	}

}
