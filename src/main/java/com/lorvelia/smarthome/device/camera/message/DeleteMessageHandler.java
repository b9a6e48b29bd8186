/*
 * Receives the result of deleting one alarm message, the alarm given at construction, and reacts
 * on the handler's thread according to the message code.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.camera.lc.AlarmMessageInfo;

class DeleteMessageHandler extends Handler {
    final TAlarmMessageActivity activity;
    final AlarmMessageInfo alarmInfo;

    DeleteMessageHandler(TAlarmMessageActivity activity, AlarmMessageInfo msgEvent) {
        this.activity = activity;
        alarmInfo = msgEvent;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 0 means success and drops that alarm from the activity's list; codes 1 and 2 toast
        // an HTTP or a business failure; any other code is ignored.
        if (msg.what == 0) {
            activity.infoList.remove(alarmInfo);
        } else if (msg.what == 1) {
            Toast.makeText(activity, "HTTP错误,删除报警消息失败", Toast.LENGTH_LONG).show();
        } else if (msg.what == 2) {
            Toast.makeText(activity, "业务错误,删除报警消息失败", Toast.LENGTH_LONG).show();
        }
    }
}
