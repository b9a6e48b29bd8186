/*
 * Starts a new UdpSendThread for each request, so the broadcast and its 10-second wait run off the
 * calling thread.
 */
package com.lorvelia.smarthome.connect.udp;

import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.util.common.LogUtils;

public class UdpSender {
    public void sendRequest(TCoapRequest tCoapRequest){
        UdpSendThread udpSendThread = new UdpSendThread(this, tCoapRequest);
        udpSendThread.start();
        LogUtils.logInfo("osmd:sendudp");
    }
}
