/*
 * Builds a query-string fragment from fixed app values and the system version, and adds the user
 * id and token only when a user is logged in.
 */
package com.lorvelia.smarthome.util.common;

import android.content.Context;

import com.lorvelia.smarthome.net.entity.login.TUser;

public class ParamsUtils {
	public static String buildRequestParams(Context context)
	{
		// Each pair begins with '&', so the result starts with it, e.g.
		// "&version=2.5&appid=52&appostype=1&systemversion=..." with no user.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("&version=" + "2.5");
		stringBuilder.append("&appid=" + "52");
		stringBuilder.append("&appostype=" + "1");
		stringBuilder.append("&systemversion=" + AppStatusUtil.getSystemVersion(context));

		TUser user = UserUtils.getUser();
		if (user != null) {
			stringBuilder.append("&uid=" + user.getUserId());
			stringBuilder.append("&to8to_token=" + user.getToken());
		}

		return stringBuilder.toString();
	}
}
