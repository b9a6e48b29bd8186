/*
 * Sends one form-encoded POST with 15 s timeouts and returns the decoded reply. Entries with null
 * values are left out of the body. A null map or any I/O failure ends in the catch and returns
 * null.
 */
package com.lorvelia.update.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP helper for the update check; call it off the main thread.
 */
public class HttpRequest {

    /**
     * Posts the params form-encoded and returns the response body, or null when the request fails.
     */
    public static String sendPost(String url, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) continue;
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "utf-8"));
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("utf-8"));
            out.close();
            // A status of 400 or above reads the error stream, so a server error body comes back
            // as text; null comes back only when no error stream is available.
            InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in == null) return null;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) bos.write(buf, 0, n);
            in.close();
            // The whole reply is collected as bytes and decoded once, so multibyte characters
            // split across 4096-byte reads stay intact, and line breaks are kept.
            return new String(bos.toByteArray(), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
