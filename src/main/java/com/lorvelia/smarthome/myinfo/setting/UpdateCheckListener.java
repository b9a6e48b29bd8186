/*
 * Receives the result of the native update check started from TSettingActivity: if there is an
 * update, it shows the update dialog over that activity; otherwise it shows a toast, using the
 * application context, saying no new version was found.
 */
package com.lorvelia.smarthome.myinfo.setting;

import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.update.CheckNativeUpdateListener;
import com.lorvelia.update.TApkInfo;
import com.lorvelia.update.UpdateHelper;

class UpdateCheckListener implements CheckNativeUpdateListener{
    final TSettingActivity activity;

    UpdateCheckListener(TSettingActivity activity) {
        this.activity = activity;
    }

    public void onCheckComplete(TApkInfo tApkInfo) {
        if(tApkInfo.isHasupdate()) {
            UpdateHelper.instance().showUpdateDialog(this.activity, tApkInfo, true);
        } else {
            ToastUtil.showToast(TApplication.getContext(), "暂时没有检测到新版本");
        }

    }
}
