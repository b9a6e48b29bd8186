/*
 * Maps a protocol name or ordinal index to one of the two app protocol constants, and returns
 * APP_PROT_STD whenever the lookup fails.
 */
package com.galdarix.uhome.usdk.api;

/**
 * APP协议
 * 
 */
public enum AppProtocol
{
    /**
     * 表示标准类型
     */
    APP_PROT_STD,
    
    /**
     * 表示SIXID协议类型
     */
    APP_PROT_SIXID;
    
    
    /**
     * valueOf throws on a null or unknown name, and the empty catch keeps the preset APP_PROT_STD,
     * so fromName("X") returns APP_PROT_STD.
     */
    public static AppProtocol fromName(String name)
    {
        AppProtocol ap = APP_PROT_STD;
        try
        {
            ap = AppProtocol.valueOf(name);
        }
        catch (Exception e)
        {
        }
        return ap;
    }
    
    
    /**
     * An index outside 0..1 throws and yields APP_PROT_STD. For example, fromIndex(1) gives
     * APP_PROT_SIXID and fromIndex(2) gives APP_PROT_STD.
     */
    public static AppProtocol fromIndex(int index)
    {
        AppProtocol ap = APP_PROT_STD;
        try
        {
            ap = AppProtocol.values()[index];
        }
        catch (Exception e)
        {
        }
        return ap;
    }
}
