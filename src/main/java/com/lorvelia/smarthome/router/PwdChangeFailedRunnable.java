/*
 * Runs on the UI thread when the password-change call fails, hiding the loading view and asking
 * the user to retry.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class PwdChangeFailedRunnable implements Runnable {
    final PwdChangeCallback outer;

    PwdChangeFailedRunnable(PwdChangeCallback outer) {
        this.outer = outer;
    }

    @Override public void run() {
        outer.activity.dismissLoadding();
        Toast.makeText(outer.activity, "密码修改失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
