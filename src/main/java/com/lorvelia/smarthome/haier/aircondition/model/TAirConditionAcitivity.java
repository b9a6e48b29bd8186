/*
 * Runs the air-conditioner control screen. It builds an arc dial, a bottom sheet and a five-item
 * grid, and turns clicks into presenter calls that come back as view methods. Each of those
 * methods sends a single status change to the device API. While a request is pending, flag makes
 * refreshStatus drop incoming bus events. Events that are accepted and belong to this device are
 * parsed into airConditionInfo and redrawn by refreshUI. Many fields are package-visible so the
 * callback classes in this package can update them directly.
 */
package com.lorvelia.smarthome.haier.aircondition.model;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.alibaba.fastjson.JSONObject;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.haier.aircondition.presenter.AirConditionPresenter;
import com.lorvelia.smarthome.net.api.HaierDeviceApi;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.haier.TAirConditionInfo;
import com.lorvelia.smarthome.net.entity.haier.TDeviceStatus;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.MyCustomButton;
import com.lorvelia.smarthome.ui.custom.MyCustomImageButton;
import com.lorvelia.smarthome.ui.custom.TArcProgress;
import com.lorvelia.smarthome.util.common.DensityUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.event.THaierStatusInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作用：空调控制的界面
 */

public class TAirConditionAcitivity extends TBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,AirConditionContract.AirConditionControlView<AirConditionContract.BaseView>{
    /**
     * Bottom sheet slide offset, written by ActivityBottomSheetCallback and read by moving.
     */
    float slide;
    private int showTopIcon;
    private FrameLayout frameLayout;
    private LinearLayout llState, bottom;
    private CoordinatorLayout backgroud;
    ImageView topModle,kid,health,heating;
    private ImageView bottomSwitch;
    MyCustomImageButton sub, add,power;
    TArcProgress ap;
    TextView temp;
    /**
     * Arc position, equal to the target temperature minus 16; with max 14 it covers 16 to 30 °C.
     */
    int progress = 0;
    private TextView tempInside;
    private RelativeLayout rlState;
    GridView gridView;
    TDevice device;
    String typeId;
    private TAirConditionAdapter adapter;
    private BottomSheetBehavior behavior;
    /**
     * Last bottom sheet state reported by the callback, read by bottomSwitch.
     */
    int state;
    private RelativeLayout.LayoutParams params;
    /**
     * The frame's top margin as laid out, captured once in initView; moving offsets from this
     * baseline.
     */
    private int topMargin;
    /**
     * Requested sheet state, flipped by each tap on the switch icon before behaviorSwtich reads
     * it.
     */
    private boolean isExpanded = false;
    MyCustomButton button;
    View itemView;
    //底部按钮图标
    private int[] icon = new int[]{
            R.drawable.icon_model_auto,
            R.drawable.icon_wind_speed1,
            R.drawable.icon_model_electric_heating_off,
            R.drawable.icon_model_health_off,
            R.drawable.icon_model_kid_off
    };
    //底部按钮文字
    private String[] text = new String[]{
            "自动模式", "自动模式", "电加热", "负离子", "童锁"
    };
    /**
     * Backing list shared with the adapter, cleared and refilled in place so notifyDataSetChanged
     * sees the new entries.
     */
    private ArrayList list;
    private String action;

    /**
     * Index i of mode, modleIcon, topModleIcon and modleInstruct describes the same mode, so one
     * match in refreshUI picks all three.
     */
    String[] mode = new String[]{"制热模式","制冷模式","除湿模式","送风模式","自动模式"};
    int[] modleIcon = new int[]{R.drawable.icon_model_hot,R.drawable.icon_model_cold,R.drawable.icon_model_wet,R.drawable.icon_model_wind,R.drawable.icon_model_auto};
    /**
     * Ordered high, medium, low, auto, parallel to speedIcon and speedInstruct.
     */
    String[] speed = new String[]{"高风","中风","低风","自动"};
    int[] speedIcon = new int[]{R.drawable.icon_wind_speed4,R.drawable.icon_wind_speed3,R.drawable.icon_wind_speed2,R.drawable.icon_wind_speed1};
    int[] topModleIcon = new int[]{R.drawable.icon_state_hot,R.drawable.icon_state_cold,R.drawable.icon_state_wet,R.drawable.icon_state_wind,R.drawable.icon_state_smart};
    String[] modleInstruct = new String[]{"heat","cool", "dehumidify","wind", "auto"};
    String[] speedInstruct = new String[]{"high","medium","low","auto"};
    /**
     * Reused by every command: cleared, then given exactly one status before each request.
     */
    List<TDeviceStatus> tDeviceStatusList = new ArrayList<>();
    TDeviceStatus newStatus;
    TAirConditionInfo airConditionInfo;//设备状态信息
    private List<TDeviceStatus> deviceStatusList = new ArrayList<>();
    AirConditionPresenter presenter;
    /**
     * True from the moment a command is sent until its callback clears it; refreshStatus ignores
     * bus events meanwhile.
     */
    boolean flag = false;

    /**
     * Target temperature as last read from the status event or from the label in sub/add.
     */
    int currentTemp = 0;
    /**
     * Keeps only the first presenter; because onCreate assigns one directly, later calls change
     * nothing.
     */
    @Override
    public void setPresenter(AirConditionContract.BaseView basePresenter) {
        if(presenter == null){
            presenter = (AirConditionPresenter)basePresenter;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initView, because the bottom sheet callback and the click handlers call
        // through presenter.
        presenter = new AirConditionPresenter(this);
        setContentView(R.layout.activity_aircondition);
        // Registered before initData so status events posted once loading starts can reach
        // refreshStatus.
        MainThreadBus.getInstance().register(this);
        initView();
        initData();
    }



    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("智能空调");
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.icon_back_press);
        findViewById(R.id.toolbar_divider).setVisibility(View.GONE);
        backgroud = (CoordinatorLayout)findViewById(R.id.cl_aircondition_backgroud);
        llState = (LinearLayout) findViewById(R.id.ll_air_condition_state);
        rlState = (RelativeLayout)findViewById(R.id.rl_air_condition_state);
        frameLayout = (FrameLayout) findViewById(R.id.fl_air_conditon_control);
        power = (MyCustomImageButton)findViewById(R.id.iv_air_conditon_power);
        kid = (ImageView)findViewById(R.id.iv_state_kid);
        health = (ImageView)findViewById(R.id.iv_state_health);
        heating = (ImageView)findViewById(R.id.iv_state_electric_heating);
        power.setOnClickListener(this);
        topModle = (ImageView) findViewById(R.id.iv_air_condition_state_modle);
        temp = (TextView) findViewById(R.id.tv_air_condition_temp);
        tempInside = (TextView) findViewById(R.id.tv_air_condition_temp_inside);
        sub = (MyCustomImageButton) findViewById(R.id.iv_air_condition_sub);
        add = (MyCustomImageButton) findViewById(R.id.iv_air_condition_add);
        sub.setOnClickListener(this);
        add.setOnClickListener(this);
        initArcProgress();
        // Params and top margin are saved before any slide, so moving always computes from the
        // untouched margin.
        params = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        topMargin = params.topMargin;
        bottom = (LinearLayout) findViewById(R.id.ll_ari_condition_bottom);
        behavior = BottomSheetBehavior.from(bottom);
        behavior.setBottomSheetCallback(new ActivityBottomSheetCallback(this));
        bottomSwitch = (ImageView) findViewById(R.id.iv_air_condition_bottom_switch);
        bottomSwitch.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gv_air_condition_bottom);
        gridView.setOnItemClickListener(this);
        // A transparent selector hides the grid's default press highlight.
        gridView.setSelector(new ColorDrawable(0));
        setAdapter();
    }

    private void initArcProgress() {
        ap = (TArcProgress) findViewById(R.id.ap_air_condition);
        ap.setmProgressColor(getResources().getColor(R.color.arcprogress_progress));
        ap.setmUnmProgressColor(getResources().getColor(R.color.arcprogress_unprogress));
        ap.setmRadius(DensityUtil.dip2px(context,115));
        ap.setmTickDensity(1.8f);
        ap.setmTickWidth(4);
        ap.setmBoardWidth(25);
        ap.setProgress(progress);
        ap.setMax(14);
    }


    /**
     * Fills list with one map per grid item, keyed "icon" and "text", in the order that
     * onItemClick uses.
     */
    private void setAdapter(){
        if(list == null){
            list = new ArrayList();
        }else {
            list.clear();
        }
        for (int i = 0; i < icon.length; i++) {
            Map map = new HashMap();
            map.put("icon",icon[i]);
            map.put("text",text[i]);
            list.add(map);
        }
        adapter = new TAirConditionAdapter(context,list);
        gridView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        //通过 intent 跳转进来的
        device = (TDevice) getIntent().getSerializableExtra("device");
        typeId = getIntent().getStringExtra("deviceid");
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new StatusLoadLayoutListener(this));

    }

    @Override
    public void onClick(View v) {
        // No control works until a status event has filled airConditionInfo, because every command
        // reads the cached state.
        if(airConditionInfo == null){
            showHintMsg("获取设备状态信息失败");
            return;
        }

        switch (v.getId()) {
            case R.id.iv_air_conditon_power:
                presenter.togglePower();
                break;

            case R.id.iv_air_condition_sub:
                presenter.decreaseTemp();
                break;
            case R.id.iv_air_condition_add:
                presenter.increaseTemp();
                break;
            case R.id.iv_air_condition_bottom_switch:
                // Flipped before the presenter call because behaviorSwtich decides from
                // isExpanded.
                isExpanded = !isExpanded;
                presenter.switchBehavior();
                break;
            default:
                break;
        }

    }

    //条目点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Saved so that changeSpeed can find the button inside the tapped cell.
        itemView = view;
        if(position == 0){//模式
            presenter.chooseMode();
        }else if(position == 1){//风速
            presenter.chooseSpeed();
        }else if(position == 2){//电加热
            presenter.toggleHeating();
        }else if(position == 3){//负离子
            presenter.toggleHealth();
        }else if(position == 4){//童锁
            presenter.toggleKidLock();
        }

    }

    /**
     * Redraws the whole screen from airConditionInfo and currentTemp, then sets which controls
     * accept input. It is reached from refreshStatus through the presenter, so airConditionInfo is
     * non-null here.
     */
    @Override
    public void refreshUI(){
        if(airConditionInfo.isOnOff()){
            // For example 24 °C gives 8 on the 0–14 arc; when powered off the arc is shown empty
            // instead.
            progress = currentTemp - 16;
            ap.setProgress(progress);
            power.setBackgroundResource(R.drawable.icon_power_off);
            backgroud.setBackgroundResource(R.drawable.aircondition_on_bg_color);
            llState.setVisibility(View.INVISIBLE);
            rlState.setVisibility(View.VISIBLE);
        }else {  //关机的时候
            ap.setProgress(0);
            power.setBackgroundResource(R.drawable.icon_air_purifier_power_on);
            backgroud.setBackgroundResource(R.drawable.aircondition_off_bg_color);
            llState.setVisibility(View.VISIBLE);
            rlState.setVisibility(View.INVISIBLE);
        }

        // Each status badge is shown only while its feature is on, and GONE otherwise.
        if(airConditionInfo.getSpeciality().isElectricHeating()) {
            heating.setVisibility(View.VISIBLE);
        }else{
            heating.setVisibility(View.GONE);
        }
        if(airConditionInfo.getSpeciality().isHealthMode()){
            health.setVisibility(View.VISIBLE);
        }else{
            health.setVisibility(View.GONE);
        }
        if(airConditionInfo.getSpeciality().isLockStatus()){
            kid.setVisibility(View.VISIBLE);
        }else{
            kid.setVisibility(View.GONE);
        }

        if(list == null){
            list = new ArrayList();
        }else {
            list.clear();
        }
        // The device's mode string is matched against modleInstruct; a mode matching none of them
        // leaves the previous grid entry and top icon in place.
        if(TextUtils.equals(airConditionInfo.getMode(),this.modleInstruct[0])){
            icon[0] = modleIcon[0];
            text[0] = mode[0];
            showTopIcon = topModleIcon[0];
        }else if(TextUtils.equals(airConditionInfo.getMode(),this.modleInstruct[1])){
            icon[0] = modleIcon[1];
            text[0] = mode[1];
            showTopIcon = topModleIcon[1];
        }else if(TextUtils.equals(airConditionInfo.getMode(),this.modleInstruct[2])){
            icon[0] = modleIcon[2];
            text[0] = mode[2];
            showTopIcon = topModleIcon[2];
        }else if(TextUtils.equals(airConditionInfo.getMode(),this.modleInstruct[3])){
            icon[0] = modleIcon[3];
            text[0] = mode[3];
            showTopIcon = topModleIcon[3];
        }else if(TextUtils.equals(airConditionInfo.getMode(),this.modleInstruct[4])){
            icon[0] = modleIcon[4];
            text[0] = mode[4];
            showTopIcon = topModleIcon[4];
        }

        // Wind speed codes map as 1 auto, 3 low, 4 medium and 5 high; any other code keeps the
        // previous entry.
        if(airConditionInfo.getWindSpeed() == 1){
            icon[1] = speedIcon[3];
            text[1] = speed[3];
        }else if(airConditionInfo.getWindSpeed() == 3){
            icon[1] = speedIcon[2];
            text[1] = speed[2];
        }else if(airConditionInfo.getWindSpeed() == 4){
            icon[1] = speedIcon[1];
            text[1] = speed[1];
        }else if(airConditionInfo.getWindSpeed() == 5){
            icon[1] = speedIcon[0];
            text[1] = speed[0];
        }

        temp.setText(airConditionInfo.getTargetTemperature() + "");
        progress += airConditionInfo.getTargetTemperature() - 20;
        tempInside.setText("室内温度：" + airConditionInfo.getIndoorTemperature() + "℃");
        // The list is rebuilt from the updated arrays before the adapter is notified, so grid
        // items 0 and 1 show the new mode and speed.
        for (int i = 0; i < icon.length; i++) {
            Map map = new HashMap();
            map.put("icon",icon[i]);
            map.put("text",text[i]);
            list.add(map);
        }
        adapter.notifyDataSetChanged();
        topModle.setBackgroundResource(showTopIcon);

        //设置gridView的按键可用状态
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonIconsLayoutListener(this));
        // Three cases: powered on and unlocked enables everything; powered on and locked disables
        // power, the temperature buttons and the grid; powered off leaves only power usable.
        if(airConditionInfo.isOnOff()){
            if(!airConditionInfo.getSpeciality().isLockStatus()){//开机不加锁
                power.setEnabled(true);
                sub.setEnabled(true);
                add.setEnabled(true);
                // getChildCount counts only cells that are currently laid out, so before the
                // grid's first layout this loop changes nothing.
                for (int j = 0; j < gridView.getChildCount(); j++) {
                    MyCustomButton myCustomButton = (MyCustomButton) gridView.getChildAt(j);
                    myCustomButton.setClickable(false);
                    myCustomButton.setEnabled(true);
                }
            }else{//开机加锁，童锁按钮保持可用
                power.setEnabled(false);
                sub.setEnabled(false);
                add.setEnabled(false);
                // The loop stops one short, so the last cell, position 4, keeps its state.
                for (int j = 0; j < gridView.getChildCount() - 1; j++) {
                    MyCustomButton myCustomButton = (MyCustomButton)gridView.getChildAt(j);
                    myCustomButton.setClickable(true);
                    myCustomButton.setEnabled(false);
                }
            }

        }else{//关机
            power.setEnabled(true);
            sub.setEnabled(false);
            add.setEnabled(false);
            for(int j = 0; j < gridView.getChildCount();j++){
                MyCustomButton myCustomButton = (MyCustomButton)gridView.getChildAt(j);
                myCustomButton.setClickable(true);
                myCustomButton.setEnabled(false);
            }
        }
        // Closes the loading dialog opened when the command was sent, once the new state is drawn.
        dissmissLoaddingMsg();
    }

    public void moving(){//下拉跟随移动
        // The frame rises by 33 dp times the slide offset: 0.5 lifts it 16.5 dp and 1 lifts it the
        // full 33 dp.
        params.setMargins(params.leftMargin, (int) (topMargin - DensityUtil.dip2px(context, 33) * slide), params.rightMargin, params.bottomMargin);
        frameLayout.setLayoutParams(params);
    }

    public void behaviorSwtich(){//切换滑动模式
        if (isExpanded) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void bottomSwitch(){//底部的slide跟着改变相应的icon
        // Dragging and settling states leave the icon as it was.
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {//下拉状态
            bottomSwitch.setImageResource(R.drawable.icon_tool_up);
        } else if (state == BottomSheetBehavior.STATE_EXPANDED) {//上拉状态
            bottomSwitch.setImageResource(R.drawable.icon_tool_down);
        }
    }


    /**
     * Requests the opposite of the cached power state; the device's later status event is what
     * updates airConditionInfo.
     */
    @Override
    public void power(){//电源
        if (!airConditionInfo.isOnOff()) {
            action = "ON";
        }else{
            action = "OFF";
        }
        newStatus = new TDeviceStatus("power",action);
        tDeviceStatusList.clear();
        tDeviceStatusList.add(newStatus);
        showLoaddingMsg();
        // Set before sending, so that status events arriving during the request cannot overwrite
        // the screen.
        flag = true;
        new HaierDeviceApi().operateDevice(device.getOpenid(), TApplication.getUserAccount().getSession(), typeId, tDeviceStatusList, null,new PowerSwitchCallback(this));
    }

    @Override
    public void changeModle(){//模式
        // Item i of the dialog corresponds to index i of mode and modleInstruct.
        new AlertDialog.Builder(context).setTitle("模式").setItems(mode,new ModeDialogClickListener(this)).show();
    }

    @Override
    public void changeSpeed(){//风速
        // itemView must already have been set by onItemClick; the button found here is stored for
        // use after a speed is picked.
        button = (MyCustomButton) itemView.findViewById(R.id.btn_mycustombutton);
        new AlertDialog.Builder(context).setTitle("风速").setItems(speed,new SpeedDialogClickListener(this)).show();
    }

    @Override
    public void heating(){//电加热
        // Each feature toggle follows the same pattern as power: read the cached flag, send its
        // opposite under its own status key, and set flag.
        if (!airConditionInfo.getSpeciality().isElectricHeating()) {
            action = "ON";
        }else{
            action = "OFF";
        }
        newStatus = new TDeviceStatus("electricHeating",action);
        tDeviceStatusList.clear();
        tDeviceStatusList.add(newStatus);
        showLoaddingMsg();
        flag = true;
        new HaierDeviceApi().operateDevice(device.getOpenid(), TApplication.getUserAccount().getSession(), typeId, tDeviceStatusList, null,new ElectricHeatingCallback(this));
    }

    @Override
    public void health(){//负离子
        if(!airConditionInfo.getSpeciality().isHealthMode()){
            action = "ON";
        }else{
            action = "OFF";
        }
        newStatus = new TDeviceStatus("anion", action);
        tDeviceStatusList.clear();
        tDeviceStatusList.add(newStatus);
        showLoaddingMsg();
        flag = true;
        new HaierDeviceApi().operateDevice(device.getOpenid(), TApplication.getUserAccount().getSession(), typeId, tDeviceStatusList, null,new HealthModeCallback(this));
    }

    @Override
    public void kidLock(){//童锁
        if (!airConditionInfo.getSpeciality().isLockStatus()) {
            action = "ON";
        }else{
            action = "OFF";
        }
        newStatus = new TDeviceStatus("elock", action);
        tDeviceStatusList.clear();
        tDeviceStatusList.add(newStatus);
        showLoaddingMsg();
        flag = true;
        new HaierDeviceApi().operateDevice(device.getOpenid(), TApplication.getUserAccount().getSession(), typeId, tDeviceStatusList, null,new KidLockCallback(this));
    }

    /**
     * Reads the temperature from the label rather than from the cache, so the label must hold a
     * plain integer or parseInt throws. Nothing is sent at 16, the floor; at 17 the request asks
     * for "16". The local value changes only when SubTempCallback reports success.
     */
    @Override
    public void sub() {
        currentTemp = Integer.parseInt(temp.getText().toString());
        if(currentTemp > 16){
            newStatus = new TDeviceStatus("temperature",currentTemp - 1 +"");
            tDeviceStatusList.clear();
            tDeviceStatusList.add(newStatus);
            showLoaddingMsg();
            flag = true;
            new HaierDeviceApi().operateDevice(device.getOpenid(), TApplication.getUserAccount().getSession(), typeId, tDeviceStatusList, null,new SubTempCallback(this));
        }
    }

    /**
     * Mirror of sub with a ceiling of 30: at 29 it sends "30", and at 30 it does nothing.
     */
    @Override
    public void add() {
        currentTemp = Integer.parseInt(temp.getText().toString());
        if(currentTemp < 30){
            newStatus = new TDeviceStatus("temperature",currentTemp + 1 + "");
            tDeviceStatusList.clear();
            tDeviceStatusList.add(newStatus);
            showLoaddingMsg();
            flag = true;
            new HaierDeviceApi().operateDevice(device.getOpenid(), TApplication.getUserAccount().getSession(), typeId, tDeviceStatusList, null,new TempIncreaseCallback(this));
        }
    }


    public void showLoaddingMsg() {
        showLoadding(getString(R.string.loaddding_message), true);
    }

    public void dissmissLoaddingMsg() {
        dismissLoadding();
    }

    public void showHintMsg(String str) {
        // Null or empty messages are dropped, so callers can pass server text without checking it.
        if(!TextUtils.isEmpty(str)){
            ToastUtil.showToast(this, str);
        }
    }

    /**
     * Otto subscriber for pushed device status. Events are dropped while a command is pending.
     * Otherwise the loading dialog is closed, and only an event whose dev_id equals this device's
     * id replaces airConditionInfo and currentTemp and triggers a redraw.
     */
    @Subscribe
    public void refreshStatus(THaierStatusInfo statusInfo){
        if(!flag){
            dismissLoadding();
        if(statusInfo != null){
            if(statusInfo.getJsonObject() != null){
                if(statusInfo.getJsonObject().getIntValue("dev_id") == device.getDevid()){//判断事件是否是要点击的设备信息
                    // The whole event JSON is parsed into a fresh TAirConditionInfo, replacing the
                    // cached status entirely.
                    airConditionInfo = JSONObject.parseObject(statusInfo.getJsonObject().toString(),TAirConditionInfo.class);
                    currentTemp = airConditionInfo.getTargetTemperature();
                    presenter.refresh();
                }
            }
        }
        }
    }


    @Override
    protected void onDestroy() {
        // Releasing the presenter first makes any late callback or event routed through it a
        // no-op, before the bus registration is dropped.
        presenter.release();
        tDeviceStatusList.clear();
        tDeviceStatusList = null;
        MainThreadBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
