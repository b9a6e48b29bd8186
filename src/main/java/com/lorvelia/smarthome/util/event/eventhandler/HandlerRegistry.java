/*
 * Static lookup from a push message type string to the CoapRequestHandler that processes it.
 * registerHandlers fills the shared map eagerly for six types. getHandler lazily creates a handler
 * on first request for eight types, so calling registerHandlers first is not required. Each type
 * keeps one handler instance, reused for every message, so per-instance state such as
 * PushStatusHandler's counter lasts across pushes.
 */
package com.lorvelia.smarthome.util.event.eventhandler;

import com.lorvelia.smarthome.util.common.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class HandlerRegistry {
    /**
     * Entries are only added or replaced, never removed.
     */
    private static Map<String,CoapRequestHandler> handlers = new HashMap<>();

    private static String registerProxyType = "gateway.register_proxy";
    private static String devInfoStatusType = "dev_info.status";
    private static String sceneLogCreateType = "scene_log.create";
    private static String shareAddType="share.add";
    private static String shareConfirmType="share.confirm";
    private static String warningStatusType="warning.status";
    private static String  shareDeleteType="share.delete";
    private static String  gatewayOfflineType="gateway.offline";



    /**
     * Overwrites existing entries, so calling it again replaces those six instances and resets any
     * state they hold.
     */
    public static void registerHandlers(){
        handlers.put(registerProxyType,new ScanResultHandler());
        handlers.put(devInfoStatusType,new PushStatusHandler());
        handlers.put(shareAddType,new TShareDeviceChildrenHandler());
        handlers.put(shareConfirmType,new TShareDeviceResultHandler());
        handlers.put(shareDeleteType,new ShareDeleteHandler());
        handlers.put(gatewayOfflineType,new GatewayStatusHandler());
    }

    public static CoapRequestHandler getHandler(String type){
        LogUtils.logInfo("osmd:geteventhandler:"+type);
        // An unknown type adds nothing, so the get below returns null and the caller must handle
        // that. A null type passes containsKey but then throws on equals.
        if (!handlers.containsKey(type)){
            if (type.equals(registerProxyType)){
                handlers.put(registerProxyType,new ScanResultHandler());
            }else if (type.equals(devInfoStatusType)){
                handlers.put(devInfoStatusType,new PushStatusHandler());
            }else if (type.equals(sceneLogCreateType)){
                // scene_log.create and warning.status are missing from registerHandlers, so their
                // handlers exist only after getHandler has first been called with those types.
                handlers.put(sceneLogCreateType,new SceneLogUpdateHandler());
            }else if (type.equals(shareAddType)){
                handlers.put(shareAddType,new TShareDeviceChildrenHandler());
            }
            else if (type.equals(warningStatusType)){
                handlers.put(warningStatusType,new TDeviceWarningHandler());
            }else if (type.equals(shareConfirmType)){
                handlers.put(shareConfirmType,new TShareDeviceResultHandler());
            }else if (type.equals(shareDeleteType)){
                handlers.put(shareDeleteType,new ShareDeleteHandler());
            }else if (type.equals(gatewayOfflineType)){
                handlers.put(gatewayOfflineType,new GatewayStatusHandler());
            }
        }
        // For example, getHandler("share.delete") on an empty map creates a ShareDeleteHandler,
        // stores it, and returns that same instance on every later call.
        return handlers.get(type);
    }
}
