package com.lorvelia.smarthome.util.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelia.smarthome.ui.custom.TNoSpaceTextView;
import com.lorvelia.social.pay.Base64;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

	public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
	public static String dateFormatPattern = "yyyy-MM-dd";
	public static String alphanumericPattern = "^[0-9a-zA-Z_]+$";

	/**
	 * Splits a formatted date into Calendar-keyed fields. The pattern must give four '-'-separated
	 * parts with the last holding at least three ':'-separated numbers, e.g.
	 * "yyyy-MM-dd-HH:mm:ss"; fewer parts throw ArrayIndexOutOfBoundsException.
	 */
	public static Map<Integer, Integer> splitDateFields(long timestamp, String pattern) {
		String s = new SimpleDateFormat(pattern).format(new Date(timestamp));
		LogUtils.logInfo("osmd:hhhh:" + s);
		String[] dateArr = s.split("-");
		String[] ts = dateArr[3].split(":");
		Map<Integer, Integer> result = new HashMap<Integer, Integer>();
		result.put(Calendar.YEAR, Integer.parseInt(dateArr[0]));
		result.put(Calendar.MONTH, Integer.parseInt(dateArr[1]) - 1);
		result.put(Calendar.DATE, Integer.parseInt(dateArr[2]));
		result.put(Calendar.HOUR_OF_DAY, Integer.parseInt(ts[0]));
		result.put(Calendar.MINUTE, Integer.parseInt(ts[1]));
		result.put(Calendar.SECOND, Integer.parseInt(ts[2]));
		return result;
	}
	
	/**
	 * 是否电话号码
	 */
	public static  boolean isMobileNumber(String phoneNum) {
		// 11 digits: 1, then 3 to 9, then 9 digits, e.g. "13812345678".
		String regex = "^1[3-9][0-9]{9}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(phoneNum);
		return m.matches();
	}

	/**
	 * 格式化文件大小
	 */
	public static String formatFileSize(long size) {
		String value = "";
		if (size == 0)
			return "0B";
		// Always two decimals, e.g. 1536 -> "1.50K" and 512 -> "512.00B".
		DecimalFormat df = new DecimalFormat("#.00");
		if (size < 1024) {// B
			value = df.format(size);
			value += "B";
		} else if (size < 1024 * 1024) {// K
			value = df.format(size / (1024.0));
			value += "K";
		} else if (size < 1024 * 1024 * 1024) {// M
			value = df.format(size / (1024.0 * 1024.0));
			value += "M";
		} else {// G
			value = df.format(size / (1024.0 * 1024.0 * 1024.0));
			value += "G";
		}
		if (TextUtils.isEmpty(value))
			value = "0B";
		return value;
	}

	/**
	 * Duration is in seconds. Months count as 30 days and are kept in 0-11, e.g. 90061 ->
	 * "1天1小时1分钟1秒".
	 */
	public static String formatDuration(long duration) {

		StringBuffer sb = new StringBuffer();
		int month = (int) ((duration / (60 * 60 * 24 * 30)) % 12);
		if (month > 0)
			sb.append(month + "月");// ;0-11
		int day = (int) ((duration / (60 * 60 * 24)) % 30);

		if (day > 0)
			sb.append(day + "天");

		int hour = (int) ((duration / (60 * 60)) % 24);

		if (hour > 0)
			sb.append(hour + "小时");

		int minute = (int) ((duration / 60) % 60);

		if (minute > 0)
			sb.append(minute + "分钟");

		int second = (int) ((duration) % 60);

		// Seconds are always appended, so 0 gives "0秒" and 60 gives "1分钟0秒".
		if (second >= 0)
			sb.append(second + "秒");

		return sb.toString();
	}

	/**
	 * Keeps the first 3 characters and everything from index 7 on, e.g. "13812345678" ->
	 * "138****5678". Input shorter than 7 throws.
	 */
	public static String maskPhone(String number) {
		return number.substring(0, 3) + "****" + number.substring(7);
	}

	/**
	 * Null or empty values and a null map are skipped silently.
	 */
	public static void putIfNotEmpty(String key, String value, Map params) {
		if (!TextUtils.isEmpty(value) && params != null) {
			params.put(key, value);
		}
	}

	/**
	 * ip地址验证
	 */
	public static boolean isIpAddress(String ip) {
		// Each octet is either at most two digits (the lookahead blocks a third) or 100-255, so
		// "01" passes and "256" fails. matches() requires the whole string.
		String pattern = "\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b";
		return Pattern.compile(pattern).matcher(ip).matches();
	}

	/**
	 * 是否子网掩码
	 */
	public static boolean isNetmask(String ip) {
		boolean is = false;
		if (!TextUtils.isEmpty(ip)) {
			String[] strs = ip.split("\\.");
			String binary = "";
			for (int i = 0; i < strs.length; i++) {
				String tmp = Integer.toBinaryString(Integer.parseInt(strs[i]));
				int len = 8 - tmp.length();
				for (int j = 0; j < len; j++) {
					tmp = "0" + tmp;
				}
				binary += tmp;
			}
			if (matchesRegex(binary, "^[1]*[0]*$"))
				is = true;
		}

		return is;
	}

	/**
	 * 指定可用的ip地址
	 */
	public static boolean isUsableIp(String ip) {
		boolean is = false;
		if (!TextUtils.isEmpty(ip)) {
			String[] strs = ip.split("\\.");
			if (strs.length == 4) {
				if (!"0".equals(strs[0])
						&& !"0".equals(strs[3]) && !"255".equals(strs[3]))
					is = true;
			}
		}
		return is;
	}

	/**
	 * Every one of the four parts must parse to 1-254. A non-numeric part throws
	 * NumberFormatException.
	 */
	public static boolean isValidHostIp(String ip) {
		boolean is = false;
		if (!TextUtils.isEmpty(ip)) {
			String[] strs = ip.split("\\.");
			if (strs.length == 4) {
				for (int i = 0; i < strs.length; i++) {
					int s = Integer.parseInt(strs[i]);
					if (s <= 0 || s >= 255) {
						return is;
					}
				}
				is = true;
			}
		}
		return is;
	}

	/**
	 * 测试是否匹配该正则表达式
	 */
	public static boolean matchesRegex(String str, String patter) {
		// Compiles the pattern on every call, and the whole string must match.
		Pattern pattern = Pattern.compile(patter);
		return pattern.matcher(str).matches();
	}

	/**
	 * 测试是否非空且首尾无空格
	 */
	public static boolean hasNoEdgeSpaces(String str) {
		// Only the space character is checked, not tabs or other whitespace.
		return !TextUtils.isEmpty(str) && !str.startsWith(" ")
				&& !str.endsWith(" ");
	}

	/**
	 * 测试密码
	 */
	public static boolean isValidPassword(String str) {
		// The last check limits the password to 8-16 letters, digits or '_'.
		return !TextUtils.isEmpty(str)
				&& !matchesRegex(str, "[^\\x00-\\xff]*")
				&& matchesRegex(str, "^\\w{8,16}$");
	}

	/**
	 * 测试用户名
	 */
	public static boolean isValidUsername(String str) {
		return !TextUtils.isEmpty(str) && matchesRegex(str, "^[0-9a-zA-Z\\_]{6,16}$");
	}

	/**
	 * 显示格式化时间
	 */
	public static String formatTimestamp(long timestamp, String pattern) {
		// A timestamp of zero or less gives "". An empty pattern falls back to dateTimePattern.
		// Uses the default locale and time zone.
		String res = "";
		if (timestamp > 0) {
			if (TextUtils.isEmpty(pattern))
				pattern = dateTimePattern;
			res = new SimpleDateFormat(pattern).format(new Date(timestamp));
		}
		return res;
	}

	/**
	 * 当前时间的字符串
	 */
	public static String currentDateTime() {
		return formatTimestamp(System.currentTimeMillis(), dateTimePattern);
	}

	/**
	 * 日期
	 */
	public static SimpleDateFormat newDateFormat() {
		// A new instance on each call, because SimpleDateFormat is not thread-safe and must not be
		// shared.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	}

	/**
	 * 是否今天
	 */
	public static boolean isToday(String checkDate) throws ParseException {
		Calendar calNow = Calendar.getInstance();
		calNow.setTime(new Date(System.currentTimeMillis()));
		Calendar calCheck = Calendar.getInstance();
		calCheck.setTime(newDateFormat().parse(checkDate));
		return calCheck.get(Calendar.YEAR) == calNow.get(Calendar.YEAR)
				&& calCheck.get(Calendar.DAY_OF_YEAR)
						- calNow.get(Calendar.DAY_OF_YEAR) == 0;
	}

	/**
	 * 是否昨天
	 */
	public static boolean isYesterday(String checkDate) throws ParseException {
		Calendar calNow = Calendar.getInstance();
		calNow.setTime(new Date(System.currentTimeMillis()));
		Calendar calCheck = Calendar.getInstance();
		calCheck.setTime(newDateFormat().parse(checkDate));
		return calCheck.get(Calendar.YEAR) == calNow.get(Calendar.YEAR)
				&& calCheck.get(Calendar.DAY_OF_YEAR)
						- calNow.get(Calendar.DAY_OF_YEAR) == -1;
	}

	/**
	 * 日历类
	 */
	public static Calendar parseCalendar(String timeStr, String pattern) {
		// Null when either argument is empty or parsing fails.
		Calendar calendar = null;
		if (!TextUtils.isEmpty(timeStr) && !TextUtils.isEmpty(pattern)) {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			try {
				Date date = sdf.parse(timeStr);
				calendar = Calendar.getInstance();
				calendar.setTime(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return calendar;
	}

	/**
	 * 检测设备名称
	 */
	public static boolean checkDeviceName(TextView tv, Context context) {
		// In GBK a Chinese character takes 2 bytes and ASCII takes 1, so 30 bytes allow 15
		// Chinese characters or 30 Latin ones. ASCII and full-width parentheses are also allowed.
		return checkName(context, tv.getText().toString(), "deviceNameLength",
				"请输入设备名称", 30, "设备名称最多允许15个字",
				"[A-Za-z0-9_一-龥()（）]+$",
				"设备名称仅支持中英文、数字、括号（中英文都支持）或者“_”");
	}

	/**
	 * 检测房间命名
	 */
	public static boolean checkRoomName(TextView tv, Context context) {
		// Trimmed before checking, unlike the device name and nickname.
		// 10 GBK bytes: 5 Chinese characters or 10 Latin ones.
		return checkName(context, tv.getText().toString().trim(), null,
				"请输入房间名称", 10, "房间名称最多允许5个字",
				"[A-Za-z0-9_一-龥]+$", "房间名称仅支持中英文、数字或者“_”");
	}

	/**
	 * 检测场景命名
	 */
	public static boolean checkSceneName(TextView tv, Context context) {
		// Only length is checked; any characters are accepted.
		return checkName(context, tv.getText().toString(), null,
				"请输入场景名称", 30, "场景名称最多允许15个字", null, null);
	}

	/**
	 * 检测昵称
	 */
	public static boolean checkNickname(TextView tv, Context context) {
		return checkName(context, tv.getText().toString(), null,
				"请输入昵称", 30, "昵称最多允许15个字",
				"[A-Za-z0-9_一-龥]+$", "昵称仅支持中英文、数字或者“_”");
	}

	/**
	 * 检测备注名
	 */
	public static boolean checkRemarkName(TextView tv, Context context) {
		return checkName(context, tv.getText().toString().trim(), null,
				"请输入备注名", 10, "备注名最多允许5个字",
				"[A-Za-z0-9_一-龥]+$", "备注名仅支持中英文、数字或者“_”");
	}

	/**
	 * 检测路由器名称
	 */
	public static boolean checkRouterName(TNoSpaceTextView tv, Context context) {
		return checkName(context, tv.getText().toString().trim(), null,
				"请输入路由器名称", 30, "路由器名称最多允许15个汉字，30个字符",
				"[A-Za-z0-9_一-龥]+$",
				"路由名称仅支持中英文、数字、括号（中英文都支持）或者“_”");
	}

	/**
	 * Shared name check: empty, then GBK byte length, then pattern (skipped when null), each
	 * failure shown as a toast. With lengthKey set, the byte length is stored under it before
	 * validating, so a rejected name is stored as well.
	 */
	private static boolean checkName(Context context, String value,
			String lengthKey, String emptyMessage, int maxBytes,
			String tooLongMessage, String pattern, String patternMessage) {
		if (TextUtils.isEmpty(value)) {
			Toast.makeText(context, emptyMessage, Toast.LENGTH_SHORT).show();
			return false;
		}
		try {
			if (lengthKey != null) {
				PrefsUtils.putInt(lengthKey, value.getBytes("GBK").length, context);
			}
			if (value.getBytes("GBK").length > maxBytes) {
				Toast.makeText(context, tooLongMessage, Toast.LENGTH_SHORT).show();
				return false;
			}
			if (pattern != null && !value.matches(pattern)) {
				Toast.makeText(context, patternMessage, Toast.LENGTH_SHORT).show();
				return false;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 解码bitmap
	 */
	public static Bitmap decodeBase64Bitmap(String str){
		// Null on any failure, including input that decodes to bytes that are not an image.
		Bitmap bitmap = null;
		try {
			byte[] data =com.lorvelia.social.pay.Base64.decode(str);
			 bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Returns the stored key only when it differs from the logged-in user's id, and "" otherwise.
	 */
	public static String getUserIdIfChanged(){
		String userId = UserUtils.getStoredUserKey();
		return TextUtils.equals(userId, UserUtils.getUserId())
				? "" : userId;
	}
	
	/**
	 * True when nobody is logged in or the stored key equals the current user id.
	 */
	public static boolean isGuestUser() {
		return UserUtils.getUser() == null
				|| TextUtils.equals(UserUtils.getStoredUserKey(),
						UserUtils.getUserId());
	}
	
	/**
	 * Compares against the stored key, not the logged-in user's id.
	 */
	public static boolean isCurrentUser(String userId) {
		return TextUtils.equals(UserUtils.getStoredUserKey(), userId);
	}
}
