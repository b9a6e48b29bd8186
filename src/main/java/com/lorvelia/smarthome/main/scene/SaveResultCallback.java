/*
 * Handles the server reply to saving the scene order. On success it hides the loading view,
 * returns both lists to the caller in their current order under the same extra keys the activity
 * read them from, and closes the activity. On error it hides the loading view and shows either the
 * error's message or a fixed fallback text.
 */
package com.lorvelia.smarthome.main.scene;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.io.Serializable;

class SaveResultCallback implements ResponseListener<String> {
    final TSceneSortActivity activity;

    SaveResultCallback(TSceneSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<String> response) {
        activity.dismissLoadding();

        Intent intent = new Intent();
        // The casts hold because the activity creates both lists as ArrayList, which is
        // Serializable.
        intent.putExtra("main_page_scene_list", (Serializable) activity.shortCutList);
        intent.putExtra("main_page_other_scene_list", (Serializable) activity.allList);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onError(RequestError error) {
        activity.dismissLoadding();
        // The fixed fallback text is used when the message is null or empty.
        if (TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(activity, "更新失败，请重试");
        } else {
            ToastUtil.showToast(activity, error.getMessage());
        }
    }

    @Override
    public void onFinish() {

    }
}
