/*
 * Receives the result of the native update check and, only when it reports an update, shows the
 * update dialog on the activity held by the owning UpdateCheckRunnable.
 */
package com.lorvelia.smarthome.main;

import com.lorvelia.update.CheckNativeUpdateListener;
import com.lorvelia.update.TApkInfo;
import com.lorvelia.update.UpdateHelper;

class UpdateCheckListener implements CheckNativeUpdateListener {
    final UpdateCheckRunnable owner;

    UpdateCheckListener(UpdateCheckRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckComplete(TApkInfo apkInfo) {
        if (apkInfo.isHasupdate()) {
            UpdateHelper.instance().showUpdateDialog(owner.activity, apkInfo);
        }
    }
}
