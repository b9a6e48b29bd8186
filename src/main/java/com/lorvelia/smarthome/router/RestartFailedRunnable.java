/*
 * Runs on the UI thread when the reboot call itself fails, undoing what RestartClickListener set
 * up: progress hidden, button clickable, info text restored, plus a retry toast.
 */
package com.lorvelia.smarthome.router;

import android.view.View;
import android.widget.Toast;

class RestartFailedRunnable implements Runnable {
    final RestartResultCallback outer;
    RestartFailedRunnable(RestartResultCallback outer) { this.outer = outer; }
    @Override public void run() {
        Toast.makeText(outer.outer.activity, "重启失败，请重试", Toast.LENGTH_SHORT).show();
        outer.outer.activity.layoutProgress.setVisibility(View.GONE);
        outer.outer.activity.btnReset.setClickable(true);
        outer.outer.activity.txtInfo.setText("恢复出厂设置将清除路由器上所有的配置\n信息需重新配置后才能正常上网");
    }
}
