package com.lorvelia.net.volley;

import com.android.volley.Request;
import com.lorvelia.net.NetConfig;
import com.lorvelia.net.Request2;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.net.UrlBuilder;
import com.lorvelia.net.upload.MultipartRequest;
import com.lorvelia.net.upload.Part;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Volley请求体
 */
public class VolleyRequest extends UrlBuilder implements Request2 {

    /**
     * Holds either a VolleyGsonRequest or a MultipartRequest; both share one queue.
     */
    Request request;

    @Override
    public void execute() {
        // getRequestQueue builds the queue from VolleyConfig's application if needed, so init must
        // have run first.
        VolleyConfig.getRequestQueue().add(request);
    }

    /**
     * 初始化请求体
     *
     * @param url          URL
     * @param method       方法
     * @param headers      请求参数
     * @param responseType 相应实体类
     * @param listener     Http响应监听器
     */
    public VolleyRequest(String url, int method, Map<String, String> headers,
                         Type responseType, ResponseListener listener) {
        super();

        this.request = new VolleyGsonRequest(method, url, headers, responseType,
                listener);
    }

    /**
     * 初始化请求体
     *
     * @param method       方法
     * @param headers      请求参数
     * @param responseType 相应实体类
     * @param listener     Http响应监听器
     */
    public VolleyRequest(int method, Map<String, String> headers,
                         Type responseType, ResponseListener listener) {
        super();

        // Same as the URL constructor but targets NetConfig.baseUrl, read at construction time.
        this.request = new VolleyGsonRequest(method, NetConfig.baseUrl, headers, responseType,
                listener);
    }

    /**
     * 上传
     *
     * @param url          URL
     * @param parts        Part
     * @param listener     Http响应监听器
     * @param responseType 相应实体类
     */
    public VolleyRequest(String url, List<Part> parts, ResponseListener listener, Type responseType) {
        super();
        this.request = new MultipartRequest<>(url, parts, listener, responseType);
    }
}
