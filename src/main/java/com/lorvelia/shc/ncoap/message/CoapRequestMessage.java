/*
 * Turns a target URI into options when a request is built, and rebuilds the path and query from
 * those options when they are read back.
 */
package com.lorvelia.shc.ncoap.message;

import java.net.URI;

/**
 * A CoAP request; the target URI is carried as Uri-Path / Uri-Query options, or whole as Proxy-Uri.
 */
public class CoapRequestMessage extends CoapMessage {

    /**
     * These are class-0 codes, so the code byte equals the method number.
     */
    public static final int GET = 1;
    public static final int POST = 2;
    public static final int PUT = 3;
    public static final int DELETE = 4;

    public CoapRequestMessage(int messageType, int messageCode) {
        super(messageType, messageCode);
    }

    public CoapRequestMessage(int messageType, int messageCode, URI targetUri, boolean useProxy) {
        super(messageType, messageCode);
        if (targetUri == null) {
            return;
        }
        // In proxy mode the whole URI goes into one Proxy-Uri option, and no path or query options
        // are added.
        if (useProxy) {
            addStringOption(OPTION_PROXY_URI, targetUri.toString());
            return;
        }
        // The raw path keeps its percent-escapes, and empty segments are dropped: "/a//b/" gives
        // options "a" and "b". Host and port are never added as options.
        String path = targetUri.getRawPath();
        if (path != null) {
            for (String segment : path.split("/")) {
                if (segment.length() > 0) {
                    addStringOption(OPTION_URI_PATH, segment);
                }
            }
        }
        String query = targetUri.getRawQuery();
        if (query != null) {
            // A query of "x=1&y=2" gives two Uri-Query options, in that order.
            for (String param : query.split("&")) {
                if (param.length() > 0) {
                    addStringOption(OPTION_URI_QUERY, param);
                }
            }
        }
    }

    public String getUriPath() {
        StringBuilder sb = new StringBuilder();
        for (String segment : getStringOptions(OPTION_URI_PATH)) {
            sb.append('/').append(segment);
        }
        // Returns "/" when there are no segments, otherwise a form like "/a/b".
        return sb.length() == 0 ? "/" : sb.toString();
    }

    public String getQuery() {
        StringBuilder sb = new StringBuilder();
        for (String param : getStringOptions(OPTION_URI_QUERY)) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(param);
        }
        // Returns the empty string when there are no query options.
        return sb.toString();
    }
}
