/*
 * Handles the reply to a wind-speed change picked in the speed dialog. On a success code, the
 * picked position selects the icon from speedIcon and the label from speed for the item button.
 * Those arrays must therefore line up with the dialog list and speedInstruct. Failures show a
 * hint, and onFinish dismisses loading.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;
import com.lorvelia.smarthome.ui.custom.MyCustomButton;

class SpeedChangeCallback implements ResponseListener<TOperateInfo> {

    final SpeedDialogClickListener parent;
    /**
     * Dialog position the user picked; indexes both speedIcon and speed.
     */
    final int index;

    SpeedChangeCallback(SpeedDialogClickListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {

        if (response.getData() != null) {
            if (response.getData().getRetCode().equals("00000")) {
                parent.activity.button = (MyCustomButton) parent.activity.itemView.findViewById(R.id.btn_mycustombutton);
                // Example: picking item 2 shows speedIcon[2] and the text speed[2]. Unlike the
                // mode reply, no top background is changed.
                parent.activity.button.setDrawableTop(parent.activity.speedIcon[index]);
                parent.activity.button.setText(parent.activity.speed[index]);
                // Cleared only after a success code.
                parent.activity.flag = false;
            } else {
                parent.activity.showHintMsg(response.getData().getRetInfo() + response.getData().getRetCode());
            }
        } else {
            parent.activity.showHintMsg("操作失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        if (!TextUtils.isEmpty(error.getMessage())) {
            parent.activity.showHintMsg(error.getMessage());
        } else {
            parent.activity.showHintMsg("模式切换失败！");
        }
    }

    @Override
    public void onFinish() {
        parent.activity.dissmissLoaddingMsg();
    }
}
