package com.galdarix.uhome.usdk.info;

import android.os.Build;

import com.galdarix.uhome.usdk.base.config.SdkInfo;

/**
 * File names of the SDK server program: "uSDKServer_<version>", or "uSDKServerL_<version>" (the
 * position-independent build) on Android 5.0 and later.
 */
public class SdkNames {
    public static String getServerFileName() {
        String prefix = Build.VERSION.SDK_INT >= 21 ? "uSDKServerL_" : "uSDKServer_";
        return prefix + SdkInfo.getServerVersion();
    }
}
