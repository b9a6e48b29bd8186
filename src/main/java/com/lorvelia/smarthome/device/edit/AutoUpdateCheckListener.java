/*
 * Watches the gateway auto-update switch. Switching it off opens a choice dialog with the
 * close-firmware-update hint. The dialog's confirm and cancel buttons go to listeners that hold
 * this object, which is how they reach the activity. Switching it on does nothing here.
 */
package com.lorvelia.smarthome.device.edit;

import android.widget.CompoundButton;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.util.common.DialogUtil;

class AutoUpdateCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TGatewayUpdateActivity activity;

    AutoUpdateCheckListener(TGatewayUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            DialogUtil.showChoiceDialogWithListeners(activity,
                    "",
                    activity.getString(R.string.close_firmware_update_hint),
                    "关闭",
                    "取消",
                    new AutoUpdateCloseConfirmListener(this),
                    new AutoUpdateCloseCancelListener(this));
        }
    }
}
