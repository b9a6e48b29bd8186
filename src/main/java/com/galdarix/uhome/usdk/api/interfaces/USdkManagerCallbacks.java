/*
 * Declares the SDK lifecycle operations. Start, stop and log setup each come as a blocking call
 * returning uSDKErrorConst and as an async call taking an IuSDKCallback. It also covers state and
 * version queries and the SDK-wide listener.
 */
package com.galdarix.uhome.usdk.api.interfaces;

import android.content.Context;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;
import com.galdarix.uhome.usdk.api.uSDKLogLevelConst;
import com.galdarix.uhome.usdk.api.uSDKState;

/**
 * The SDK start, stop and log operations behind uSDKManager.
 */
public interface USdkManagerCallbacks {
    uSDKErrorConst startSDK(Context context);

    void startSDKAsync(Context context, IuSDKCallback callback);

    uSDKErrorConst stopSDK();

    void stopSDKAsync(IuSDKCallback callback);

    uSDKState getState();

    uSDKErrorConst initLog(uSDKLogLevelConst level, boolean writeFile);

    void initLogAsync(uSDKLogLevelConst level, boolean writeFile, IuSDKCallback callback);

    String getClientId(Context context);

    void setListener(IuSDKManagerListener listener);

    IuSDKManagerListener getListener();

    boolean isSDKStart();

    String getSDKVersion(Context context);

    String getVersion();

    /**
     * Has the same signature as SdkErrorListener.onConnectError, so a class implementing both
     * interfaces serves both with one method.
     */
    void onConnectError();
}
