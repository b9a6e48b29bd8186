/*
 * On the next-step tap, looks up the local sub-device record with devtype 2 and stores it on the
 * gateway search activity. It then shows a loading dialog and asks the server to bind the gateway
 * by the activity's MAC, and GatewayBindCallback finishes the flow.
 */
package com.lorvelia.smarthome.device.add.common;

import android.view.View;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.device.gatewayrouter.GatewayRequest;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.List;

//如果下一步按钮事件点击
class FindGateSubDevClickListener implements View.OnClickListener {
    final TFindGateActivity activity;

    FindGateSubDevClickListener(TFindGateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        QueryBuilder<SubDevice> query = new QueryBuilder<>(SubDevice.class).where("devtype = ?",  2);
        List<SubDevice> devices = TApplication.getLiteOrm().query(query);
        // Only the first matching row is used; with no rows, activity.subDevice keeps whatever
        // value it already had.
        if (devices != null && devices.size() > 0) {
            activity.subDevice = devices.get(0);
        }

        // Without a sub-device record the bind cannot start, so the user is asked to retry and the
        // screen closes.
        if (activity.subDevice == null) {
            ToastUtil.showToast(activity, "获取设备信息失败,请重试");
            activity.finish();
        } else {

            activity.showLoadding(activity.getString(R.string.loaddding_message));
            new GatewayRequest().bindGateway(activity.mac, new GatewayBindCallback(this));
        }
    }
}
