/*
 * Signs a user in through the WeChat SDK in stages: onStart sends an authorization request, onResp
 * receives the code, AccessTokenTask trades it for an access token and openid, and UserInfoTask
 * fetches the profile. Both network calls run on AsyncTask worker threads, and their results are
 * parsed in onPostExecute on the main thread. The profile fields go into the shared userInfo map,
 * which reaches the LoginCallback through onSuccess; any response other than ERR_OK reaches
 * onCancel, and empty or malformed replies reach onError with code 2 or 1.
 */
package com.lorvelia.wechat.login;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvelia.social.Login.LoginCallback;
import com.lorvelia.social.Login.LoginInterface;
import com.lorvelia.social.PLatFormInf;
import com.lorvelia.social.TSConstans;
import com.lorvelia.social.util.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatLogin implements IWXAPIEventHandler,LoginInterface {

    private IWXAPI api;
    private LoginCallback callback;


    private Activity activity;
    /**
     * Reused across logins; each successful profile fetch overwrites the same four keys.
     */
    public Map<String,String> userInfo;
    public WeChatLogin(LoginCallback callback){
        this.callback = callback;
        userInfo = new HashMap<>();
    }

    @Override
    public void onStart(Activity activity,PLatFormInf platFormInf) {
        this.activity = activity;

        SendAuth.Req req = new SendAuth.Req();
        // Created on every onStart with the platform's app id; the final true asks the SDK to
        // check the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(this.activity, platFormInf.getAppid(), true);

        // Passes the activity's launch intent to the SDK with this object as handler, so a reply
        // carried by that intent reaches onReq or onResp.
        api.handleIntent(this.activity.getIntent(), this);
        api.registerApp(platFormInf.getAppid());

        // The requested scope comes from the platform info, and the state string is returned by
        // WeChat with the response.
        req.scope =platFormInf.scope;
        req.state = "wechat_sdk_demo";

        api.sendReq(req);
    }


    @Override
    public void onSuccess(Map<String, String> userInfo) {
        // Only forwards to the callback; parseUserInfo calls it after filling userInfo.
        callback.onSuccess(userInfo);
    }

    @Override
    public void onError(int code, String msg) {

    }


    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {

            default:
                break;
        }

    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The cast assumes every successful response is an authorization response.
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            String code = resp.code;
            requestAccessToken(code); // 第2步：用 code 请求 access_token
        }else{
            // Every error code other than ERR_OK, including denial and user cancel, is reported as
            // a cancel.
            callback.onCancel();
        }
    }

    private class  AccessTokenTask extends  AsyncTask<String,Integer,String>{

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; a failed request is logged and yields null.
            return fetchInBackground(params);
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread, so the callback methods fire there.
            parseAccessToken(s);
        }

        protected String fetchInBackground(String... params) {

            String urlString = params[0];
            String returnResult = null;

            try {
                returnResult = WeChatLogin.httpGet(urlString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnResult;
        }

        protected void parseAccessToken(String result){
            // A null or empty reply ends the flow here and is reported as onError code 2.
            if (TextUtils.isEmpty(result)) {
                callback.onError(2, "没有获取到access_token");
                return;
            }
            try {
                // A reply without access_token or openid throws JSONException. It is logged and
                // reported as onError code 1.
                JSONObject obj = new JSONObject(result);
                // 取得access_token，然后可以执行下一步调用
                String access_token = obj.getString("access_token");
                // 取得openid
                String openid = obj.getString("openid");

                // 步骤3：请求用户个人信息
                requestUserInfo(access_token, openid);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError(1, e.getMessage());
            }
        }
    }
    private void requestAccessToken(String code) {
        // 步骤2：获取access_token
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + TSConstans.WX_APPID + "&secret=" + TSConstans.WX_AppSecret + "&code=" + code + "&grant_type=authorization_code";

        new AccessTokenTask().execute(path);
    }


    private class  UserInfoTask extends  AsyncTask<String,Integer,String>{

        @Override
        protected String doInBackground(String... params) {
            return fetchInBackground(params);
        }

        @Override
        protected void onPostExecute(String s) {
            parseUserInfo(s);
        }

        protected String fetchInBackground(String... params) {

            String urlString = params[0];
            String returnResult = null;

            try {
                returnResult = WeChatLogin.httpGet(urlString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return returnResult;
        }

        protected void  parseUserInfo(String  result){
            // An empty or null reply reports error 2; a reply missing unionid, openid, nickname or
            // headimgurl throws and reports error 1.
            if(!TextUtils.isEmpty(result)){
                try {
                    JSONObject obj = new JSONObject(result);
                    final String unionid = obj.getString("unionid");
                    final String openid = obj.getString("openid");
                    final String  nickname = obj.getString("nickname");
                    final String  headimgurl = obj.getString("headimgurl");
                    userInfo.put(TSConstans.INF_OPENID, openid);
                    userInfo.put(TSConstans.INF_NICK,nickname);
                    userInfo.put(TSConstans.INF_HEAD_URL, headimgurl);
                    userInfo.put(TSConstans.INF_UNIONID,unionid);

                    // Success is reported only after all four fields are read and stored.
                    onSuccess(userInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(1, e.getMessage());
                }
            }else{
                callback.onError(2,"没有获取到用户详情");
            }

        }
    }

    public  void requestUserInfo(String access_token, String openid) {
        // 步骤3：获取用户信息
        String path = "https://api.weixin.qq.com/sns/userinfo?access_token=" +
                access_token + "&openid=" + openid;
        // As in the token step, the fetch runs on a worker thread and the parsing happens in
        // onPostExecute.
        new UserInfoTask().execute(path);
    }


    public static String httpGet(String url) {
        // Sends a GET with an empty header map and returns the response text as HttpRequest gives
        // it.
        return HttpRequest.sendGet(url, new HashMap<String, String>());
    }

}
