/*
 * Runs a WeChat OAuth login and hands the user's profile to a LoginCallback. onStart registers the
 * app with the WeChat SDK and sends an authorization request carrying a random state. onResp
 * checks that state and passes the returned code to requestAccessToken. Two AsyncTasks then chain:
 * AccessTokenTask fetches a token and openid, and its result starts UserInfoTask, which fills
 * userInfo and reaches the callback through onSuccess. Empty responses report error 2, JSON
 * failures error 1, and a refused or mismatched authorization calls onCancel.
 */
package com.lorvelia.login.wechat;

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

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatLogin implements IWXAPIEventHandler, LoginInterface {

    private LoginCallback callback;
    private Activity activity;
    private IWXAPI wxApi;
    /**
     * Filled by parseUserInfo and passed to the callback as this same map; a later login
     * overwrites the four keys in place.
     */
    public Map<String,String> userInfo;
    /**
     * Static, so every instance shares one slot: a second onStart before a response replaces the
     * state the first request carried.
     */
    private static String authState;

    public WechatLogin(LoginCallback callback) {
        this.callback = callback;
        userInfo = new HashMap<>();
    }

    @Override
    public void onStart(Activity activity, PLatFormInf platFormInf) {

        this.activity = activity;
        SendAuth.Req req = new SendAuth.Req();
        wxApi = WXAPIFactory.createWXAPI(this.activity, platFormInf.getAppid(), true);
        wxApi.handleIntent(this.activity.getIntent(), this);
        wxApi.registerApp(platFormInf.getAppid());
        req.scope = platFormInf.scope;
        // 130 random bits written in base 32 give at most 26 characters (130 / 5), fewer when
        // leading digits are zero.
        authState = new BigInteger(130, new SecureRandom()).toString(32);
        req.state = authState;
        wxApi.sendReq(req);
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        callback.onSuccess(result);
    }

    @Override
    public void onError(int flag, String msg) {

    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {

        }
    }

    @Override
    public void onResp(BaseResp baseResp) {

        if(baseResp.errCode == BaseResp.ErrCode.ERR_OK){
            SendAuth.Resp resp = (SendAuth.Resp)baseResp;
            // Read and cleared before comparing, so each state is accepted once; a repeated or
            // late response finds null and is cancelled.
            String expectedState = authState;
            authState = null;
            if (expectedState == null || !expectedState.equals(resp.state)) {
                callback.onCancel();
                return;
            }
            String code = resp.code;
            requestAccessToken(code);

        }else{
            callback.onCancel();
        }

    }

    // Exchanges the authorization code for an access token.
    private void requestAccessToken(String code){
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + TSConstans.WX_APPID +
                    "&secret=" + TSConstans.WX_AppSecret +
                    "&code=" + code +
                    "&grant_type=authorization_code";
        // The GET runs in doInBackground on a worker thread, while parseAccessToken runs in
        // onPostExecute on the main thread, so callback methods fire there.
        new AccessTokenTask().execute(url);
    }

    public void requestUserInfo(String access_token,String openid){
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        new UserInfoTask().execute(url);
    }

    private class AccessTokenTask extends AsyncTask<String,Void,String> {

        @Override
        protected String doInBackground(String... urls) {
            return downloadAccessToken(urls);
        }

        @Override
        protected void onPostExecute(String result) {
            parseAccessToken(result);
        }

        protected String downloadAccessToken(String[] urls) {

            String url = urls[0];
            // Stays null when httpGet throws; parseAccessToken treats null like an empty body and
            // reports error 2.
            String result = null;
            try {
                result = httpGet(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void parseAccessToken(String result){
            if(TextUtils.isEmpty(result)){
                callback.onError(2,"没有获取到access_token");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getString throws JSONException when the reply lacks access_token or openid,
                // which the catch reports as error 1.
                String access_token = jsonObject.getString("access_token");
                String openid = jsonObject.getString("openid");
                requestUserInfo(access_token,openid);

            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError(1,e.getMessage());
            }
        }
    }

    private class UserInfoTask extends AsyncTask<String,Void,String>{

        @Override
        protected String doInBackground(String... urls) {
            return downloadUserJson(urls);
        }

        @Override
        protected void onPostExecute(String userInfoStr) {
            parseUserInfo(userInfoStr);
        }

        protected String downloadUserJson(String[] urls) {

            String userJson = null;
            try {
                userJson = httpGet(urls[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return userJson;
        }

        protected void parseUserInfo(String userInfoStr){

            if(!TextUtils.isEmpty(userInfoStr)) {
                try {
                    JSONObject userInfo = new JSONObject(userInfoStr);
                    // All four fields are read before the map is touched, so a missing one throws
                    // into the catch and no partial map is sent.
                    String unionid = userInfo.getString("unionid");
                    String openid = userInfo.getString("openid");
                    String nickname = userInfo.getString("nickname");
                    String headImageUrl = userInfo.getString("headimgurl");

                    WechatLogin.this.userInfo.put(TSConstans.INF_OPENID,openid);
                    WechatLogin.this.userInfo.put(TSConstans.INF_NICK,nickname);
                    WechatLogin.this.userInfo.put(TSConstans.INF_HEAD_URL,headImageUrl);
                    WechatLogin.this.userInfo.put(TSConstans.INF_UNIONID,unionid);

                    // The only path that reports a completed login; it forwards the map to
                    // callback.onSuccess.
                    onSuccess(WechatLogin.this.userInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(1,e.getMessage());
                }
            }else{
                callback.onError(2,"没有获取到用户详情");
            }
        }
    }

    public static String httpGet(String url) {
        String result = "";
        // A null or empty url skips the request and returns the empty string.
        if(!TextUtils.isEmpty(url)){
            result = HttpRequest.sendGet(url,new HashMap());
        }
        return result;
    }


}
