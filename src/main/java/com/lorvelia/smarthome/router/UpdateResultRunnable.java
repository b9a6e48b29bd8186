/*
 * Acts on the auto-upgrade reply on the UI thread. A non-null reply with success 0 swaps the
 * update button for the progress bar, disables the button, calls startLoad and sets the
 * downloading label.
 */
package com.lorvelia.smarthome.router;

import android.view.View;
import android.widget.Toast;

import com.lorvelia.smarthome.net.entity.router.TRouterResult;

class UpdateResultRunnable implements Runnable {

    final UpdateRequestCallback callback;

    final TRouterResult result;

    UpdateResultRunnable(UpdateRequestCallback callback, TRouterResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // 0 is the only accepted success code; a null reply or any other code shows the retry
        // toast, and the views stay unchanged.
        if (result != null && result.getSuccess() == 0) {
            callback.clickListener.activity.btnUpdate.setVisibility(View.GONE);
            callback.clickListener.activity.progressbar.setVisibility(View.VISIBLE);
            callback.clickListener.activity.btnUpdate.setClickable(false);
            callback.clickListener.activity.startLoad();
            callback.clickListener.activity.txtUpdateProgressInfo.setText("正在下载更新程序");
        } else {
            Toast.makeText(callback.clickListener.activity, "路由更新失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
