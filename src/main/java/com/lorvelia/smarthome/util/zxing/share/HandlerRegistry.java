/*
 * Static map from a code string to a QrHandler; registering a code again replaces the earlier
 * handler, and unknown codes look up as null.
 */
package com.lorvelia.smarthome.util.zxing.share;

import java.util.HashMap;
import java.util.Map;

public class HandlerRegistry {
    
    private static Map<String,QrHandler> handlers = new HashMap<String,QrHandler>();
    
    public static void register(String code,QrHandler handler){
        handlers.put(code, handler);
    }
    
    public static QrHandler lookup(String code){
        return handlers.get(code);
    }
    
}
