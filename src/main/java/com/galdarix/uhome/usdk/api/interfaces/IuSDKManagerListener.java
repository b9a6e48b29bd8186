package com.galdarix.uhome.usdk.api.interfaces;

/**
 * SDK-wide events, delivered on the main thread.
 */
public interface IuSDKManagerListener {
    void onSessionException(String message);

    void onBusinessMessage(String message);
}
