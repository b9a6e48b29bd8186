/*
 * Drives an air-conditioner control screen: on/off, set-point and option flags live in fields and
 * are shown through an arc gauge, status icons and a five-item grid inside a bottom sheet. Most
 * clicks are not handled in place but forwarded to the AirConditionPresenter built in onCreate,
 * while the contract callbacks below (power, sub, add, heating, health, kidLock, refreshUI and the
 * sheet methods) hold the actual state changes and view updates. The gauge value progress is kept
 * at currentTemp minus 16. The sheet's slide fraction and state sit in shared fields that moving()
 * and bottomSwitch() read.
 */
package com.lorvelia.smarthome.haier.experiencecenter;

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

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.haier.aircondition.model.TAirConditionAdapter;
import com.lorvelia.smarthome.haier.aircondition.model.AirConditionContract;
import com.lorvelia.smarthome.haier.aircondition.presenter.AirConditionPresenter;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.MyCustomButton;
import com.lorvelia.smarthome.ui.custom.MyCustomImageButton;
import com.lorvelia.smarthome.ui.custom.TArcProgress;
import com.lorvelia.smarthome.util.common.DensityUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves as click listener for the buttons, item listener for the grid and the contract's view, so
 * every callback runs on this one object and shares its fields.
 */
public class TAirConditionAcitivity extends TBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AirConditionContract.AirConditionControlView<AirConditionContract.BaseView>
{

    private CoordinatorLayout backgroud;//背景
    private LinearLayout llState;//开机前状态
    private RelativeLayout rlState;//开机后状态
    private FrameLayout frameLayout;
    private MyCustomImageButton power;
    private ImageView heating, health, kid;//状态图标：供暖，健康，童锁
    private TextView temp, tempInside;//温度
    private MyCustomImageButton sub, add;//温度+-
    private BottomSheetBehavior behavior;//模式 背景控制滑动
    private LinearLayout bottom;//模式 背景控制滑动
    private ImageView bottomSwitch;//模式 背景 滑动切换
    private TArcProgress arcProgress;
    private TAirConditionAdapter adapter;
    private RelativeLayout.LayoutParams params;//切换页面切换它的参数
    private int topMargin;//初始化页面开头位置
    GridView gridView;
    private boolean isOpen = false;//默认为关
    boolean isKidLock = false;
    boolean isHeating = false;
    boolean isHeath = false;
    /**
     * Gauge value from 0 to 14, the arc's max, kept at currentTemp minus 16: the default 25
     * degrees gives 9, and the 16 to 30 range that sub() and add() allow maps onto 0 to 14.
     */
    private int progress = 0;//表示几格进度条，每格为1度，最低17度
    /**
     * Target state for the bottom sheet, changed only by the switch-button click in onClick.
     */
    private boolean isExpanded = false;//是否滑动展开

    /**
     * Default grid icons, index-aligned with text; positions 0 to 4 are mode, speed, electric
     * heating, negative ion and child lock, the same order onItemClick dispatches on.
     */
    private int[] icon = new int[]{R.drawable.icon_model_auto, R.drawable.icon_wind_speed2, R.drawable.icon_model_electric_heating_off, R.drawable.icon_model_health_off, R.drawable.icon_model_kid_off};
    private String[] text = new String[]{"自动模式", "低风", "电加热", "负离子", "童锁"};
    /**
     * Raw list of maps keyed "icon" and "text", one per grid item, built by setAdapter and
     * refilled by refreshUI.
     */
    private ArrayList list;
    /**
     * Five mode labels for the mode dialog, index-aligned with modleIcon and topModleIcon.
     */
    String[] modle = new String[]{"制热模式", "制冷模式", "除湿模式", "送风模式", "自动模式"};
    int[] modleIcon = new int[]{R.drawable.icon_model_hot, R.drawable.icon_model_cold, R.drawable.icon_model_wet, R.drawable.icon_model_wind, R.drawable.icon_model_auto};

    /**
     * Four speed labels, index-aligned with speedIcon.
     */
    String[] speed = new String[]{"高风", "中风", "低风", "自动"};
    int[] speedIcon = new int[]{R.drawable.icon_wind_speed4, R.drawable.icon_wind_speed3, R.drawable.icon_wind_speed2, R.drawable.icon_wind_speed1};

    int[] topModleIcon = new int[]{R.drawable.icon_state_hot, R.drawable.icon_state_cold, R.drawable.icon_state_wet, R.drawable.icon_state_wind, R.drawable.icon_state_smart};
    ImageView topModle;
    /**
     * Last tapped grid item; heating(), health(), kidLock() and changeSpeed() look up the button
     * inside it, so they need an item to have been clicked first.
     */
    View itemView;

    /**
     * Set-point in degrees; sub() and add() re-read it from the temperature text before changing
     * it.
     */
    private int currentTemp = 25;

    AirConditionPresenter presenter;

    @Override
    public void setPresenter(AirConditionContract.BaseView presenter) {
        if (this.presenter == null)
            this.presenter = (AirConditionPresenter) presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the views are wired, since every click handler set up in initView calls
        // into the presenter.
        this.presenter = new AirConditionPresenter(this);
        setContentView(R.layout.activity_aircondition);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle(getResources().getString(R.string.ex_center_air_condition));
        // Fully transparent toolbar with white title, so the screen background shows through.
        toolbar.setBackgroundColor(0x00000000);
        toolbar.setTitleTextColor(0xffffffff);
        toolbar.setNavigationIcon(R.mipmap.icon_back_press);
        findViewById(R.id.toolbar_divider).setVisibility(View.GONE);

        backgroud = (CoordinatorLayout) findViewById(R.id.cl_aircondition_backgroud);
        llState = (LinearLayout) findViewById(R.id.ll_air_condition_state);
        rlState = (RelativeLayout) findViewById(R.id.rl_air_condition_state);
        frameLayout = (FrameLayout) findViewById(R.id.fl_air_conditon_control);

        power = (MyCustomImageButton) findViewById(R.id.iv_air_conditon_power);
        kid = (ImageView) findViewById(R.id.iv_state_kid);
        health = (ImageView) findViewById(R.id.iv_state_health);
        heating = (ImageView) findViewById(R.id.iv_state_electric_heating);
        power.setOnClickListener(this);
        topModle = (ImageView) findViewById(R.id.iv_air_condition_state_modle);
        temp = (TextView) findViewById(R.id.tv_air_condition_temp);
        tempInside = (TextView) findViewById(R.id.tv_air_condition_temp_inside);
        sub = (MyCustomImageButton) findViewById(R.id.iv_air_condition_sub);
        add = (MyCustomImageButton) findViewById(R.id.iv_air_condition_add);
        sub.setOnClickListener(this);
        add.setOnClickListener(this);

        initArcProgress();

        // This is the frame's own LayoutParams object; topMargin is saved once so moving() offsets
        // from the original position instead of piling up offsets.
        params = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        topMargin = params.topMargin;

        bottom = (LinearLayout) findViewById(R.id.ll_ari_condition_bottom);
        behavior = BottomSheetBehavior.from(bottom);
        behavior.setBottomSheetCallback(new BottomSheetStateListener(this));
        bottomSwitch = (ImageView) findViewById(R.id.iv_air_condition_bottom_switch);
        bottomSwitch.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gv_air_condition_bottom);
        gridView.setOnItemClickListener(this);
        // A transparent selector hides the grid's default press highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        setAdapter();
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new InitialLayoutListener(this));
    }

    /**
     * 初始化进度条
     */
    private void initArcProgress() {
        arcProgress = (TArcProgress) findViewById(R.id.ap_air_condition);
        arcProgress.setmProgressColor(getResources().getColor(R.color.arcprogress_progress));
        arcProgress.setmUnmProgressColor(getResources().getColor(R.color.arcprogress_unprogress));
        arcProgress.setmRadius(DensityUtil.dip2px(context, 115));
        arcProgress.setmTickDensity(1.8f);
        arcProgress.setmTickWidth(4);
        arcProgress.setmBoardWidth(25);
        // progress is still 0 here because initData runs after initView, so the gauge starts empty
        // even though initData then sets progress to 9.
        arcProgress.setProgress(progress);
        arcProgress.setMax(14);
    }

    /**
     * 设置滑动面板适配器
     */
    private void setAdapter() {
        if (list == null)
            list = new ArrayList();
        else
            list.clear();
        // Loops over icon.length, so text must be at least as long; each item becomes a map with
        // "icon" and "text" keys.
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("icon", icon[i]);
            map.put("text", text[i]);
            list.add(map);
        }
        // A new adapter is made on each call; refreshUI instead refills the list and only notifies
        // the existing adapter.
        adapter = new TAirConditionAdapter(context, list);
        gridView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Derives the gauge value from the default set-point: 25 - 16 = 9.
        progress = currentTemp - 16;
    }

    @Override
    public void onClick(View v) {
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
                // Flipped before the presenter is called, so behaviorSwtich() reads the new target
                // state.
                isExpanded = !isExpanded;
                presenter.switchBehavior();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        itemView = view;
        // Positions follow the icon and text arrays; any other position is ignored.
        if (position == 0) {
            presenter.chooseMode();
        } else if (position == 1) {
            presenter.chooseSpeed();
        } else if (position == 2) {
            //点击供暖按钮
            presenter.toggleHeating();
        } else if (position == 3) {
            //点击健康按钮
            presenter.toggleHealth();
        } else if (position == 4) {
            //点击童锁按钮
            presenter.toggleKidLock();
        }
    }

    @Override
    public void refreshUI() {
        // When on, progress is recomputed from currentTemp so the two stay in step; when off the
        // gauge is drawn at 0 but the progress field is left as it was.
        if (isOpen) {
            // 当前状态为开的时候
            progress = currentTemp - 16;
            arcProgress.setProgress(progress);
            power.setBackgroundResource(R.drawable.icon_power_off);
            backgroud.setBackgroundResource(R.drawable.aircondition_on_bg_color);
            llState.setVisibility(View.INVISIBLE);
            rlState.setVisibility(View.VISIBLE);
        } else {
            // 当前状态为关闭的时候
            arcProgress.setProgress(0);
            power.setBackgroundResource(R.drawable.icon_air_purifier_power_on);
            backgroud.setBackgroundResource(R.drawable.aircondition_off_bg_color);
            llState.setVisibility(View.VISIBLE);
            rlState.setVisibility(View.INVISIBLE);
        }

        if (isHeating) {
            heating.setVisibility(View.VISIBLE);
        } else {
            heating.setVisibility(View.GONE);
        }

        if (isHeath) {
            health.setVisibility(View.VISIBLE);
        } else {
            health.setVisibility(View.GONE);
        }

        if (isKidLock) {
            kid.setVisibility(View.VISIBLE);
        } else {
            kid.setVisibility(View.GONE);
        }

        // Refills the same list instance that setAdapter handed to the adapter from the default
        // icon and text arrays, then notifies it.
        if (list == null)
            list = new ArrayList();
        else
            list.clear();
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("icon", icon[i]);
            map.put("text", text[i]);
            list.add(map);
        }
        adapter.notifyDataSetChanged();

        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ModelIconLayoutListener(this));
        // A clickable child consumes touches before the GridView sees them, so items meant to work
        // are made non-clickable (taps reach onItemClick) and inert items are made clickable but
        // disabled, which swallows taps without acting; all children must be MyCustomButton or the
        // cast throws.
        if (isOpen) {
            if (!isKidLock) {
                //启动控制按钮
                power.setEnabled(true);
                sub.setEnabled(true);
                add.setEnabled(true);
                for (int i = 0; i < gridView.getChildCount(); i++) {
                    MyCustomButton gvItem = (MyCustomButton) gridView.getChildAt(i);
                    gvItem.setClickable(false);
                    gvItem.setEnabled(true);
                }
            } else {
                power.setEnabled(false);
                sub.setEnabled(false);
                add.setEnabled(false);
                // Stops one child short, leaving the last item (child lock) usable so the lock can
                // be turned off.
                for (int i = 0; i < gridView.getChildCount() - 1; i++) {
                    MyCustomButton gvItem = (MyCustomButton) gridView.getChildAt(i);
                    gvItem.setClickable(true);
                    gvItem.setEnabled(false);
                }
            }
        } else {
            power.setEnabled(true);
            sub.setEnabled(false);
            add.setEnabled(false);
            // Powered off, only the power button works; every grid item and both temperature
            // buttons are inert.
            for (int i = 0; i < gridView.getChildCount(); i++) {
                MyCustomButton gvItem = (MyCustomButton) gridView.getChildAt(i);
                gvItem.setClickable(true);
                gvItem.setEnabled(false);
            }
        }
    }

    /**
     * 点击电源
     */
    @Override
    public void power() {
        // Only flips the flag; presenter.refresh() is called to update the views.
        isOpen = !isOpen;
        presenter.refresh();
    }


    /**
     * 点击模式
     */
    @Override
    public void changeModle() {
        new AlertDialog.Builder(context)
                .setTitle("模式")
                .setItems(modle, new ModeDialogListener(this))
                .show();
    }

    /**
     * 点击风速
     */
    @Override
    public void changeSpeed() {
        // Grabs the tapped item's button now, while itemView still points at the speed item.
        button = (MyCustomButton) itemView.findViewById(R.id.btn_mycustombutton);
        new AlertDialog.Builder(context)
                .setTitle("风速")
                .setItems(speed, new SpeedDialogListener(this))
                .show();
    }

    /**
     * 点击供暖
     **/
    @Override
    public void heating() {
        // Needs itemView set by onItemClick, otherwise findViewById is called on null.
        button = (MyCustomButton) itemView.findViewById(R.id.btn_mycustombutton);
        isHeating = !isHeating;
        if (isHeating) {
            heating.setVisibility(View.VISIBLE);
            button.setDrawableWithOutSelector(R.drawable.icon_model_electric_heating_on);
        } else {
            heating.setVisibility(View.GONE);
            button.setDrawableTop(R.drawable.icon_model_electric_heating_off);
        }
    }

    /**
     * 点击健康
     */
    @Override
    public void health() {
        isHeath = !isHeath;
        button = (MyCustomButton) itemView.findViewById(R.id.btn_mycustombutton);
        if (isHeath) {
            health.setVisibility(View.VISIBLE);
            button.setDrawableWithOutSelector(R.drawable.icon_model_health_on);
        } else {
            button.setDrawableTop(R.drawable.icon_model_health_off);
            health.setVisibility(View.GONE);
        }
    }

    /**
     * 点击童锁
     */
    @Override
    public void kidLock() {
        isKidLock = !isKidLock;
        button = (MyCustomButton) itemView.findViewById(R.id.btn_mycustombutton);
        if (isKidLock) {
            kid.setVisibility(View.VISIBLE);
            button.setDrawableWithOutSelector(R.drawable.icon_model_kid_on);
        } else {
            kid.setVisibility(View.GONE);
            button.setDrawableTop(R.drawable.icon_model_kid_off);
        }
        // 童锁开启时禁用除童锁按钮外的所有控制
        power.setEnabled(!isKidLock);
        sub.setEnabled(!isKidLock);
        add.setEnabled(!isKidLock);
        // Skips the last child so the child-lock item keeps working; locked items become disabled
        // but clickable so they swallow taps, and unlocking reverses both.
        for (int i = 0; i < gridView.getChildCount() - 1; i++) {
            MyCustomButton gvItem = (MyCustomButton) gridView.getChildAt(i);
            gvItem.setEnabled(!isKidLock);
            gvItem.setClickable(isKidLock);
        }
    }

    /**
     * 温度减
     * 注意：注意progress和temp两个变量的关系
     */
    @Override
    public void sub() {
        // Integer.parseInt throws NumberFormatException if the text is not an integer; with "17"
        // the clamp keeps 17 and the decrement gives 16, and from "16" the clamp lifts it to 17
        // and it drops back to 16, so the floor is 16.
        currentTemp = Integer.parseInt(temp.getText().toString());
        if (currentTemp <= 17) {
            currentTemp = 17;
        }
        // Decremented on its own and floored at 0; it matches currentTemp - 16 only if both were
        // in step before the call.
        progress--;
        if (progress <= 0) {
            progress = 0;
        }
        arcProgress.setProgress(progress);
        currentTemp--;
        temp.setText(currentTemp + "");
    }

    /**
     * 温度加
     */
    @Override
    public void add() {
        // With "29" the result is 30, and from "30" the clamp drops to 29 before the increment, so
        // the ceiling is 30.
        currentTemp = Integer.parseInt(temp.getText().toString());
        if (currentTemp >= 29) {
            currentTemp = 29;
        }
        // Capped at 14, the arc's max and 30 - 16.
        progress++;
        if (progress >= 14) {
            progress = 14;
        }
        arcProgress.setProgress(progress);
        currentTemp++;
        temp.setText(currentTemp + "");
    }

    @Override
    public void moving() {

        // Lifts the frame by slide times 33dp from its saved margin: at 2 pixels per dp 33dp is
        // 66px, so slide 0.5 moves it up 33px and slide 0 restores the original margin.
        params.setMargins(params.leftMargin, (int) (topMargin - DensityUtil.dip2px(context, (33)) * slide), params.rightMargin, params.bottomMargin);
        // Setting the mutated params back is what makes the new margin take effect.
        frameLayout.setLayoutParams(params);
    }

    @Override
    public void behaviorSwtich() {
        // Moves the sheet to the state isExpanded names, which onClick has already flipped.
        if (isExpanded) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @Override
    public void bottomSwitch() {
        // Only the collapsed and expanded states change the arrow; dragging or settling states
        // leave it as it was.
        if (state == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSwitch.setImageResource(R.drawable.icon_tool_up);
        } else if (state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSwitch.setImageResource(R.drawable.icon_tool_down);
        }
    }

    /**
     * Shared state: button is the grid button last looked up by the item callbacks, slide is the
     * sheet's slide fraction read by moving(), and state is the sheet state read by
     * bottomSwitch(); slide and state are package-visible so other classes in the package can set
     * them.
     */
    MyCustomButton button;
    float slide;
    int state;

    public void showHintMsg(String msg) {
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(this, msg);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        presenter.release();
        super.onDestroy();
    }

    public void showLoaddingMsg() {

    }

    public void dissmissLoaddingMsg() {

    }

}
