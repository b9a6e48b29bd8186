/*
 * Handles the reply to a kid-lock toggle. On a success code it flips the cached lock status,
 * updates the lock indicator and the item button's icon, then enables or disables the main
 * controls and the grid buttons to match the new status. Failures show a hint, and onFinish
 * dismisses loading.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

import android.text.TextUtils;
import android.view.View;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;
import com.lorvelia.smarthome.ui.custom.MyCustomButton;

class KidLockCallback implements ResponseListener<TOperateInfo> {

    final TAirConditionAcitivity activity;

    KidLockCallback(TAirConditionAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {
        if (response.getData() != null) {
            if (response.getData().getRetCode().equals("00000")) {

                activity.airConditionInfo.getSpeciality().setLockStatus(!activity.airConditionInfo.getSpeciality().isLockStatus());
                // The button is looked up after the status flip, so the icon chosen below reflects
                // the new lock state.
                activity.button = (MyCustomButton) activity.itemView.findViewById(R.id.btn_mycustombutton);
                if (activity.airConditionInfo.getSpeciality().isLockStatus()) {
                    activity.kid.setVisibility(View.VISIBLE);
                    activity.button.setDrawableWithOutSelector(R.drawable.icon_model_kid_on);
                } else {
                    activity.kid.setVisibility(View.GONE);
                    activity.button.setDrawableTop(R.drawable.icon_model_kid_off);
                }
                // When the lock is now on, power, minus and plus are disabled; turning it off
                // enables them again.
                activity.power.setEnabled(!activity.airConditionInfo.getSpeciality().isLockStatus());
                activity.sub.setEnabled(!activity.airConditionInfo.getSpeciality().isLockStatus());
                activity.add.setEnabled(!activity.airConditionInfo.getSpeciality().isLockStatus());
                // The loop stops at getChildCount() - 1, so every grid child except the last is
                // updated; with 6 children, indexes 0 to 4 change and index 5 keeps its state.
                for (int i = 0; i < activity.gridView.getChildCount() - 1; i++) {
                    MyCustomButton childAt = (MyCustomButton) activity.gridView.getChildAt(i);
                    // Clickable follows the lock status while enabled follows its negation, so
                    // when locked each affected item is clickable but disabled.
                    childAt.setClickable(activity.airConditionInfo.getSpeciality().isLockStatus());
                    childAt.setEnabled(!activity.airConditionInfo.getSpeciality().isLockStatus());
                }
                activity.flag = false;
            } else {
                activity.showHintMsg(response.getData().getRetInfo() + response.getData().getRetCode());
            }
        } else {
            activity.showHintMsg("操作失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            activity.showHintMsg(error.getMessage());
        } else {
            activity.showHintMsg("童锁切换失败！");
        }
    }

    @Override
    public void onFinish() {
        activity.dissmissLoaddingMsg();
    }
}
