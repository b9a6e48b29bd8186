/*
 * Forwards a tap on an account row to the adapter's item-click listener with the account at the
 * position fixed when this listener was made, so the adapter's list must still hold that index at
 * click time.
 */
package com.lorvelia.smarthome.login;

import android.view.View;

class AccountClickListener implements View.OnClickListener {
    final TAccountAdapter adapter;
    final int position;

    AccountClickListener(TAccountAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(adapter.accounts.get(position));
        }
    }
}
