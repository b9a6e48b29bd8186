/*
 * Turns a long press on a task row into a delete confirmation dialog and hands the row position to
 * DeleteActionConfirmListener.
 */
package com.lorvelia.smarthome.scene;

import android.view.View;

import com.lorvelia.smarthome.scene.newscene.TSceneAdapter;
import com.lorvelia.smarthome.util.common.DialogUtil;

/**
 * long click :: 删除该任务
 */
class ActionItemLongClickListener implements TSceneAdapter.OnItemLongClickListener {
    /**
     * Package-private so the confirm listener can reach the activity's rule and views.
     */
    final TAddSceneActivity activity;

    ActionItemLongClickListener(TAddSceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View view, int position, long id) {
        DialogUtil.showDeleteDialog(activity, "", "确定要删除此任务吗？",
                new DeleteActionConfirmListener(this,position));
        return true;
    }
}
