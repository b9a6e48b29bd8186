/*
 * Turns a dialog button press into a sign-out: the dialog is always dismissed, and when
 * TSettingActivity has a user, all signed-in state is wiped and the app restarts at
 * TLoginActivity. The steps run in a fixed order. First the token and uid are removed from the
 * shared request parameters, and the main page is told over MainThreadBus to close. Next the
 * SessionManager session and the stored user and user key are cleared. Last, the cached share,
 * device, gateway, sub-device and category tables are deleted, and then the login screen is opened
 * and the settings page finished.
 */
package com.lorvelia.smarthome.myinfo.setting;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvelia.net.CommonParams;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.connect.tcp.SessionManager;
import com.lorvelia.smarthome.login.TLoginActivity;
import com.lorvelia.smarthome.net.entity.device.DeviceCat;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.net.entity.share.TShareInfo;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class LogoutClickListener implements DialogInterface.OnClickListener {

    final TSettingActivity activity;

    LogoutClickListener(TSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.user != null) {
            CommonParams.commonParams.remove("to8to_token");
            CommonParams.commonParams.remove("uid");
            MainThreadBus.getInstance().post("close_main_page");
            SessionManager.getInstance().clearSession();
            activity.dontShowReloginMsg();
            UserUtils.clearUser();
            UserUtils.saveUserKey(null);
            PrefsUtils.putString("shareUid", "");
            PrefsUtils.remove("shareUid");
            TApplication.getLiteOrm().delete(TShareInfo.class);
            TApplication.getLiteOrm().delete(TDevice.class);
            TApplication.getLiteOrm().delete(TGateWay.class);
            TApplication.getLiteOrm().delete(SubDevice.class);
            TApplication.getLiteOrm().delete(DeviceCat.class);
            Intent intent = new Intent(activity, TLoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
