/*
 * Starts scanning in TQrCodeActivity only when isAddGateWay returns true; otherwise it shows a
 * toast and no scan begins.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.view.View;

import com.lorvelia.smarthome.util.common.ToastUtil;

class QrCodeClickListener implements View.OnClickListener{

    final TQrCodeActivity activity;

    QrCodeClickListener(TQrCodeActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View view) {
        if (activity.isAddGateWay()) {
            activity.startScan();
        }else{
            ToastUtil.showToast(activity, "你暂未绑定小智盒子，无法添加共享哦");
        }
    }
}
