/*
 * Applies the reply to an ad toggle request. A non-zero success code reverts the switch and shows
 * a failure toast; otherwise opened records the requested state.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.entity.router.TAdInfo;
import com.lorvelia.smarthome.util.common.ToastUtil;

class AdSwitchResultRunnable implements Runnable {

    final AdSwitchCallback parent;
    final TAdInfo resultInfo;

    AdSwitchResultRunnable(AdSwitchCallback parent, TAdInfo resultInfo) {
        this.parent = parent;
        this.resultInfo = resultInfo;
    }

    @Override
    public void run() {
        parent.activity.progressDialogUtil.dismiss();
        // A null reply falls to the else branch, so it is treated as success and opened still
        // changes.
        if (resultInfo != null && resultInfo.getSuccess() != 0) {
            parent.activity.shouldrequest = false;
            parent.activity.switchCompat.setChecked(!parent.enabledFlag.equals("1"));
            ToastUtil.showToast(parent.activity.context, "设置失败");
        } else {
            parent.activity.opened = parent.enabledFlag.equals("1");
        }
    }
}
