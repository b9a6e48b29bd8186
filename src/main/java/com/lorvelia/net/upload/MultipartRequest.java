/*
 * Builds a Volley POST whose multipart/form-data body is put together in memory from a list of
 * parts, and whose reply VolleyGsonRequest parses into the given type. Each part becomes a
 * boundary line, a Content-Disposition header with the name and an optional filename, a
 * Content-Type header, a blank line, the part's bytes and CRLF. A closing boundary ending in two
 * hyphens follows the last part. Header text is encoded with getParamsEncoding, while each part
 * supplies its own content bytes.
 */
package com.lorvelia.net.upload;

import android.util.Log;

import com.lorvelia.net.ResponseListener;
import com.lorvelia.net.volley.VolleyConfig;
import com.lorvelia.net.volley.VolleyGsonRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Writes the multipart/form-data body by hand for the Volley request. getBodyContentType() gives the content type
 * and getBody() the body.
 */
public class MultipartRequest<T> extends VolleyGsonRequest<T> {

    private List<Part> parts;

    public MultipartRequest(String url,
                            List<Part> parts, ResponseListener<T> listener, Type clazz) {
        super(Method.POST, url, null, clazz, listener);
        this.parts = parts;
    }

    @Override
    public String getBodyContentType() {
        // Must stay in step with getBody(), whose delimiter lines are two hyphens followed by this
        // boundary.
        return "multipart/form-data; boundary=---------------------------7d931c5d043e";
    }

    @Override
    public byte[] getBody() {
        // A null or empty list gives a null body, so nothing is written, not even a closing
        // boundary.
        if (parts == null || parts.isEmpty()) return null;
        int size = parts.size();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            for (int j = 0; j < size; j++) {
                StringBuilder sb = new StringBuilder();
                Part part = parts.get(j);
                sb.append("-----------------------------7d931c5d043e").append("\r\n");
                sb.append("Content-Disposition: form-data;name=\"").append(part.getName());
                if (part.getFileName() != null) {
                    sb.append("\";filename=\"" + part.getFileName());
                    if (VolleyConfig.debugEnabled) Log.i("osmd", "" + part.getFileName());
                }
                if (VolleyConfig.debugEnabled) Log.i("osmd", "" + part.getContentType());
                sb.append("\"\r\nContent-Type:").append(part.getContentType()).append("\r\n\r\n");
                bos.write(sb.toString().getBytes(getParamsEncoding()));
                // getContent may throw an unchecked AuthFailureError. It is not an IOException, so
                // the catch below does not take it and body building stops.
                bos.write(part.getContent());
                bos.write("\r\n".getBytes(getParamsEncoding()));
            }
            bos.write("-----------------------------7d931c5d043e--\r\n".getBytes(getParamsEncoding()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println(new String(bos.toByteArray()));
        return bos.toByteArray();
    }
}
