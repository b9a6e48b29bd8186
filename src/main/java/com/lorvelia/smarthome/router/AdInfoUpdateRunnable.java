/*
 * Applies fetched ad settings to TRouterAdActivity on the UI thread. It always dismisses the
 * progress dialog, but changes the screen only when the reply is non-null and its success code is
 * 0.
 */
package com.lorvelia.smarthome.router;

import com.lorvelia.smarthome.net.entity.router.TAdInfo;

class AdInfoUpdateRunnable implements Runnable {

    final AdInfoCallback parent;
    final TAdInfo adInfo;

    AdInfoUpdateRunnable(AdInfoCallback parent, TAdInfo adInfo) {
        this.parent = parent;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        parent.activity.progressDialogUtil.dismiss();
        if (adInfo != null && adInfo.getSuccess() == 0) {
            parent.activity.txtSkipNumber.setText("" + adInfo.getNumber());
            // Comparing the string form of getEnable() with "1" gives the same result whatever
            // type the value has.
            if ("1".equals("" + adInfo.getEnable())) {
                // In both branches shouldrequest is false only while setChecked runs and is true
                // again right after.
                parent.activity.shouldrequest = false;
                parent.activity.switchCompat.setChecked(true);
                parent.activity.opened = true;
                parent.activity.shouldrequest = true;
            } else {
                parent.activity.shouldrequest = false;
                parent.activity.switchCompat.setChecked(false);
                parent.activity.shouldrequest = true;
                parent.activity.opened = false;
            }
        }
    }
}
