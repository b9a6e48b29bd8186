/*
 * On a failed request, clears the main screen's router data, hides the loading indicator and shows
 * a toast, even if the activity is finishing.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class RouterMainFailRunnable implements Runnable {

    final RouterMainCallback parent;

    RouterMainFailRunnable(RouterMainCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.setNullData();
        parent.activity.dismissLoadding();
        Toast.makeText(parent.activity, "获取路由信息失败", Toast.LENGTH_SHORT).show();
    }
}
