/*
 * Accepts exactly eleven digits starting with 1, e.g. "12345678901" matches but "2345678901" does
 * not, and a null argument throws from the matcher.
 */
package com.lorvelia.smarthome.util.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneValidator {
	public static boolean isPhoneNumber(String phone) {
		String regex = "^[1][0-9]{10}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(phone);
		return m.matches();
	}
}
