/*
 * When the account popup closes, turns the arrow icon back to its down state and tells the login
 * activity to stop showing only the account.
 */
package com.lorvelia.smarthome.login;

import android.widget.PopupWindow;

import com.lorvelia.smarthome.R;

    class AccountPopupDismissListener implements PopupWindow.OnDismissListener {
        final TLoginActivity activity;
        AccountPopupDismissListener(TLoginActivity activity){
            this.activity=activity;
        }
        @Override
        public void onDismiss() {
            activity.moreAccount.setImageResource(R.mipmap.account_down);
            activity.showOnlyAccount(false);
        }
    }
