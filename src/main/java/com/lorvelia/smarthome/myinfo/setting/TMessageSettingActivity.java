/*
 * Lists the devices that can receive push messages, each with its own switch, under a master push
 * switch. settingList is a single list shared with the adapter and refilled by
 * MessageSettingLoadCallback. A row toggle updates its setting at once and sends it to the server,
 * and PushStatusCallback undoes the change if the server refuses it.
 */
package com.lorvelia.smarthome.myinfo.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.MessageApi;
import com.lorvelia.smarthome.net.entity.message.TMessageSetting;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.SwitchButton;
import com.lorvelia.smarthome.util.common.GsonUtils;
import com.lorvelia.smarthome.util.common.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息推送设置页，包括可进行消息推送的设备以及推送开关
 */

public class TMessageSettingActivity extends TBaseActivity implements TMessageSettingAdapter.ItemClickListener {

    LinearLayout layoutReminderControll;
    SwitchCompat switchAllMsg;
    /**
     * The adapter gets this same list object, so changes made here need only notifyDataSetChanged
     * to appear on screen.
     */
    List<TMessageSetting> settingList = new ArrayList<>();
    private RecyclerView recyclerView;
    TMessageSettingAdapter settingAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("消息设置");
        switchAllMsg = (SwitchCompat) findViewById(R.id.switch_message_setting);
        layoutReminderControll = (LinearLayout) findViewById(R.id.ll_message_reminder_controll);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        settingAdapter = new TMessageSettingAdapter(this, settingList);
        settingAdapter.setItemClickListener(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(settingAdapter);
        switchAllMsg.setOnCheckedChangeListener(new MessagePushSwitchListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        showLoadding(getString(R.string.loaddding_message));
        MessageApi api = new MessageApi();
        // The visibility check below uses whatever settingList holds when it runs;
        // MessageSettingLoadCallback sets the visibility again when the reply arrives.
        api.getPushList(null, new MessageSettingLoadCallback(this));
        boolean isChecked = PrefsUtils.getBooleanDefault("message_push", true);
        // setChecked calls MessagePushSwitchListener only when the state actually changes, and
        // that listener saves the same value back to preferences.
        switchAllMsg.setChecked(isChecked);

        if(switchAllMsg.isChecked() && settingList.size()>0){
            layoutReminderControll.setVisibility(View.VISIBLE);
        }else layoutReminderControll.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(boolean isChecked, SwitchButton switchPush, TMessageSetting setting) {
        // Nothing is sent when the setting is null.
        if (setting != null) {
            // The status is changed before the request so that the JSON built below carries the
            // new value.
            if (isChecked) {
                setting.setPushStatus("on");
            } else {
                setting.setPushStatus("off");
            }
            String jsonStr = GsonUtils.toJson(setting);
            showLoadding(getString(R.string.loaddding_message));
            MessageApi api = new MessageApi();
            api.setPush(jsonStr, new PushStatusCallback(this, isChecked, setting));
        }
    }
}
