/*
 * On click, disables the restart button, shows progress and a reboot notice, and sends the reboot
 * request, with RestartResultCallback handling the reply.
 */
package com.lorvelia.smarthome.router;

import android.view.View;

import com.lorvelia.smarthome.net.api.RouterApi;

class RestartClickListener implements View.OnClickListener {
    final TRestartActivity activity;
    RestartClickListener(TRestartActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        activity.btnReset.setClickable(false);
        activity.layoutProgress.setVisibility(View.VISIBLE);
        activity.txtInfo.setText("路由器正在重启，重启后请手动连接...");
        new RouterApi().reboot(new RestartResultCallback(this));
    }
}
