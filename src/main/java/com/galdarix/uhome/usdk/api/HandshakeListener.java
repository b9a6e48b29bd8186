/*
 * Handshake callback that stores a non-empty server version on impl.clientVersion and logs whether
 * the handshake succeeded.
 */
package com.galdarix.uhome.usdk.api;

import android.text.TextUtils;

import com.galdarix.library.common.log.Logger;

/**
 * 握手接口
 */
class HandshakeListener implements SdkClient.HandshakeCallback
{
    final USdkImpl impl;

    HandshakeListener(USdkImpl impl)
    {
        this.impl = impl;
    }

    @Override
    public synchronized void onHandshake(String version)
    {
        // A null or empty version leaves impl.clientVersion unchanged and only logs the failure.
        if (!TextUtils.isEmpty(version))
        {
            impl.clientVersion = version;
            Logger.info("Shake hands success,running server version is:" + version);
        }
        else
        {
            Logger.info("Shake hands fail,running server version is:" + version);
        }
    }
}
