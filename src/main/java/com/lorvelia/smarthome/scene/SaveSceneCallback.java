/*
 * Receives the reply to saving a new scene. On success it closes the progress dialog, stamps the
 * scene with the current time, takes the new scene id from the response data, hands the scene to
 * the activity's list and finishes. On error it shows the server message or a default failure
 * toast and leaves the activity open.
 */
package com.lorvelia.smarthome.scene;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.scene.build.TScene;
import com.lorvelia.smarthome.util.common.ToastUtil;

class SaveSceneCallback implements ResponseListener<String> {
    private final TAddSceneActivity activity;
    private final TScene scene;

    SaveSceneCallback(TAddSceneActivity activity, TScene scene) {
        this.activity = activity;
        this.scene = scene;
    }

    @Override
    public void onSuccess(ApiResponse<String> response) {
        if(activity.progressDialogUtil!=null){
            activity.progressDialogUtil.dismiss();
        }
        scene.setTime(System.currentTimeMillis());
        try {
            // parseInt throws NumberFormatException for null or non-numeric data. In that case the
            // scene is not posted, but the activity still finishes.
            int id = Integer.parseInt(response.getData());
            scene.setId(id);
            activity.postTSceneToList(scene);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        activity.finish();
    }

    @Override
    public void onError(RequestError error) {
        if(activity.progressDialogUtil!=null){
            activity.progressDialogUtil.dismiss();
        }
        if(!TextUtils.isEmpty(error.getMessage())){
            ToastUtil.showToast(activity.context, error.getMessage());
        }else {
            ToastUtil.showToast(activity.context, "场景创建失败");
        }
    }

    /**
     * Nothing to do here; success and error each dismiss the progress dialog themselves.
     */
    @Override
    public void onFinish() {

    }
}
