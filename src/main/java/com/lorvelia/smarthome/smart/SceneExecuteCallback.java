/*
 * Handles the server reply to a scene run started by TSmartFragment.onExecuteClick. It measures
 * the elapsed time since startTime and delays the icon change so the loading spin lasts at least
 * the fragment's minAnimDuration. A data value of 1 counts as success and schedules
 * ExecuteSuccessRunnable; any other value, or a request error, schedules a failure task. Every
 * path shows a toast. The fields are package-visible so the posted tasks can read them, and
 * ExecuteSuccessRunnable uses icon and fragment.
 */
package com.lorvelia.smarthome.smart;

import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.scene.build.TScene;
import com.lorvelia.smarthome.util.common.ToastUtil;

class SceneExecuteCallback implements ResponseListener<Integer> {
    final TSmartFragment fragment;
    final long startTime;
    final SimpleDraweeView icon;
    final TScene scene;
    final View clickedView;

    SceneExecuteCallback(TSmartFragment fragment, long startTime, SimpleDraweeView icon,
                         TScene scene, View clickedView){
        this.fragment=fragment;
        this.startTime=startTime;
        this.icon=icon;
        this.scene=scene;
        this.clickedView=clickedView;
    }
    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        // Time since the tap, where startTime was taken from System.currentTimeMillis in
        // onExecuteClick.
        long duration = System.currentTimeMillis()-startTime;


        final long last;
        // Remaining delay: with minAnimDuration 500, a 180 ms reply gives last = 320, while a 700
        // ms reply gives 0, so the result shows at once.
        if (duration < fragment.minAnimDuration) {
            last = fragment.minAnimDuration - duration;
        } else {
            last = 0;
        }
        // The integer 1 is the success code; every other value takes the failure branch.
        if (response.getData() == 1) {
            ToastUtil.showToast(fragment.getContext(), "场景已执行");
            try {
                // postDelayed runs the task on the view's UI thread after the remaining delay, and
                // any exception from posting is caught and printed.
                icon.postDelayed(new ExecuteSuccessRunnable(this),last);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(fragment.getContext(), "场景执行失败");
            try {
                icon.postDelayed(new SceneFailIconTask(this),last);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(RequestError error) {
        long duration = System.currentTimeMillis()-startTime;
        final long last;
        if (duration < fragment.minAnimDuration) {
            last = fragment.minAnimDuration - duration;
        } else {
            last = 0;
        }
        try {
            // The error path uses SceneFailIconDelayTask with the same computed delay as
            // onSuccess.
            icon.postDelayed(new SceneFailIconDelayTask(this),last);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The toast prefers the error's own message and falls back to a fixed failure text.
        if (!TextUtils.isEmpty(error.getMessage())){
            ToastUtil.showToast(fragment.getContext(), error.getMessage());

        }else {
            ToastUtil.showToast(fragment.getContext(), "场景执行失败");
        }


    }

    @Override
    public void onFinish() {

    }

}
