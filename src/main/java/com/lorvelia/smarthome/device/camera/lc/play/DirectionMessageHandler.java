/*
 * Receives direction updates on a handler. A what of 0 stores msg.obj's string form in the
 * activity's direction field, where the activity can read it later.
 */
package com.lorvelia.smarthome.device.camera.lc.play;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DirectionMessageHandler extends Handler {
    final PlayActivity activity;

    DirectionMessageHandler(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        //0为控制，1为错误返回
        if (msg.what == 0) {
            activity.direction = msg.obj.toString();
        } else {
            // Any other what shows msg.obj.
            Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
