/*
 * Shows four alert switches (scene, security, WeChat and energy saving) whose starting states come
 * from saved preferences, and sends every toggle to the server through MessageApi.switchWarning.
 * Each toggle records 1 or 0 for its own switch and sends all four values, using -1 for any switch
 * not yet touched on this screen. WarningSettingCallback then saves the accepted values or turns a
 * switch back. Another row opens TMessageSettingActivity for per-device settings.
 */
package com.lorvelia.smarthome.myinfo.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.CompoundButton;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.MessageApi;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.SwitchButton;
import com.lorvelia.smarthome.util.common.PrefsUtils;

/**
 * 消息中心
 */

public class TMessageCenterActivity extends TBaseActivity implements CompoundButton.OnCheckedChangeListener{

    SwitchButton sceneRemind, switchSecurity,switchWechat,switchSavingHint;
    /**
     * Each field starts at -1, meaning unchanged on this screen; once toggled, it keeps 1 or 0 and
     * is sent again with every later request.
     */
    int scene=-1,wechat=-1,security=-1,saving=-1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        initView();
    }
    @Override
    protected void initView() {
        setToolbar();

        // Each preference defaults to true when nothing has been saved yet.
        boolean defScene = PrefsUtils.getBooleanDefault("scene_warning",true);
        boolean defSecurity = PrefsUtils.getBooleanDefault("app_warning",true);
        boolean defWechat = PrefsUtils.getBooleanDefault("wechat_warning",true);
        boolean defSaving = PrefsUtils.getBooleanDefault("energy_saving_warning",true);

        sceneRemind = (SwitchButton) findViewById(R.id.switch_scene_remind);
        switchSecurity = (SwitchButton) findViewById(R.id.switch_security_status);
        switchWechat = (SwitchButton) findViewById(R.id.switch_wechat_remind);
        switchSavingHint = (SwitchButton) findViewById(R.id.switch_saving_remind);

        sceneRemind.setCheckedNoEvent(defScene);
        switchSecurity.setCheckedNoEvent(defSecurity);
        switchWechat.setCheckedNoEvent(defWechat);
        switchSavingHint.setCheckedNoEvent(defSaving);

        // Listeners are attached only after the saved states are applied, so restoring the states
        // cannot send a request.
        sceneRemind.setOnCheckedChangeListener(this);
        switchSecurity.setOnCheckedChangeListener(this);
        switchWechat.setOnCheckedChangeListener(this);
        switchSavingHint.setOnCheckedChangeListener(this);

        // the push settings of each device (TMessageSettingActivity) open from here
        findViewById(R.id.rl_push_setting).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                startActivity(new android.content.Intent(TMessageCenterActivity.this, TMessageSettingActivity.class));
            }
        });
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()){
            case R.id.switch_wechat_remind:
                if(isChecked) wechat = 1;
                else wechat = 0;
                break;
            case R.id.switch_scene_remind:
                if(isChecked) scene = 1;
                else scene = 0;
                break;
            case R.id.switch_security_status:
                if(isChecked) security = 1;
                else security = 0;
                break;
            case R.id.switch_saving_remind:
                if(isChecked) saving = 1;
                else saving = 0;
                break;
            default:
                break;
        }

        // The values are copied into the callback so that it works on the exact set that was sent.
        // Example: turning WeChat on as the first action sends security -1, wechat 1, scene -1,
        // saving -1.
        int si = security;
        int wi = wechat;
        int sci = scene;
        int svi = saving;
        MessageApi api = new MessageApi();
        api.switchWarning(si, wi, sci, svi, new WarningSettingCallback(this, si, wi, sci, svi, isChecked));
    }
}
