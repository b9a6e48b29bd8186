/*
 * Handler that stops the fragment's pull-to-refresh spinner whenever it receives a message,
 * whatever its what code; if no refresh is running it does nothing.
 */
package com.lorvelia.smarthome.smart;

import android.os.Handler;
import android.os.Message;

class SmartRefreshHandler extends Handler {
    final TSmartFragment fragment;

    SmartRefreshHandler(TSmartFragment smartFragment) {
        this.fragment = smartFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
