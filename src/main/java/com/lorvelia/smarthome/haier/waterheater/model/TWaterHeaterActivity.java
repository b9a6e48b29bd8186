/*
 * Drives the water heater control screen: it fetches device status, shows power, temperature and
 * two reservation slots, and sends operate commands for power, temperature and reservations.
 * Clicks go through HeaterPresenter, which calls back into powerSwitch, sub, add and order here.
 * Each of those rebuilds tDeviceStatusList, sets flag and issues operateDevice with its own
 * callback. Status arrives through the StatusCallback passed by getStatus or as THaierStatusInfo
 * events on MainThreadBus, and bus events are ignored while flag is set. waterHeaterInfo is the
 * shared cached state, and refreshUI copies it into the views and into the map the adapter was
 * built with.
 */
package com.lorvelia.smarthome.haier.waterheater.model;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.alibaba.fastjson.JSONObject;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.haier.waterheater.presenter.HeaterPresenter;
import com.lorvelia.smarthome.net.api.HaierDeviceApi;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.haier.TDeviceStatus;
import com.lorvelia.smarthome.net.entity.haier.TWaterHeaterInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.event.THaierStatusInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TWaterHeaterActivity extends TBaseActivity implements View.OnClickListener, TWaterHeaterRecyclerViewAdapter.OrderItemListener, WaterHeaterContract.View2<WaterHeaterContract.Presenter> {
    private LinearLayout background;
    private RelativeLayout rlStatus;
    private LinearLayout llStatus;
    private ImageView sub;
    private ImageView add;
    /**
     * Shows the target temperature, not the measured one; the measured reading goes to
     * currentTempSmall.
     */
    TextView currentTempBig;
    private TextView currentTempSmall;
    private TextView heatingStatus;
    private ImageView power;
    TWaterHeaterRecyclerViewAdapter.OrderViewHolder orderViewHolder;
    RecyclerView recyclerView;
    /**
     * Read from the "deviceid" intent extra and passed as the type argument of every status and
     * operate call.
     */
    private String typeId;
    private TDevice device;
    /**
     * Per-command fields; only their entries in tDeviceStatusList are sent.
     */
    private TDeviceStatus newStatus, hourStatus, minStatus, tempStatus, orderStatus;
    /**
     * Reservation values as strings; order() pads the hour and minute to two digits when they
     * arrive as one digit.
     */
    private String temp, houre, min;
    private int requestCode = 100;
    private TWaterHeaterRecyclerViewAdapter adapter;
    /**
     * Handed to the adapter at construction; setRecyclerViewAdapter seeds its eight keys and
     * refreshUI rewrites the same keys before notifying the adapter.
     */
    private Map map = new HashMap();
    /**
     * Last known device state, null until a status arrives; onClick and refreshUI only show a hint
     * while it is null.
     */
    TWaterHeaterInfo waterHeaterInfo;
    HeaterPresenter presenter;
    /**
     * Reused by every command: each one clears it before adding its fields, so it holds only the
     * latest command's fields.
     */
    private List<TDeviceStatus> tDeviceStatusList = new ArrayList<>();
    int targetTemp;
    /**
     * Set to true by every command method before sending; while true, refreshStatus ignores bus
     * events.
     */
    boolean flag = false;

    @Override
    public void setPresenter(WaterHeaterContract.Presenter presenter) {
        // Only the first presenter is kept, and onCreate creates one, so a later call has no
        // effect; the cast means any other Presenter implementation would throw
        // ClassCastException.
        if (this.presenter == null) {
            this.presenter = (HeaterPresenter) presenter;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initView, because setRecyclerViewAdapter hands it to the
        // adapter, and before initData, which starts the status fetch through it.
        presenter = new HeaterPresenter(this);
        setContentView(R.layout.activity_water_heater);
        // Registered before the first fetch so bus status events can reach refreshStatus;
        // onDestroy unregisters it.
        MainThreadBus.getInstance().register(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("海尔热水器");
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.icon_back_press);
        findViewById(R.id.toolbar_divider).setVisibility(View.GONE);
        background = (LinearLayout) findViewById(R.id.ll_water_heater_bg);
        rlStatus = (RelativeLayout) findViewById(R.id.rl_water_heater_status);
        llStatus = (LinearLayout) findViewById(R.id.ll_water_heater_status);
        sub = (ImageView) findViewById(R.id.iv_water_heater_sub);
        sub.setOnClickListener(this);
        add = (ImageView) findViewById(R.id.iv_water_heater_add);
        add.setOnClickListener(this);
        currentTempBig = (TextView) findViewById(R.id.tv_water_heater_temp_big);
        currentTempSmall = (TextView) findViewById(R.id.tv_waterheater_temp_small);
        heatingStatus = (TextView) findViewById(R.id.tv_water_heater_status);
        power = (ImageView) findViewById(R.id.iv_water_heater_power);
        power.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_water_heater);
        setRecyclerViewAdapter();
    }

    @Override
    public void initData() {
        // Both extras must be read before fetchStatus, because getStatus and every command use
        // device's openid (and getStatus its sn) together with typeId.
        typeId = getIntent().getStringExtra("deviceid");
        device = (TDevice) getIntent().getSerializableExtra("device");
        presenter.fetchStatus();
    }

    @Override
    public void onClick(View v) {
        // Every button needs cached state, so a click before the first status arrives only shows a
        // hint; other view ids fall through without action.
        if (waterHeaterInfo == null) {
            showHintMsg("获取设备状态信息失败");
        } else {
            switch (v.getId()) {
                case R.id.iv_water_heater_sub:
                    presenter.decreaseTemp();
                    break;
                case R.id.iv_water_heater_add:
                    presenter.increaseTemp();
                    break;
                case R.id.iv_water_heater_power:
                    presenter.togglePower();
                    break;
            }
        }
    }

    @Override
    public void refreshUI() {
        if (waterHeaterInfo == null) {
            showHintMsg("服务器出了小差，请稍后再试");
        } else {
            if (waterHeaterInfo.isOnOff()) {
                background.setBackgroundResource(R.drawable.waterheater_on_bg_color);
                power.setImageResource(R.drawable.icon_power_off);
                rlStatus.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.GONE);
            } else {
                background.setBackgroundResource(R.drawable.aircondition_off_bg_color);
                power.setImageResource(R.drawable.icon_water_heater_power);
                rlStatus.setVisibility(View.INVISIBLE);
                llStatus.setVisibility(View.VISIBLE);
            }
            currentTempSmall.setText("当前水温：" + waterHeaterInfo.getCurrentTemperature() + "℃");
            currentTempBig.setText(waterHeaterInfo.getTargetTemperature() + "");
            // Heating status 1 selects the first label; any other value selects the second.
            if (waterHeaterInfo.getHeatingStatus() == 1) {
                heatingStatus.setText("正在保温");
            } else {
                heatingStatus.setText("正在加热");
            }
            // Copies both reservation slots into the shared map under the keys seeded in
            // setRecyclerViewAdapter, so the adapter reads real values once notified.
            map.put("r1Runing", waterHeaterInfo.getSpeciality().isResn1RunningStatus());
            map.put("r1TimeHH", waterHeaterInfo.getSpeciality().getResn1TimeHH());
            map.put("r1TimeMM", waterHeaterInfo.getSpeciality().getResn1TimeMM());
            map.put("r1Temp", waterHeaterInfo.getSpeciality().getResn1Temperature());
            map.put("r2Runing", waterHeaterInfo.getSpeciality().isResn2RunningStatus());
            map.put("r2TimeHH", waterHeaterInfo.getSpeciality().getResn2TimeHH());
            map.put("r2TimeMM", waterHeaterInfo.getSpeciality().getResn2TimeMM());
            map.put("r2Temp", waterHeaterInfo.getSpeciality().getResn2Temperature());

            adapter.notifyDataSetChanged();
            // Added after notifyDataSetChanged on every refresh, so it fires on the layout pass
            // that follows the data change.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new WaterHeaterLayoutListener(this));

            // Temperature can only be changed while no reservation is running
            if (waterHeaterInfo.getSpeciality().isResn1RunningStatus() || waterHeaterInfo.getSpeciality().isResn2RunningStatus()) {
                add.setVisibility(View.INVISIBLE);
                sub.setVisibility(View.INVISIBLE);
            } else {
                add.setVisibility(View.VISIBLE);
                sub.setVisibility(View.VISIBLE);
            }
            dissmissLoaddingMsg();
        }
    }

    /**
     * Seeds both slots with placeholder values (running, 00:00, 50) so the adapter has all eight
     * keys before any status arrives.
     */
    private void setRecyclerViewAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        map.put("r1Runing", true);
        map.put("r1TimeHH", "00");
        map.put("r1TimeMM", "00");
        map.put("r1Temp", "50");
        map.put("r2Runing", true);
        map.put("r2TimeHH", "00");
        map.put("r2TimeMM", "00");
        map.put("r2Temp", "50");
        adapter = new TWaterHeaterRecyclerViewAdapter(context, map, presenter);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getStatus() {
        showLoaddingMsg();
        HaierDeviceApi haierdeviceapi = new HaierDeviceApi();
        // The reply is handled by StatusCallback, which receives this activity.
        haierdeviceapi.getWaterHeaterStatus(device.getOpenid(), TApplication.getUserAccount().getSession(), typeId, device.getSn(), new StatusCallback(this));
    }

    @Override
    public void powerSwitch() {
        // Sends the opposite of the cached state as a string; for example, a heater cached as on
        // sends "False".
        String newValue = !waterHeaterInfo.isOnOff() ? "True" : "False";
        newStatus = new TDeviceStatus("onOffStatus", newValue);
        tDeviceStatusList.clear();
        tDeviceStatusList.add(newStatus);
        flag = true;
        showLoaddingMsg();
        new HaierDeviceApi().operateDevice(device.getOpenid(), TApplication.getUserAccount().getSession(), typeId,
                tDeviceStatusList, null, new PowerCallback(this));
    }

    @Override
    public void sub() {
        targetTemp = waterHeaterInfo.getTargetTemperature();
        // Clamps the sent value at 35 or above: cached 40 sends 39, while cached 36 or 30 forces
        // targetTemp to 36 and sends 35. targetTemp keeps the value before the decrement.
        if (targetTemp - 1 <= 35) {
            targetTemp = 36;
        }
        newStatus = new TDeviceStatus("targetTemperature", (targetTemp - 1) + "");
        tDeviceStatusList.clear();
        tDeviceStatusList.add(newStatus);
        flag = true;
        showLoaddingMsg();
        new HaierDeviceApi().operateDevice(device.getOpenid(), TApplication.getUserAccount().getSession(),
                typeId, tDeviceStatusList, null, new SubCallback(this));
    }

    @Override
    public void add() {
        targetTemp = waterHeaterInfo.getTargetTemperature();
        // Clamps the sent value at 75 or below: cached 70 sends 71, while cached 74 or 80 forces
        // targetTemp to 74 and sends 75.
        if (targetTemp + 1 >= 75) {
            targetTemp = 74;
        }
        newStatus = new TDeviceStatus("targetTemperature", (targetTemp + 1) + "");
        tDeviceStatusList.clear();
        tDeviceStatusList.add(newStatus);
        flag = true;
        showLoaddingMsg();
        new HaierDeviceApi().operateDevice(device.getOpenid(), TApplication.getUserAccount().getSession(),
                typeId, tDeviceStatusList, null, new AddCallback(this));
    }

    @Override
    public void order(final int num) {
        // getChildAt indexes laid-out children, not adapter positions, so num picks the row by its
        // place on screen.
        orderViewHolder = (TWaterHeaterRecyclerViewAdapter.OrderViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(num));
        String t = orderViewHolder.timeView.getText().toString();
        // A time text starting with "-" makes the slot fall back to its cached hour and minute;
        // otherwise "HH:MM" is split on the colon, so "7:5" gives houre "7" and min "5", padded
        // below to "07" and "05".
        if (t.startsWith("-")) {
            if (num == 0) {
                houre = waterHeaterInfo.getSpeciality().getResn1TimeHH() + "";
                min = waterHeaterInfo.getSpeciality().getResn1TimeMM() + "";
            } else {
                houre = waterHeaterInfo.getSpeciality().getResn2TimeHH() + "";
                min = waterHeaterInfo.getSpeciality().getResn2TimeMM() + "";
            }
        } else {
            String[] time = t.split(":");
            houre = time[0];
            min = time[1];
        }
        String tp = orderViewHolder.tempView.getText().toString();
        if (tp.startsWith("-")) {
            if (num == 0) {
                temp = waterHeaterInfo.getSpeciality().getResn1Temperature() + "";
            } else {
                temp = waterHeaterInfo.getSpeciality().getResn2Temperature() + "";
            }
        } else {
            // Strips the degree sign, so "55℃" sends "55".
            temp = tp.replace("℃", "");
        }
        if (houre.length() == 1) {
            houre = "0" + houre;
        }
        if (min.length() == 1) {
            min = "0" + min;
        }
        if (houre.length() == 1) {
            houre = "0" + houre;
        }
        if (min.length() == 1) {
            min = "0" + min;
        }
        // num 0 writes the resn1 fields; any other num writes the resn2 fields.
        if (num == 0) {
            hourStatus = new TDeviceStatus("resn1TimeHH", houre);
            minStatus = new TDeviceStatus("resn1TimeMM", min);
            tempStatus = new TDeviceStatus("resn1Temperature", temp);
        } else {
            hourStatus = new TDeviceStatus("resn2TimeHH", houre);
            minStatus = new TDeviceStatus("resn2TimeMM", min);
            tempStatus = new TDeviceStatus("resn2Temperature", temp);
        }
        // A checked switch maps to grResnCfg "0" and an unchecked one to "2".
        if (orderViewHolder.switchView.isChecked()) {
            orderStatus = new TDeviceStatus("grResnCfg", "0");
        } else {
            orderStatus = new TDeviceStatus("grResnCfg", "2");
        }
        // All four fields go out in one operateDevice request, and OrderCallback gets num along
        // with the activity.
        tDeviceStatusList.clear();
        tDeviceStatusList.add(hourStatus);
        tDeviceStatusList.add(minStatus);
        tDeviceStatusList.add(tempStatus);
        tDeviceStatusList.add(orderStatus);
        flag = true;
        showLoaddingMsg();
        new HaierDeviceApi().operateDevice(device.getOpenid(), TApplication.getUserAccount().getSession(),
                typeId, tDeviceStatusList, null, new OrderCallback(this, num));
    }

    @Override
    protected void onDestroy() {
        // Detaching first turns later presenter calls into no-ops, and unregistering stops bus
        // events from reaching this destroyed activity.
        presenter.detach();
        MainThreadBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent;
        // Passes the row's displayed text as it stands, including a "-" placeholder or the "℃"
        // suffix, with isNewOrdered false; the reply comes back in onActivityResult.
        TWaterHeaterRecyclerViewAdapter.OrderViewHolder holder = (TWaterHeaterRecyclerViewAdapter.OrderViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(position));
        String time = holder.timeView.getText().toString();
        String temp = holder.tempView.getText().toString();
        intent = new Intent(TWaterHeaterActivity.this, TWaterHeaterOrderActivity.class);
        intent.putExtra("num", position);
        intent.putExtra("time", time);
        intent.putExtra("temp", temp);
        intent.putExtra("device", device);
        intent.putExtra("deviceid", typeId);
        intent.putExtra("isNewOrdered", false);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isNew = false;
        TWaterHeaterRecyclerViewAdapter.OrderViewHolder holder = null;
        if (data != null) {
            isNew = data.getBooleanExtra("isNewOrdered", false);
            // Only a reply with isNewOrdered true changes anything. It writes the returned hour,
            // minute and temperature into row num and checks its switch through setOnlyCheck,
            // without sending a command. order() later reads these texts back from the row. A
            // missing num (-1) shows a failure toast instead.
            if (isNew) {
                int num = data.getIntExtra("num", -1);
                if (num == -1) {
                    ToastUtil.showToast(TWaterHeaterActivity.this, "预约失败");
                } else {
                    holder = (TWaterHeaterRecyclerViewAdapter.OrderViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(num));
                    String houre = data.getStringExtra("houre");
                    String min = data.getStringExtra("min");
                    String temp = data.getStringExtra("temp");
                    holder.timeView.setText(houre + ":" + min);
                    holder.tempView.setText(temp + "℃");
                    holder.switchView.setOnlyCheck(true);
                }
            }
        }
    }

    @Subscribe
    public void refreshStatus(THaierStatusInfo event) {
        // While a command is pending, the whole event is ignored, including the loading dismissal.
        // Otherwise only an event whose dev_id matches this device replaces waterHeaterInfo,
        // parsed from the event's JSON, and redraws the screen.
        if (!flag) {
            dissmissLoaddingMsg();
            if (event != null && event.getJsonObject().getIntValue("dev_id") == device.getDevid()) {
                waterHeaterInfo = JSONObject.parseObject(event.getJsonObject().toString(), TWaterHeaterInfo.class);
                presenter.refresh();
            }
        }
    }

    public void showHintMsg(String msg) {
        // Null or empty messages are dropped, so callers can pass server text without checking it.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(TWaterHeaterActivity.this, msg);
        }
    }

    public void showLoaddingMsg() {
        showLoadding(getString(R.string.loaddding_message), true);
    }

    public void dissmissLoaddingMsg() {
        dismissLoadding();
    }
}
