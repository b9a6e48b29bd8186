/*
 * Confirm handler for the clear-log dialog: it closes the dialog, shows a loading indicator and
 * asks SceneApi to delete the user's scene logs, passing itself so ClearDiaryCallback can reach
 * the activity.
 */
package com.lorvelia.smarthome.scene.diary;

import android.content.DialogInterface;

import com.lorvelia.smarthome.net.api.SceneApi;
import com.lorvelia.smarthome.util.common.CommonUtils;

/**
 * 清空场景日志
 */
class ClearConfirmListener implements DialogInterface.OnClickListener {
    final TSceneDiaryAcitvity activity;

    ClearConfirmListener(TSceneDiaryAcitvity acitvity) {
        this.activity = acitvity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showLoadding("正在清空...");
        new SceneApi().deleteSceneLogs(CommonUtils.getUserIdIfChanged(),
                new ClearDiaryCallback(this));
    }
}
