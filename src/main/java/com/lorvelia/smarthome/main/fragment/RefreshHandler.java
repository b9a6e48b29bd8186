/*
 * A Handler that turns off the fragment's refresh layout's refreshing state on any message; it
 * does nothing when the layout is null or not refreshing.
 */
package com.lorvelia.smarthome.main.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final MainFragment fragment;

    RefreshHandler(MainFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (fragment.refreshLayout != null && fragment.refreshLayout.isRefreshing()) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
