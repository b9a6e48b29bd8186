/*
 * Applies the time chosen in the picker dialog to one task as its timeout, or just closes the
 * dialog on cancel.
 */
package com.lorvelia.smarthome.scene;

import com.lorvelia.smarthome.scene.build.TAction;
import com.lorvelia.smarthome.view.TimePikerWithMillDialog;

/**
 * 时间段 选择后 执行回调方法
 */
class TimeoutPickerListener implements TimePikerWithMillDialog.OnDialogClickListener {
    private final TAddSceneActivity activity;
    private final TimePikerWithMillDialog timePikerWithMillDialog;
    private final TAction action;

    TimeoutPickerListener(TAddSceneActivity activity, TimePikerWithMillDialog timePikerWithMillDialog, TAction action) {
        this.activity = activity;
        this.timePikerWithMillDialog = timePikerWithMillDialog;
        this.action = action;
    }

    @Override
    public void onCancel() {
        timePikerWithMillDialog.dismiss();
    }

    @Override
    public void onConfirm(String s, int h, int min, int s1, int mill) {
        // Only the hour value h is stored as the timeout; the other picker values are not written
        // to the task.
        action.setTimeOut(h);
        // Refresh so the task row shows the new timeout before the dialog closes.
        activity.adapter.notifyDataSetChanged();
        timePikerWithMillDialog.dismiss();
    }
}
