/*
 * Handles a tap on one entry of a scene's menu dialog by its index: 2 asks to delete the scene, 1
 * opens TAddSceneActivity to edit it, and 0 toggles the scene's pinned ("top") flag. The listener
 * holds the fragment and the scene it was built for, and works directly on the fragment's shared
 * state: its scenes list, liteOrm and sceneAdapter. Pinning writes the new flag and time to
 * preferences and to the database, then re-sorts and redraws the list.
 */
package com.lorvelia.smarthome.smart;

import android.content.DialogInterface;
import android.content.Intent;

import com.lorvelia.smarthome.scene.TAddSceneActivity;
import com.lorvelia.smarthome.scene.build.TRule;
import com.lorvelia.smarthome.scene.build.TScene;
import com.lorvelia.smarthome.scene.build.TriggerCondition;
import com.lorvelia.smarthome.scene.build.TriggerDevice;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.Collections;

class SceneMenuClickListener implements DialogInterface.OnClickListener {
    /**
     * The fragment whose list, database handle and adapter are changed here; scene is the entry
     * the menu was opened for.
     */
    final TSmartFragment fragment;
    final TScene scene;

    SceneMenuClickListener(TSmartFragment tmartFragment, TScene tScene) {
        this.fragment = tmartFragment;
        this.scene = tScene;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 2) {
            // With no scenes loaded there is nothing to delete, so no dialog is shown.
            if (this.fragment.scenes == null || fragment.scenes.size() <= 0) {
                return;
            }
            // Deletion happens only in DeleteConfirmListener, which receives this listener and
            // through it reaches both the fragment and the scene.
            DialogUtil.showDeleteDialog(this.fragment.getContext(), null, "确定要删除此场景吗？", new DeleteConfirmListener(this));
            return;
        }
        if (which == 1) {
            if (!CommonUtils.isGuestUser()) {
                ToastUtil.showToast(fragment.getContext(), "只有主账号能编辑场景");
                return;
            } else if (scene.getSceneData() == null) {
                ToastUtil.showToast(fragment.getContext(), "获取不到有效的场景数据");
                return;
            } else {
                Intent intent = new Intent(fragment.getActivity(), TAddSceneActivity.class);
                intent.putExtra("scene", scene);
                // Written before the activity starts, so the value is already in preferences when
                // the new screen opens.
                PrefsUtils.putString("Type", scene.getSceneData().getSceneType() + "");
                if (scene.getSceneData().getSceneType() == 2) {
                    // For type 2 scenes the first condition of the first trigger device of the
                    // first rule is saved; this relies on each of those lists having at least one
                    // entry.
                    TriggerCondition triggerCondition = (TriggerCondition) ((TriggerDevice) ((TRule) scene.getSceneData().getRuleList().get(0)).getTriggerDevices().get(0)).getConditionList().get(0);
                    PrefsUtils.putInt("triggerConditionType", triggerCondition.getType(), fragment.getContext());
                    PrefsUtils.putString("triggerConditionValue", triggerCondition.getValue());
                }
                fragment.startActivity(intent);
                return;
            }
        }
        if (which == 0) {
            // A top value of 0 means not pinned. Pinning stores 1 and the current time, and
            // unpinning stores 0 and time 0. Preference keys are the scene id for the flag and the
            // id followed by "time" for the time, so id 7 gives keys "7" and "7time".
            if (scene.getTop() == 0) {
                scene.setTop(1);
                scene.setTime(System.currentTimeMillis());
                PrefsUtils.putInt(scene.getId() + "", 1, fragment.getContext());
                PrefsUtils.putLong(scene.getId() + "time", System.currentTimeMillis(), fragment.getContext());
                fragment.liteOrm.update(scene);
                // Re-sorts the shared list by TScene's natural order after the database update,
                // then tells the adapter so the rows redraw in the new order.
                Collections.sort(fragment.scenes);
                fragment.sceneAdapter.notifyDataSetChanged();
            } else {
                scene.setTop(0);
                scene.setTime(0);
                PrefsUtils.putInt(scene.getId() + "", 0, fragment.getContext());
                PrefsUtils.putLong(scene.getId() + "time", 0, fragment.getContext());
                fragment.liteOrm.update(scene);
                Collections.sort(fragment.scenes);
                fragment.sceneAdapter.notifyDataSetChanged();
            }
        }
    }
}
