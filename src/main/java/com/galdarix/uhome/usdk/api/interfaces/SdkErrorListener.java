package com.galdarix.uhome.usdk.api.interfaces;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

/**
 * What the device manager needs when the connection to the SDK server breaks: reconnect, and
 * stop the SDK when that fails.
 */
public interface SdkErrorListener {
    /** Reconnects to the server; the result decides whether devices are reconnected. */
    uSDKErrorConst onSocketDisconnect();

    void onConnectError();

    void stop();
}
