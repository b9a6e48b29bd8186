/*
 * Writes info, error and debug messages under one tag, but only while the application reports
 * debug mode, and log simply forwards to logInfo.
 */
package com.lorvelia.smarthome.util.common;

import android.util.Log;

import com.lorvelia.smarthome.app.TApplication;

public class LogUtils {
	/**
	 * Read once when the class loads, so later changes to the debug flag go unseen.
	 */
	private static boolean debuggable = TApplication.isDebug();

	public static void logInfo(String msg) {
		if(debuggable) Log.i("smarthome > ", msg);
	}

	public static void logError(String msg) {
		if(debuggable) Log.e("smarthome > ", msg);
	}

	public static void log(String msg) {
		logInfo(msg);
	}

	public static void logDebug(String msg) {
		if(debuggable) Log.d("smarthome > ", msg);
	}
}
