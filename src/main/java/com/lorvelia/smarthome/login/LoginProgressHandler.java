/*
 * Handler that closes the login activity's progress dialog when it gets any message, whatever the
 * message holds.
 */
package com.lorvelia.smarthome.login;

import android.os.Handler;
import android.os.Message;

class LoginProgressHandler extends  Handler {
    final TLoginActivity activity;
    LoginProgressHandler(TLoginActivity activity){
        this.activity=activity;
    }
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if (activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
    }
}
