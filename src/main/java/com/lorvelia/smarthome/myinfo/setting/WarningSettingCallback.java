/*
 * Handles the server reply to TMessageCenterActivity's alert switch request. It holds the four
 * values that were sent (1 on, 0 off, -1 untouched) and the checked state of the switch that
 * triggered the request. If the server accepts, it saves each sent value to the preference the
 * activity reads on start; on a refusal or an error, it turns one switch back.
 */
package com.lorvelia.smarthome.myinfo.setting;

import com.lorvelia.net.RequestError;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.PrefsUtils;

class WarningSettingCallback implements ResponseListener<Integer>{
    final int security;
    final TMessageCenterActivity activity;
    final int wechat;
    final int scene;
    final int saving;
    final boolean enabled;

    WarningSettingCallback(TMessageCenterActivity activity, int security, int wechat, int scene, int saving, boolean enabled) {
        this.activity = activity;
        this.security = security;
        this.wechat = wechat;
        this.scene = scene;
        this.saving = saving;
        this.enabled = enabled;
    }

    public void onSuccess(ApiResponse<Integer> apiResponse) {
        // A reply counts as accepted only when its data is exactly 1.
        if(apiResponse == null || apiResponse.getData().intValue() != 1) {
            // Only one switch is restored: the first whose value is not -1, in the order security,
            // WeChat, scene, saving, and it is set to the opposite of enabled. Example: values -1,
            // 1, -1, -1 with enabled true turn WeChat back off.
            if(this.security != -1) {
                this.activity.switchSecurity.setCheckedNoEvent(!this.enabled);
            } else if(this.wechat != -1) {
                this.activity.switchWechat.setCheckedNoEvent(!this.enabled);
            } else if(this.scene != -1) {
                this.activity.sceneRemind.setCheckedNoEvent(!this.enabled);
            } else if(this.saving != -1) {
                this.activity.switchSavingHint.setCheckedNoEvent(!this.enabled);
            }

        } else {
            // A value of -1 leaves its preference unchanged, 0 stores false and 1 stores true.
            if(this.security != -1) {
                if(this.security == 0) {
                    PrefsUtils.putBoolean("app_warning", false);
                } else {
                    PrefsUtils.putBoolean("app_warning", true);
                }
            }

            if(this.wechat != -1) {
                if(this.wechat == 0) {
                    PrefsUtils.putBoolean("wechat_warning", false);
                } else {
                    PrefsUtils.putBoolean("wechat_warning", true);
                }
            }

            if(this.scene != -1) {
                if(this.scene == 0) {
                    PrefsUtils.putBoolean("scene_warning", false);
                } else {
                    PrefsUtils.putBoolean("scene_warning", true);
                }
            }

            if(this.saving != -1) {
                if(this.saving == 0) {
                    PrefsUtils.putBoolean("energy_saving_warning", false);
                } else {
                    PrefsUtils.putBoolean("energy_saving_warning", true);
                }
            }

        }
    }

    public void onError(RequestError requestError) {
        // Same rollback as for a refused reply; preferences are not touched.
        if(this.security != -1) {
            this.activity.switchSecurity.setCheckedNoEvent(!this.enabled);
        } else if(this.wechat != -1) {
            this.activity.switchWechat.setCheckedNoEvent(!this.enabled);
        } else if(this.scene != -1) {
            this.activity.sceneRemind.setCheckedNoEvent(!this.enabled);
        } else if(this.saving != -1) {
            this.activity.switchSavingHint.setCheckedNoEvent(!this.enabled);
        }

    }

    /**
     * Nothing to do here; TMessageCenterActivity opens no loading dialog for this request.
     */
    public void onFinish() {
    }
}
