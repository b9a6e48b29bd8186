/*
 * Click listener that passes the clicked view, the position captured at bind time and the share
 * record to the adapter's listener, and does nothing when no listener is set.
 */
package com.lorvelia.smarthome.main.fragment;

import android.view.View;

import com.lorvelia.smarthome.net.entity.share.TShareInfo;

class ShareUserClickListener implements View.OnClickListener {

    final TShareUserAdapter adapter;
    final int position;
    final TShareInfo info;

    ShareUserClickListener(TShareUserAdapter adapter, int position, TShareInfo info) {
        this.adapter = adapter;
        // This position is fixed when the row is bound and is not looked up again at click time.
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {

        if (adapter.listener != null) {
            adapter.listener.onUserClick(v, position, info);
        }
    }
}
