/*
 * Starts a WeChat payment from a JSON order and relays the outcome to TBasePayTask listeners. The
 * result arrives outside this object, so pay() stores this task in a static field, and the static
 * notifyStatus later forwards code 2 or 0 to it. notifyResult clears that field, so a task hears
 * at most one result through notifyStatus. Only one payment can be waiting at a time.
 */
package com.lorvelia.social.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvelia.social.TSConstans;

import org.json.JSONException;
import org.json.JSONObject;

public class TWXPayTask extends TBasePayTask{

    private static final String RESULT_CODE_SUCCESS = "SUCCESS";

    private static final int CONNECTION_TIMEOUT = 10000;

    /**
     * Holds the task whose payment is in flight. A new pay() call replaces any earlier task.
     */
    private static TWXPayTask cacheTask;

    private String payInfo;

    private IWXAPI iwxapi;


    /**
     * Codes other than 2 and 0 are ignored and leave the cached task in place, so a later 0 or 2
     * can still reach it.
     */
    public static void notifyStatus(int code){
        if(cacheTask != null) {
            if (code == 2) {
                cacheTask.notifyResult(2, "支付取消！");
            } else if (code == 0) {
                cacheTask.notifyResult(0, "支付成功！");
            }
        }
    }

    public TWXPayTask(Context context, String payInfo){
        this.payInfo = payInfo;
        iwxapi = WXAPIFactory.createWXAPI(context, TSConstans.WX_APPID);
        iwxapi.registerApp(TSConstans.WX_APPID);
    }

    @Override
    public void pay() {
        cacheTask = this;
        try {

            // Every key below is required. A missing one throws JSONException, which is only
            // printed, so no request is sent and no listener is called.
            JSONObject json = new JSONObject(payInfo);
                PayReq req = new PayReq();
                req.appId			= json.getString("appid");
                req.packageValue    = json.getString("packageValue");
                req.prepayId		= json.getString("prepayId");
                req.timeStamp		= json.getString("timeStamp");
                req.nonceStr		= json.getString("nonceStr");
                req.partnerId		= json.getString("partnerId");
                req.sign		    = json.getString("sign");
                iwxapi.sendReq(req);

        }catch(JSONException e){
            e.printStackTrace();
        }

    }

    @Override
    public boolean checkInstall() {
        return iwxapi.isWXAppInstalled();
    }

    @Override
    protected void notifyResult(int status, String result) {
        super.notifyResult(status, result);
        cacheTask = null;
    }
}
