/*
 * Handles the router's reply to the guest-network save on the UI thread.
 */
package com.lorvelia.smarthome.router;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class GuestNetSetResultTask implements Runnable {

    final TRouterResult result;
    final GuestNetSetCallback parent;

    GuestNetSetResultTask(GuestNetSetCallback parent, TRouterResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        // Success requires a non-null result with code 0; a null result takes the failure branch.
        if (result != null && result.getSuccess() == 0) {
            parent.activity.dismissLoadding();
            Toast.makeText(parent.activity, "访客网络设置成功", Toast.LENGTH_SHORT).show();

            // The caller receives the guestSwitch state under the "open" extra with RESULT_OK, and
            // then this screen closes. A failed save sends no result and keeps the screen open for
            // another try.
            Intent data = new Intent();
            data.putExtra("open", parent.activity.guestSwitch.isChecked() ? true : false);
            parent.activity.setResult(Activity.RESULT_OK, data);
            parent.activity.finish();
        } else {
            parent.activity.dismissLoadding();
            Toast.makeText(parent.activity, "访客网络设置失败", Toast.LENGTH_SHORT).show();
        }
    }
}
