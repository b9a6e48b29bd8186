package com.lorvelia.smarthome.main.security;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.MessageApi;
import com.lorvelia.smarthome.net.entity.message.TMessageSetting;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chooses which devices trigger the security alarm. Rows come from the push settings; checking a
 * row turns its push status "on", and saving sends the whole list.
 */
public class TSelectAlarmConditionActivity extends TBaseActivity implements TSelectAlarmConditionAdapter.OnItemClickListener {

    /**
     * Held by the adapter, so it is cleared and refilled in place.
     */
    List<TMessageSetting> settingList = new ArrayList<>();
    TSelectAlarmConditionAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_alarm_condition);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("触发条件");
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TSelectAlarmConditionAdapter(this, settingList);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showLoadding("正在加载...");
        new MessageApi().getPushList(CommonUtils.getUserIdIfChanged(), new MessageSettingsCallback(this));
    }

    @Override
    public void onItemClick(boolean isChecked, CheckBox checkView, TMessageSetting setting, int position) {
        setting.setPushStatus(isChecked ? "on" : "off");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_finish) {
            showLoadding("正在设置...");
            new MessageApi().setPush(GsonUtils.toJson(settingList), new SetConditionCallback(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
