/*
 * Reads and writes values in one private SharedPreferences file named "default". Methods taking a
 * Context use it when it is non-null and fall back to the application context otherwise.
 * putBoolean, putString, remove, getBooleanDefault and getString always use the application
 * context. Every write goes through a fresh editor and commits synchronously, so the value is
 * stored before the call returns.
 */
package com.lorvelia.smarthome.util.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelia.smarthome.app.TApplication;

public class PrefsUtils {

	/**
	 * Missing keys give 0. getBoolean, getLong and getString likewise default to false, 0 and
	 * null.
	 */
	public static int getInt(String key, android.content.Context context) {
		SharedPreferences prefs = getPrefs(PREFS_DEFAULT, context);
		// A key stored under another type makes SharedPreferences throw ClassCastException instead
		// of returning 0.
		return prefs.getInt(key, 0);
	}

	public static boolean getBoolean(String key, android.content.Context context) {
		SharedPreferences prefs = getPrefs(PREFS_DEFAULT, context);
		return prefs.getBoolean(key, false);
	}

	public static void putInt(String key, int value,
			android.content.Context context) {
		SharedPreferences prefs = getPrefs(PREFS_DEFAULT, context);
		SharedPreferences.Editor edit = getEditor(prefs);
		edit.putInt(key, value);
		// commit blocks until the write is done, and its success result is not checked.
		edit.commit();
	}

	public static void putBoolean(String key, boolean value) {
		// With no Context parameter this writes through the application context, which still
		// reaches the same "default" file.
		SharedPreferences.Editor edit = getEditor(getDefaultPrefs(PREFS_DEFAULT));
		edit.putBoolean(key, value);
		edit.commit();
	}

	public static void putString(String key, String value) {
		SharedPreferences.Editor edit = getEditor(getDefaultPrefs(PREFS_DEFAULT));
		edit.putString(key, value);
		edit.commit();
	}

	public static void remove(String key) {
		SharedPreferences.Editor edit = getEditor(getDefaultPrefs(PREFS_DEFAULT));
		// Removing a key that was never stored is a no-op, and later reads return their defaults.
		edit.remove(key);
		edit.commit();
	}

	public static void putLong(String key, long value,
			android.content.Context context) {
		SharedPreferences.Editor edit = getEditor(getPrefs(PREFS_DEFAULT, context));
		edit.putLong(key, value);
		edit.commit();
	}

	public static long getLong(String key, android.content.Context context) {
		SharedPreferences prefs = getPrefs(PREFS_DEFAULT, context);
		return prefs.getLong(key, 0);
	}

	/**
	 * Unlike getInt, the caller picks the missing-key value, e.g. getIntOrDefault("k", -1, ctx)
	 * returns -1 when "k" was never stored.
	 */
	public static int getIntOrDefault(String key, int defaultInt,
			android.content.Context context) {
		SharedPreferences prefs = getPrefs(PREFS_DEFAULT, context);
		return prefs.getInt(key, defaultInt);
	}

	/**
	 * Uses the application context so callers without a Context can still reach the file.
	 */
	private static SharedPreferences getDefaultPrefs(String prefName) {
		return TApplication.getContext().getSharedPreferences(
				prefName, Context.MODE_PRIVATE);
	}

	/**
	 * A null context falls back to the application context, and both resolve to the same file
	 * because the name is the same.
	 */
	private static SharedPreferences getPrefs(String prefName, android.content.Context context) {
		if (context != null) {
			return context.getSharedPreferences(prefName,
					Context.MODE_PRIVATE);
		}
		return getDefaultPrefs(prefName);
	}

	/**
	 * Returns defaultBoolean only when the key is absent.
	 */
	public static boolean getBooleanDefault(String key, boolean defaultBoolean) {
		SharedPreferences prefs = getDefaultPrefs(PREFS_DEFAULT);
		return prefs.getBoolean(key, defaultBoolean);
	}

	public static String getString(String key) {
		SharedPreferences prefs = getDefaultPrefs(PREFS_DEFAULT);
		// Returns null when the key is absent.
		return prefs.getString(key, null);
	}

	private static SharedPreferences.Editor getEditor(SharedPreferences prefs) {
		return prefs.edit();
	}

	/**
	 * Name of the only preferences file this class uses.
	 */
	private static final String PREFS_DEFAULT = "default";
}
