package com.lorvelia.smarthome.haier.aircleaner;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.haier.experiencecenter.AirCleanerSheetCallback;
import com.lorvelia.smarthome.net.api.HaierDeviceApi;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.haier.TAirCleanerInfo;
import com.lorvelia.smarthome.net.entity.haier.TAirCleanerSpecialityInfo;
import com.lorvelia.smarthome.net.entity.haier.TStatusForAirCleaner;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.MyCustomButton;
import com.lorvelia.smarthome.ui.custom.MyCustomImageButton;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.event.THaierStatusInfo;
import com.squareup.otto.Subscribe;

/**
 * Screen for one bound Haier air cleaner (the "device" extra, with its type identifier as
 * "deviceid"). The status is read through HaierDeviceApi and follows pushed status; commands go out through
 * AirCleanerPresenterImpl, which calls the setters below only after the device accepted them.
 */
public class TAirCleanerActivity extends TBaseActivity implements View.OnClickListener, AirCleanerContract.AirCleanerView<AirCleanerContract.AirCleanerPresenter> {

    private TDevice device;
    private String typeId;
    TAirCleanerInfo airCleanerInfo;
    private AirCleanerContract.AirCleanerPresenter presenter;
    /**
     * True while a command is pending; refreshStatus ignores pushed status meanwhile.
     */
    private boolean flag;

    private BottomSheetBehavior behavior;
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
    private ImageView imageMenuSwitch;
    private MyCustomButton selectMode, selectAirSpeed, selectTimerBtn, selectKidLock, selectHealth;
    private RelativeLayout selectTimer;

    private CharSequence[] timerSelection = new CharSequence[]{"1小时", "2小时", "4小时", "8小时", "取消定时"};
    private int[] timerHours = new int[]{1, 2, 4, 8, 0};
    private CharSequence[] modeSelection = new CharSequence[]{"睡眠模式", "手动模式", "净烟模式", "自动模式"};
    private int[] modeCodes = new int[]{3, 1, 10, 2};
    private CharSequence[] airSpeedSelection = new CharSequence[]{"自动", "低风", "中风", "高风"};
    private int[] airSpeedCodes = new int[]{1, 3, 4, 5};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_cleaner);
        // Registers for device status events; onDestroy unregisters.
        MainThreadBus.getInstance().register(this);
        device = (TDevice) getIntent().getSerializableExtra("device");
        typeId = getIntent().getStringExtra("deviceid");
        presenter = new AirCleanerPresenterImpl(this);
        initView();
        if (device == null) {
            ToastUtil.showToast(this, "获取设备信息失败");
            finish();
            return;
        }
        presenter.init(device.getOpenid(), TApplication.getUserAccount().getSession(), typeId);
        loadStatus();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle(device != null && !TextUtils.isEmpty(device.getDevname()) ? device.getDevname() : "空气净化器");
        toolbar.setNavigationIcon(R.mipmap.icon_back_press);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setTitleTextColor(Color.WHITE);
        findViewById(R.id.toolbar_divider).setVisibility(View.GONE);
        layoutContent = (CoordinatorLayout) findViewById(R.id.rl_cleaner_backgroud);
        imageKidLock = (ImageView) findViewById(R.id.image_kid_lock);
        imageHealthState = (ImageView) findViewById(R.id.image_health_state);
        imagePower = (MyCustomImageButton) findViewById(R.id.image_power);
        imagePop2 = (ImageView) findViewById(R.id.image_air_pop2);
        txtAirLevel = (TextView) findViewById(R.id.txt_air_level);
        txtFilterStatus = (TextView) findViewById(R.id.txt_filter_status);
        layoutTimerStatus = (LinearLayout) findViewById(R.id.ll_timer_status);
        txtTimerNum = (TextView) findViewById(R.id.txt_timer_num);
        txtAirQuality = (TextView) findViewById(R.id.txt_air_quality);
        txtCloseHint = (TextView) findViewById(R.id.txt_close_hint);
        txtTimerStatus = (TextView) findViewById(R.id.txt_timer_status);
        txtTempNum = (TextView) findViewById(R.id.txt_temp_number);
        txtTempUnit = (TextView) findViewById(R.id.txt_temp_unit);
        txtWetNum = (TextView) findViewById(R.id.txt_wet_number);
        txtWetUnit = (TextView) findViewById(R.id.txt_wet_unit);
        txtPMNum = (TextView) findViewById(R.id.txt_pm_number);
        txtVoc = (TextView) findViewById(R.id.txt_voc_level);
        imageMenuSwitch = (ImageView) findViewById(R.id.image_menu_switch);
        selectMode = (MyCustomButton) findViewById(R.id.btn_select_mode);
        selectAirSpeed = (MyCustomButton) findViewById(R.id.btn_air_speed);
        selectTimer = (RelativeLayout) findViewById(R.id.btn_timer_controll);
        selectTimerBtn = (MyCustomButton) findViewById(R.id.btn_timer_set);
        selectKidLock = (MyCustomButton) findViewById(R.id.btn_kid_lock);
        selectHealth = (MyCustomButton) findViewById(R.id.btn_health_mode);
        behavior = BottomSheetBehavior.from(layoutContent.findViewById(R.id.bottom_sheet));
        behavior.setBottomSheetCallback(new AirCleanerSheetCallback(imageMenuSwitch));
        imagePower.setOnClickListener(this);
        imageMenuSwitch.setOnClickListener(this);
        selectMode.setOnClickListener(this);
        selectAirSpeed.setOnClickListener(this);
        selectTimer.setOnClickListener(this);
        selectKidLock.setOnClickListener(this);
        selectHealth.setOnClickListener(this);
        setMenuEnable(false);
    }

    private void loadStatus() {
        showLoaddingMsg();
        new HaierDeviceApi().getAirCleanerStatus(device.getOpenid(), TApplication.getUserAccount().getSession(), typeId, device.getSn(), new ResponseListener<TStatusForAirCleaner>() {
            @Override
            public void onSuccess(ApiResponse<TStatusForAirCleaner> response) {
                if (response.getData() != null && response.getData().getDeviceStatus() != null) {
                    airCleanerInfo = response.getData().getDeviceStatus();
                    if (airCleanerInfo.getSpeciality() == null) {
                        airCleanerInfo.setSpeciality(new TAirCleanerSpecialityInfo());
                    }
                    showStatus();
                } else if (response.getData() != null && TextUtils.equals(response.getData().getRetCode(), "03002")) {
                    showHintMsg("设备已离线");
                    finish();
                } else {
                    showHintMsg("设备状态获取失败");
                    finish();
                }
            }

            @Override
            public void onError(RequestError error) {
                showHintMsg(!TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : "服务器出了小差，请稍后再试");
                finish();
            }

            @Override
            public void onFinish() {
                dissmissLoaddingMsg();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (airCleanerInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.image_power:
                if (airCleanerInfo.isOnOff()) {
                    presenter.turnOff();
                } else {
                    presenter.turnOn();
                }
                break;
            case R.id.image_menu_switch:
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.btn_select_mode:
                new AlertDialog.Builder(this).setTitle("模式").setItems(modeSelection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setMode(modeCodes[which]);
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.btn_air_speed:
                new AlertDialog.Builder(this).setTitle("风速").setItems(airSpeedSelection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setAirSpeed(airSpeedCodes[which]);
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.btn_timer_controll:
                new AlertDialog.Builder(this).setTitle("定时").setItems(timerSelection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setTimer(timerHours[which], airCleanerInfo);
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.btn_kid_lock:
                presenter.setLock(!airCleanerInfo.getSpeciality().isLockStatus());
                break;
            case R.id.btn_health_mode:
                // syncStatus sends the whole state with the health mode inverted.
                presenter.syncStatus(airCleanerInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void showStatus() {
        if (airCleanerInfo == null) {
            return;
        }
        if (airCleanerInfo.isOnOff()) {
            showPowerOnUI();
            updateModeUI();
            updateAirSpeedUI();
            updateTimerUI();
            updateKidLockUI();
            updateHealthUI();
        } else {
            showPowerOffUI();
        }
    }

    private void showPowerOnUI() {
        TAirCleanerSpecialityInfo speciality = airCleanerInfo.getSpeciality();
        imagePower.setImageResource(R.drawable.icon_power_off);
        imagePop2.setVisibility(View.VISIBLE);
        txtAirQuality.setVisibility(View.VISIBLE);
        txtAirLevel.setVisibility(View.VISIBLE);
        txtCloseHint.setVisibility(View.GONE);
        int airQuality = airCleanerInfo.getAirQuality();
        if (airQuality == 1 || airQuality == 2) {
            txtAirLevel.setText("优");
            layoutContent.setBackgroundResource(R.drawable.cleaner_bg_green_color);
        } else if (airQuality == 3) {
            txtAirLevel.setText("良");
            layoutContent.setBackgroundResource(R.drawable.cleaner_bg_blue_color);
        } else {
            txtAirLevel.setText("差");
            layoutContent.setBackgroundResource(R.drawable.cleaner_bg_orange_color);
        }
        txtFilterStatus.setVisibility(speciality.isFilterReplaceStatus() ? View.VISIBLE : View.INVISIBLE);
        txtTempNum.setText(airCleanerInfo.getIndoorTemperature() + "");
        txtTempUnit.setVisibility(View.VISIBLE);
        txtWetNum.setText(airCleanerInfo.getIndoorHumidity() + "");
        txtWetUnit.setVisibility(View.VISIBLE);
        txtPMNum.setText(speciality.getPm2p5Value() + "");
        txtVoc.setText(speciality.getVocValue() + "");
        setMenuEnable(true);
    }

    private void showPowerOffUI() {
        layoutContent.setBackgroundResource(R.drawable.aircondition_off_bg_color);
        imageKidLock.setVisibility(View.GONE);
        imageHealthState.setVisibility(View.GONE);
        imagePower.setImageResource(R.drawable.icon_air_condition_power_on);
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
        imagePower.setEnabled(true);
        setMenuEnable(false);
    }

    private void setMenuEnable(boolean enable) {
        if (!enable) {
            selectHealth.setDrawableTop(R.drawable.icon_model_health_off);
        } else if (airCleanerInfo != null) {
            updateHealthUI();
        }
        selectMode.setEnabled(enable);
        selectAirSpeed.setEnabled(enable);
        selectTimer.setEnabled(enable);
        selectTimerBtn.setEnabled(enable);
        selectKidLock.setEnabled(enable);
        selectHealth.setEnabled(enable);
    }

    @Override
    public void updateKidLockUI() {
        if (airCleanerInfo.getSpeciality().isLockStatus()) {
            setMenuEnable(false);
            imagePower.setEnabled(false);
            selectKidLock.setDrawableWithOutSelector(R.drawable.icon_model_kid_on);
            imageKidLock.setVisibility(View.VISIBLE);
        } else {
            setMenuEnable(true);
            imagePower.setEnabled(true);
            selectKidLock.setDrawableTop(R.drawable.icon_model_kid_off);
            imageKidLock.setVisibility(View.GONE);
        }
        // The lock button itself stays usable so the lock can be turned off.
        selectKidLock.setEnabled(true);
    }

    @Override
    public void updateHealthUI() {
        if (airCleanerInfo.getSpeciality().isHealthMode()) {
            selectHealth.setDrawableWithOutSelector(R.drawable.icon_model_health_on);
            imageHealthState.setVisibility(View.VISIBLE);
        } else {
            selectHealth.setDrawableTop(R.drawable.icon_model_health_off);
            imageHealthState.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTimerUI() {
        int hours = airCleanerInfo.getSpeciality().getTimingPowerOffHH();
        txtTimerNum.setText(hours + "h");
        txtTimerStatus.setText(hours + "小时");
        if (hours == 0) {
            txtTimerNum.setVisibility(View.INVISIBLE);
            layoutTimerStatus.setVisibility(View.INVISIBLE);
        } else {
            txtTimerNum.setVisibility(View.VISIBLE);
            layoutTimerStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateModeUI() {
        int mode = airCleanerInfo.getMode();
        if (mode == 3) {
            selectMode.setText("睡眠模式");
            selectMode.setDrawableTop(R.drawable.icon_model_sleep);
        } else if (mode == 10) {
            selectMode.setText("净烟模式");
            selectMode.setDrawableTop(R.drawable.icon_model_breathe);
        } else if (mode == 2) {
            selectMode.setText("自动模式");
            selectMode.setDrawableTop(R.drawable.icon_model_auto);
        } else {
            selectMode.setText("手动模式");
            selectMode.setDrawableTop(R.drawable.icon_model_manual);
        }
    }

    @Override
    public void updateAirSpeedUI() {
        // Sleep mode fixes the wind speed.
        selectAirSpeed.setEnabled(airCleanerInfo.getMode() != 3);
        int airSpeed = airCleanerInfo.getWindSpeed();
        if (airSpeed == 1) {
            selectAirSpeed.setText("自动");
            selectAirSpeed.setDrawableTop(R.drawable.icon_wind_speed1);
        } else if (airSpeed == 3) {
            selectAirSpeed.setText("低风");
            selectAirSpeed.setDrawableTop(R.drawable.icon_wind_speed2);
        } else if (airSpeed == 4) {
            selectAirSpeed.setText("中风");
            selectAirSpeed.setDrawableTop(R.drawable.icon_wind_speed3);
        } else if (airSpeed == 5) {
            selectAirSpeed.setText("高风");
            selectAirSpeed.setDrawableTop(R.drawable.icon_wind_speed4);
        }
    }

    @Override
    public void setMode(int mode) {
        airCleanerInfo.setMode(mode);
    }

    @Override
    public void setPowerStatus(boolean powerStatus) {
        airCleanerInfo.setOnOff(powerStatus);
    }

    @Override
    public void setAirSpeed(int airSpeed) {
        airCleanerInfo.setWindSpeed(airSpeed);
    }

    @Override
    public void setTimer(int timer) {
        airCleanerInfo.getSpeciality().setTimingPowerOffHH(timer);
        airCleanerInfo.getSpeciality().setTimingPowerOffMM(0);
    }

    @Override
    public void setHealth(boolean health) {
        airCleanerInfo.getSpeciality().setHealthMode(health);
    }

    @Override
    public void setLock(boolean lockStatus) {
        airCleanerInfo.getSpeciality().setLockStatus(lockStatus);
    }

    @Override
    public void setFlag(boolean result) {
        this.flag = result;
    }

    @Override
    public void showHintMsg(String hintMsg) {
        if (!TextUtils.isEmpty(hintMsg)) {
            ToastUtil.showToast(this, hintMsg);
        }
    }

    @Override
    public void showError(String msg, int code) {
        showHintMsg(msg);
    }

    @Override
    public void showLoaddingMsg() {
        showLoadding(getString(R.string.loaddding_message), false);
    }

    @Override
    public void dissmissLoaddingMsg() {
        dismissLoadding();
    }

    @Subscribe
    public void refreshStatus(THaierStatusInfo statusInfo) {
        if (!flag) {
            dissmissLoaddingMsg();
            if (statusInfo != null && statusInfo.getJsonObject() != null && statusInfo.getJsonObject().getIntValue("dev_id") == device.getDevid()) {
                airCleanerInfo = JSONObject.parseObject(statusInfo.getJsonObject().toString(), TAirCleanerInfo.class);
                if (airCleanerInfo.getSpeciality() == null) {
                    airCleanerInfo.setSpeciality(new TAirCleanerSpecialityInfo());
                }
                showStatus();
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter.release();
        MainThreadBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
