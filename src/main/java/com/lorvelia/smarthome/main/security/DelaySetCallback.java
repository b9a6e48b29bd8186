/*
 * Applies a delay setting once the server confirms it. A reply with data exactly 1 stores the
 * seconds under a preference key, rewrites the activity's delay hint from its label array and
 * shows a success toast. Any other reply, and any error, only shows a toast.
 */
package com.lorvelia.smarthome.main.security;

import android.text.TextUtils;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;

class DelaySetCallback implements ResponseListener<Integer> {
    final DelayChoiceListener delayChoiceListener;
    final int delaySeconds;
    final int which;
    DelaySetCallback(DelayChoiceListener delayChoiceListener, int delaySeconds, int which) {
        this.delayChoiceListener = delayChoiceListener;
        this.delaySeconds = delaySeconds;
        this.which = which;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        // Only a non-null reply holding exactly 1 changes the stored value and the hint, so a
        // failed request leaves both as they were.
        if (response != null && response.getData() != null && response.getData() == 1) {
            PrefsUtils.putInt("delay_defence_time", delaySeconds, delayChoiceListener.activity);
            // which must be a valid index into longClickContent; it is the same index the dialog
            // used to pick the delay.
            String hint = "点击布防后，" + delayChoiceListener.activity.longClickContent[which];
            delayChoiceListener.activity.txtDelayHint.setText(hint);
            ToastUtil.showToast(delayChoiceListener.activity, "设置成功");

        } else {
            ToastUtil.showToast(delayChoiceListener.activity, "设置失败");

        }
    }

    @Override
    public void onError(RequestError error) {
        // A null or empty server message falls back to the fixed failure text; otherwise the
        // server's own message is shown.
        if (TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(delayChoiceListener.activity, "设置失败");

        } else {
            ToastUtil.showToast(delayChoiceListener.activity, error.getMessage());

        }
    }

    @Override
    public void onFinish() {

    }
}
