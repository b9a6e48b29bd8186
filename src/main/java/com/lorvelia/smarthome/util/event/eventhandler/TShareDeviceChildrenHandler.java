/*
 * Handles a share.add push announcing that another user is sharing a device. It parses the payload
 * with Gson into TShareDeviceInfo. Unless the sender uid matches the logged-in user, it opens
 * InComingMessage directly when the app is in the foreground, or posts a notification that opens
 * it later.
 */
package com.lorvelia.smarthome.util.event.eventhandler;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.myinfo.InComingMessage;
import com.lorvelia.smarthome.net.entity.connect.TCoapRequest;
import com.lorvelia.smarthome.util.common.AppStatusUtil;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.TShareDeviceInfo;

import java.io.Serializable;

public class TShareDeviceChildrenHandler implements CoapRequestHandler, Serializable {
    @Override
    public void handle(TCoapRequest pushmsg) {
        // Foreground state is sampled once, before parsing, and decides between launching and
        // notifying.
        boolean flag=AppStatusUtil.isRunningForeground(TApplication.getContext());
        LogUtils.logInfo("osmd:isRunningForeground:" + flag);
        String content = pushmsg.getPayload();

        Gson gson=new Gson();
        TShareDeviceInfo  info=  gson.fromJson(content,new ShareDeviceInfoTypeToken(this).getType());
        // Gson yields null for a null or empty payload; such pushes are dropped silently.
        if (info == null) {
            return;
        }

       // uid becomes a string through ""+ so it compares with the user id: uid 7 against user id
       // "7" matches, and the user's own share is ignored.
       if (!TextUtils.equals(UserUtils.getUserId(),""+info.getUid())){
           if (flag){
               Intent intent=new Intent(TApplication.getContext(),InComingMessage.class);
               // Needed because startActivity is called on the application context, not on an
               // activity.
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               intent.putExtra("sharedeviceinfo",info);
               TApplication.getContext().startActivity(intent);
           }else {
               // The notification path also carries the raw push, and its text is the sharer's
               // name followed by a fixed phrase.
               Intent intent = new Intent(TApplication.getContext(), InComingMessage.class);
               intent.putExtra("push",pushmsg);
               intent.putExtra("sharedeviceinfo", info);
               AppStatusUtil.sendMessageNotification(TApplication.getContext(),// 上下文
                       TApplication.getContext().getString(R.string.app_name),// 消息标题
                       (info.getName() + "正在共享智能设备给你"), intent);
           }
       }


    }
}
