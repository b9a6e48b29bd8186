/*
 * Reports a connection-settings save on the UI thread, always hiding the loading view first.
 */
package com.lorvelia.smarthome.router;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class RouterSaveResultRunnable implements Runnable {
    final RouterSaveCallback outer;
    final TRouterResult result;

    RouterSaveResultRunnable(RouterSaveCallback outer, TRouterResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override public void run() {
        outer.activity.dismissLoadding();
        if (result != null) {
            // Code 0 returns linkType under "link_type" with RESULT_OK and finishes; any other
            // code keeps the screen open and shows the result's own message.
            if (result.getSuccess() == 0) {
                Toast.makeText(outer.activity, "上网设置保存成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("link_type", outer.activity.linkType);
                outer.activity.setResult(Activity.RESULT_OK, intent);
                outer.activity.finish();
            } else {
                Toast.makeText(outer.activity, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null result has no message of its own, so a fixed failure text is shown instead.
            Toast.makeText(outer.activity, "上网设置保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
