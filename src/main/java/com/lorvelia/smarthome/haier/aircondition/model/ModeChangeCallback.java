/*
 * Handles the reply to a mode change picked in the mode dialog. On a success code, the picked
 * position selects matching entries from the activity's modleIcon, mode and topModleIcon arrays.
 * Those arrays must therefore share the order and length of the dialog list and modleInstruct.
 * Failures show a hint, and onFinish dismisses loading.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;
import com.lorvelia.smarthome.ui.custom.MyCustomButton;

class ModeChangeCallback implements ResponseListener<TOperateInfo> {

    final ModeDialogClickListener parent;
    /**
     * Dialog position the user picked; used as the index into all three arrays.
     */
    final int index;

    ModeChangeCallback(ModeDialogClickListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {

        if (response.getData() != null) {
            if (response.getData().getRetCode().equals("00000")) {
                parent.activity.button = (MyCustomButton) parent.activity.itemView.findViewById(R.id.btn_mycustombutton);
                // Example: picking dialog item 1 shows modleIcon[1] on the button, mode[1] as its
                // text, and topModleIcon[1] as the top background.
                parent.activity.button.setDrawableTop(parent.activity.modleIcon[index]);
                parent.activity.button.setText(parent.activity.mode[index]);
                parent.activity.topModle.setBackgroundResource(parent.activity.topModleIcon[index]);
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
