/*
 * Appends a parameter map to a URL as a UTF-8 URL-encoded query string; RequestFactory uses it for
 * GET requests.
 */
package com.lorvelia.net;

import java.net.URLEncoder;
import java.util.Map;

public class UrlBuilder {

    private static String charset = "utf-8";

    public static String buildUrl(String url, Map<String, String> params) {

        // A null or empty map returns url unchanged.
        if (params != null && params.size() != 0) {
            final StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(url);
            // A '?' is added only when url has none yet.
            if (!url.contains("?"))
                urlBuilder.append("?");
            try {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (param.getValue() != null) {
                        urlBuilder.append(URLEncoder.encode(param.getKey(), getCharset()))
                                .append('=');
                        urlBuilder.append(URLEncoder.encode(param.getValue(), getCharset())).append(
                                '&');
                    }
                }

                return urlBuilder.toString();
            } catch (final Exception e) {
                // URLEncoder's checked encoding exception is rethrown unchecked.
                throw new RuntimeException("Encoding not supported: " + getCharset(), e);
            }
        }

        return url;
    }


    protected static String getCharset() {

        return charset;
    }


}
