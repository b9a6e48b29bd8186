/*
 * Shows an air purifier's state on an Android screen and sends control commands for it. At startup
 * it builds a list of name/value status entries from its default fields, reads that list back into
 * the fields, and draws either the powered-on or the powered-off layout. Power, kid-lock and
 * health taps go to an AirConditionPresenter built with this activity as its view. Mode,
 * wind-speed and timer taps open item dialogs whose choices are handled by separate listener
 * classes. The fields and deviceStatusList are the shared state; the setters below change them
 * without redrawing, so an update method or showStatus must follow for a change to appear.
 */
package com.lorvelia.smarthome.haier.experiencecenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.haier.TDeviceStatus;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.MyCustomButton;
import com.lorvelia.smarthome.ui.custom.MyCustomImageButton;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class TAirCleanerActivity extends TBaseActivity implements View.OnClickListener, AirConditionContract.AirConditionView {
    /**
     * Device state read by the render methods. Boolean-like flags are the exact strings "True" or
     * "False" and are compared case-sensitively, so "true" counts as off. Mode and wind speed are
     * numeric device codes, and these initial values are the defaults sent through the status list
     * at startup.
     */
    private String timer_mm = "0";
    private String fragrance = "0";
    private String winddirection = "1";
    private String humidificationstatus = "False";
    private String echostatus = "False";
    private String screendisplaystatus = "False";
    private String timingicondisplaystatus = "False";
    private String timingpoweroffstatus = "False";
    private String targethumidity = "30";
    private String powerStatus = "False";
    private int airQuality = 1;
    private int temp = 20;
    private int wet = 50;
    private int pm = 20;
    private String voc = "0";
    private int mode = 2;
    int airSpeed = 3;
    private int timer_hh = 0;
    private String filter = "False";
    private String lock = "False";
    private String health = "False";
    private Dialog dialog;
    /**
     * Name/value entries that carry the state. initStatusList rebuilds it from the fields,
     * initStatus reads it back, and setTimer can replace it with a list from elsewhere.
     */
    List<TDeviceStatus> deviceStatusList = new ArrayList<>();
    private BottomSheetBehavior behavior;
    AirConditionPresenter presenter;
    private CoordinatorLayout layoutContent;
    private ImageView imageKidLock;
    private ImageView imageHealthState;
    private MyCustomImageButton imagePower;
    private ImageView imagePop2;
    private TextView txtAirLevel;
    private TextView txtFilterStatus;
    private LinearLayout layoutTimerStatus;
    private TextView txtTimerNum;
    private TextView txtAirQuality;
    private TextView txtCloseHint;
    private TextView txtTimerStatus;
    private TextView txtTempNum;
    private TextView txtTempUnit;
    private TextView txtWetNum;
    private TextView txtWetUnit;
    private TextView txtPMNum;
    private TextView txtVoc;
    ImageView imageMenuSwitch;
    private View toolbarDivider;
    private MyCustomButton selectMode, selectAirSpeed, selectTimerBtn,
            selectKidLock, selectHealth;
    private RelativeLayout selectTimer;

    /**
     * Dialog labels for the timer button; the chosen index is handled by
     * StatusOptionClickListener, not in this class.
     */
    private CharSequence[] timerSelection = new CharSequence[]{"1小时", "2小时",
            "4小时", "8小时", "取消定时"};
    /**
     * Mode dialog labels; the index is turned into a command by ModeDialogClickListener, so
     * reordering them changes what each row sends.
     */
    private CharSequence[] modeSelection = new CharSequence[]{"睡眠模式", "手动模式",
            "净烟模式", "自动模式"};
    /**
     * Wind-speed dialog labels, read by AirSpeedDialogClickListener by position.
     */
    private CharSequence[] airSpeedSelection = new CharSequence[]{"自动", "低风",
            "中风", "高风"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_cleaner);
        // The presenter must exist before initView, because initView ends by drawing the state and
        // later taps call into it.
        presenter = new AirConditionPresenter(this);
        initData();
        initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        // Binds every view first, then wires listeners, then draws the initial state; the drawing
        // step needs all the view fields to be non-null.
        setToolbar();
        setPageTitle(getResources().getString(R.string.ex_center_air_cleaner));
        toolbar.setNavigationIcon(R.mipmap.icon_back_press);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbarDivider = findViewById(R.id.toolbar_divider);
        toolbarDivider.setVisibility(View.GONE);
        layoutContent = ((CoordinatorLayout) findViewById(R.id.rl_cleaner_backgroud));
        imageKidLock = ((ImageView) findViewById(R.id.image_kid_lock));
        imageHealthState = ((ImageView) findViewById(R.id.image_health_state));
        imagePower = ((MyCustomImageButton) findViewById(R.id.image_power));
        imagePop2 = ((ImageView) findViewById(R.id.image_air_pop2));
        txtAirLevel = ((TextView) findViewById(R.id.txt_air_level));
        txtFilterStatus = ((TextView) findViewById(R.id.txt_filter_status));
        layoutTimerStatus = ((LinearLayout) findViewById(R.id.ll_timer_status));
        txtTimerNum = ((TextView) findViewById(R.id.txt_timer_num));
        txtAirQuality = ((TextView) findViewById(R.id.txt_air_quality));
        txtAirLevel = ((TextView) findViewById(R.id.txt_air_level));
        txtCloseHint = ((TextView) findViewById(R.id.txt_close_hint));
        txtTimerStatus = ((TextView) findViewById(R.id.txt_timer_status));
        txtTempNum = ((TextView) findViewById(R.id.txt_temp_number));
        txtTempUnit = ((TextView) findViewById(R.id.txt_temp_unit));
        txtWetNum = ((TextView) findViewById(R.id.txt_wet_number));
        txtWetUnit = ((TextView) findViewById(R.id.txt_wet_unit));
        txtPMNum = ((TextView) findViewById(R.id.txt_pm_number));
        txtVoc = ((TextView) findViewById(R.id.txt_voc_level));
        imageMenuSwitch = ((ImageView) findViewById(R.id.image_menu_switch));
        selectMode = ((MyCustomButton) findViewById(R.id.btn_select_mode));
        selectAirSpeed = ((MyCustomButton) findViewById(R.id.btn_air_speed));
        selectTimer = ((RelativeLayout) findViewById(R.id.btn_timer_controll));
        selectTimerBtn = ((MyCustomButton) findViewById(R.id.btn_timer_set));
        selectKidLock = ((MyCustomButton) findViewById(R.id.btn_kid_lock));
        selectHealth = ((MyCustomButton) findViewById(R.id.btn_health_mode));
        // The bottom sheet is looked up inside the content layout; AirCleanerSheetCallback
        // receives this activity so it can react to sheet state changes.
        behavior = BottomSheetBehavior.from(layoutContent.findViewById(R.id.bottom_sheet));
        behavior.setBottomSheetCallback(new AirCleanerSheetCallback(this));
        imagePower.setOnClickListener(this);
        imageMenuSwitch.setOnClickListener(this);
        selectMode.setOnClickListener(this);
        selectAirSpeed.setOnClickListener(this);
        selectTimer.setOnClickListener(this);
        selectKidLock.setOnClickListener(this);
        selectHealth.setOnClickListener(this);
        imagePower.setEnabled(true);
        // initStatusList must run before initStatus, which only draws anything when the list is
        // non-empty.
        initStatusList();
        initStatus();
    }

    /**
     * Rebuilds the list in a fixed order from the current fields, turning ints into strings (mode
     * 2 becomes "2"). Entries not listed here, such as filter or sensor values, are dropped on
     * each rebuild.
     */
    private void initStatusList() {
        deviceStatusList.clear();
        deviceStatusList.add(new TDeviceStatus("mode", mode + ""));
        deviceStatusList.add(new TDeviceStatus("windSpeed", airSpeed + ""));
        deviceStatusList.add(new TDeviceStatus("fragrance", fragrance));
        deviceStatusList.add(new TDeviceStatus("windDirection", winddirection));
        deviceStatusList.add(new TDeviceStatus("timingPowerOffHH", timer_hh + ""));
        deviceStatusList.add(new TDeviceStatus("timingPowerOffMM", timer_mm + ""));
        deviceStatusList.add(new TDeviceStatus("onOffStatus", powerStatus));
        deviceStatusList.add(new TDeviceStatus("humidificationStatus", humidificationstatus));
        deviceStatusList.add(new TDeviceStatus("echoStatus", echostatus));
        deviceStatusList.add(new TDeviceStatus("screenDisplayStatus", screendisplaystatus));
        deviceStatusList.add(new TDeviceStatus("lockStatus", lock));
        deviceStatusList.add(new TDeviceStatus("timingIconDisplayStatus", timingicondisplaystatus));
        deviceStatusList.add(new TDeviceStatus("timingPowerOffStatus", timingpoweroffstatus));
        deviceStatusList.add(new TDeviceStatus("targetHumidity", targethumidity));
        deviceStatusList.add(new TDeviceStatus("healthMode", health));
    }

    /**
     * Copies each non-empty entry into its field, then rebuilds the list from the fields and
     * redraws. Empty or null values are skipped, so a field keeps its old value, and unknown names
     * are ignored.
     */
    private void initStatus() {
        if (deviceStatusList != null && deviceStatusList.size() != 0) {
            for (TDeviceStatus deviceStatus : deviceStatusList) {
                if (!TextUtils.isEmpty(deviceStatus.getValue())) {
                    switch (deviceStatus.getName()) {
                        case "lockStatus":
                            lock = deviceStatus.getValue();
                            break;
                        case "onOffStatus":
                            powerStatus = deviceStatus.getValue();
                            break;
                        case "mode":
                            // No fallback here: a non-numeric mode throws NumberFormatException
                            // out of this method. The same holds for indoorHumidity, pm2p5Value
                            // and airQuality.
                            mode = Integer.parseInt(deviceStatus.getValue());
                            break;
                        case "windSpeed":
                            if (deviceStatus.getValue() != null) {
                                try {
                                    airSpeed = Integer.parseInt(deviceStatus.getValue());
                                } catch (NumberFormatException e) {
                                    // A non-numeric wind speed becomes 0, which updateAirSpeedUI
                                    // does not match, so the button keeps its previous text and
                                    // icon.
                                    airSpeed = 0;
                                }
                            }
                            break;
                        case "healthMode":
                            health = deviceStatus.getValue();
                            break;
                        case "timingPowerOffHH":
                            if (deviceStatus.getValue() != null) {
                                try {
                                    timer_hh = Integer.parseInt(deviceStatus.getValue());
                                } catch (NumberFormatException e) {
                                    timer_hh = 0;
                                }
                            }
                            break;
                        case "timingPowerOffMM":
                            timer_mm = deviceStatus.getValue();
                            break;
                        case "filterReplaceStatus":
                            filter = deviceStatus.getValue();
                            break;
                        case "indoorHumidity":
                            wet = Integer.parseInt(deviceStatus.getValue());
                            break;
                        case "indoorTemperature":
                            // The temperature is parsed as a double and truncated toward zero, so
                            // "23.7" shows as 23.
                            temp = (int) Double.parseDouble(deviceStatus.getValue());
                            break;
                        case "pm2p5Value":
                            pm = Integer.parseInt(deviceStatus.getValue());
                            break;
                        case "vocValue":
                            voc = deviceStatus.getValue();
                            break;
                        case "airQuality":
                            airQuality = Integer.parseInt(deviceStatus.getValue());
                            break;
                        case "fragrance":
                            fragrance = deviceStatus.getValue();
                            break;
                        case "windDirection":
                            winddirection = deviceStatus.getValue();
                            break;
                        case "humidificationStatus":
                            humidificationstatus = deviceStatus.getValue();
                            break;
                        case "echoStatus":
                            echostatus = deviceStatus.getValue();
                            break;
                        case "screenDisplayStatus":
                            screendisplaystatus = deviceStatus.getValue();
                            break;
                        case "timingIconDisplayStatus":
                            timingicondisplaystatus = deviceStatus.getValue();
                            break;
                        case "timingPowerOffStatus":
                            timingpoweroffstatus = deviceStatus.getValue();
                            break;
                        case "targetHumidity":
                            targethumidity = deviceStatus.getValue();
                            break;
                    }

                }
            }
            // The rebuilt list keeps the keys that initStatusList writes, with values now taken
            // from the fields.
            initStatusList();
            showStatus();
        }

    }

    @Override
    public void showStatus() {
        if (TextUtils.equals("True", powerStatus)) {
            showPowerOnUI();
            updateOtherUI();
            updateModeUI();
            updateAirSpeedUI();
            updateTimerUI();
            updateKidLockUI();
            updateHealthUI();
        } else {
            showPowerOffUI();
        }
    }

    /**
     * Maps the air-quality code to a label and a background: 1 or 2 use green, 3 uses blue, and
     * every other value, including 0 or 4, uses orange.
     */
    private void updateOtherUI() {
        if (airQuality == 1 || airQuality == 2) {
            txtAirLevel.setText("优");
            layoutContent
                    .setBackgroundResource(R.drawable.cleaner_bg_green_color);
        } else if (airQuality == 3) {
            txtAirLevel.setText("良");
            layoutContent
                    .setBackgroundResource(R.drawable.cleaner_bg_blue_color);
        } else {
            txtAirLevel.setText("差");
            layoutContent
                    .setBackgroundResource(R.drawable.cleaner_bg_orange_color);
        }

        // A zero timer hides the timer row with GONE; updateTimerUI later sets it to INVISIBLE, so
        // the value that stays is the one from the call that ran last.
        if (timer_hh == 0) {
            layoutTimerStatus.setVisibility(View.GONE);
        } else {
            layoutTimerStatus.setVisibility(View.VISIBLE);
            txtTimerNum.setText(timer_hh + "小时");
        }

        if (TextUtils.equals("True", filter)) {
            txtFilterStatus.setVisibility(View.VISIBLE);
        } else {
            txtFilterStatus.setVisibility(View.INVISIBLE);
        }

        // Sensor readings are written as plain numbers; the unit views are shown or hidden by the
        // power layouts.
        txtTempNum.setText(temp + "");
        txtWetNum.setText(wet + "");
        txtPMNum.setText(pm + "");
        txtVoc.setText(voc + "");
    }

    @Override
    public void onClick(View v) {
        // Power, lock and health clicks only send a command and reverse the current field; they do
        // not set the field themselves here.
        switch (v.getId()) {
            case R.id.image_power:
                if (TextUtils.equals("True", powerStatus)) {
                    presenter.turnOff();
                } else {
                    presenter.turnOn();
                }
                break;
            case R.id.image_menu_switch:
                // The sheet is toggled only from a settled state; a tap while it is dragging or
                // settling does nothing, and the arrow icon follows the new state.
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    imageMenuSwitch.setImageResource(R.drawable.icon_tool_up);
                } else if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    imageMenuSwitch.setImageResource(R.drawable.icon_tool_down);
                }
                break;
            case R.id.btn_select_mode:
                AlertDialog.Builder modeBuilder = new AlertDialog.Builder(this);
                modeBuilder.setTitle("模式");
                modeBuilder.setItems(modeSelection, new ModeDialogClickListener(this));
                modeBuilder.create().show();
                break;
            case R.id.btn_air_speed:
                AlertDialog.Builder airspeedBuilder = new AlertDialog.Builder(this);
                airspeedBuilder.setTitle("风速");
                airspeedBuilder
                        .setItems(airSpeedSelection, new AirSpeedDialogClickListener(this));
                airspeedBuilder.create().show();
                break;
            case R.id.btn_timer_controll:
                AlertDialog.Builder clockBuilder = new AlertDialog.Builder(this);
                clockBuilder.setTitle("定时");
                clockBuilder.setItems(timerSelection, new StatusOptionClickListener(this));
                clockBuilder.create().show();
                break;
            case R.id.btn_kid_lock:
                // The command holds the reversed lock value, but the redraw uses the unchanged
                // lock field, so the icon changes only once something calls setLock.
                presenter.setLock(commandReverse(lock));
                updateKidLockUI();
                break;
            case R.id.btn_health_mode:
                //负氧离子
                presenter.setHealth(commandReverse(health), deviceStatusList);
                //第一次点击 展示提示框
                if (PrefsUtils.getBooleanDefault("first_anion", true)) {
                    PrefsUtils.putBoolean("first_anion", false);
                    dialog = new Dialog(this, R.style.anion_dialog);
                    View contentView = LayoutInflater.from(this).inflate(R.layout.layout_anion_dialog, null);
                    Button btn = (Button) contentView.findViewById(R.id.btn_aircleaner_anion);
                    dialog.setContentView(contentView);
                    // The dialog button shares this listener; its click reaches the
                    // btn_aircleaner_anion case, which dismisses the stored dialog.
                    btn.setOnClickListener(this);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
                break;
            case R.id.btn_aircleaner_anion:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateHealthUI() {
        if (TextUtils.equals("True", health)) {
            selectHealth.setDrawableWithOutSelector(R.drawable.icon_model_health_on);
            imageHealthState.setVisibility(View.VISIBLE);
        } else {
            setDrawableTop(selectHealth, R.drawable.icon_model_health_off);
            imageHealthState.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateKidLockUI() {
        // While locked, every menu button and the power button are disabled, which keeps the user
        // from changing the device until the lock is released.
        if (TextUtils.equals("True", lock)) {

            setMenuEnable(false);
            imagePower.setEnabled(false);

            selectKidLock.setDrawableWithOutSelector(R.drawable.icon_model_kid_on);
            imageKidLock.setVisibility(View.VISIBLE);
        } else {
            setMenuEnable(true);
            imagePower.setEnabled(true);
            setDrawableTop(selectKidLock, R.drawable.icon_model_kid_off);
            imageKidLock.setVisibility(View.GONE);
        }

        // This must come after setMenuEnable(false), which disables the kid-lock button too;
        // turning it back on here leaves it as the only way to unlock.
        selectKidLock.setEnabled(true);
    }

    @Override
    public void updateModeUI() {
        if (mode == 3) {
            selectMode.setText("睡眠模式");
            setDrawableTop(selectMode, R.drawable.icon_model_sleep);
        } else if (mode == 10) {
            selectMode.setText("净烟模式");
            setDrawableTop(selectMode, R.drawable.icon_model_breathe);
        } else if (mode == 2) {
            selectMode.setText("自动模式");
            setDrawableTop(selectMode, R.drawable.icon_model_auto);
        } else {
            selectMode.setText("手动模式");
            setDrawableTop(selectMode, R.drawable.icon_model_manual);
        }
    }

    @Override
    public void updateAirSpeedUI() {
        // In mode 3 the wind speed cannot be changed. Speed codes 1, 3, 4 and 5 map to the four
        // labels, and any other code, such as 2 or 0, leaves the button unchanged.
        if (mode == 3) {
            selectAirSpeed.setEnabled(false);
        } else {
            selectAirSpeed.setEnabled(true);
        }

        if (airSpeed == 1) {
            selectAirSpeed.setText("自动");
            setDrawableTop(selectAirSpeed, R.drawable.icon_wind_speed1);
        } else if (airSpeed == 3) {
            selectAirSpeed.setText("低风");
            setDrawableTop(selectAirSpeed, R.drawable.icon_wind_speed2);
        } else if (airSpeed == 4) {
            selectAirSpeed.setText("中风");
            setDrawableTop(selectAirSpeed, R.drawable.icon_wind_speed3);
        } else if (airSpeed == 5) {
            selectAirSpeed.setText("高风");
            setDrawableTop(selectAirSpeed, R.drawable.icon_wind_speed4);
        }
    }

    @Override
    public void updateTimerUI() {
        // Both timer views show the hour count; at 0 they are hidden with INVISIBLE so the layout
        // keeps its space.
        txtTimerNum.setText(timer_hh + "h");
        txtTimerStatus.setText(timer_hh + "小时");
        if (timer_hh == 0) {
            txtTimerNum.setVisibility(View.INVISIBLE);
            layoutTimerStatus.setVisibility(View.INVISIBLE);
        } else {
            txtTimerNum.setVisibility(View.VISIBLE);
            layoutTimerStatus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also sets powerStatus to "True", so later toggles send turnOff. The background is not set
     * here; updateOtherUI sets it from the air quality.
     */
    public void showPowerOnUI() {
        powerStatus = "True";
        imagePower.setImageResource(R.drawable.icon_power_off);

        imagePop2.setVisibility(View.VISIBLE);
        txtAirQuality.setVisibility(View.VISIBLE);
        txtAirLevel.setVisibility(View.VISIBLE);
        txtCloseHint.setVisibility(View.GONE);
        layoutTimerStatus.setVisibility(View.VISIBLE);

        txtTempNum.setText(temp + "");
        txtTempUnit.setVisibility(View.VISIBLE);
        txtWetNum.setText(wet + "");
        txtWetUnit.setVisibility(View.VISIBLE);
        txtPMNum.setText(pm + "");
        txtVoc.setText(voc);
        // Enabling the menu redraws the health button from the health field.
        setMenuEnable(true);
    }

    /**
     * Sets powerStatus to "False", turns off the health and lock indicators, and puts "- -"
     * placeholders in place of every reading.
     */
    public void showPowerOffUI() {
        powerStatus = "False";
        setDrawableTop(selectHealth, R.drawable.icon_model_health_off);
        layoutContent.setBackgroundResource(R.drawable.aircondition_off_bg_color);
        imageKidLock.setVisibility(View.GONE);
        imageHealthState.setVisibility(View.GONE);
        imagePower
                .setImageResource(R.drawable.icon_air_condition_power_on);

        imagePop2.setVisibility(View.GONE);
        txtAirQuality.setVisibility(View.GONE);
        txtAirLevel.setVisibility(View.GONE);
        txtCloseHint.setVisibility(View.VISIBLE);
        txtFilterStatus.setVisibility(View.INVISIBLE);
        layoutTimerStatus.setVisibility(View.INVISIBLE);

        txtTempNum.setText("- -");
        txtTempUnit.setVisibility(View.GONE);
        txtWetNum.setText("- -");
        txtWetUnit.setVisibility(View.GONE);
        txtPMNum.setText("- -");
        txtVoc.setText("- -");

        txtTimerNum.setVisibility(View.INVISIBLE);

        // The menu is disabled last; setMenuEnable(false) also forces the health icon to its off
        // drawable.
        setMenuEnable(false);
    }

    private void setDrawableTop(MyCustomButton button, int resourceId) {
        button.setDrawableTop(resourceId);
    }

    private void setDrawableTop(MyCustomButton button, int resourceIdNormal, int resourceIdPress) {
        button.setDrawableTop(resourceIdNormal, resourceIdPress);
    }

    /**
     * When disabling, the health icon is forced off whatever the health field says; when enabling,
     * updateHealthUI redraws it from the field.
     */
    public void setMenuEnable(boolean enable) {
        if (!enable) {
            setDrawableTop(selectHealth, R.drawable.icon_model_health_off);
        } else {
            updateHealthUI();
        }

        selectMode.setEnabled(enable);
        selectAirSpeed.setEnabled(enable);
        selectTimer.setEnabled(enable);
        selectTimerBtn.setEnabled(enable);
        selectKidLock.setEnabled(enable);
        selectHealth.setEnabled(enable);
    }

    public void setPresenter(Object presenter) {

    }

    @Override
    public void showError(String message, int code) {

    }

    public void showEmpty(String emptyStr, int emptyCode) {

    }

    /**
     * Swaps "True" and "False"; any other text, including "true", "", or null, is returned
     * unchanged, so the command sent repeats the current value.
     */
    private String commandReverse(String command) {
        String value = command;
        if (!TextUtils.isEmpty(value)) {
            if (TextUtils.equals("True", value)) {
                value = "False";
            } else if (TextUtils.equals("False", value)) {
                value = "True";
            }
        }
        return value;
    }

    public void setFlag(boolean flag) {

    }

    public boolean isFlag() {
        return false;
    }

    @Override
    public void setMode(String mode) {
        for (TDeviceStatus deviceStatus : deviceStatusList) {
            if (TextUtils.equals(deviceStatus.getName(), "mode")) {
                deviceStatus.setValue(mode);
            }
        }
        this.mode = Integer.parseInt(mode);
    }

    @Override
    public void setAirSpeed(int aira) {
        for (TDeviceStatus deviceStatus : deviceStatusList) {
            if (TextUtils.equals(deviceStatus.getName(), "windSpeed")) {
                deviceStatus.setValue(aira + "");
            }
        }
        this.airSpeed = aira;
    }

    @Override
    public void setTimer(int timer, List list) {
        // Replaces the shared list with the caller's list rather than copying it, so later
        // setMode, setAirSpeed or setPowerStatus calls write into that list.
        this.deviceStatusList = list;
        this.timer_hh = timer;
    }

    @Override
    public void setPowerStatus(String powerStatus) {
        for (TDeviceStatus deviceStatus : deviceStatusList) {
            if (TextUtils.equals(deviceStatus.getName(), "onOffStatus")) {
                deviceStatus.setValue(powerStatus);
            }
        }
        this.powerStatus = powerStatus;
    }

    @Override
    public void setHealth(String health) {
        this.health = health;
    }

    @Override
    public void setLock(String lock) {
        this.lock = lock;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class tears the activity down, so it stops
        // calling back into this view.
        presenter.detachView();
        super.onDestroy();
    }

    public void showHintMsg(String msg) {
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, msg);
        }
    }

    public void showLoaddingMsg() {
        // Shows the base activity's loading indicator with the shared loading string;
        // dissmissLoaddingMsg below hides it.
        showLoadding(getString(R.string.loaddding_message), false);
    }

    public void dissmissLoaddingMsg() {
        dismissLoadding();
    }
}
