/*
 * Shows a toast that the router status could not be fetched, then closes the activity held by the
 * given GuideStatusCallback.
 */
package com.lorvelia.smarthome.router;

import android.widget.Toast;

class RouterStatusFailedRunnable implements Runnable {
    final GuideStatusCallback page;
    RouterStatusFailedRunnable(GuideStatusCallback page) { this.page = page; }
    @Override public void run() {
        Toast.makeText(page.activity, "路由状态获取失败，请重试", Toast.LENGTH_SHORT).show();
        page.activity.finish();
    }
}
