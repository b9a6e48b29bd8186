/*
 * Callback through which NativeUpdater.checkUpdate hands back the result of an update check.
 */
package com.lorvelia.update;

public interface CheckNativeUpdateListener {

    void onCheckComplete(TApkInfo apkInfo);
}
