/*
 * Builds and sends the gateway POST requests: bind, unbind, check whether a gateway is bound, and
 * set its do-not-disturb mode. Each method starts from createPublicParamter with module "Gateway"
 * and its own command name. It adds one or two request parameters, then hands the map and a
 * TypeToken type to createPostRequest. The request is executed at once, and the parsed ApiResponse
 * reaches the caller's ResponseListener. bindGateway passes an explicit endpoint, while the other
 * three use the createPostRequest overload without one. The TypeToken subclasses keep the full
 * generic response type, which Gson needs because erasure drops it at runtime.
 */
package com.lorvelia.smarthome.device.gatewayrouter;

import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.device.TDevice;

import java.util.Map;

/**
 * Gateway请求工厂
 */
public class GatewayRequest extends RequestFactory {

    /**
     * 绑定网关
     *
     * @param gateWayKey 网关唯一标识符
     */
    public void bindGateway(String gateWayKey, ResponseListener<TDevice> listener) {
        final String MODULE = "Gateway";
        final String COMMAND = "Bind";
        Map<String, String> params = createPublicParamter(MODULE, COMMAND);
        // The gateway key is sent under "addr" here, but checkBound sends the same kind of key
        // under "mac".
        params.put("addr", gateWayKey);
        createPostRequest("https://shapi.example/smartcontrol.php", params, new BindTypeToken().getType(), listener).execute();
    }

    /**
     * 注销网关
     *
     * @param gid 网关id
     */
    public void unbindGateway(int gid, ResponseListener<Integer> listener) {
        final String MODULE = "Gateway";
        final String COMMAND = "Unbind";
        Map<String, String> params = createPublicParamter(MODULE, COMMAND);
        // The params map holds only strings, so the numeric id is converted to its decimal text.
        params.put("gid", gid + "");
        createPostRequest(params, new UnbindTypeToken().getType(), listener).execute();
    }

    /**
     * 检查网关是否绑定
     *
     * @param gatewayKey 网关唯一标识
     */
    public void checkBound(String gatewayKey, ResponseListener<Integer> listener) {
        final String MODULE = "Gateway";
        final String COMMAND = "CheckIsBound";
        Map<String, String> params = createPublicParamter(MODULE, COMMAND);
        params.put("mac", gatewayKey);
        createPostRequest(params, new CheckBindTypeToken().getType(), listener).execute();
    }

    /**
     * 网关设置消息提醒是否禁用
     */
    public void setNoDisturb(int gateway_id, int flag, ResponseListener<Integer> listener) {
        final String MODULE = "Gateway";
        final String COMMAND = "NoDisturb";
        Map<String, String> params = createPublicParamter(MODULE, COMMAND);
        params.put("gid", gateway_id + "");
        // The flag is passed through unchanged as "mode", with no range check on this side.
        params.put("mode", flag + "");
        createPostRequest(params, new NoDisturbTypeToken().getType(), listener).execute();
    }
}
