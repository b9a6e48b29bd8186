package com.lorvelia.smarthome.util.common;

/**
 * Manifest meta-data lookup (the reading itself lives in AppUtil2).
 */
public class MetaDataUtil {

    public static String getMetaDataOrDefault(String key, String defaults) {
        return AppUtil2.getMetaDataOrDefault(key, defaults);
    }
}
