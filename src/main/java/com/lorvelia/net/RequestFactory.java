/*
 * Builds Request2 objects for GET, POST and multipart upload calls, choosing the transport in each
 * method from VolleyConfig.retryCount: exactly 1 yields a VolleyRequest, and any other value an
 * OkHttpRequest. The plain GET variants encode parameters into the URL through UrlBuilder and pass
 * 0 with a null map, while POST variants pass 1 with the map. CommonParams are merged into every
 * request except uploads. NetConfig.baseUrl must be set by NetInitializer before
 * createGetRequest(params, ...) or creatUrl(action) is used.
 */
package com.lorvelia.net;

import com.lorvelia.net.okhttp.OkHttpRequest;
import com.lorvelia.net.upload.Part;
import com.lorvelia.net.volley.VolleyConfig;
import com.lorvelia.net.volley.VolleyRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestFactory {

    public static final String version = "2.5";//版本号


    /**
     * Returns a fresh mutable map with model, action and version set to the class constant, so
     * callers can add their own keys and hand it to a create method.
     */
    public HashMap<String, String> createPublicParamter(String model, String action) {
        HashMap<String, String> publicParamater = new HashMap<String, String>();
        publicParamater.put("model", model);
        publicParamater.put("action", action);
        publicParamater.put("version", version);
        return publicParamater;
    }


    /**
     * Builds the default map, then overwrites its version entry, so "3.0" replaces "2.5".
     */
    public Map<String, String> createPublicParamter(String model, String action, String version) {
        Map<String, String> publicParamater = createPublicParamter(model, action);
        publicParamater.put("version", version);
        return publicParamater;
    }

    /**
     * get请求
     *
     * @param url
     * @param cls
     * @param responseListener
     * @return
     */
    public Request2 createGetRequest(String url, Type cls, ResponseListener responseListener) {
        // Common params go straight into the URL here, so no caller map is touched, and the map
        // argument is null.
        return VolleyConfig.retryCount == 1 ?
                new VolleyRequest(UrlBuilder.buildUrl(url, CommonParams.commonParams), 0, null, cls, responseListener) :
                new OkHttpRequest(UrlBuilder.buildUrl(url, CommonParams.commonParams), 0, null, cls, responseListener);
    }

    /**
     * get请求
     *
     * @param params
     * @param cls
     * @param responseListener
     * @return
     */
    public Request2 createGetRequest(Map<String, String> params, Type cls, ResponseListener responseListener) {
        // putAll writes the common params into the caller's map, replacing any same-named keys,
        // before the map is encoded onto NetConfig.baseUrl.
        params.putAll(CommonParams.commonParams);
        return VolleyConfig.retryCount == 1 ?
                new VolleyRequest(UrlBuilder.buildUrl(NetConfig.baseUrl, params), 0, null, cls, responseListener) :
                new OkHttpRequest(UrlBuilder.buildUrl(NetConfig.baseUrl, params), 0, null, cls, responseListener);
    }


    /**
     * get请求
     *
     * @param url
     * @param params
     * @param cls
     * @param responseListener
     * @return
     */
    public Request2 createGetRequest(String url, Map<String, String> params, Type cls, ResponseListener responseListener) {
        params.putAll(CommonParams.commonParams);
        return VolleyConfig.retryCount == 1 ?
                new VolleyRequest(UrlBuilder.buildUrl(url, params), 0, null, cls, responseListener) :
                new OkHttpRequest(UrlBuilder.buildUrl(url, params), 0, null, cls, responseListener);
    }

    /**
     * post请求
     *
     * @param params
     * @param cls
     * @param responseListener
     * @return
     */
    public Request2 createPostRequest(Map<String, String> params, Type cls, ResponseListener responseListener) {
        // No URL is given here; the request constructors receive only the method flag 1 and the
        // merged map.
        params.putAll(CommonParams.commonParams);
        return VolleyConfig.retryCount == 1 ?
                new VolleyRequest(1, params, cls, responseListener) :
                new OkHttpRequest(1, params, cls, responseListener);
    }


    /**
     * post请求
     *
     * @param url
     * @param params
     * @param cls
     * @param responseListener
     * @return
     */
    public Request2 createPostRequest(String url, Map<String, String> params, Type cls, ResponseListener responseListener) {
        params.putAll(CommonParams.commonParams);
        return VolleyConfig.retryCount == 1 ?
                new VolleyRequest(url, 1, params, cls, responseListener)
                : new OkHttpRequest(url, 1, params, cls, responseListener);
    }


    /**
     * @param url
     * @param typeEnums
     * @param params
     * @param cls
     * @param responseListener
     * @return
     */
    public Request2 createRequest(String url, String typeEnums, Map<String, String> params, Type cls, ResponseListener responseListener) {
        // typeEnums must equal "get" exactly (case-sensitive) to take the GET path; any other
        // string takes the POST path, and null throws NullPointerException. The GET path passes
        // params both in the URL and as the map argument.
        params.putAll(CommonParams.commonParams);
        return
                typeEnums.equals("get") ?
                        VolleyConfig.retryCount == 1 ?
                                new VolleyRequest(UrlBuilder.buildUrl(url, params), 0, params, cls, responseListener)
                                : new
                                OkHttpRequest(UrlBuilder.buildUrl(url, params), 0, params, cls, responseListener) :
                        VolleyConfig.retryCount == 1 ?
                                new VolleyRequest(url, 1, params, cls, responseListener)
                                : new OkHttpRequest(url, 1, params, cls, responseListener);

    }

    /**
     * 上传图片
     *
     * @param url
     * @param parts
     * @param responseListener
     * @return
     */
    public Request2 createMultFormRequst(String url, List<Part> parts, ResponseListener responseListener, Type cls) {

        // Parts are handed over unchanged; CommonParams are not merged for uploads.
        return VolleyConfig.retryCount == 1 ?
                new VolleyRequest(url, parts, responseListener, cls)
                : new OkHttpRequest(url, parts, responseListener, cls);
    }

    /**
     * 字符串url拼接
     *
     * @param url
     * @param action
     * @return
     */
    public String creatUrl(String url, String action) {
        return url + "/" + action;
    }

    /**
     * 默认url
     *
     * @param action
     * @return
     */
    public String creatUrl(String action) {
        // Same join using NetConfig.baseUrl, so NetInitializer.init must have run first.
        return NetConfig.baseUrl + "/" + action;
    }


}
