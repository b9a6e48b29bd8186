/*
 * Applies a router info reply to the main screen unless the screen is finishing. A success code of
 * 0 shows the info; a null or failed reply clears the data and shows the same toast as
 * RouterMainFailRunnable.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TRouterInfo;

class RouterMainResultRunnable implements Runnable {

    final RouterMainCallback parent;
    final TRouterInfo info;

    RouterMainResultRunnable(RouterMainCallback parent, TRouterInfo info) {
        this.parent = parent;
        this.info = info;
    }

    @Override
    public void run() {
        if (!parent.activity.isFinishing()) {
            // Set before the success check, so it marks that a reply arrived even when that reply
            // failed.
            parent.activity.hasInit = true;
            if (info != null && info.getSuccess() == 0) {
                parent.activity.dismissLoadding();
                parent.activity.setRouterInfo(info);
            } else {
                parent.activity.setNullData();
                parent.activity.dismissLoadding();
                Toast.makeText(parent.activity, "获取路由信息失败", Toast.LENGTH_SHORT).show();
            }


        }
    }
}
