/*
 * Forwards a tap on a row's delete control to the adapter's delete listener with the account at
 * the stored position, and does nothing when no delete listener is set.
 */
package com.lorvelia.smarthome.login;

import android.view.View;

class AccountDeleteListener implements View.OnClickListener {
    final TAccountAdapter adapter;
    final int position;
    AccountDeleteListener(TAccountAdapter adapter,int position){
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View v) {
        if (adapter.itemDeleteListener != null) {
            adapter.itemDeleteListener.onItemDelete(adapter.accounts.get(position));
        }
    }
}
