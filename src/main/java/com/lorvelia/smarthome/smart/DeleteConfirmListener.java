/*
 * Positive-button handler of the scene delete confirmation: it closes the dialog, shows a loading
 * prompt on the owning fragment and asks the server to delete the scene, handing the reply to
 * DeleteSceneCallback.
 */
package com.lorvelia.smarthome.smart;

import android.content.DialogInterface;

import com.lorvelia.smarthome.net.api.SceneApi;
import com.lorvelia.smarthome.util.common.CommonUtils;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final SceneMenuClickListener parent;

    DeleteConfirmListener(SceneMenuClickListener sceneItemClickListener) {
        this.parent = sceneItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.fragment.showLoading("正在删除...");
        new SceneApi().deleteScene(parent.scene.getId(), parent.scene.getGid(), CommonUtils.getUserIdIfChanged(), new DeleteSceneCallback(this));
    }
}
