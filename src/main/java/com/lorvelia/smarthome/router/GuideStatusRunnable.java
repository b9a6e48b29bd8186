/*
 * Acts on a fetched router guide status on the UI thread. A link of "down" goes to foundException,
 * and any other link starts connection setup for the reported type. A null status shows a toast
 * and closes the screen.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TRouterGuideStatus;

class GuideStatusRunnable implements Runnable {

    final GuideStatusCallback parent;
    final TRouterGuideStatus status;

    GuideStatusRunnable(GuideStatusCallback parent, TRouterGuideStatus status) {
        this.parent = parent;
        this.status = status;
    }

    @Override
    public void run() {
        if (null != status) {
            if (status.getLink().equals("down")) {
                parent.activity.foundException();
            } else {
                parent.activity.startConnectSetting(status.getType());
            }
        } else {
            Toast.makeText(parent.activity, "路由状态获取失败，请重试", Toast.LENGTH_SHORT).show();
            parent.activity.finish();
        }
    }
}
