/*
 * Opens the web setup page for a scene task when its row is tapped. It first records the row on
 * the activity, then looks up the device in the local database, puts any task already set for that
 * device into the URL as JSON, and starts the page for a result with request code 3.
 */
package com.lorvelia.smarthome.scene;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.scene.build.TAction;
import com.lorvelia.smarthome.scene.newscene.TSceneAdapter;
import com.lorvelia.smarthome.web.TWebActivity;

/**
 * 点击任务完成配置 -> 跳转至 h5 页面
 */
class ActionItemClickListener implements TSceneAdapter.OnItemClickListener {
    private final TAddSceneActivity activity;

    ActionItemClickListener(TAddSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        // Set before the lookup, so the row index is recorded even when the device is not found.
        activity.edtPosition = position;
        // 根据 id 查本地库中的设备信息
        TDevice device = TApplication.getLiteOrm().queryById(activity.rule.getActions().get(position).getDevId(), TDevice.class);
        if (device == null) {
            return;
        }
        Intent intent = new Intent(activity, TWebActivity.class);
        String json = null;
        if (activity.actions != null && activity.actions.size() > 0) {
            for (TAction action : activity.actions) {
                // There is no break, so when several tasks share the device id the last one wins.
                // With no match json stays null and concatenation writes the text null into the
                // URL.
                json = action.getDevId() == device.getDevid() ? new Gson().toJson(action) : json;
            }
        }
        intent.putExtra("url", device.getUrl() + "&html=1&type=2&data=" + json);
        activity.startActivityForResult(intent, 3);
    }
}
