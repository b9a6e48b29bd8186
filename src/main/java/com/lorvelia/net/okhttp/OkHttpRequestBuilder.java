/*
 * Static helpers that turn a URL, a method string and a parameter map into an okhttp Request,
 * choosing GET with query parameters or POST with a JSON or form body.
 */
package com.lorvelia.net.okhttp;

import com.lorvelia.net.UrlBuilder;
import com.lorvelia.net.upload.Part;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class OkHttpRequestBuilder extends UrlBuilder {


    public static Request buildGetRequest(String url, Map<String, String> params) {
        String newUrl = buildUrl(url, params);
        if (newUrl.endsWith("&"))
            newUrl = newUrl.substring(0, newUrl.length() - 1);
        return new Request.Builder().url(newUrl).build();
    }

    public static Request buildPostRequest(String url, Map<String, String> params) {

        Request request;
        // When the map has a postjson entry, its value alone becomes the JSON body and every other
        // entry is ignored.
        if (params.containsKey("postjson")) {
            MediaType JSON = MediaType.parse("application/json;charset=utf-8");
            RequestBody body = RequestBody.create(JSON, params.get("postjson"));
            request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Concatenating with an empty string sends a null value as the text null.
                builder.add(entry.getKey(), "" + entry.getValue());
            }
            request = new Request.Builder()
                    .url(url)
                    .post(builder.build())
                    .build();
        }
        return request;
    }

    public static Request buildJsonRequest(String url, List<Part> parts) {
        MediaType JSON = MediaType.parse("application/json;charset=utf-8");
        FormBody.Builder builder = new FormBody.Builder();

        return new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();
    }

    public static Request buildRequest(String method, String url, Map<String, String> params) {
        // Only "0" or "get" selects GET; OkHttpRequest passes its int method as text, so from
        // there GET means method 0 and everything else is POST.
        if (method.equals("0") || method.equals("get")) {
            return buildGetRequest(url, params);
        } else {
            return buildPostRequest(url, params);
        }
    }
}
