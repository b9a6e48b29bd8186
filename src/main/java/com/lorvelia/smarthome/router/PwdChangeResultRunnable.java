/*
 * Reports a password-change reply on the UI thread, always hiding the loading view first.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class PwdChangeResultRunnable implements Runnable {
    final PwdChangeCallback outer;
    final TRouterResult result;

    PwdChangeResultRunnable(PwdChangeCallback outer, TRouterResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override public void run() {
        outer.activity.dismissLoadding();
        if (result != null && result.getSuccess() == 0) {
            Toast.makeText(outer.activity, "密码修改成功", Toast.LENGTH_SHORT).show();
        } else if (result != null && result.getSuccess() == 140) {
            Toast.makeText(outer.activity, "原密码输入错误，请重新输入", Toast.LENGTH_SHORT).show();
        }
    }
}
