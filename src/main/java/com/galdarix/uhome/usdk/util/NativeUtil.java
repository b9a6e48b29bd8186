package com.galdarix.uhome.usdk.util;

import com.galdarix.library.common.log.Logger;

/**
 * Checks of the SDK server program done in the SDK's native library, which holds the expected
 * checksums per Android API level. Without the native library no server file is accepted.
 */
public class NativeUtil {
    private static final boolean LOADED = load();

    private static boolean load() {
        try {
            System.loadLibrary("usdk");
            return true;
        } catch (Throwable e) {
            Logger.warn("native library usdk not available: %s", e.toString());
            return false;
        }
    }

    public static boolean checkServerMd5(String md5, int sdkInt) {
        return LOADED && nativeCheckServerMd5(md5, sdkInt);
    }

    private static native boolean nativeCheckServerMd5(String md5, int sdkInt);
}
