/*
 * Fills the router settings screen from a status reply whose success code is 0. It stores the
 * status on the activity, then sets the Wi-Fi, device count, connection type, update, filter and
 * guest-control views and the link protocol. Any other reply only shows a toast.
 */
package com.lorvelia.smarthome.router;

import android.view.View;
import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TRouterStatus;

class RouterStatusResultRunnable implements Runnable {

    final RouterStatusCallback parent;
    final TRouterStatus status;

    RouterStatusResultRunnable(RouterStatusCallback parent, TRouterStatus status) {
        this.parent = parent;
        this.status = status;
    }

    @Override
    public void run() {
        if (status != null && status.getSuccess() == 0) {
            // Stored before the setWiFiStatus and setConnectWay helpers receive the same object.
            parent.activity.status = status;

            parent.activity.setWiFiStatus(status);
            // A count of 3 shows as "3台".
            parent.activity.txtDeviceNum.setText(status.getAttachedDevNum() + "台");

            //连接方式
            parent.activity.setConnectWay(status);
            // Any difference between the current and new version strings counts as an update, not
            // only a higher number.
            if (status.getCurrentVersion().equals(status.getNewVersion())) {
                parent.activity.txtUpdateStatus.setText("当前已是最新版");
                parent.activity.txtUpdateTips.setVisibility(View.GONE);
            } else {
                parent.activity.txtUpdateStatus.setText("检测到新版本");
                parent.activity.txtUpdateTips.setVisibility(View.VISIBLE);
            }
            // Only "0" shows as off; every other value shows as on. The guest filter check below
            // works the same way.
            if (status.getAdvFilterEnabled().equals("0")) {
                parent.activity.txtFilterStatus.setText("未开启");
            } else {
                parent.activity.txtFilterStatus.setText("已开启");
            }
            if (status.getGuestFilterEnabled().equals("0")) {
                parent.activity.txtVisitControlStatus.setText("未开启");
            } else {
                parent.activity.txtVisitControlStatus.setText("已开启");
            }
            //连接方式
            parent.activity.link = status.getProtocol();
        } else {
            Toast.makeText(parent.activity, "路由状态获取失败", Toast.LENGTH_SHORT).show();
        }
        // Runs after either branch, so the loading indicator is hidden whether or not the status
        // applied.
        parent.activity.dismissLoadding();
    }
}
