package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * what 0 only records the obj text as mode without displaying it. Other codes display it.
 * obj must be non-null.
 */
class TextMessageHandler extends Handler { final MediaPlayOnlineFragment fragment;
        TextMessageHandler(MediaPlayOnlineFragment fragment) {
            super();
            this.fragment = fragment;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                fragment.mode = msg.obj.toString();
            } else {
                fragment.showToast(msg.obj.toString());
            }
        }
    }
