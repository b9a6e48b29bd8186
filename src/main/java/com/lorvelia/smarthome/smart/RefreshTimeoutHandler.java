/*
 * fetchScenes schedules this handler for 15 seconds after a request. When its message arrives, it
 * turns off the fragment's refresh spinner if the load has not already done so.
 */
package com.lorvelia.smarthome.smart;

import android.os.Handler;
import android.os.Message;

class RefreshTimeoutHandler extends Handler {
    private final TSmartFragment fragment;

    RefreshTimeoutHandler(TSmartFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The check comes first so that a spinner already stopped by SceneListCallback is left
        // alone.
        if (fragment.refreshLayout.isRefreshing()) {
            //如果此时还没有刷新完成，则停止刷新
            fragment.refreshLayout.setRefreshing(false);
        }
    }
}
