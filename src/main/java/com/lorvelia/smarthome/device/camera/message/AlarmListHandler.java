/*
 * Reacts to the result of the alarm-list request that
 * AlarmMessagePresenterImpl.requestAlarmMessages starts. It refills the presenter's shared
 * alarmMessages list and tells the presenter's view to show the data, an empty state or an error,
 * with a toast for the empty and error cases.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lorvelia.smarthome.net.entity.camera.lc.TLCMessage;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * 报警消息处理
 */
class AlarmListHandler extends Handler {

    final AlarmMessagePresenterImpl presenter;

    AlarmListHandler(AlarmMessagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        // Results that arrive after detach() has cleared the view are dropped.
        if (presenter.view != null) {
            String str = "获取报警消息失败";
            // A what of 0 means success, with a TLCMessage in obj; every other value is handled as
            // a failure.
            switch (msg.what) {
                case 0:
                    TLCMessage messages = (TLCMessage) msg.obj;
                    // Clearing first makes the shared list hold only this response's entries.
                    presenter.alarmMessages.clear();
                    presenter.alarmMessages.addAll(messages.getInfoList());
                    if (presenter.alarmMessages != null && presenter.alarmMessages.size() > 0) {
                        presenter.view.showData(messages, null);
                    } else {
                        // The view is cast to Context, so the view must be an Activity or another
                        // Context.
                        ToastUtil.showToast((Context) presenter.view, "没有更多报警消息");
                        presenter.view.showEmpty("没有更多报警消息", 0);
                    }
                    break;
                case 1:
                default:
                    ToastUtil.showToast((Context) presenter.view, str);
                    presenter.view.showError("没有更多报警消息", 0);
                    break;
            }
        }
    }
}
