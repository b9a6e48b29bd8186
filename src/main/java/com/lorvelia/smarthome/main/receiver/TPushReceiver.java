/*
 * Handles a device message push given as a JSON string. For the current user and a known device,
 * it stores the message text and time on the TDevice record, then packs the push fields into a
 * ShareParams event on MainThreadBus. Nothing is stored or posted when the JSON is missing,
 * belongs to another user, has no message, or names no stored device.
 */
package com.lorvelia.smarthome.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.litesuits.orm.LiteOrm;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.event.ShareParams;

public class TPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ShareParams shareParams = new ShareParams();
        String pushJson = intent.getStringExtra("message_push");
        if (!TextUtils.isEmpty(pushJson)) {
            JSONObject js = JSON.parseObject(pushJson);
            if (CommonUtils.isCurrentUser(js.getInteger("client_id") + "")) {
                String message = js.getString("message");
                if (!TextUtils.isEmpty(message)) {
                    TApplication.change2ShareDb();
                    LiteOrm liteOrm = TApplication.getLiteOrm();
                    // The shared database is selected before the query, in the same order the
                    // other status receivers use.
                    TDevice device = liteOrm.queryById(js.getIntValue("dev_id"), TDevice.class);
                    if (device != null && !TextUtils.isEmpty(message)) {
                        // Stores the local receive time alongside the sender's time string.
                        device.setMessageTime(System.currentTimeMillis());
                        device.setDateTime(js.getString("time"));
                        device.setDeviceListMsg(message);
                        // ShareParams serves as a carrier here: msgType goes in count, status in
                        // url, client_id in title, dev_id in type and the message text in
                        // imageUrl. Subscribers must read those fields by this mapping.
                        shareParams.setCount(js.getIntValue("msgType"));
                        shareParams.setUrl(js.getString("status"));
                        shareParams.setTitle(js.getString("client_id"));
                        shareParams.setType(js.getIntValue("dev_id"));
                        shareParams.setImageUrl(message);
                        String desc = js.getString("name");
                        if (TextUtils.isEmpty(desc)) {
                            shareParams.setDesc(context.getString(R.string.app_name));
                        } else {
                            shareParams.setDesc(desc);
                        }

                        liteOrm.update(device);
                        MainThreadBus.getInstance().post(shareParams);
                    }

                }
            }
        }
    }

}
