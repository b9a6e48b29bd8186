/*
 * Broadcast receiver that turns Android connectivity and screen on/off broadcasts into
 * notifications sent to the local server through impl.client. A connectivity change sends the
 * current SSID and network type, screen on sends event "UNLOCK", and screen off sends "LOCK". Any
 * other action is ignored.
 */
package com.galdarix.uhome.usdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.galdarix.library.common.log.Logger;
import com.galdarix.library.common.util.FileUtil;
import com.galdarix.uhome.protocol.request.NetworkChangeNotify;
import com.galdarix.uhome.protocol.request.SystemEventNotify;

/**
 * 网络状态及锁屏状态接收器
 * 
 */
class SystemEventReceiver extends BroadcastReceiver
{
    final USdkImpl impl;

    SystemEventReceiver(USdkImpl impl)
    {
        this.impl = impl;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        Logger.info("SystemEventReceiver.onReceive" + action);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action))
        {
            NetworkChangeNotify networkNotify = new NetworkChangeNotify();
            networkNotify.setApSsid(FileUtil.getSsid(context));
            networkNotify.setNetType(FileUtil.getNetType(context));
            // Each notification goes through the single-argument sendRequest, so it uses the
            // default timeout of 5 and the returned response is not used.
            impl.client.sendRequest(networkNotify);
        }
        else if (Intent.ACTION_SCREEN_ON.equals(action))
        {
            SystemEventNotify sn = new SystemEventNotify();
            sn.setEvent("UNLOCK");
            impl.client.sendRequest(sn);
        }
        else if (Intent.ACTION_SCREEN_OFF.equals(action))
        {
            SystemEventNotify sn = new SystemEventNotify();
            sn.setEvent("LOCK");
            impl.client.sendRequest(sn);
        }
    }
}
