/*
 * Runs the home page of the smart-home app: it binds every card, asks MainFragmentPresenter for
 * weather and scenes, and rebuilds the device, security, defence and light cards from the local
 * LiteOrm database whenever bus events or refreshes arrive. The flow is build views, then load
 * data, then react: onCreateView binds all views before initData registers on MainThreadBus,
 * creates the presenter and marks the fragment initialized. After that, Otto subscribers and
 * presenter callbacks re-run refreshDeviceStatus, refreshSecurityStatus and refreshDefenceCard.
 * Several lists (securityData, securityStatuses, mainScenes) are the same instances held by their
 * adapters, so they are always cleared and refilled in place. Arming and disarming go through
 * DefenceApi, and a Timer-driven CountDownTask tracks the arming delay until onDestroy cancels it.
 */
package com.lorvelia.smarthome.main.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.data.ServiceHolder;
import com.lorvelia.smarthome.device.category.TDevCatListActivity;
import com.lorvelia.smarthome.device.diary.TDeviceDiaryActivity;
import com.lorvelia.smarthome.haier.add.DeviceEvent;
import com.lorvelia.smarthome.haier.experiencecenter.TAirCleanerActivity;
import com.lorvelia.smarthome.haier.experiencecenter.TAirConditionAcitivity;
import com.lorvelia.smarthome.location.manager.LocationCallback;
import com.lorvelia.smarthome.location.manager.LocationManager;
import com.lorvelia.smarthome.location.view.TCitySelectActivity;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.main.scene.TSceneSortActivity;
import com.lorvelia.smarthome.main.security.TSecurityDeviceListActivity;
import com.lorvelia.smarthome.main.security.TSecurityDiaryActivity;
import com.lorvelia.smarthome.myinfo.TMessageDiaryActivity;
import com.lorvelia.smarthome.net.api.DefenceApi;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.api.SceneApi;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.location.TCity;
import com.lorvelia.smarthome.net.entity.location.TLocation;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.net.entity.main.SecurityData;
import com.lorvelia.smarthome.net.entity.main.TDeviceAddInfo;
import com.lorvelia.smarthome.net.entity.main.TMainPageData;
import com.lorvelia.smarthome.net.entity.message.TMessageSetting;
import com.lorvelia.smarthome.net.entity.scene.TMainPageScene;
import com.lorvelia.smarthome.net.entity.scene.TSceneLogUpdate;
import com.lorvelia.smarthome.net.entity.share.TShareDeleteInfo;
import com.lorvelia.smarthome.net.entity.share.TShareInfo;
import com.lorvelia.smarthome.net.entity.weather.Weather;
import com.lorvelia.smarthome.net.entity.weather.WeatherInfo;
import com.lorvelia.smarthome.scene.build.TScene;
import com.lorvelia.smarthome.ui.base.TBaseNetFragment;
import com.lorvelia.smarthome.ui.custom.DragFloatActionButton;
import com.lorvelia.smarthome.ui.custom.RoundProgressBar;
import com.lorvelia.smarthome.ui.custom.VerticalSwipeRefreshLayout;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.event.ShareParams;
import com.lorvelia.smarthome.util.event.THaierStatusInfo;
import com.lorvelia.smarthome.view.TDividerItemDecoration;
import com.lorvelia.smarthome.voice.TVoiceControllActivity;
import com.lorvelia.smarthome.web.TWebActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One object serves as the click listener for every bound view and dispatches on the view id in
 * onClick. It also acts as the presenter's view, the location callback, the adapters' item
 * listener and the voice button's drag listener, so every callback shares the fields below.
 */
public class MainFragment extends TBaseNetFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, LocationCallback, TMainSceneAdapter.OnSceneClickListener, TSecurityStatusAdapter.OnStatusClickListener, TDeviceStatusAdapter.OnItemClickListener, MainContract.MainView, DragFloatActionButton.OnDragStateListener {

    /**
     * userPopupView is rebuilt each time showUserPopup runs; rootView is the inflated page that
     * every bind method searches and that onDestroy releases.
     */
    private View userPopupView, rootView;

    /**
     * Starts true and is flipped only by the space-switch click; userPositionView is shown only
     * while it is true, and updateWeatherView receives it on every render.
     */
    private boolean insideMode = true;

    VerticalSwipeRefreshLayout refreshLayout;
    private TextView pageTitleText, userPositionView, currentSpaceText;
    NestedScrollView scrollView;
    private RelativeLayout pageTitleLayout, pushDiaryLayout, weatherLayout, noDeviceLayout;
    ImageView homeUpIcon, homeDownIcon, defenceStateIcon;
    private ImageView pushDiaryBadge, levelIcon, energySavingIcon, sceneSettingIcon, singleStateIcon;
    private TextView tempSymbolText;
    private TextView pmText, pmTitleText, tempText, tempTitleText, singleStateText;
    private LinearLayout spaceSwitchLayout, defenceOffLayout, defenceOnLayout, defenceStateLayout;
    private DragFloatActionButton voiceFab;
    private RoundProgressBar defenceProgress;
    private Toolbar toolbar;
    private RecyclerView userListView, deviceStatusList, securityStatusList, sceneList;
    private TShareUserAdapter userAdapter;
    private TDeviceStatusAdapter deviceStatusAdapter;
    private TMainSceneAdapter sceneAdapter;
    private TSecurityStatusAdapter securityStatusAdapter;
    private CardView defenceCard, deviceStatusCard, experienceCard, securityStatusCard, wechatHelpCard, sceneCard, energySavingCard;

    private TextView alarmIcon, noSceneText;
    TextView addDeviceText;

    private RelativeLayout airCleanerLayout, airConditionLayout, singleStateLayout, wechatBindLayout;
    private LinearLayout fullStateLayout;

    PopupWindow userPopup;

    private MainContract.Presenter presenter;

    private Weather weather;

    /**
     * Filled by loadShareInfos: its first entry is always the current user's own entry, followed
     * by the accepted shares read from the database.
     */
    private List<TShareInfo> shareInfos = new ArrayList<>();
    /**
     * This exact list is passed to deviceStatusAdapter in bindDeviceViews, so refreshDeviceStatus
     * clears and refills it rather than replacing it; notifyDataSetChanged is then enough to
     * redraw.
     */
    private List<SecurityData> securityData = new ArrayList<>();
    /**
     * Visible devices (hide = 0) from the last refreshDeviceStatus query; it is null if that query
     * returned null.
     */
    private List<TDevice> devices;

    private List<TMessageSetting> messageSettings = new ArrayList<>();

    /**
     * Holds the stored user key when present, otherwise the logged-in user id; it is sent along
     * with every weather request.
     */
    String userId;
    /**
     * Starts as a fixed placeholder label and is replaced by the saved preference, a location
     * result or a city picked on the city screen.
     */
    private String city = "未知";

    /**
     * Set at the end of initData; onRefreshData ignores its two full-refresh actions until then,
     * so a bus event cannot start a refresh before the presenter exists.
     */
    private boolean initialized = false;

    private MainActivity mainActivity;

    private LocationManager locationHelper;

    /**
     * RefreshHandler receives this fragment; shareDelete posts message 1 to it, and onDestroy
     * clears pending messages and drops it.
     */
    Handler refreshHandler = new RefreshHandler(this);

    /**
     * Arming delay passed to startCountDown; CountDownTask pushes it into defenceProgress on each
     * tick.
     */
    int countDownTotal = 0;
    /**
     * Armed flag: the page data sets it from the shield state, startCountDown sets it to true, and
     * it decides whether the on or off button reacts in onClick.
     */
    boolean defenceOn;

    /**
     * Scenes with a non-zero sort value, kept in SceneSortComparator order; this same list backs
     * sceneAdapter, so it is only mutated in place.
     */
    private List<TMainPageScene> mainScenes = new ArrayList<>();

    int shortDelay = 500;
    int longDelay = 1000;

    /**
     * Holds at most one entry per queried serial number (three in all), built by
     * refreshSecurityStatus; it is shared with securityStatusAdapter.
     */
    private List<SecurityConfig> securityStatuses = new ArrayList<>();

    /**
     * True when the page data carried a non-empty WeChat id; refreshDefenceCard hides the WeChat
     * help card while it holds.
     */
    boolean wechatBound = false;
    /**
     * Scenes whose sort value is 0; they are not shown on the page but are handed to the scene
     * sort screen together with mainScenes.
     */
    private List<TMainPageScene> otherScenes = new ArrayList<>();

    /**
     * Rotation played on a scene icon while that scene executes; bindSceneViews loads it once and
     * gives it a linear interpolator.
     */
    private Animation scanAnimation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initData runs, because initData immediately writes the city
        // label and the page title through fields that initViews sets.
        rootView = inflater.inflate(R.layout.fragment_main, null);

        initViews();
        initData();
        return rootView;
    }

    /**
     * bindTopViews runs first because it sets refreshLayout and mainActivity. bindWechatViews runs
     * before bindDefenceViews so that refreshDefenceCard, which is called there, finds
     * wechatHelpCard already bound and can set its visibility.
     */
    private void initViews() {
        bindTopViews();
        bindWeatherViews();
        bindLightViews();
        bindSceneViews();
        bindExperienceViews();
        bindWechatViews();
        bindDeviceViews();
        bindDefenceViews();
        bindSecurityViews();
    }

    /**
     * Order matters: the presenter has to exist before loadCityFromLocation, because that may
     * register for a location result whose onSuccess calls presenter.loadWeather.
     */
    private void initData() {
        // Registering on the bus first means that events posted while the first loads are running
        // already reach this fragment's subscribers.
        MainThreadBus.getInstance().register(this);
        // If no stored key exists, the getUserId value is saved, so later getStoredUserKey calls
        // agree with it.
        userId = UserUtils.getStoredUserKey();
        if (TextUtils.isEmpty(userId)) {
            userId = UserUtils.getUserId();
            UserUtils.saveUserKey(userId);
        }
        // The location client is obtained from ServiceHolder with the application context, and a
        // location load starts at once, so loadCityFromLocation may already find a cached
        // location.
        locationHelper = ServiceHolder.getInstance().getLocationClient(TApplication.getContext());
        locationHelper.loadLocation(TApplication.getContext());
        presenter = new MainFragmentPresenter(this);
        loadCityFromLocation();

        // City here is the saved preference, the cached location city, or still the placeholder if
        // a location request is pending; in that case onSuccess repeats the request once a city is
        // known.
        presenter.loadWeather(city, userId);
        presenter.loadScenes();

        refreshUser();

        // From here on, onRefreshData may trigger full refreshes.
        initialized = true;

        // Created last; startCountDown schedules on this timer, so arming before initData finishes
        // would hit a null timer.
        timer = new Timer();
    }


    TextView lightOnText, lightOffText, lightPowerText, closeLightButton;
    ImageView lightStatusIcon;


    /**
     * Binds the light card. The close-all button opens a confirmation dialog through onClick, and
     * the settings icon gets its own PowerSettingClickListener.
     */
    private void bindLightViews() {
        energySavingCard = (CardView) rootView.findViewById(R.id.card_energy_saving_hint);
        energySavingIcon = (ImageView) rootView.findViewById(R.id.icon_energy_saving_setting);
        lightStatusIcon = (ImageView) rootView.findViewById(R.id.icon_light_status);
        lightOnText = (TextView) rootView.findViewById(R.id.txt_light_on_num);
        lightOffText = (TextView) rootView.findViewById(R.id.txt_light_off_num);
        lightPowerText = (TextView) rootView.findViewById(R.id.txt_light_total_power);
        closeLightButton = (TextView) rootView.findViewById(R.id.btn_close_light);
        closeLightButton.setOnClickListener(this);

        energySavingIcon.setOnClickListener(new PowerSettingClickListener(this));


    }

    /**
     * Re-reads the active account key with the same fallback as initData but does not save the
     * fallback, then redraws the title from fresh share data.
     */
    public void refreshUser() {
        userId = UserUtils.getStoredUserKey();
        if (TextUtils.isEmpty(userId)) {
            userId = UserUtils.getUserId();
        }
        refreshShareTitles();
    }

    /**
     * Reloads the share list first, then makes the title clickable only when there is more than
     * one entry; the user's own entry alone gives a size of 1, which turns the popup off and hides
     * the down arrow.
     */
    public void refreshShareTitles() {
        loadShareInfos();
        if (pageTitleText != null && pageTitleLayout != null && homeDownIcon != null)
            if (shareInfos != null && shareInfos.size() != 0) {
                if (shareInfos.size() <= 1) {
                    pageTitleText.setClickable(false);
                    pageTitleLayout.setClickable(false);
                    homeDownIcon.setVisibility(View.GONE);
                } else {
                    pageTitleText.setClickable(true);
                    pageTitleLayout.setClickable(true);
                    homeDownIcon.setVisibility(View.VISIBLE);
                }
                // The title is set from the entry whose uid matches the stored key; if no entry
                // matches, the current title text stays as it was.
                for (TShareInfo shareInfo : shareInfos) {
                    if (TextUtils.equals(UserUtils.getStoredUserKey(), shareInfo.getUid() + "")) {
                        showShareTitle(shareInfo);
                    }
                }
            } else {
                if (pageTitleText != null) {
                    pageTitleText.setClickable(false);
                    pageTitleLayout.setClickable(false);
                    homeDownIcon.setVisibility(View.GONE);
                    pageTitleText.setText("我家");
                }
            }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps the user popup, which dims the window, from still showing when
        // the page comes back.
        if (userPopup != null && userPopup.isShowing()) {
            userPopup.dismiss();
        }
    }

    private void bindTopViews() {
        voiceFab = (DragFloatActionButton) rootView.findViewById(R.id.fab_voice_controll);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.main_scroll_view);
        pageTitleText = (TextView) rootView.findViewById(R.id.txt_page_title);
        pageTitleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_page_title);
        homeUpIcon = (ImageView) rootView.findViewById(R.id.image_home_up);
        homeDownIcon = (ImageView) rootView.findViewById(R.id.image_home_down);
        refreshLayout = (VerticalSwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        // The spinner travels from getSwipeOffset() down to 120 px below it, so it appears under
        // the status bar and toolbar instead of behind them.
        refreshLayout.setProgressViewOffset(false, getSwipeOffset(), getSwipeOffset() + 120);
        refreshLayout.setColorSchemeResources(R.color.main_color_style);
        refreshLayout.setOnRefreshListener(this);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        // Cast without a check: this fragment assumes its host is MainActivity, and onRefresh
        // calls refreshAllData on it.
        mainActivity = (MainActivity) getActivity();

        userPositionView = (TextView) rootView.findViewById(R.id.txt_user_position);
        pushDiaryLayout = (RelativeLayout) rootView.findViewById(R.id.image_push_diary);
        pushDiaryBadge = (ImageView) rootView.findViewById(R.id.notice_itme_title_push_diary);
        // Matches the initial insideMode, because the space-switch click handler only changes this
        // visibility when the mode flips.
        if (insideMode) {
            userPositionView.setVisibility(View.VISIBLE);
        } else {
            userPositionView.setVisibility(View.GONE);
        }
        voiceFab.setOnDragListener(this);
        pageTitleLayout.setOnClickListener(this);
        pageTitleText.setOnClickListener(this);
        userPositionView.setOnClickListener(this);
        pushDiaryLayout.setOnClickListener(this);
        voiceFab.setOnFixClickListner(this);
        scrollView.setSmoothScrollingEnabled(true);
        // ScrollEnableListener receives this fragment so it can react to scroll position; its
        // behaviour is defined in that class.
        scrollView.setOnScrollChangeListener(new ScrollEnableListener(this));
    }


    /**
     * Asks DeviceApi to switch off lamps; the outcome is handled by AllLightsOffCallback, which
     * receives this fragment.
     */
    final void loadHomeInfo() {
        DeviceApi device = new DeviceApi();
        device.shutdownLamps(new AllLightsOffCallback(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both scene lists go to the sort screen as Serializable extras; its answer comes back
            // under request code 104 in onActivityResult, which replaces the lists in place.
            case R.id.icon_scene_setting:
                Intent intent = new Intent(getContext(), TSceneSortActivity.class);
                intent.putExtra("main_page_scene_list", (Serializable) mainScenes);
                intent.putExtra("main_page_other_scene_list", (Serializable) otherScenes);
                startActivityForResult(intent, 104);
                break;

            case R.id.rl_air_condition:
                Intent intent1 = new Intent(getContext(), TAirConditionAcitivity.class);
                startActivity(intent1);
                break;

            case R.id.rl_air_cleaner:
                Intent intent2 = new Intent(getContext(), TAirCleanerActivity.class);
                startActivity(intent2);
                break;


            case R.id.ll_defence_state:
                Intent intent3 = new Intent(getContext(), TSecurityDiaryActivity.class);
                startActivity(intent3);
                break;

            case R.id.txt_add_device:
                Intent addIntent = new Intent(getContext(), TDevCatListActivity.class);
                startActivity(addIntent);
                break;


            // Only opens a confirmation dialog; what happens on confirm is decided by
            // DialogDismissListener, which receives this fragment.
            case R.id.btn_close_light:
                DialogUtil.showChoiceDialog(getContext(), "", "确定要关闭所有灯吗？", "关闭", "取消", new DialogDismissListener(this));
                break;

            // The title layout and the title text toggle the same popup, so a tap on either closes
            // an open popup or builds a new one.
            case R.id.rl_page_title:
                if (userPopup != null && userPopup.isShowing()) {
                    userPopup.dismiss();
                } else {
                    showUserPopup();
                }
                break;

            case R.id.txt_page_title:
                if (userPopup != null && userPopup.isShowing()) {
                    userPopup.dismiss();
                } else {
                    showUserPopup();
                }
                break;

            // isNetConnected comes from the base class; without a connection only a toast appears
            // and the voice screen is not opened.
            case R.id.fab_voice_controll:
                if (!isNetConnected) {
                    ToastUtil.showToast(TApplication.getContext(), getString(com.lorvelia.smarthome.R.string.voice_no_network));
                } else {
                    Intent intent4 = new Intent(getContext(), TVoiceControllActivity.class);
                    startActivity(intent4);
                }
                break;


            case R.id.rl_wechat_bind:
                TWebActivity.start(getContext(), null, "https://api.smarthome.example/smartcontrol.php?model=Wx&action=Guide&appid=APP_ID&version=2.5");
                break;

            // Acts only when the system is not already armed. The buttons are marked selected
            // before the request so the tap shows at once. The delay is the value showDeviceStatus
            // last saved, and ArmCallback receives it along with this fragment.
            case R.id.ll_defence_on:
                if (!defenceOn) {
                    setDefenceSelected(true);
                    int delay = PrefsUtils.getInt("delay_defence_time", getContext());
                    this.showLoading(getString(R.string.loaddding_message));
                    DefenceApi defenceApi = new DefenceApi();
                    defenceApi.setShieldAndDelay(1, delay, CommonUtils.getUserIdIfChanged(), new ArmCallback(this, delay));
                }
                break;


            // With a single status shown, its description holds the serial number, so the click
            // reaches that device's diary directly, or a device list when several devices share
            // the serial. An empty status list returns at once.
            case R.id.layout_single_state:
                if (securityStatuses == null || securityStatuses.size() == 0) {
                    return;
                }
                QueryBuilder<TDevice> query = new QueryBuilder<>(TDevice.class).where("sn = ?", securityStatuses.get(0).getDescription());
                List<TDevice> deviceList = TApplication.getLiteOrm().query(query);
                if (deviceList != null) {
                    if (deviceList.size() > 1) {
                        Intent intent7 = new Intent(getContext(), TSecurityDeviceListActivity.class);
                        intent7.putExtra("device", (Serializable) deviceList);
                        startActivity(intent7);
                    } else if (deviceList.size() == 1) {
                        Intent intent6 = new Intent(getContext(), TDeviceDiaryActivity.class);
                        intent6.putExtra("device", (Serializable) deviceList.get(0));
                        startActivity(intent6);
                    }
                }

                break;

            // Acts only while armed, sending shield 0 with delay 0; the response is handled by
            // DisarmCallback.
            case R.id.ll_defence_off:
                if (defenceOn) {
                    this.showLoading(getString(R.string.loaddding_message));
                    setDefenceSelected(false);
                    DefenceApi disarmApi = new DefenceApi();
                    disarmApi.setShieldAndDelay(0, 0, CommonUtils.getUserIdIfChanged(), new DisarmCallback(this));
                }

                break;

            case R.id.txt_user_position:
                Intent locationIntent = new Intent(getContext(), TCitySelectActivity.class);
                // Request code 103 is matched in onActivityResult together with the city screen's
                // own result code.
                startActivityForResult(locationIntent, 103);
                break;


            case R.id.image_push_diary:
                Intent diaryIntent = new Intent(getContext(), TMessageDiaryActivity.class);
                // The unread badge is hidden before the diary opens;
                // updateDevInfo(TSceneLogUpdate) shows it again when a new log arrives for this
                // account.
                pushDiaryBadge.setVisibility(View.INVISIBLE);
                startActivity(diaryIntent);
                break;

            // Flips the mode, plays a 1.2 s flip of the weather card around its Y axis, and
            // re-renders the weather for the new mode.
            case R.id.txt_space_switch:
                insideMode = !insideMode;
                if (insideMode) {
                    userPositionView.setVisibility(View.VISIBLE);
                    currentSpaceText.setText("切换到室内");
                } else {
                    userPositionView.setVisibility(View.GONE);
                }
                ObjectAnimator.ofFloat(weatherLayout, "rotationY", 180, 0).setDuration(1200).start();
                updateWeatherView(insideMode);
                break;
        }
    }

    /**
     * The space switch starts invisible; updateWeatherView shows it only when the loaded weather
     * allows switching and has indoor data.
     */
    private void bindWeatherViews() {
        pmText = (TextView) rootView.findViewById(R.id.txt_pm_number);
        pmTitleText = (TextView) rootView.findViewById(R.id.txt_pm_title);
        levelIcon = (ImageView) rootView.findViewById(R.id.image_level);
        tempSymbolText = (TextView) rootView.findViewById(R.id.txt_temp_symbol);
        tempText = (TextView) rootView.findViewById(R.id.txt_temp_number);
        tempTitleText = (TextView) rootView.findViewById(R.id.txt_temp_title);
        spaceSwitchLayout = (LinearLayout) rootView.findViewById(R.id.txt_space_switch);
        spaceSwitchLayout.setVisibility(View.INVISIBLE);
        currentSpaceText = (TextView) rootView.findViewById(R.id.txt_current_space);
        weatherLayout = (RelativeLayout) rootView.findViewById(R.id.rl_content_weather);
        spaceSwitchLayout.setOnClickListener(this);

    }

    /**
     * Scenes appear in a four-column grid whose manager receives this fragment; the linear
     * interpolator keeps the loading icon spinning at a constant speed.
     */
    private void bindSceneViews() {
        scanAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scan_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        scanAnimation.setInterpolator(lin);
        sceneCard = (CardView) rootView.findViewById(R.id.card_main_scene);
        sceneSettingIcon = (ImageView) rootView.findViewById(R.id.icon_scene_setting);
        sceneList = (RecyclerView) rootView.findViewById(R.id.recyclerView_scene);
        noSceneText = (TextView) rootView.findViewById(R.id.txt_no_scene_hint);
        NonScrollGridLayoutManager layoutManager = new NonScrollGridLayoutManager(this, getContext(), 4);
        sceneList.setLayoutManager(layoutManager);
        sceneList.setHasFixedSize(true);
        sceneAdapter = new TMainSceneAdapter(getContext(), mainScenes);
        sceneAdapter.setListener(this);
        sceneList.setAdapter(sceneAdapter);
        sceneSettingIcon.setOnClickListener(this);

    }


    private void bindExperienceViews() {
        experienceCard = (CardView) rootView.findViewById(R.id.card_experience_center);
        airCleanerLayout = (RelativeLayout) rootView.findViewById(R.id.rl_air_cleaner);
        airConditionLayout = (RelativeLayout) rootView.findViewById(R.id.rl_air_condition);

        airCleanerLayout.setOnClickListener(this);
        airConditionLayout.setOnClickListener(this);

    }

    /**
     * The adapter receives securityData itself, not a copy, and the fragment is set as its item
     * listener so a row tap reaches onItemClick.
     */
    private void bindDeviceViews() {
        deviceStatusCard = (CardView) rootView.findViewById(R.id.card_device_status);

        noDeviceLayout = (RelativeLayout) rootView.findViewById(R.id.rl_no_device);
        addDeviceText = (TextView) rootView.findViewById(R.id.txt_add_device);
        deviceStatusList = (RecyclerView) rootView.findViewById(R.id.device_status_list);
        deviceStatusAdapter = new TDeviceStatusAdapter(getContext(), securityData);
        deviceStatusAdapter.listener = this;
        deviceStatusList.setLayoutManager(new NonScrollLinearLayoutManager(this, getContext()));
        deviceStatusList.setAdapter(deviceStatusAdapter);
        deviceStatusList.setHasFixedSize(true);
        addDeviceText.setOnClickListener(this);
    }

    TextView defenceStateText;


    /**
     * Binds the defence card and draws it at once from the current defenceOn and alarming values
     * through refreshDefenceCard.
     */
    private void bindDefenceViews() {
        defenceCard = (CardView) rootView.findViewById(R.id.card_security_defence);
        defenceStateText = (TextView) rootView.findViewById(R.id.txt_defence_state);
        defenceOffLayout = (LinearLayout) rootView.findViewById(R.id.ll_defence_off);
        defenceOnLayout = (LinearLayout) rootView.findViewById(R.id.ll_defence_on);
        defenceStateLayout = (LinearLayout) rootView.findViewById(R.id.ll_defence_state);
        defenceProgress = (RoundProgressBar) rootView.findViewById(R.id.progress_defence_count_down);
        defenceStateIcon = (ImageView) rootView.findViewById(R.id.icon_defence_state);

        defenceOffLayout.setOnClickListener(this);
        defenceOnLayout.setOnClickListener(this);
        defenceStateLayout.setOnClickListener(this);
        refreshDefenceCard();
    }

    /**
     * Counts devices with zigbee_type 1 in whichever database is active. With none, both the
     * defence card and the WeChat help card are hidden. Otherwise the defence card shows, and the
     * help card shows only while WeChat is not bound. The defence buttons are redrawn in either
     * case.
     */
    private void refreshDefenceCard() {
        QueryBuilder<TDevice> query = new QueryBuilder<>(TDevice.class).where("zigbee_type = ?", 1);
        if (TApplication.getLiteOrm().queryCount(query) == 0) {
            defenceCard.setVisibility(View.GONE);
            if (wechatHelpCard != null)
                wechatHelpCard.setVisibility(View.GONE);
        } else {
            defenceCard.setVisibility(View.VISIBLE);
            if (wechatHelpCard != null) {
                if (wechatBound) {
                    wechatHelpCard.setVisibility(View.GONE);
                } else {
                    wechatHelpCard.setVisibility(View.VISIBLE);
                }
            }
        }
        updateDefenceState(defenceOn);
    }

    /**
     * The grid's layout manager is not set here; refreshSecurityStatus sets it on every run to
     * match the number of statuses.
     */
    private void bindSecurityViews() {
        securityStatusList = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        securityStatusCard = (CardView) rootView.findViewById(R.id.card_security_status);
        fullStateLayout = (LinearLayout) rootView.findViewById(R.id.layout_full_state);
        singleStateLayout = (RelativeLayout) rootView.findViewById(R.id.layout_single_state);
        singleStateIcon = (ImageView) rootView.findViewById(R.id.icon_single_state);
        singleStateText = (TextView) rootView.findViewById(R.id.txt_single_state);
        alarmIcon = (TextView) rootView.findViewById(R.id.icon_alarm);
        securityStatusAdapter = new TSecurityStatusAdapter(getContext(), securityStatuses);
        securityStatusAdapter.setListener(this);
        securityStatusList.setAdapter(securityStatusAdapter);
        securityStatusList.setHasFixedSize(true);
        refreshSecurityStatus();
    }

    private void bindWechatViews() {
        wechatHelpCard = (CardView) rootView.findViewById(R.id.card_wechat_help);
        wechatBindLayout = (RelativeLayout) rootView.findViewById(R.id.rl_wechat_bind);
        wechatBindLayout.setOnClickListener(this);

    }

    /**
     * Builds one status per serial number queried below. Within a group, the status stays enabled
     * unless some device has a non-empty list message that differs from the fixed protecting text
     * while getOnline() is not 0; that switches the group to its unusual icon and alarm title.
     * Example: two gas devices, one online with a different message, make the whole gas status an
     * alarm. Offline devices and empty messages never trip it.
     */
    private void refreshSecurityStatus() {
        securityStatuses.clear();
        QueryBuilder<TDevice> gasQuery = new QueryBuilder<>(TDevice.class).where("sn = ?", "LH04121");
        QueryBuilder<TDevice> smokeQuery = new QueryBuilder<>(TDevice.class).where("sn = ?", "LH05121");
        QueryBuilder<TDevice> waterQuery = new QueryBuilder<>(TDevice.class).where("sn = ?", "LH07321");
        List<TDevice> gasDevices = TApplication.getLiteOrm().query(gasQuery);
        List<TDevice> smokeDevices = TApplication.getLiteOrm().query(smokeQuery);
        List<TDevice> waterDevices = TApplication.getLiteOrm().query(waterQuery);
        if (gasDevices != null) {
            long count = gasDevices.size();
            boolean enable = true;
            int type = R.mipmap.icon_gas_nor;
            for (TDevice device : gasDevices) {
                if (!TextUtils.isEmpty(device.getDeviceListMsg())) {
                    if (!TextUtils.equals(device.getDeviceListMsg(), "防护中") && device.getOnline() != 0) {
                        enable = false;
                        type = R.mipmap.icon_gas_unusual;
                    }
                }
            }
            // A group with no devices adds nothing, so the list holds between zero and three
            // entries.
            if (count > 0) {
                SecurityConfig config = new SecurityConfig();
                config.setType(type);
                config.setEnabled(enable);
                config.setDescription("LH04121");
                if (enable) {
                    config.setTitle(getString(R.string.gas_nor));
                } else {
                    config.setTitle(getString(R.string.gas_alarm));
                }
                securityStatuses.add(config);
            }
        }

        if (smokeDevices != null) {
            long count = smokeDevices.size();
            boolean enable = true;
            int type = R.mipmap.icon_smoke_nor;
            for (TDevice device : smokeDevices) {
                if (!TextUtils.isEmpty(device.getDeviceListMsg())) {
                    if (!TextUtils.equals(device.getDeviceListMsg(), "防护中") && device.getOnline() != 0) {
                        enable = false;
                        type = R.mipmap.icon_smoke_unusual;
                    }
                }
            }
            if (count > 0) {
                SecurityConfig config = new SecurityConfig();
                config.setType(type);
                config.setEnabled(enable);
                config.setDescription("LH05121");
                if (enable) {
                    config.setTitle(getString(R.string.smoke_nor));
                } else {
                    config.setTitle(getString(R.string.smoke_alarm));
                }
                securityStatuses.add(config);
            }
        }

        if (waterDevices != null) {
            long count = waterDevices.size();
            boolean enable = true;
            int type = R.mipmap.icon_water_nor;
            for (TDevice device : waterDevices) {
                if (!TextUtils.isEmpty(device.getDeviceListMsg())) {
                    if (!TextUtils.equals(device.getDeviceListMsg(), "防护中") && device.getOnline() != 0) {
                        enable = false;
                        type = R.mipmap.icon_water_unusual;
                    }
                }
            }
            if (count > 0) {
                SecurityConfig config = new SecurityConfig();
                config.setType(type);
                config.setEnabled(enable);
                config.setDescription("LH07321");
                if (enable) {
                    config.setTitle(getString(R.string.water_nor));
                } else {
                    config.setTitle(getString(R.string.water_alarm));
                }
                securityStatuses.add(config);
            }
        }

        // With no statuses the card is hidden. With one, a single large row is shown, and it gets
        // the alarm icon and a click handler only when it is not enabled. With two or more, the
        // grid is shown through the adapter.
        if (securityStatuses.size() == 0) {
            securityStatusCard.setVisibility(View.GONE);
        } else if (securityStatuses.size() == 1) {
            securityStatusCard.setVisibility(View.VISIBLE);
            singleStateLayout.setVisibility(View.VISIBLE);
            fullStateLayout.setVisibility(View.GONE);
            singleStateIcon.setImageResource(securityStatuses.get(0).getType());
            singleStateText.setText(securityStatuses.get(0).getTitle());
            if (!securityStatuses.get(0).isEnabled()) {
                alarmIcon.setVisibility(View.VISIBLE);
                singleStateLayout.setOnClickListener(this);
            } else {
                alarmIcon.setVisibility(View.GONE);
                singleStateLayout.setOnClickListener(null);
            }
        } else {
            securityStatusCard.setVisibility(View.VISIBLE);
            singleStateLayout.setVisibility(View.GONE);
            fullStateLayout.setVisibility(View.VISIBLE);
            securityStatusAdapter.notifyDataSetChanged();
        }
        // The span count equals the number of statuses, so two statuses fill two equal columns; a
        // fixed three-column manager is used when the list is empty.
        if (securityStatuses.size() != 0) {
            securityStatusList.setLayoutManager(new NonScrollGridLayoutManagerB(this, getContext(), securityStatuses.size()));
        } else {
            securityStatusList.setLayoutManager(new NonScrollGridLayoutManagerC(this, getContext(), 3));
        }
    }

    /**
     * With a network, this clears the device rows, reloads weather and scenes through the
     * presenter and asks the host activity to refresh all data. Without one, showError shows a
     * toast and also stops the spinner.
     */
    @Override
    public void onRefresh() {
        if (isNetConnected) {
            securityData.clear();
            presenter.loadWeather(city, userId);
            presenter.loadScenes();
            mainActivity.refreshAllData();
        } else {
            showError(getString(R.string.network_unconnect), 0);
        }

    }

    /**
     * With no weather loaded, the empty state is drawn. If the weather says no switch is needed
     * (getNeedSwitch 0) or has no indoor part, the switch is hidden and outdoor values are shown.
     * Otherwise the switch appears with a label that depends on the mode.
     */
    private void updateWeatherView(boolean inside) {
        if (weather != null) {
            if (weather.getNeedSwitch() == 0 || weather.getInside() == null) {
                spaceSwitchLayout.setVisibility(View.INVISIBLE);
                showOutdoorWeather();
            } else {
                spaceSwitchLayout.setVisibility(View.VISIBLE);
                if (inside) {
                    currentSpaceText.setText("切换到室内");
                } else {
                    currentSpaceText.setText("切换到室外");
                }
                if (inside) {
                    showOutdoorWeather();
                } else {
                    showIndoorWeather();
                }

            }
        } else {
            showEmptyWeather(inside);
        }
    }

    /**
     * Shows dashes for both numbers and hides the level icon and the degree symbol; the
     * temperature title still follows the mode passed in.
     */
    private void showEmptyWeather(boolean inside) {
        tempText.setText("--");
        pmText.setText("--");
        pmTitleText.setText("PM2.5");
        levelIcon.setVisibility(View.INVISIBLE);
        tempSymbolText.setVisibility(View.INVISIBLE);
        if (inside) {
            tempTitleText.setText("室外温度");
        } else {
            tempTitleText.setText("室内温度");
        }
    }

    /**
     * Draws the indoor values; a negative PM reading is treated as missing, so it shows dashes and
     * the level icon is hidden.
     */
    private void showIndoorWeather() {
        WeatherInfo inside = weather.getInside();
        tempTitleText.setText("室内温度");
        if (inside != null) {
            tempSymbolText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(String.valueOf(inside.getTemp()))) {
                tempText.setText(String.valueOf(inside.getTemp()));
            } else {
                tempText.setText("--");
            }
            // PM 0 still counts as a reading and shows "0" with its level icon.
            if (inside.getPm() >= 0) {
                pmText.setText(String.valueOf(inside.getPm()));
                pmTitleText.setText("PM2.5");
                showPmLevel(inside.getPmlevel());
            } else {
                levelIcon.setVisibility(View.GONE);
                pmText.setText("--");
                pmTitleText.setText("PM2.5");
            }
        } else {
            tempText.setText("--");
            pmText.setText("--");
            pmTitleText.setText("PM2.5");
            levelIcon.setVisibility(View.INVISIBLE);
            tempSymbolText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Outdoor values use the comfort icon set, picked from getPmlevel, instead of the PM icons
     * used indoors; a negative PM reading is shown as dashes.
     */
    private void showOutdoorWeather() {
        WeatherInfo outside = weather.getOutside();
        tempTitleText.setText("室外温度");
        pmTitleText.setText("PM2.5");
        if (outside != null) {
            tempSymbolText.setVisibility(View.VISIBLE);
            showComfortLevel(outside.getPmlevel());
            if (outside.getPm() >= 0) {
                pmText.setText(String.valueOf(outside.getPm()));
            } else {
                pmText.setText("--");
            }
            if (!TextUtils.isEmpty(String.valueOf(outside.getTemp()))) {
                tempText.setText(String.valueOf(outside.getTemp()));
            } else {
                tempText.setText("--");
            }
        } else {
            tempText.setText("--");
            pmText.setText("--");
            levelIcon.setVisibility(View.INVISIBLE);
            tempSymbolText.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Levels 1 through 6 each map to their own comfort icon; any other value, including 0, hides
     * the icon while keeping its space.
     */
    void showComfortLevel(int level) {
        switch (level) {
            case 1:
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.mipmap.icon_comfortable_1);
                break;

            case 2:
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.mipmap.icon_comfortable_2);
                break;

            case 3:
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.mipmap.icon_comfortable_3);
                break;

            case 4:
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.mipmap.icon_comfortable_4);
                break;

            case 5:
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.mipmap.icon_comfortable_5);
                break;

            case 6:
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.mipmap.icon_comfortable_6);
                break;

            default:
                levelIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only levels 1 to 3 have icons (best, good, poor); anything else makes the icon invisible.
     */
    private void showPmLevel(int level) {
        switch (level) {
            case 1:
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.mipmap.icon_pm_best);
                break;

            case 2:
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.mipmap.icon_pm_good);
                break;

            case 3:
                levelIcon.setVisibility(View.VISIBLE);
                levelIcon.setImageResource(R.mipmap.icon_pm_poor);
                break;

            default:
                levelIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a new popup from freshly loaded share entries on every open. The window is dimmed to
     * half alpha and the arrows are swapped before it drops below the toolbar. It is focusable
     * with a background drawable set, so a touch outside dismisses it, and PopupDismissListener
     * then handles the dismissal. Tapping a user is handled by ShareUserSwitchListener.
     */
    private void showUserPopup() {
        loadShareInfos();

        userPopupView = inflater.inflate(R.layout.pop_user_list, null, true);
        userListView = (RecyclerView) userPopupView.findViewById(R.id.list_user);
        userListView.setLayoutManager(new LinearLayoutManager(getContext()));
        userAdapter = new TShareUserAdapter(shareInfos, getContext());
        userListView.setHasFixedSize(true);
        userListView.setAdapter(userAdapter);
        userListView.addItemDecoration(new TDividerItemDecoration(getContext(), 1));
        userPopup = new PopupWindow(userPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        userPopup.setFocusable(true);
        userPopup.setBackgroundDrawable(new ColorDrawable());
        userPopup.setOutsideTouchable(true);
        setWindowAlpha(0.5f);
        userPopup.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.dark_transparent_50)));
        homeDownIcon.setVisibility(View.GONE);
        homeUpIcon.setVisibility(View.VISIBLE);
        userPopup.showAsDropDown(toolbar);
        userPopup.setOnDismissListener(new PopupDismissListener(this));
        userAdapter.setListener(new ShareUserSwitchListener(this));
    }

    /**
     * Switches to the user's own database to read the accepted shares, then switches back to the
     * share database. Callers therefore always end up on the share database. The own entry is
     * added even without a logged-in user, in which case it carries only the mark name.
     */
    public void loadShareInfos() {
        TApplication.change2OwnDb();
        QueryBuilder<TShareInfo> shareQuery = new QueryBuilder<>(TShareInfo.class).where("shareCategory = ?", "接受的共享");
        ArrayList<TShareInfo> shareInfoList = TApplication.getLiteOrm().query(shareQuery);
        shareInfos.clear();
        TUser user = UserUtils.getUser();
        TShareInfo shareInfo = new TShareInfo();
        shareInfo.setMarkName("我");
        if (user != null) {
            // Integer.parseInt throws NumberFormatException if the stored user id is not purely
            // numeric.
            shareInfo.setUid(Integer.parseInt(user.getUserId()));
            shareInfo.setNickName("" + user.getNick() );
            shareInfo.setUsername(user.getUsername());
            shareInfo.setAvatar(user.getAvatar());
        }
        shareInfos.add(shareInfo);
        TApplication.change2ShareDb();
        if (shareInfoList != null) {
            shareInfos.addAll(shareInfoList);
        }
    }

    /**
     * Does nothing once the fragment is detached, because there is no activity window to change.
     */
    void setWindowAlpha(float alpha) {
        if (getActivity() != null) {
            final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = alpha;
            getActivity().getWindow().setAttributes(lp);
        }
    }

    /**
     * Title priority: a null entry or the own mark name gives the own-home label; otherwise the
     * mark name is used, then the nickname, then the username, each followed by the home suffix.
     */
    void showShareTitle(TShareInfo info) {
        if (info == null) {
            pageTitleText.setText("我家");
        } else if (TextUtils.equals(info.getMarkName(), "我")) {
            pageTitleText.setText("我家");
        } else if (!TextUtils.isEmpty(info.getMarkName())) {
            pageTitleText.setText(info.getMarkName() + "的家");
        } else if (!TextUtils.isEmpty(info.getNickName())) {
            pageTitleText.setText(info.getNickName() + "的家");
        } else {
            pageTitleText.setText(info.getUsername() + "的家");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The full name is kept in city and in the
        // "location_city" preference. Only the label is shortened.
        if (requestCode == 103 && resultCode == TCitySelectActivity.RESULT_CODE_SELECT_CITY) {
            // A city with no name resets the label to the placeholder and clears the cached
            // weather; it neither changes the city field nor reloads weather.
            TCity city = (TCity) data.getSerializableExtra("city");
            if (city == null || TextUtils.isEmpty(city.getName())) {
                setCityText(userPositionView, "未知");
                weather = null;
            } else {
                this.city = city.getName();
                PrefsUtils.putString("location_city", city.getName());
                // Example: a five-character name keeps its first four characters followed by "..."
                // on the label, while this.city and the preference keep all five.
                if (city.getName().length() > 4) {
                    city.setName(city.getName().substring(0, 4) + "...");
                }
                setCityText(userPositionView, city.getName());
                presenter.loadWeather(this.city, userId);
            }


        } else if (requestCode == 104 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("main_page_scene_list")) {
                List<TMainPageScene> scenes = (List<TMainPageScene>) data.getSerializableExtra("main_page_scene_list");
                if (scenes != null) {
                    mainScenes.clear();
                    mainScenes.addAll(scenes);
                    sortScenes();
                    refreshSceneList();
                }
            }
            if (data.hasExtra("main_page_other_scene_list")) {
                List<TMainPageScene> otherScenes = (List<TMainPageScene>) data.getSerializableExtra("main_page_other_scene_list");
                if (otherScenes != null) {
                    this.otherScenes.clear();
                    this.otherScenes.addAll(otherScenes);
                }
            }
        }


    }


    /**
     * An empty name shows the placeholder. Names of up to four characters are shown as they are;
     * longer ones are cut to four characters plus "...", so a six-character name becomes its first
     * four characters followed by "...".
     */
    private void setCityText(TextView userPositionView, String name) {
        if (TextUtils.isEmpty(name))
            userPositionView.setText("未知");
        else if (name.length() <= 4) {
            userPositionView.setText(name);
        } else {
            userPositionView.setText(name.subSequence(0, 4) + "...");
        }
    }


    @Override
    public void showWeather(Weather weather) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        this.weather = weather;
        updateWeatherView(insideMode);
    }

    /**
     * Alarm flag read by updateDefenceState while armed. It is set from the page data or from a
     * zigbee_type 1 device event, and cleared whenever the disarmed state is drawn.
     */
    private boolean alarming;

    @com.squareup.otto.Subscribe
    public void showDeviceStatus(TMainPageData data) {

        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (data == null) {
            showError("服务器开小差了，请稍后刷新重试", 0);
        } else {
            if (data.getWarningSetting() != null) {
                if (data.getWarningSetting().getAppWarning() == 0) {
                    PrefsUtils.putBoolean("app_warning", false);
                } else {
                    PrefsUtils.putBoolean("app_warning", true);
                }

                if (data.getWarningSetting().getWechatWarning() == 0) {
                    PrefsUtils.putBoolean("wechat_warning", false);
                } else {
                    PrefsUtils.putBoolean("wechat_warning", true);
                }

                if (data.getWarningSetting().getSceneExecutedWarning() == 0) {
                    PrefsUtils.putBoolean("scene_warning", false);
                } else {
                    PrefsUtils.putBoolean("scene_warning", true);
                }

                if (data.getWarningSetting().getEnergySavingRemind() == 0) {
                    PrefsUtils.putBoolean("energy_saving_warning", false);
                } else {
                    PrefsUtils.putBoolean("energy_saving_warning", true);
                }

                alarming = data.isWarning();

                // A shield state of 0 means disarmed and 1 means armed; both are drawn later, when
                // refreshDeviceStatus reaches refreshDefenceCard. Any other value is drawn as
                // armed here at once.
                if (data.getWarningSetting().getIsShielded() == 0) {
                    defenceOn = false;
                } else if (data.getWarningSetting().getIsShielded() == 1) {
                    defenceOn = true;
                } else {
                    // any other shield state is shown as armed right away
                    defenceOn = true;
                    defenceOnLayout.setSelected(true);
                    defenceOffLayout.setSelected(false);
                    defenceProgress.setValue(0);
                    defenceStateIcon.setVisibility(View.VISIBLE);
                    defenceStateIcon.setImageResource(R.mipmap.state_safety_on);
                    defenceStateText.setText("安防已开启");
                }
                // The saved delay is what the arm button sends next time.
                wechatBound = !TextUtils.isEmpty(data.getWarningSetting().getWechatId());
                PrefsUtils.putInt("delay_defence_time", data.getWarningSetting().getDelay(), getContext());
            } else {
                // Without a warning setting, the switches and the arm delay fall back to off and
                // 0, and WeChat counts as unbound.
                PrefsUtils.putBoolean("app_warning", false);
                PrefsUtils.putBoolean("wechat_warning", false);
                PrefsUtils.putBoolean("scene_warning", false);
                PrefsUtils.putInt("delay_defence_time", 0, getContext());
                wechatBound = false;
            }

            // The light card is hidden when on plus off is 0. Power under 1000 is shown in w;
            // otherwise it is divided by 1000 and shown in kw, so 2500 shows "2.5kw" and 1000
            // shows "1.0kw". The close-all button is enabled only while at least one lamp is on.
            if (data.getLampStatus() != null) {
                if ((data.getLampStatus().getOn() + data.getLampStatus().getOff()) == 0) {
                    energySavingCard.setVisibility(View.GONE);
                } else {
                    energySavingCard.setVisibility(View.VISIBLE);
                    lightOnText.setText(String.valueOf(data.getLampStatus().getOn()));
                    lightOffText.setText(String.valueOf(data.getLampStatus().getOff()));
                    if (data.getLampStatus().getPower() < 1000) {
                        lightPowerText.setText(data.getLampStatus().getPower() + "w");
                    } else {
                        float temp = data.getLampStatus().getPower() / 1000f;
                        lightPowerText.setText(temp + "kw");
                    }
                    if (data.getLampStatus().getOn() > 0) {
                        lightStatusIcon.setImageResource(R.mipmap.icon_light_all_on);
                        closeLightButton.setText("关闭所有灯");
                        closeLightButton.setEnabled(true);
                    } else {
                        lightStatusIcon.setImageResource(R.mipmap.icon_light_all_close);
                        closeLightButton.setText("所有灯已关闭");
                        closeLightButton.setEnabled(false);
                    }
                }

            } else {
                energySavingCard.setVisibility(View.GONE);
            }
            // Runs last so the shield and WeChat values set above are the ones the defence card is
            // redrawn with.
            refreshDeviceStatus();
        }

    }


    @Override
    public void showScenes(List<TMainPageScene> scenes) {
        if (scenes != null && scenes.size() > 0) {
            otherScenes.clear();
            mainScenes.clear();
            for (TMainPageScene scene : scenes) {
                if (scene.getSort() != 0) {
                    mainScenes.add(scene);
                } else {
                    otherScenes.add(scene);
                }
            }
            sortScenes();
            refreshSceneList();
            sceneCard.setVisibility(View.VISIBLE);
        } else {
            otherScenes.clear();
            mainScenes.clear();
            sceneCard.setVisibility(View.GONE);
        }
    }

    /**
     * The order comes from SceneSortComparator, which receives this fragment; showScenes and the
     * sort-screen result both call it before redrawing.
     */
    private void sortScenes() {
        Collections.sort(mainScenes, new SceneSortComparator(this));
    }

    /**
     * Rebuilds the device status rows from the share database. For each visible device, the first
     * SubDevice with the same serial number supplies zigbee_type, which is saved back onto the
     * device so the later defence and security queries can filter on it; devices with no SubDevice
     * are skipped.
     */
    private void refreshDeviceStatus() {
        securityData.clear();
        // The energy and scene setting icons are shown only when CommonUtils.isGuestUser() returns
        // true.
        if (CommonUtils.isGuestUser()) {
            energySavingIcon.setVisibility(View.VISIBLE);
            sceneSettingIcon.setVisibility(View.VISIBLE);
        } else {
            energySavingIcon.setVisibility(View.GONE);
            sceneSettingIcon.setVisibility(View.GONE);
        }

        TApplication.change2ShareDb();
        QueryBuilder<TDevice> deviceQuery = new QueryBuilder<>(TDevice.class).where("hide = ?", 0);
        devices = TApplication.getLiteOrm().query(deviceQuery);

        if (devices != null) {
            for (TDevice tDevice : devices) {
                QueryBuilder<SubDevice> query = new QueryBuilder<>(SubDevice.class).where("sn = ?", tDevice.getSn());
                List<SubDevice> deviceList = TApplication.getLiteOrm().query(query);
                if (deviceList == null || deviceList.size() == 0) {
                    continue;
                }
                SubDevice device = deviceList.get(0);
                if (device != null) {
                    tDevice.setZigbee_type(device.getZigbee_type());
                    TApplication.getLiteOrm().save(tDevice);
                    // A device with a list message becomes a row when its devtype is 6 to 9, or 0
                    // with zigbee_type 0. An offline device shows the offline text instead of its
                    // message, and that text is also written onto the in-memory device after it
                    // was saved.
                    if (!TextUtils.isEmpty(tDevice.getDeviceListMsg())) {
                        if (device.getDevtype() == 6 || device.getDevtype() == 7 || device.getDevtype() == 8 || device.getDevtype() == 9 || (device.getDevtype() == 0 && device.getZigbee_type() == 0)) {
                            SecurityData data = new SecurityData();
                            data.setDevId(tDevice.getDevid());
                            data.setDevname(tDevice.getDevname());
                            data.setSn(tDevice.getSn());
                            data.setOnline(tDevice.getOnline());
                            if (tDevice.getOnline() == 1) {
                                data.setMessage(tDevice.getDeviceListMsg());
                            } else {
                                data.setMessage(getString(R.string.device_offline));
                                tDevice.setDeviceListMsg(getString(R.string.device_offline));
                            }
                            securityData.add(data);
                        }
                        continue;
                    }
                    if (TextUtils.isEmpty(tDevice.getDeviceListMsg()) && device.getDevtype() == 6 || device.getDevtype() == 7 || device.getDevtype() == 8 || device.getDevtype() == 9) {
                        tDevice.setDeviceListMsg(getResources().getString(R.string.device_unknow_status));
                        SecurityData data = new SecurityData();
                        data.setDevId(tDevice.getDevid());
                        data.setDevname(tDevice.getDevname());
                        data.setSn(tDevice.getSn());
                        data.setOnline(tDevice.getOnline());
                        data.setMessage(getString(R.string.device_unknow_status));
                        securityData.add(data);
                    }

                }
            }
            // Any visible device hides the experience card; the status card shows only when at
            // least one row was built. With no visible devices, the empty layout is shown, and its
            // add-device link appears only for the guest check above.
            if (devices.size() > 0) {
                experienceCard.setVisibility(View.GONE);
                if (securityData != null && securityData.size() > 0) {
                    deviceStatusAdapter.notifyDataSetChanged();
                    deviceStatusCard.setVisibility(View.VISIBLE);
                    deviceStatusList.setVisibility(View.VISIBLE);
                    noDeviceLayout.setVisibility(View.GONE);
                } else {
                    deviceStatusCard.setVisibility(View.GONE);
                }
            } else {
                if (CommonUtils.isGuestUser()) {
                    addDeviceText.setVisibility(View.VISIBLE);
                } else {
                    addDeviceText.setVisibility(View.GONE);
                }
                experienceCard.setVisibility(View.VISIBLE);
                deviceStatusCard.setVisibility(View.VISIBLE);
                noDeviceLayout.setVisibility(View.VISIBLE);
                deviceStatusList.setVisibility(View.GONE);
            }

            // Both run after the zigbee_type values above have been saved, so their queries see
            // the updated types.
            refreshSecurityStatus();
            refreshDefenceCard();

        } else {
            experienceCard.setVisibility(View.VISIBLE);
            deviceStatusCard.setVisibility(View.VISIBLE);
            noDeviceLayout.setVisibility(View.VISIBLE);
            deviceStatusList.setVisibility(View.GONE);
            wechatBindLayout.setVisibility(View.GONE);

        }

    }

    @Override
    public void showError(String msg, int code) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (getContext() != null) {
            ToastUtil.showToast(getContext(), msg);
        }
    }

    @com.squareup.otto.Subscribe
    public void refreshHaierStatus(THaierStatusInfo info) {
        if (info != null && info.getJsonObject() != null) {
            refreshDeviceStatus();
        }
    }

    @com.squareup.otto.Subscribe
    public void refreshDevStatus(ShareParams params) {
        if (params != null) {
            if (params.getCount() == 4) {
                TDevice device = TApplication.getLiteOrm().queryById(params.getType(), TDevice.class);
                if (device != null) {
                    if (device.getZigbee_type() == 1) {
                        alarming = true;
                    }
                }
            }
            refreshDeviceStatus();
        }
    }

    @com.squareup.otto.Subscribe
    public void updateDevInfo(String info) {
        if (TextUtils.equals(info, "refresh")) {
            refreshDeviceStatus();
        }
    }


    @com.squareup.otto.Subscribe
    public void updateDevInfo(TSceneLogUpdate update) {
        if (update != null) {
            if (TextUtils.equals(UserUtils.getStoredUserKey(), update.getClient_id() + "")) {
                pushDiaryBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void gatewatUpdata(String message) {
        if (TextUtils.equals(message, "gatewayunbind") || TextUtils.equals(message, "gatewaybind")) {
            onRefresh();
        }
    }

    @com.squareup.otto.Subscribe
    public void updateShareTitle(TShareInfo shareInfo) {
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getMarkName())) {
            showShareTitle(shareInfo);
        }
    }


    @com.squareup.otto.Subscribe
    public void deviceScanResult(TDeviceAddInfo info) {
        TApplication.change2ShareDb();
        TDevice device = TApplication.getLiteOrm().queryById(info.gettDevice().getDevid(), TDevice.class);
        if (device != null) {
            if (device.getZigbee_type() == 1) {
                refreshDefenceCard();
            } else if (device.getZigbee_type() == 2) {
                refreshSecurityStatus();
            } else {
                refreshDeviceStatus();
            }
            experienceCard.setVisibility(View.GONE);
        }
    }


    /**
     * A saved city preference wins. Otherwise a location the client already has is used. If there
     * is none, this fragment listens and starts locating, and the answer arrives in onSuccess or
     * onError.
     */
    private void loadCityFromLocation() {
        if (TextUtils.isEmpty(PrefsUtils.getString("location_city"))) {
            if (locationHelper.getLocation() != null) {
                setCityText(userPositionView, locationHelper.getLocation().getCity());
                city = locationHelper.getLocation().getCity();
            } else {
                locationHelper.addListener(this);
                locationHelper.startLocation(getContext());
            }
        } else {
            city = PrefsUtils.getString("location_city");
            setCityText(userPositionView, city);
        }
    }

    @com.squareup.otto.Subscribe
    public void haierAddResult(DeviceEvent event) {
        if (event != null && event.getDevice() != null) {
            onRefresh();
        }
    }

    @com.squareup.otto.Subscribe
    public void onRefreshData(String action) {
        if (TextUtils.equals(action, "refresh_all")) {
            if (initialized) {
                onRefresh();
            }
        } else if (TextUtils.equals(action, "on_refresh")) {
            if (initialized) {
                onRefresh();
            }
        } else if (TextUtils.equals(action, "refresh_data")) {
            refreshDeviceStatus();
            refreshUser();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mainActivity = null;

        if (messageSettings != null) {
            messageSettings.clear();
            messageSettings = null;
        }

        if (securityData != null) {
            securityData.clear();
            securityData = null;
        }

        if (shareInfos != null) {
            shareInfos.clear();
            shareInfos = null;
        }

        if (devices != null) {
            devices.clear();
            devices = null;
        }
        if (locationHelper != null) {
            locationHelper.removeListener(this);
            locationHelper = null;
        }
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }

        // The task and its Timer are both cancelled, so no further tick calls into views that are
        // being released.
        if (countDownTask != null) {
            countDownTask.cancel();
            countDownTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }


        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler = null;
        }
        refreshLayout.setBackground(null);

        rootView.destroyDrawingCache();
        rootView = null;
        MainThreadBus.getInstance().unregister(this);
    }

    @com.squareup.otto.Subscribe
    public void shareDelete(TShareDeleteInfo info) {
        String userId = UserUtils.getStoredUserKey();
        String userId2 = UserUtils.getUserId();
        if (info.getIsmaster() == 1) {
            if (TextUtils.equals(info.getUid() + "", userId)) {
                if (!TextUtils.equals(info.getUid() + "", userId2)) {
                    UserUtils.saveUserKey("" + userId2);
                    refreshHandler.sendEmptyMessageDelayed(1, 15000);
                    refreshLayout.setRefreshing(true);
                    PrefsUtils.putString("shareUid", "" + userId2);
                    TApplication.deleteShareDb(info.getUid() + "");
                    refreshUser();
                }
            }
        }
        onRefresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    locationHelper.startLocation(TApplication.getContext());
                }
                break;
        }
    }


    @Override
    public void onSuccess(TLocation location) {
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            setCityText(userPositionView, location.getCity());
            city = location.getCity();
            LogUtils.logError(location.getCity());
            presenter.loadWeather(location.getCity(), userId);
        }
    }

    @Override
    public void onError(String errorInfo) {
        setCityText(userPositionView, "未知");
        city = "未知";
    }

    /**
     * Armed: the on button is selected, progress is reset, and the alarm icon and text show while
     * alarming holds. Disarmed: alarming is cleared, any running countdown task is cancelled, and
     * the off state is drawn.
     */
    final void updateDefenceState(boolean state) {
        if (state) {
            defenceOnLayout.setSelected(true);
            defenceOffLayout.setSelected(false);
            defenceProgress.setValue(0);
            defenceStateIcon.setVisibility(View.VISIBLE);
            if (alarming) {
                defenceStateIcon.setImageResource(R.mipmap.state_police);
                defenceStateText.setText("安防报警");
            } else {
                defenceStateIcon.setImageResource(R.mipmap.state_safety_on);
                defenceStateText.setText("安防已开启");
            }
        } else {
            alarming = false;
            defenceOnLayout.setSelected(false);
            defenceOffLayout.setSelected(true);
            if (countDownTask != null) {
                countDownTask.cancel();
            }
            defenceProgress.setValue(0);
            defenceStateIcon.setVisibility(View.VISIBLE);
            defenceStateIcon.setImageResource(R.mipmap.state_safety_off);
            defenceStateText.setText("安防已关闭");
        }
    }

    /**
     * Changes only the two buttons' selected state; icon, text and progress are left for
     * updateDefenceState.
     */
    final void setDefenceSelected(boolean state) {
        this.defenceOnLayout.setSelected(state);
        this.defenceOffLayout.setSelected(!state);
    }

    /**
     * The task currently running on the timer; it is replaced by each startCountDown and cancelled
     * by disarming or onDestroy.
     */
    TimerTask countDownTask;
    private Timer timer;

    /**
     * Marks the system armed at once and sets the progress maximum to the delay, so a 30 s delay
     * gives a bar of 30 steps. The task first runs 1 s later and then every second.
     */
    void startCountDown(int delay) {
        defenceOn = true;
        countDownTotal = delay;
        defenceProgress.setMax(delay);
        countDownTask = null;
        countDownTask = new CountDownTask();
        timer.schedule(countDownTask, 1000, 1000);
    }

    /**
     * Each tick stops the task once the activity is gone or finishing; otherwise the UI update is
     * posted to the main thread through ArmCountdownRunnable.
     */
    class CountDownTask extends TimerTask {
        final MainFragment fragment = MainFragment.this;

        @Override
        public void run() {
            if (getActivity() != null && !getActivity().isFinishing()) {
                defenceProgress.setValue(countDownTotal);
                getActivity().runOnUiThread(new ArmCountdownRunnable(this));

            } else {
                cancel();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, SecurityData data) {
        onStatusClick(view, position, data.getSn());
    }

    @Override
    public void onStatusClick(View view, int position, String sn) {

        QueryBuilder<TDevice> query = new QueryBuilder<>(TDevice.class).where("sn = ?", sn);
        TApplication.change2ShareDb();
        List<TDevice> deviceList = TApplication.getLiteOrm().query(query);

        if (deviceList != null) {
            if (deviceList.size() > 1) {
                Intent intent6 = new Intent(getContext(), TSecurityDeviceListActivity.class);
                intent6.putExtra("device", (Serializable) deviceList);
                startActivity(intent6);
            } else if (deviceList.size() == 1) {
                Intent intent7 = new Intent(getContext(), TDeviceDiaryActivity.class);
                intent7.putExtra("device", (Serializable) deviceList.get(0));
                startActivity(intent7);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (PrefsUtils.getBooleanDefault("voice_controll", true)) {
            voiceFab.setVisibility(View.VISIBLE);
        } else {
            voiceFab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSceneClick(View view, SimpleDraweeView image, int position, TMainPageScene scene) {
        if (scene != null) {
            view.setClickable(false);
            image.setImageResource(R.mipmap.icon_scene_load);
            image.startAnimation(scanAnimation);
            long startTime = System.currentTimeMillis();
            SceneApi api = new SceneApi();
            api.executeScene(scene.getId(), new SceneExecuteCallback(this, startTime, image, scene, view));
        }

    }

    /**
     * If posting fails, the scene's own icon URI and the tile's clickability are restored at once
     * in the catch block.
     */
    final void finishSceneLoading(boolean success, long startTime, SimpleDraweeView image, TMainPageScene scene, View view) {
        try {
            image.postDelayed(new SceneIconRunnable(this, image, success, scene, view), startTime);
        } catch (Exception e) {
            e.printStackTrace();
            image.setImageURI(scene.getIcon());
            view.setClickable(true);
        }
    }

    @Override
    public void onDragStateChanged(boolean dragging) {
        refreshLayout.setEnabled(!dragging);
    }


    @com.squareup.otto.Subscribe
    public void updateOrAddScene(TScene scene) {
        presenter.loadScenes();
    }

    private void refreshSceneList() {
        // An empty main list swaps the grid for the no-scene hint; the adapter is notified in both
        // cases.
        if (mainScenes.size() == 0) {
            noSceneText.setVisibility(View.VISIBLE);
            sceneList.setVisibility(View.GONE);
        } else {
            noSceneText.setVisibility(View.GONE);
            sceneList.setVisibility(View.VISIBLE);
        }
        sceneAdapter.notifyDataSetChanged();
    }

    /**
     * Top offset of the refresh spinner: below the status bar and the toolbar that overlay the
     * page.
     */
    public int getSwipeOffset() {
        int statusBarHeight = 0;
        // The status bar height comes from the platform dimension "status_bar_height" and stays 0
        // if that resource is missing. Example: a 63 px status bar plus a 147 px action bar gives
        // 210, and the spinner then ends at 330.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight + getActionBarSize();
    }
}
