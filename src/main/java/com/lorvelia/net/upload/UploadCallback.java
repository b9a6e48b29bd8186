/*
 * Receives the OkHttp result of an upload and turns it into a message for the Uploader's handler,
 * which moves it to that handler's thread. A transport failure posts code 10001. A response body
 * is parsed as JSON and its status is read into uploader.errorCode. Then either a RequestError or
 * a Gson-parsed ApiResponse of the given type is posted. A body that is not valid JSON posts code
 * 121.
 */
package com.lorvelia.net.upload;

import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.volley.VolleyConfig;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback implements Callback {
    final Uploader uploader;
    final Gson gson;
    final Type type;

    UploadCallback(Uploader uploader, Gson gson, Type type) {
        this.uploader = uploader;
        this.gson = gson;
        this.type = type;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        RequestError error = new RequestError();
        error.setCode(10001);
        error.setMessage("请求发送失败");
        Message msg = uploader.handler.obtainMessage();
        // A non-zero what makes ResultHandler call onError.
        msg.what = 10001;
        msg.obj = error;
        uploader.handler.sendMessage(msg);
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() != -1) {
            // string() reads the whole body into memory and closes it.
            String responseStr = response.body().string();
            if (VolleyConfig.debugEnabled) Log.i("osmd", "json:" + responseStr);

            try {
                JSONObject jo = new JSONObject(responseStr);
                // Looks up the status in the order errorCode, then success, then code. If all
                // three are missing, getInt throws JSONException and an error message is posted.
                if (!jo.isNull("errorCode")) {
                    uploader.errorCode = jo.getInt("errorCode");
                } else if (!jo.isNull("success")) {
                    uploader.errorCode = jo.getInt("success");
                } else {
                    uploader.errorCode = jo.getInt("code");
                }
                // Both 0 and 200 count as success. Example: {"code":500,"message":"x"} posts a
                // RequestError with code 500 and message x.
                if (uploader.errorCode != 0 && uploader.errorCode != 200) {
                    RequestError error = new RequestError();
                    error.setCode(uploader.errorCode);
                    // errorMsg takes priority over message; with neither present, the error gets
                    // no message.
                    if (!jo.isNull("errorMsg"))
                        error.setMessage(jo.getString("errorMsg"));

                    else if (!jo.isNull("message"))
                        error.setMessage(jo.getString("message"));
                    if (uploader.handler != null) {
                        Message msg = uploader.handler.obtainMessage();
                        // The server status becomes what, and it is non-zero here, so
                        // ResultHandler calls onError.
                        msg.what = uploader.errorCode;
                        msg.obj = error;
                        uploader.handler.sendMessage(msg);
                    }

                } else {


                    // The whole body, not a nested field, is mapped onto the requested type.
                    ApiResponse apiResponse = gson.fromJson(responseStr, type);
                    if (uploader.handler != null) {
                        Message msg = uploader.handler.obtainMessage();
                        msg.what = 0;
                        msg.obj = apiResponse;
                        uploader.handler.sendMessage(msg);
                    }
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
                if (uploader.handler != null) {
                    RequestError error = new RequestError();
                    error.setCode(121);
                    error.setMessage("数据解析错误！");
                    Message msg = uploader.handler.obtainMessage();
                    msg.what = 121;
                    msg.obj = error;
                    uploader.handler.sendMessage(msg);
                }
            }


        }
    }
}
