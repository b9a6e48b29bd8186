/*
 * When another user ends a sharing relation, shows a toast naming that user and posts the
 * TShareDeleteInfo on MainThreadBus for subscribers.
 */
package com.lorvelia.smarthome.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelia.smarthome.net.entity.share.TShareDeleteInfo;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;

/**
 * 解除共享关系
 */
public class TShareDeleteBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TShareDeleteInfo shareDeleteInfo = (TShareDeleteInfo) intent.getSerializableExtra("sharedelete");
        // The toast text appends a fixed notice to the name taken from the event.
        ToastUtil.showToast(context, shareDeleteInfo.getName() + "已经删除和你的共享关系");
        MainThreadBus.getInstance().post(shareDeleteInfo);

    }
}
