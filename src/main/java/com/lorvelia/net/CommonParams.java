/*
 * Process-wide static map of parameters that RequestFactory merges into requests, edited through
 * put and serialised with toQueryString.
 */
package com.lorvelia.net;

import java.util.HashMap;
import java.util.Map;

public class CommonParams {

    //token key
    public static String tokenKey = "to8to_token";
    //公共参数
    public static Map<String, String> commonParams = new HashMap<String, String>();


    /**
     * 添加或替换一个公共参数,每次请求都会带上公共参数.
     */
    public static void put(String key, String value) {
        if (commonParams.containsKey(key))
            commonParams.remove(key);

        commonParams.put(key, value);
    }


    public static String toQueryString() {
        StringBuilder _url = new StringBuilder();
        for (Map.Entry<String, String> mapdata : commonParams.entrySet()) {
            // Pairs are joined raw, without URL-encoding, in HashMap iteration order.
            _url.append(mapdata.getKey() + "=").append(mapdata.getValue() + "&");
        }
        // Drops the final '&': {a=1,b=2} yields "a=1&b=2" in some order, and an empty map yields
        // "".
        if (_url.length() > 0) {
            _url.deleteCharAt(_url.length() - 1);
        }
        return _url.toString();
    }


}
