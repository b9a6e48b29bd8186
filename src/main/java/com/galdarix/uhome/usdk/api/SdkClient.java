/*
 * Singleton client for the local server. It wraps a MessageQueue transport, sends typed requests
 * and turns each response's error number into a uSDKErrorConst. Construction registers the notify
 * handler factory and two event listeners with DeviceEventDispatcher. fetchVersion performs the
 * handshake and records clientId, which registerDevices later sends. sendControl and
 * registerDevices build their requests first, and a failure while building is returned as
 * ERR_USDK_INVALID_PARAM without sending anything. disconnect releases and closes the transport.
 */
package com.galdarix.uhome.usdk.api;

import android.content.Context;

import com.galdarix.library.common.util.Converter;
import com.galdarix.library.common.util.DeviceInfoUtil;
import com.galdarix.library.common.util.FileUtil;
import com.galdarix.library.common.util.ListUtil;
import com.galdarix.uhome.sdk.core.protocol.common.BaseRequest;
import com.galdarix.uhome.base.service.protocol.core.MessageQueue;
import com.galdarix.uhome.base.service.protocol.core.SoftApConfigResponse;
import com.galdarix.uhome.sdk.core.protocol.message.DeviceOperArg;
import com.galdarix.uhome.protocol.request.DeviceOperReq;
import com.galdarix.uhome.protocol.request.GatewayConnectReq;
import com.galdarix.uhome.protocol.request.ServerStartReq;
import com.galdarix.uhome.base.service.protocol.message.response.ServerStartResp;
import com.galdarix.uhome.usdk.base.config.SdkInfo;

import java.util.List;

/**
 * 用于实现智能设备与软件服务的交互
 * 
 * 
 */
public class SdkClient 
{
    /**
     * 客户端id
     */
    protected String clientId;
    
    /**
     * The client is a singleton, so every request and notification goes through this one queue.
     */
    private MessageQueue transport = new MessageQueue();
    
    /**
     * 注册通知处理和设备事件监听
     */
    private SdkClient()
    {
        // Incoming notifications are routed to handlers created by NotifyHandlerFactory. The two
        // listeners added next receive the events that DeviceEventDispatcher forwards.
        transport.setNotifyHandlerFactory(new NotifyHandlerFactory());
        DeviceEventDispatcher.getInstance().addListener(uSDKNotificationCenter.defaultCenter().getBusinessNotifier());
        DeviceEventDispatcher.getInstance().addListener(new EventDispatcher());
    }
    
    /**
     * Returns the singleInstance.
     */
    protected static SdkClient getInstance()
    {
        return Holder.INSTANCE;
    }
    
    private static class Holder
    {
        /**
         * The holder class defers creating the client, and so its listener registration, until
         * getInstance is first called.
         */
        private static SdkClient INSTANCE = new SdkClient();
    }
    
    /**
     * send the request to the server and wait for the response until timeout.<br/>
     * 
     * @param req the request send to the server
     * @param timeout the timeout
     * @return the response received.
     */
    protected SoftApConfigResponse sendRequest(final BaseRequest req, int timeout)
    {
        // Delegates to the transport and passes the timeout through unchanged; its unit is defined
        // by MessageQueue.
        return transport.sendRequest(req, timeout);
    }
    
    /**
     * set the timeout to 5
     * 
     * @param req the request send to the server
     * @return the response received.
     */
    protected SoftApConfigResponse sendRequest(final BaseRequest req)
    {
        return sendRequest(req, 5);
    }
    
    /**
     * connect to the local server.<br/>
     * 
     * @return the result of connecting.<br/>
     */
    protected boolean connect()
    {
        // The server runs on the same device and is reached over loopback; its port is the setting
        // "smarthome.usdk.port" (system property), 56910 by default.
        return transport.connect("127.0.0.1", Integer.getInteger("smarthome.usdk.port", 56910));
    }
    
    /**
     * 主动握手，返回server版本信息
     */
    protected interface HandshakeCallback
    {
        /**
         * 主动握手回调，返回server版本信息
         * 
         * @param string server版本信息
         */
        void onHandshake(String string);
    }
    
    /**
     * Builds a ServerStartReq describing this phone and the SDK and sends it with timeout 5. On
     * RET_USDK_OK it passes the server version from the response to the callback. The error
     * constant is returned in either case.
     */
    protected uSDKErrorConst fetchVersion(Context c, HandshakeCallback callback)
    {
        ServerStartReq req = new ServerStartReq();
        try
        {
            // clientId is stored before the request is sent, so it stays set even if the server
            // then reports an error.
            clientId = DeviceInfoUtil.getClientId(c);
            req.setNetType(FileUtil.getNetType(c));
            req.setApSsid(FileUtil.getSsid(c));
            req.setClientMac(FileUtil.getMac(c));
            req.setClientSdkVersion(SdkInfo.getSdkVersion());
            req.setClientProtocolVersion("1.0.0");
            req.setClientPlatform(DeviceInfoUtil.getPlatform());
            req.setClientModel(DeviceInfoUtil.getModel());
        }
        catch (IllegalArgumentException e1)
        {
            e1.printStackTrace();
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
        SoftApConfigResponse ret = sendRequest(req, 5);
        uSDKErrorConst err = uSDKErrorConst.getErrorConstById(ret.getErrNo());
        // The response is cast to ServerStartResp only when the result is RET_USDK_OK and a
        // callback is present.
        if (err == uSDKErrorConst.RET_USDK_OK && callback != null)
        {
            ServerStartResp serverVer = (ServerStartResp)ret;
            callback.onHandshake(serverVer.getVersion());
        }
        return err;
    }
    
    /**
     * disconnection with the server.<br/>
     */
    protected void disconnect()
    {
        transport.release();
        transport.close();
    }
    
    /**
     * 设备控制
     * 
     * @param args
     * @param operation
     * @param timeout
     * @param deviceID
     * @return
     */
    protected uSDKErrorConst sendControl(List<uSDKDeviceAttribute> args, String operation, int timeout, String deviceID)
    {
        final DeviceOperReq req = new DeviceOperReq();
        try
        {
            req.setDevId(deviceID);
            req.setOp(operation);
            req.setTimeout(timeout);
            // Each uSDKDeviceAttribute becomes a DeviceOperArg with the same name and value; for
            // example, attribute (power, on) becomes an arg named power with value on.
            req.setArgs(ListUtil.convert(args, new Converter<uSDKDeviceAttribute, DeviceOperArg>()
            {
                @Override
                public DeviceOperArg convert(uSDKDeviceAttribute input)
                {
                    DeviceOperArg arg = new DeviceOperArg();
                    arg.setName(input.getAttrName());
                    arg.setValue(input.getAttrValue());
                    return arg;
                }
                
            }));
        }
        catch (IllegalArgumentException e1)
        {
            e1.printStackTrace();
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
        // The same timeout is used both as the operation's timeout field and for waiting on the
        // response.
        return uSDKErrorConst.getErrorConstById(sendRequest(req, timeout).getErrNo());
    }
    
    /**
     * 注册设备
     * 
     * @param token
     * @param domain
     * @param port
     * @param devices
     * @return uSDKErrorConst
     */
    protected uSDKErrorConst registerDevices(final String token, final String domain, final int port, final List<uSDKDeviceInfo> devices)
    {
        final GatewayConnectReq req = new GatewayConnectReq();
        // Here every Exception thrown while building the request, not only
        // IllegalArgumentException, is reported as ERR_USDK_INVALID_PARAM.
        try
        {
            req.setToken(token);
            req.setDomain(domain);
            // clientId comes from the last fetchVersion call and is null before that call.
            req.setClientId(clientId);
            req.setPort(port);
            req.setDevices(ListUtil.convert(devices, DeviceInfoConverter.INSTANCE));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return uSDKErrorConst.ERR_USDK_INVALID_PARAM;
        }
        return uSDKErrorConst.getErrorConstById(sendRequest(req, 5).getErrNo());
    }
}
