/*
 * Enum of the phone's cloud connection states, each carrying a tag and a Chinese description.
 * getInstance maps a constant name to a state and falls back to UNCONNECTED when the name is
 * unknown.
 */
package com.galdarix.uhome.usdk.api;

import com.galdarix.library.common.log.Logger;

/**
 * 手机和云端连接状态枚举
 */
public enum uSDKCloudConnectionState
{
    /**
     * 初始状态(未连接)
     */
    CLOUD_CONNECTION_STATE_UNCONNECTED("UNCONNECTED", "未连接"),
    /**
     * 连接中
     */
    CLOUD_CONNECTION_STATE_CONNECTING("CONNECTING", "连接中"),
    /**
     * 已连接
     */
    CLOUD_CONNECTION_STATE_CONNECTED("CONNECTED", "已连接"),
    /**
     * 连接失败
     */
    CLOUD_CONNECTION_STATE_CONNECT_FAILED("CONNECT_FAILED", "连接失败");
    
    // 名称
    private final String tag;
    
    /**
     * Human-readable text returned by getDescription.
     */
    private final String description;
    
    /**
     * 手机和云端连接状态构造方法
     */
    uSDKCloudConnectionState(String tag, String description)
    {
        this.tag = tag;
        this.description = description;
    }
    
    /**
     * 获取连接状态描述
     * 
     * @return String
     */
    public String getDescription()
    {
        return description;
    }
    
    /**
     * 根据名称获取连接状态，无法识别时返回未连接
     *
     * @param tag 枚举名称
     * @return uSDKCloudConnectionState
     */
    public static uSDKCloudConnectionState getInstance(String tag)
    {
        uSDKCloudConnectionState info = null;
        Logger.info("uSDKCloudConnectionState getInstance:" + tag);
        try
        {
            // valueOf matches the full constant name, not the tag. So
            // getInstance("CLOUD_CONNECTION_STATE_CONNECTED") returns CONNECTED, while
            // getInstance("CONNECTED") falls back to UNCONNECTED. A null tag throws
            // NullPointerException, which is not caught here.
            info = valueOf(tag);
        }
        catch (IllegalArgumentException e)
        {
            info = CLOUD_CONNECTION_STATE_UNCONNECTED;
        }
        return info;
    }
}
