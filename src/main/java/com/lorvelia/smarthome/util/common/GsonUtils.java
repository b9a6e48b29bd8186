/*
 * Serializes objects to JSON with a new Gson on each call, and toJsonWithNulls also writes null
 * fields, which toJson leaves out.
 */
package com.lorvelia.smarthome.util.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
	public static String toJson(Object src) {
		return new Gson().toJson(src);
	}
	
	public static String toJsonWithNulls(Object src) {
		return new GsonBuilder().serializeNulls().create().toJson(src);
	}
}
