/*
 * Receives the reply to updating an existing scene, and only a data value of exactly 1 counts as
 * success. On success the progress dialog closes, the scene gets the current time, the scene type
 * is saved to preferences, the scene goes to the activity's list and the activity finishes. Any
 * other reply, or an error, shows a failure toast and keeps the activity open.
 */
package com.lorvelia.smarthome.scene;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.scene.build.TScene;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;

class UpdateSceneCallback implements ResponseListener<Integer> {
    private final TAddSceneActivity activity;
    private final TScene scene;

    UpdateSceneCallback(TAddSceneActivity activity, TScene scene) {
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    public void onSuccess(ApiResponse<Integer> response) {
        if(activity.progressDialogUtil!=null){
            activity.progressDialogUtil.dismiss();
        }

        // The null check comes first because comparing a null Integer with 1 would unbox it and
        // throw.
        if (response.getData() != null && response.getData() == 1) {
            scene.setTime(System.currentTimeMillis());
            // Stored as a string under Type; for example, sceneType 2 is saved as "2".
            PrefsUtils.putString("Type", "" + activity.sceneType);
            ToastUtil.showToast(activity.context, "修改成功");
            try {
                activity.postTSceneToList(scene);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            activity.finish();
        } else {
            ToastUtil.showToast(activity, "更新失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        if(activity.progressDialogUtil!=null){
            activity.progressDialogUtil.dismiss();
        }
        // Prefers the server's message, with the default failure text used when it is empty.
        if(!TextUtils.isEmpty(error.getMessage())){
            ToastUtil.showToast(activity, error.getMessage());
        }else {
            ToastUtil.showToast(activity, "更新失败");
        }
    }

    @Override
    public void onFinish() {

    }
}
