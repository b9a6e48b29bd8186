/*
 * Logs a user in off the main thread. doInBackground posts the username, an MD5 hex digest of the
 * password and an app id to the OAUTH endpoint, then parses the JSON reply into a string map.
 * onPostExecute passes that map to a LoginInterface. Execute arguments must come in a fixed order:
 * username, password, app id, then the LoginInterface at index 3. A null map means there was no
 * reply or the JSON could not be read; otherwise the map always holds an "errorCode" string.
 */
package com.lorvelia.social.Login;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.sina.weibo.sdk.utils.MD5;
import com.lorvelia.social.TSConstans;
import com.lorvelia.social.util.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc 登录
 */

public class To8toLoginTask extends AsyncTask {

    private LoginInterface loginInterface;

    @Override
    protected Object doInBackground(Object[] objects) {
        // Read here so that onPostExecute, which runs after this method returns, has a target to
        // report to.
        loginInterface = (LoginInterface) objects[3];
        Map result = new HashMap();

        Map parMap = new HashMap();

        parMap.put("model", "user");
        parMap.put("action", "ownerv2_0");
        parMap.put("version", "2.5");
        parMap.put("username", objects[0] + "");
        parMap.put("password", MD5.hexdigest(objects[1].toString()));
        parMap.put("appid", objects[2] + "");

        String nickName = HttpRequest.sendPost(TSConstans.OAUTH, parMap);
        // An empty or null reply is handled like a JSON failure: result becomes null and
        // onPostExecute reports code 0 with a network error message.
        if (TextUtils.isEmpty(nickName)) {
            result = null;
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(nickName);
                int errorCode = jsonObject.getInt("errorCode");
                // On code 0, uid, token, identity and bind flag are all read from "data" and
                // stored as strings under TSConstans keys. If any field is missing, a
                // JSONException is thrown and the result is nulled.
                if (errorCode == 0) {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    String indentity = jsonData.getString("indentity");
                    String uid = jsonData.getString("uid");
                    String to8to_token = jsonData.getString("to8to_token");
                    int isbind = jsonData.getInt("isbind");


                    result.put("errorCode", "0");

                    result.put(TSConstans.INF_UID, uid);
                    result.put(TSConstans.INF_TO8TOTOKEN, to8to_token);
                    result.put(TSConstans.INF_INDENTITY, indentity);
                    result.put(TSConstans.INF_ISBIND, "" + isbind);
                } else if (errorCode == -1) {
                    String errorMsg = jsonObject.getString("data");

                    result.put("errorCode", "" + errorCode);
                    result.put("errorMsg", errorMsg);
                } else {
                    String errorMsg = jsonObject.getString("data");

                    result.put("errorCode", "" + errorCode);
                    result.put("errorMsg", errorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = null;
            }

        }
        return result;
    }


    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        if (o != null) {
            Map result = (Map) o;
            // The code was stored as a string, so it is parsed back here. For example, "-1" with a
            // message becomes onError(-1, message).
            int errorCode = Integer.parseInt((String) result.get("errorCode"));
            if (errorCode == 0) {
                loginInterface.onSuccess((Map)o);
            } else {
                String errorMsg = (String) result.get("errorMsg");
                loginInterface.onError(Integer.parseInt((String) result.get("errorCode")), errorMsg);
            }
        } else {
            loginInterface.onError(0, "登录失败，网络错误");
        }
    }
}
