/*
 * Turns a warning.status push into a system notification that opens TWebActivity. It reads dev_id
 * from the JSON payload and loads the matching TDevice from the LiteOrm database. It then loads
 * the SubDevice rows with the same sn and builds a detail url from the first row when it reports
 * more info. Nothing is shown when the device isn't stored locally or a needed JSON field is
 * missing.
 */
package com.lorvelia.smarthome.util.event.eventhandler;

import android.content.Intent;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.common.AppStatusUtil;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.web.TWebActivity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TDeviceWarningHandler implements CoapRequestHandler, Serializable {
    @Override
    public void handle(TCoapRequest pushmsg) {
        // Only logs the foreground state; unlike the share handler, it doesn't change what happens
        // here.
        LogUtils.logInfo("osmd:isRunningForeground:" + AppStatusUtil.isRunningForeground(TApplication.getContext()));
        String content = pushmsg.getPayload();
        JSONObject josn = null;
        try {
            josn = new JSONObject(content);
            Intent intent = new Intent(TApplication.getContext(), TWebActivity.class);
            String moreurl = null;
            TDevice device = null;
            try {
                // A null device means the id isn't in the local table, and the handler then ends
                // without a notification.
                device = TApplication.getLiteOrm().queryById(josn.getInt("dev_id"),TDevice.class);
                if (device != null) {
                    List<SubDevice> subDevicetlist = TApplication.getLiteOrm().query(new com.litesuits.orm.db.assit.QueryBuilder(SubDevice.class).where("sn=?", device.getSn()));

                    if (subDevicetlist != null && subDevicetlist.size() > 0) {
                        // Only the first matching SubDevice is consulted. When hasmore is 1, the
                        // dev_id string is appended to its moreurl: moreurl "A" with dev_id 12
                        // gives "A12".
                        if ((subDevicetlist.get(0)).getHasmore() == 1) {

                            moreurl = subDevicetlist.get(0).getMoreurl() + josn.getString("dev_id");
                        }
                        LogUtils.logInfo("osmd:diaryurl:" + moreurl + "  " + subDevicetlist.get(0).getHasmore());
                    }
                    intent.putExtra("title", "");
                    // moreurl stays null when there is no SubDevice row or hasmore isn't 1, so the
                    // activity receives a null url.
                    intent.putExtra("url",moreurl);
                    intent.putExtra("push", pushmsg);
                    AppStatusUtil.sendNotification(TApplication.getContext(),// 上下文
                            TApplication.getContext().getString(R.string.app_name),// 消息标题
                            josn.getString("message"),// 消息内容
                            intent// 将要跳转到的Activity
                    );
                }
            } catch (JSONException e) {
                // Reached when dev_id or message is missing or mistyped after the payload parsed;
                // the notification is skipped.
                e.printStackTrace();
            }
        } catch (JSONException e) {
            // Reached only when the payload itself isn't a JSON object.
            e.printStackTrace();
        }
    }
}
