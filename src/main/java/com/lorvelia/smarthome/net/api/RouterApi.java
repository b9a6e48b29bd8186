/*
 * Client for the router's web endpoints: each public method builds a fixed URL, creates either a
 * GET or a form POST, and enqueues it on the shared OkHttpClient from OkHttpClientHolder,
 * returning at once. The reply arrives later on OkHttp's dispatcher thread through a per-endpoint
 * okhttp3.Callback, which is given this instance and the caller's ResultCallback and turns the
 * body into the typed result. Settings travel as one form field, postjson, that holds a JSON
 * string, while some POSTs send an empty form. No state is shared between calls, so two requests
 * can complete in either order.
 */
package com.lorvelia.smarthome.net.api;

import com.google.gson.Gson;
import com.lorvelia.net.RequestFactory;
import com.lorvelia.net.okhttp.OkHttpClientHolder;
import com.lorvelia.net.okhttp.OkHttpRequestBuilder;
import com.lorvelia.smarthome.net.entity.router.TAdInfo;
import com.lorvelia.smarthome.net.entity.router.TConnectDevList;
import com.lorvelia.smarthome.net.entity.router.TForbiddenDevList;
import com.lorvelia.smarthome.net.entity.router.TGuestWifiResponse;
import com.lorvelia.smarthome.net.entity.router.TLinkInfo;
import com.lorvelia.smarthome.net.entity.router.TManualLimitInfo;
import com.lorvelia.smarthome.net.entity.router.TRouterCheckResult;
import com.lorvelia.smarthome.net.entity.router.TRouterGuideStatus;
import com.lorvelia.smarthome.net.entity.router.TRouterInfo;
import com.lorvelia.smarthome.net.entity.router.TRouterResult;
import com.lorvelia.smarthome.net.entity.router.TRouterStatus;
import com.lorvelia.smarthome.net.entity.router.TRouterUpdateStatus;
import com.lorvelia.smarthome.net.entity.router.TWifiSetting;
import com.lorvelia.smarthome.util.common.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RouterApi
 * 路由器的请求接口
 */
public class RouterApi extends RequestFactory {


    /**
     * 获取路由器向导状态
     */
    public void fetchGuideStatus(ResultCallback<TRouterGuideStatus> result){

        // Every endpoint here is a hard-coded absolute URL on the same host, so moving the router
        // address means editing each method.
        String url = "http://192.168.3.254/cgi-bin/luci/login/get_wizard";

        // This is a GET with a null parameter map; RouterGuideCallback parses the body into
        // TRouterGuideStatus and passes null to onSuccess when the body is not valid JSON for that
        // type.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildGetRequest(url, null)).enqueue(new RouterGuideCallback(this, result));

    }

    /**
     * 获取路由器信息
     * @param result 回调
     */
    public void fetchRouterInfo(ResultCallback<TRouterInfo> result){

        String url = "http://192.168.3.254/cgi-bin/luci/login/get_router";

        // RouterInfoCallback delivers a TRouterInfo through onSuccess, or null when the body
        // cannot be parsed; network errors go to onFailure.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildGetRequest(url, null)).enqueue(new RouterInfoCallback(this, result));

    }

    /**
     * 设置路由器向导
     *
     * @param proto 有线上网方式
     * @param netmask 有线上网：静态ip的子网掩码
     * @param ipaddr 有线上网:静态ip的ip地址
     * @param gateway 有线上网:静态ip的网关
     * @param dns1 有线上网:静态ip的第一dns
     * @param dns2 有线上网:静态ip的第二dns
     * @param username 有线上网:拔号上网的用户名
     * @param password 有线上网:拔号上网的密码
     * @param ssid wifi的名称
     * @param key wifi的密码
     * @param rt_password 路由器的登录密码
     * @param result 回调
     */
    public void setWizard(String proto,String netmask,String ipaddr, String gateway,
                          String dns1, String dns2, String username, String password,String ssid, String key,
                          String rt_password,
                          final ResultCallback<TRouterResult> result){
        // Each of the eleven string arguments goes through CommonUtils.putIfNotEmpty under a key
        // equal to its parameter name, rt_password included.
        String url = "http://192.168.3.254/cgi-bin/luci/login/set_wizard";

        Map<String, String> params = new HashMap<>();
        CommonUtils.putIfNotEmpty("proto", proto, params);
        CommonUtils.putIfNotEmpty("netmask", netmask, params);
        CommonUtils.putIfNotEmpty("ipaddr", ipaddr, params);
        CommonUtils.putIfNotEmpty("gateway", gateway, params);
        CommonUtils.putIfNotEmpty("dns1", dns1, params);
        CommonUtils.putIfNotEmpty("dns2", dns2, params);
        CommonUtils.putIfNotEmpty("username", username, params);
        CommonUtils.putIfNotEmpty("password", password, params);
        CommonUtils.putIfNotEmpty("ssid", ssid, params);
        CommonUtils.putIfNotEmpty("key", key, params);
        CommonUtils.putIfNotEmpty("rt_password", rt_password, params);

        // 参数序列化为json后以postjson字段提交
        String postjson = new Gson().toJson(params);
        // Clearing has to come after toJson, because the same map is reused as the form and must
        // end up holding only postjson. Example: params {ssid=Home, key=abc} becomes the single
        // field postjson={"ssid":"Home","key":"abc"}, with key order following HashMap iteration.
        params.clear();
        params.put("postjson", postjson);

        // The wizard request is a form POST built by OkHttpRequestBuilder, and its reply goes to
        // RouterResultCallback.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildPostRequest(url, params)).enqueue(new RouterResultCallback(this, result));

    }

    /**
     * 修改路由器登录密码
     */
    public void setPassword(String oldPassword, String newPassword, ResultCallback<TRouterResult> result){
        // Uses the same postjson scheme as setWizard, with the keys old_password and new_password.
        String url = "http://192.168.3.254/cgi-bin/luci/login/set_password";

        Map<String, String> params = new HashMap<>();
        CommonUtils.putIfNotEmpty("old_password", oldPassword, params);
        CommonUtils.putIfNotEmpty("new_password", newPassword, params);

        String postjson = new Gson().toJson(params);
        params.clear();
        params.put("postjson", postjson);

        // The reply goes to SilentRouterResultCallback rather than the RouterResultCallback that
        // setWizard uses.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildPostRequest(url, params)).enqueue(new SilentRouterResultCallback(this, result));
    }

    /**
     * 获取wifi设置
     */
    public void fetchWifiSettings(ResultCallback<TWifiSetting> result){
        String url = "http://192.168.3.254/cgi-bin/luci/login/get_wireless";

        // WifiSettingCallback turns the GET reply into the TWifiSetting handed to result.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildGetRequest(url, null)).enqueue(new WifiSettingCallback(this, result));
    }

    /**
     * 设置wifi
     * @param postjson json格式的设置内容
     */
    public void setWireless(String postjson, ResultCallback<TRouterResult> result){
        String url = "http://192.168.3.254/cgi-bin/luci/login/set_wireless";

        Map<String, String> params = new HashMap<>();
        // postjson is sent unchanged; the caller builds the wireless JSON, no check is made here,
        // and a null string goes into the map as it is.
        params.put("postjson", postjson);

        // QuietRouterResultCallback handles this reply.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildPostRequest(url, params)).enqueue(new QuietRouterResultCallback(this, result));
    }

    /**
     * 获取已连接设备列表
     */
    public void fetchConnectedDevices(ResultCallback<TConnectDevList> result){
        String url = "http://192.168.3.254/cgi-bin/luci/login/get_device_status";

        // ConnectDevListCallback produces the TConnectDevList for result.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildGetRequest(url, null)).enqueue(new ConnectDevListCallback(this, result));
    }

    /**
     * 获取被禁止的设备列表
     */
    public void fetchForbiddenDevices(ResultCallback<TForbiddenDevList> result){
        String url = "http://192.168.3.254/cgi-bin/luci/login/get_anirub";

        // ForbiddenDevListCallback parses the list, and it swaps a null IOException for a plain
        // Exception before it calls onFailure.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildGetRequest(url, null)).enqueue(new ForbiddenDevListCallback(this, result));
    }

    /**
     * 设置被禁止的设备
     * @param postjson json格式的设置内容
     */
    public void setForbiddenDevices(String postjson, ResultCallback<TRouterResult> result){
        String url = "http://192.168.3.254/cgi-bin/luci/login/set_anirub";

        Map<String, String> params = new HashMap<>();
        // Passes the caller's JSON through unchanged, as setWireless does.
        params.put("postjson", postjson);

        // SetForbiddenDevListCallback reports a TRouterResult, or null if the body is not valid
        // JSON for that type.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildPostRequest(url, params)).enqueue(new SetForbiddenDevListCallback(this, result));
    }

    /**
     * 获取上网信息
     */
    public void fetchLinkInfo(ResultCallback<TLinkInfo> result){
        String url = "http://192.168.3.254/cgi-bin/luci/login/get_internet";

        // LinkInfoCallback maps the GET body to TLinkInfo.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildGetRequest(url, null)).enqueue(new LinkInfoCallback(this, result));
    }

    /**
     * 设置设备限速
     */
    public void setDeviceRateLimit(String macaddr, String upload, String download, String nickname,
                                   ResultCallback<TRouterResult> result){
        String url = "http://192.168.3.254/cgi-bin/luci/login/set_device_ratelimit";

        Map<String, String> params = new HashMap<>();
        // Unlike setWizard, the arguments are not filtered one by one: they are set on a
        // TManualLimitInfo, and that whole object becomes postjson.
        TManualLimitInfo info = new TManualLimitInfo();
        info.setMacaddr(macaddr);
        info.setUpload(upload);
        info.setDownload(download);
        info.setNickname(nickname);
        // Gson serializes the object's fields, and with default Gson settings any field left null
        // is omitted from the JSON.
        params.put("postjson", new Gson().toJson(info));

        // SetRateLimitCallback reads the reply as a TRouterResult.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildPostRequest(url, params)).enqueue(new SetRateLimitCallback(this, result));
    }

    /**
     * 恢复出厂设置
     */
    public void resetToDefault(ResultCallback<TRouterResult> result){
        String url = "http://192.168.3.254/cgi-bin/luci/login/reset_to_default";

        // The POST carries an empty form, so nothing in the request body selects what gets reset.
        HashMap<String, String> params = new HashMap<>();

        // ResetToDefaultCallback parses the reply as a TRouterResult.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildPostRequest(url, params)).enqueue(new ResetToDefaultCallback(this, result));
    }

    /**
     * 重启路由器
     */
    public void reboot(ResultCallback<Integer> result){
        // This is an empty-form POST like resetToDefault; RebootCallback reads the integer success
        // field and reports a parse error through onFailure instead of passing null.
        String url = "http://192.168.3.254/cgi-bin/luci/login/reboot";

        HashMap<String, String> params = new HashMap<>();

        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildPostRequest(url, params)).enqueue(new RebootCallback(this, result));
    }

    /**
     * 获取广告过滤信息
     */
    public void fetchAdBlock(ResultCallback<TAdInfo> result){
        // Although it only reads settings, this endpoint is called with an empty-form POST, not
        // the GET that most other fetch methods use.
        String url = "http://192.168.3.254/cgi-bin/luci/login/get_adblock";

        HashMap<String, String> params = new HashMap<>();

        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildPostRequest(url, params)).enqueue(new AdBlockCallback(this, result));
    }

    /**
     * 设置广告过滤开关
     */
    public void setAdBlock(ResultCallback<TAdInfo> result, String enabled){
        // The callback comes first and the flag second, the reverse of the other setters. The flag
        // is sent as a JSON string, so an enabled of "1" gives postjson {"adb_enabled":"1"}.
        String url = "http://192.168.3.254/cgi-bin/luci/login/set_adblock";

        Map<String, String> params = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            object.put("adb_enabled", enabled);
            // postjson is added inside the try, so if the put fails the request still goes out
            // with an empty form. A null enabled makes org.json drop the key, which gives postjson
            // {}.
            params.put("postjson", object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // SetAdBlockCallback parses the reply as a TAdInfo.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildPostRequest(url, params)).enqueue(new SetAdBlockCallback(this, result));
    }

    /**
     * 获取路由器诊断结果
     */
    public void fetchDiagnosis(ResultCallback<TRouterCheckResult> result){
        String url = "http://192.168.3.254/cgi-bin/luci/login/get_diag";

        HashMap<String, String> params = new HashMap<>();

        // This is another empty-form POST; RouterCheckCallback maps the reply to a
        // TRouterCheckResult.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildPostRequest(url, params)).enqueue(new RouterCheckCallback(this, result));
    }

    /**
     * 设置访客wifi
     */
    public void setGuestWifi(int enabled, String ssid, String hidden, String encryption, String key,
                             ResultCallback<TRouterResult> result){
        String url = "http://192.168.3.254/cgi-bin/luci/login/set_guest";

        Map<String, String> params = new HashMap<>();
        // The argument types set the JSON types: enabled is an int and becomes a number, while the
        // rest are strings. Example: enabled 1, ssid Guest and hidden "0" give
        // {"ssid":"Guest","enabled":1,"hidden":"0",...}.
        JSONObject object = new JSONObject();
        try {
            // A null string argument removes its key instead of setting it, so that field is
            // missing from postjson.
            object.put("ssid", ssid);
            object.put("enabled", enabled);
            object.put("hidden", hidden);
            object.put("encryption", encryption);
            object.put("key", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This line sits after the try, so any keys put before a failing put are still sent.
        params.put("postjson", object.toString());

        // SetGuestWifiCallback reads the result as a TRouterResult.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildPostRequest(url, params)).enqueue(new SetGuestWifiCallback(this, result));
    }

    /**
     * 获取访客wifi信息
     */
    public void fetchGuestWifi(ResultCallback<TGuestWifiResponse> result){
        String url = "http://192.168.3.254/cgi-bin/luci/login/get_guest";

        // GuestWifiCallback parses a TGuestWifiResponse from this GET.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildGetRequest(url, null)).enqueue(new GuestWifiCallback(this, result));
    }

    /**
     * 获取路由器状态
     */
    public void fetchRouterStatus(ResultCallback<TRouterStatus> result){
        String url = "http://192.168.3.254/cgi-bin/luci/login/get_status";

        // RouterStatusCallback delivers the TRouterStatus.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildGetRequest(url, null)).enqueue(new RouterStatusCallback(this, result));
    }

    /**
     * 获取升级状态
     */
    public void fetchUpgradeStatus(ResultCallback<TRouterUpdateStatus> result){
        String url = "http://192.168.3.254/cgi-bin/luci/login/get_upgradestatus";

        // RouterUpdateStatusCallback delivers the TRouterUpdateStatus; nothing is cached here, so
        // each call sends a new request.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildGetRequest(url, null)).enqueue(new RouterUpdateStatusCallback(this, result));
    }

    /**
     * 设置自动升级
     */
    public void setAutoUpgrade(ResultCallback<TRouterResult> result){
        String url = "http://192.168.3.254/cgi-bin/luci/login/set_autoupgrade";

        // There is no on/off argument and the form is empty, so the request carries no setting
        // value.
        HashMap<String, String> params = new HashMap<>();

        // PlainRouterResultCallback handles this reply.
        OkHttpClientHolder.getClient().newCall(OkHttpRequestBuilder.buildPostRequest(url, params)).enqueue(new PlainRouterResultCallback(this, result));
    }


}
