/*
 * Fills the router info screen with hardware type, MAC address and software version. It instead
 * closes the screen with a toast when the reply is null or its success code isn't 0.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TRouterInfo;
import com.lorvelia.smarthome.util.common.LogUtils;

class RouterInfoSuccessRunnable implements Runnable {

    final RouterInfoCallback parent;
    final TRouterInfo routerInfo;

    RouterInfoSuccessRunnable(RouterInfoCallback parent, TRouterInfo routerInfo) {
        this.parent = parent;
        this.routerInfo = routerInfo;
    }

    @Override
    public void run() {
        if (routerInfo == null || routerInfo.getSuccess() != 0) {
            Toast.makeText(parent.activity, "路由信息获取失败，请重试", Toast.LENGTH_SHORT).show();
            parent.activity.finish();
            return;
        }
        LogUtils.logInfo("osmd:hahha:" + routerInfo.getHw_info());
        parent.activity.txtRouterType.setText(routerInfo.getHw_info());
        parent.activity.txtRouterMac.setText(routerInfo.getMacaddr());
        // The version gets a "v" prefix, so a software version of 1.2 shows as "v1.2".
        parent.activity.txtRouterVersion.setText("v" + routerInfo.getSw_info());
    }
}
