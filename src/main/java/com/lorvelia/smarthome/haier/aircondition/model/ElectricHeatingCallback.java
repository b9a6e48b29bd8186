/*
 * Handles the reply to an electric-heating toggle sent from the activity. On a success code it
 * flips the cached heating flag, then shows or hides the heating indicator and swaps the item
 * button's icon to match. Any other reply or error shows a hint, and onFinish always dismisses the
 * loading message.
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

class ElectricHeatingCallback implements ResponseListener<TOperateInfo> {

    final TAirConditionAcitivity activity;

    ElectricHeatingCallback(TAirConditionAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {

        if (response.getData() != null) {
            // Only a retCode of "00000" takes the success path; any other code is shown to the
            // user.
            if (response.getData().getRetCode().equals("00000")) {
                activity.button = (MyCustomButton) activity.itemView.findViewById(R.id.btn_mycustombutton);
                // The cached flag is flipped only after the device accepts the command, so it
                // follows the device rather than the tap; the new value then picks the view state
                // below.
                activity.airConditionInfo.getSpeciality().setElectricHeating(!activity.airConditionInfo.getSpeciality().isElectricHeating());
                if (activity.airConditionInfo.getSpeciality().isElectricHeating()) {
                    activity.heating.setVisibility(View.VISIBLE);
                    activity.button.setDrawableWithOutSelector(R.drawable.icon_model_electric_heating_on);
                } else {
                    activity.heating.setVisibility(View.GONE);
                    activity.button.setDrawableTop(R.drawable.icon_model_electric_heating_off);
                }
                // flag is cleared only on this success path; failure codes, a null body and errors
                // leave it as it was.
                activity.flag = false;
            } else {
                // The server's retInfo and retCode are joined with no separator.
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
            activity.showHintMsg("电加热模式切换失败！");
        }
    }

    @Override
    public void onFinish() {
        activity.dissmissLoaddingMsg();
    }
}
