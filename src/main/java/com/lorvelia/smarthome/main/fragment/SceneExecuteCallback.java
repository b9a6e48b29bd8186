/*
 * Finishes a scene-execution request that began at startTime. It works out how much of the
 * fragment's shortDelay is still left, then passes that time, the outcome and the scene's views to
 * finishSceneLoading. A data value of 1 counts as success; any other value or a request error
 * counts as failure. Each outcome shows a toast.
 */
package com.lorvelia.smarthome.main.fragment;

import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.scene.TMainPageScene;
import com.lorvelia.smarthome.util.common.ToastUtil;

class SceneExecuteCallback implements ResponseListener<Integer> {

    final MainFragment fragment;
    final SimpleDraweeView image;
    final TMainPageScene scene;
    /**
     * Taken in milliseconds when the request began, so the elapsed time can be measured against
     * shortDelay.
     */
    final long startTime;
    final View view;

    SceneExecuteCallback(MainFragment mainFragment, long startTime, SimpleDraweeView image,
                         TMainPageScene scene, View view) {
        this.fragment = mainFragment;
        this.startTime = startTime;
        this.image = image;
        this.scene = scene;
        this.view = view;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        long elapsed = System.currentTimeMillis() - this.startTime;
        long remaining;
        // keep the loading state visible for at least shortDelay
        if (elapsed < this.fragment.shortDelay) {
            // Example: with shortDelay 800 and a reply after 300 ms, remaining is 500; a reply
            // after 1000 ms gives 0.
            remaining = this.fragment.shortDelay - elapsed;
        } else {
            remaining = 0L;
        }

        // Only exactly 1 means the scene ran; 0 or any other value is reported as a failure.
        if (response.getData().intValue() == 1) {
            ToastUtil.showToast(TApplication.getContext(), "场景已执行");
            this.fragment.finishSceneLoading(true, remaining, this.image, this.scene, this.view);
        } else {
            ToastUtil.showToast(TApplication.getContext(), "场景执行失败");
            this.fragment.finishSceneLoading(false, remaining, this.image, this.scene, this.view);
        }

    }

    @Override
    public void onError(RequestError error) {
        long elapsed = System.currentTimeMillis() - this.startTime;
        long remaining;
        if (elapsed < this.fragment.shortDelay) {
            remaining = this.fragment.shortDelay - elapsed;
        } else {
            remaining = 0L;
        }

        // The error path works out the same remaining time, so a failed request also honours the
        // minimum loading time.
        this.fragment.finishSceneLoading(false, remaining, this.image, this.scene, this.view);
        // The server message is shown when present; otherwise the fixed failure text is shown.
        if (!TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(TApplication.getContext(), error.getMessage());
        } else {
            ToastUtil.showToast(TApplication.getContext(), "场景执行失败");
        }

    }

    @Override
    public void onFinish() {
    }
}
