/*
 * Button handler of the relogin dialog: it opens the login screen, posts close_main_page on
 * MainThreadBus and finishes the activity that showed the dialog.
 */
package com.lorvelia.smarthome.ui.base;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvelia.smarthome.login.TLoginActivity;
import com.lorvelia.smarthome.util.event.MainThreadBus;

class ReloginDialogListener implements DialogInterface.OnClickListener {
    final TBaseActivity.ReloginReceiver parent;

    ReloginDialogListener(TBaseActivity.ReloginReceiver reloginReceiver) {
        this.parent = reloginReceiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 跳转到登录页面
        Intent it = new Intent(parent.activity.context, TLoginActivity.class);
        // CLEAR_TOP closes the activities above an existing login activity in the task instead of
        // stacking a second one.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        parent.activity.startActivity(it);
        MainThreadBus.getInstance().post("close_main_page");
        parent.activity.finish();
    }
}
