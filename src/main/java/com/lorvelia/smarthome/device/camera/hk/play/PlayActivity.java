/*
 * Runs the live-view screen for one camera through the EZ SDK. It hands playback, recording, talk,
 * PTZ, quality and defence actions to a RealPlayPresenter and implements the PlayView callbacks
 * that expose its player, surface, handler and UI. initData reads the device and camera from the
 * launching Intent, registers a screen-off receiver and stores the device key in
 * CameraKeyProvider. initView binds the portrait and landscape control sets. Results come back as
 * Message codes on the Handler exposed through getHandler, and handleMessage routes them. The
 * shared mPlayStatus drives the lifecycle: onResume starts play, while onStop and screen-off stop
 * it and set status 4.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.hk.util.AudioPlayUtil;
import com.lorvelia.smarthome.device.camera.hk.util.CameraKeyProvider;
import com.lorvelia.smarthome.device.camera.hk.util.DensityUtils;
import com.lorvelia.smarthome.device.camera.hk.util.ScaleSwitchUtils;
import com.lorvelia.smarthome.device.camera.message.TAlarmMessageActivity;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.AudioUtils;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.NetworkUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.RotateViewUtil;
import com.videogo.util.Utils;

public class PlayActivity extends TBaseActivity implements Handler.Callback, View.OnClickListener, PlayContract.PlayView {

    /**
     * Created in initData, so it exists only after initData has run; every button handler and
     * lifecycle method after onCreate calls it without a null check.
     */
    RealPlayPresenter presenter;

    /**
     * Replaced from onActivityResult when the settings screen returns an updated device, so its
     * name can change while the page is open.
     */
    TDevice device;
    private ScaleSwitchUtils switchUtils;
    private LinearLayout layout2;
    /**
     * Built with this activity as its Callback, so every message sent to it lands in
     * handleMessage; it is set to null in onDestroy.
     */
    private Handler mHandler;
    /**
     * Kept here for the presenter through setEZPlayer/getEZPlayer; updataVideoLevelUI does nothing
     * while it is still null.
     */
    EZPlayer mEZPlayer = null;
    SurfaceView mSurfaceView;
    SurfaceHolder mSurfaceHolder;
    EZDeviceInfo mDeviceInfo = null;
    EZCameraInfo mCameraInfo = null;
    /**
     * Starts at HD, is overwritten in initData from the camera's own video level, and is later
     * changed through setmCurrentQulityMode; updataVideoLevelUI chooses its label from this value.
     */
    private EZConstants.EZVideoLevel mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_HD;
    private LocalInfo mLocalInfo;
    private boolean mIsRecording = false;
    private boolean mTalkStatus = false;
    private RelativeLayout mloaddingLayout;
    private TextView mLoaddingMessage;
    private LinearLayout liveWarningLayout;
    private ImageView liveWarning;
    private LinearLayout liveTurnLayout;
    private ImageView liveTurn;
    private LinearLayout liveScreenshotLayout;
    private ImageView liveScreenshot;
    private Animation rotateAnimation;
    private ImageView mLoaddingImage;
    private AudioPlayUtil mAudioPlayUtil;
    private PopupWindow mQualityPopupWindow;
    private FrameLayout mWindowLayout;
    private FrameLayout mMaskLayer;
    private RelativeLayout liveChangeLayout;
    /**
     * Starts at 1, which equals Configuration.ORIENTATION_PORTRAIT. It records the layout this
     * activity last switched to, and swichOverOrientation flips it on each configuration change
     * instead of reading the new configuration.
     */
    private int mOrientation = 1;
    private RotateViewUtil mRecordRotateViewUtil;
    private int mStatus = 0;
    /**
     * Play state shared with the presenter through getPlayStatus/setmPlayStatus. onResume starts
     * play only for 0, 4 or 5; stop paths set 4; status 2 is the only value from which the start
     * button begins playback, and it also skips the stop calls in onStop and on screen-off.
     */
    private int mPlayStatus;
    private boolean mIsOnStop = false;
    private RelativeLayout layoutHint;
    private TextView txtFailedMessage;
    private ImageView imageFailed;
    private TextView livePlayPressed;
    /**
     * Filled from CameraKeyProvider in initData, and only when the device reports getIsEncrypt()
     * == 1.
     */
    private String mVerifyCode;
    // RTSP url
    private String mRtspUrl = null;
    private LinearLayout liveTalkLayout;
    private ImageView liveTalk;
    private LinearLayout liveRecordLayout;
    private ImageView liveRecord;
    private ImageView imgLandscapeScreenshot;
    private ImageView imgLandscapeTalk;
    private ImageView imgLandscapeRecord;
    /**
     * Request codes for the permission prompts; onRequestPermissionsResult compares them to choose
     * the microphone or the storage branch.
     */
    private int requestMicCode = 1;
    private int requestStorageCode = 2;
    private LinearLayout livePortraitOptionBar;
    private LinearLayout liveLandscapeOptionBar;
    private LinearLayout livePortraitFuncationLayout;
    private LinearLayout liveLandscapeFuncationLayout;
    private ScreenOffReceiver mBroadcastReceiver = null;
    /**
     * When true, checkNetToPlay starts play on network type 2 without showing the confirmation
     * dialog again.
     */
    boolean isConfirmNetPlay = false;
    private ImageView imgDong;
    private ImageView livePtz;
    private ImageView liveLandscapePtz;
    /**
     * True while PTZ touch control is on, that is, while mTouchListener is attached to the
     * surface; updatePlayState(false) forces it back to false.
     */
    private boolean isOpenPtz = false;
    private TextView txtRecord;
    private TextView txtLiveTalk;
    /**
     * Set on message 107 and cleared on message 108 in handleMessage.
     */
    private boolean isRecordStart = false;
    private ImageView liveChange;
    /**
     * Request code compared in onActivityResult to pick up the device returned by the camera
     * settings screen.
     */
    private static final int CAMERA_SETTING = 100;
    private ImageView liveSound;
    private ImageView liveLandscapeSound;
    private ImageView liveStart;
    private ImageView liveScale;
    private TextView liveMode;
    private ImageView liveLandscapeStart;
    private ImageView liveLandscapeScale;
    private TextView liveLandscapeMode;
    ImageView imagePonitUp;
    ImageView imagePonitDown;
    ImageView imagePonitLeft;
    ImageView imagePonitRight;
    ImageView imageLandscapePonitUp;
    ImageView imageLandscapePonitDown;
    ImageView imageLandscapePonitLeft;
    ImageView imageLandscapePonitRight;
    int up = 0;
    int down = 1;
    int left = 2;
    int right = 3;
    boolean isControlling = false;
    /**
     * Attached to mSurfaceView only while PTZ control is switched on, and detached again when it
     * is switched off.
     */
    View.OnTouchListener mTouchListener = new PtzTouchListener(this);

    public void setPresenter(Object presenter) {

    }

    /**
     * Each call starts a new thread running PtzControlRunnable, which keeps the command off the UI
     * thread; the threads are neither joined nor ordered against one another.
     */
    final void ptzOption(EZConstants.EZPTZCommand command, EZConstants.EZPTZAction action) {
        new Thread(new PtzControlRunnable(this, command, action)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        switchUtils = ScaleSwitchUtils.getInstance(this);
        initData();
        // initData finishes the activity when the camera info is missing
        if (isFinishing()) {
            return;
        }
        // initView has to come after initData, because init() reads mCameraInfo and mDeviceInfo
        // with no null checks.
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the device only for the settings request code with RESULT_OK and a non-null
        // "device" extra; any other result leaves the current device and title unchanged.
        if (requestCode == CAMERA_SETTING && resultCode == RESULT_OK && data != null && data.getSerializableExtra("device") != null) {
            device = (TDevice) data.getSerializableExtra("device");
            if (device != null)
                setPageTitle(device.getDevname());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In landscape, resume returns early, so neither the offline check nor the restart of play
        // runs until the layout is back to portrait.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        // Hiding the soft keyboard is delayed by 200 ms, which gives the window time to regain
        // focus first.
        new Handler().postDelayed(new HideSoftInputRunnable(this),200);
        mSurfaceView.setVisibility(View.VISIBLE);

        // getStatus() other than 1 is handled as offline: any running play is stopped unless the
        // status is already 2, an offline message is shown and the controls are disabled.
        if (mCameraInfo != null && mDeviceInfo != null && mDeviceInfo.getStatus() != 1) {
            if (mPlayStatus != 2) {
                presenter.stopRealPlay();
            }
            showFailedMsg("设备不在线");
            updateEnableState(false);
        } else {
            // Restarts only from 0 (never played), 4 (stopped by onStop or screen-off) or 5.
            // Example: leaving the app while playing makes onStop set 4, and coming back here sees
            // 4 and calls checkNetToPlay.
            if (mPlayStatus == 0 || mPlayStatus == 4 || mPlayStatus == 5) {
                checkNetToPlay();
            }
        }
    }


    /**
     * Chooses how to start play from NetworkUtils' type: 1 enables the controls and plays at once;
     * 2 asks for confirmation through the mobile_net_warning dialog unless isConfirmNetPlay is
     * already true; any other value shows the network_unconnect failure and keeps the controls
     * disabled.
     */
    private void checkNetToPlay() {
        int netType = NetworkUtils.getNetworkType(this);
        if (netType == 1) {
            updateEnableState(true);
            presenter.startRealPlay();
        } else if (netType == 2) {
            if (!isConfirmNetPlay) {
                DialogUtil.showOptionDialog(this, "温馨提醒", getString(R.string.mobile_net_warning), "取消", "继续播放", new ConfirmNetPlayListener(this), new CancelNetPlayListener(this));

            } else {
                updateEnableState(true);
                presenter.startRealPlay();
            }
        } else {
            showFailedMsg(getString(R.string.network_unconnect));
            updateEnableState(false);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Releases what onStart attached, so the two calls stay paired across each start/stop
        // cycle.
        switchUtils.release();
        presenter.dismissQualityMenu();
        // When play is active, this stops the stream, stops talk only if it is on, stops
        // recording, and marks status 4 so that onResume will restart play.
        if (mPlayStatus != 2) {
            presenter.stopRealPlay();
            if (mTalkStatus) {
                presenter.stopTalk();
            }
            presenter.stopRecord();
            mPlayStatus = 4;
            updataStopUI();
            // The surface is hidden while stopped; onResume and showLoadingUI make it visible
            // again.
            mSurfaceView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData; after this, getHandler returns null.
        if (mBroadcastReceiver != null)
            unregisterReceiver(mBroadcastReceiver);
        mHandler = null;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.live_scale) {
            switchUtils.toggleScale();
        } else if (viewId == R.id.live_landscape_scale) {
            switchUtils.toggleScale();
        } else if (viewId == R.id.live_sound || viewId == R.id.live_landscape_sound) {
            switchSound();
        } else if (viewId == R.id.live_ptz || viewId == R.id.live_landscape_ptz) {
            // PTZ toggling needs getPtzSupport() == 1. Switching it on attaches mTouchListener to
            // the surface, switching it off detaches it, and both orientations' icons are updated
            // before isOpenPtz is flipped.
            if (presenter.getPtzSupport() == 1) {
                if (isOpenPtz) {
                    showHintMsg("已关闭云台");
                    livePtz.setImageResource(R.mipmap.icon_camera_control_off);
                    liveLandscapePtz.setImageResource(R.mipmap.icon_camera_control_off);
                    mSurfaceView.setOnTouchListener(null);
                } else {
                    showHintMsg("已开启云台");
                    livePtz.setImageResource(R.mipmap.icon_camera_control_on);
                    liveLandscapePtz.setImageResource(R.mipmap.icon_camera_control_on);
                    mSurfaceView.setOnTouchListener(mTouchListener);
                }
                isOpenPtz = !isOpenPtz;
            } else {
                // For unsupported devices only the portrait PTZ icon is reset here.
                livePtz.setImageResource(R.mipmap.icon_camera_control_off);
                showHintMsg("您的设备不支持云台控制");
            }

        } else if (viewId == R.id.live_record_layout || viewId == R.id.img_landscape_record) {
            if (!mIsRecording) {
                // On API 23 and above, recording starts only if storage permission is already
                // granted; otherwise it asks for the permission, and onRequestPermissionsResult
                // reacts only to a denial, so recording is not started by a grant.
                if (Build.VERSION.SDK_INT >= 23) {
                    int permissionCheck = this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        presenter.startRecord();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestStorageCode);
                    }
                } else {
                    presenter.startRecord();
                }
            } else {
                presenter.stopRecord();
            }
        } else if (viewId == R.id.live_screenshot_layout || viewId == R.id.img_landscape_screenshot) {
            presenter.capturePicture();
        } else if (viewId == R.id.live_mode) {
            presenter.showQualityMenu(liveMode);
        } else if (viewId == R.id.live_landscape_mode) {
            presenter.showQualityMenu(liveLandscapeMode);
        } else if (viewId == R.id.live_start || viewId == R.id.live_landscape_start || viewId == R.id.live_play_pressed) {
            hideFailedMsg();
            // The same buttons start and stop play: any status other than 2 stops, and status 2
            // goes through the network check to start.
            if (mPlayStatus != 2) {
                presenter.stopRealPlay();
            } else {
                checkNetToPlay();
            }
        } else if (viewId == R.id.live_change_layout) {
            presenter.switchDefence();
        } else if (viewId == R.id.live_talk_layout || viewId == R.id.img_landscape_talk) {
            if (!getTalkState()) {
                // On API 23 and above, talk starts only when RECORD_AUDIO is granted and
                // AudioUtils reports the microphone available; in every other case it requests the
                // permission, and a grant in onRequestPermissionsResult starts talk.
                if (Build.VERSION.SDK_INT >= 23) {
                    int permissionCheck = this.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
                    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                        if (AudioUtils.isMicrophoneAvailable()) {
                            presenter.startTalk();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, requestMicCode);
                        }
                    } else {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, requestMicCode);
                    }
                } else {
                    presenter.startTalk();
                }
            } else {
                presenter.stopTalk();
            }
        } else if (viewId == R.id.live_turn_layout) {
            presenter.flipVideo();
        } else if (viewId == R.id.live_warning_layout) {
            Intent intent = new Intent(this, TAlarmMessageActivity.class);
            // The alarm screen gets the same device-info extra key that this activity reads in
            // initData, plus a camera_type marker.
            intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", mDeviceInfo);
            intent.putExtra("camera_type", "camera_hk");
            startActivity(intent);
        } else if (viewId == R.id.surface_view) {
            // Surface taps toggle the landscape bars. With PTZ support they do so only while PTZ
            // control is off; without support they always do. Both bars are hidden only when both
            // were visible, otherwise both are shown.
            if (presenter.getPtzSupport() == 1) {
                if (!isOpenPtz) {
                    if (liveLandscapeFuncationLayout.getVisibility() == View.VISIBLE && liveLandscapeOptionBar.getVisibility() == View.VISIBLE) {
                        liveLandscapeOptionBar.setVisibility(View.GONE);
                        liveLandscapeFuncationLayout.setVisibility(View.GONE);
                    } else {
                        liveLandscapeOptionBar.setVisibility(View.VISIBLE);
                        liveLandscapeFuncationLayout.setVisibility(View.VISIBLE);

                    }
                }

            } else {
                if (liveLandscapeFuncationLayout.getVisibility() == View.VISIBLE && liveLandscapeOptionBar.getVisibility() == View.VISIBLE) {
                    liveLandscapeOptionBar.setVisibility(View.GONE);
                    liveLandscapeFuncationLayout.setVisibility(View.GONE);
                } else {
                    liveLandscapeOptionBar.setVisibility(View.VISIBLE);
                    liveLandscapeFuncationLayout.setVisibility(View.VISIBLE);

                }
            }

        }
    }

    private void switchSound() {
        // Reads the global sound flag from LocalInfo and asks the presenter for the opposite
        // state.
        if (LocalInfo.getInstance().isSoundOpen()) {
            presenter.closeSound();
        } else {
            presenter.openSound();
        }
    }

    /**
     * Narrower than updateEnableState: it enables or disables only the PTZ, screenshot and record
     * controls. Disabling also switches PTZ control off, detaches the touch listener and stops the
     * loading spinner.
     */
    private void updatePlayState(boolean isEnable) {
        if (!isEnable) {
            isOpenPtz = false;
            livePtz.setImageResource(R.mipmap.icon_camera_control_off);
            liveLandscapePtz.setImageResource(R.mipmap.icon_camera_control_off);
            mSurfaceView.setOnTouchListener(null);
            setLoaddingStop();
        }
        liveLandscapePtz.setEnabled(isEnable);
        livePtz.setEnabled(isEnable);
        liveScreenshot.setEnabled(isEnable);
        liveRecord.setEnabled(isEnable);

        liveScreenshotLayout.setEnabled(isEnable);
        liveRecordLayout.setEnabled(isEnable);

        imgLandscapeScreenshot.setEnabled(isEnable);
        imgLandscapeRecord.setEnabled(isEnable);

    }

    /**
     * Shows the function layout that matches mOrientation and hides the other, so it has to run
     * after swichOverOrientation has updated that field.
     */
    private void updateFuncationLayout() {
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            livePortraitFuncationLayout.setVisibility(View.VISIBLE);
            liveLandscapeFuncationLayout.setVisibility(View.GONE);
        } else {
            livePortraitFuncationLayout.setVisibility(View.GONE);
            liveLandscapeFuncationLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The option bars and the portrait/landscape tool containers are switched as pairs, so only
     * one orientation's controls are visible at a time.
     */
    private void updateOptionLayout() {
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            livePortraitOptionBar.setVisibility(View.VISIBLE);
            liveLandscapeOptionBar.setVisibility(View.GONE);
            findViewById(R.id.layout_landscape_tool).setVisibility(View.GONE);
            findViewById(R.id.layout_portrait_tool).setVisibility(View.VISIBLE);
        } else {
            liveLandscapeOptionBar.setVisibility(View.VISIBLE);
            livePortraitOptionBar.setVisibility(View.GONE);

            findViewById(R.id.layout_landscape_tool).setVisibility(View.VISIBLE);
            findViewById(R.id.layout_portrait_tool).setVisibility(View.GONE);
        }
    }

    /**
     * In landscape the window goes full screen, the toolbar is hidden and the surface fills the
     * parent; back in portrait the surface height is fixed at 200 dp converted to pixels. Each
     * call flips the orientation relative to mOrientation.
     */
    public void swichOverOrientation() {
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mSurfaceView.setLayoutParams(layoutParams);
            mOrientation = Configuration.ORIENTATION_LANDSCAPE;
            if (mSurfaceHolder != null && mSurfaceView != null) {
                mSurfaceHolder.setFixedSize(mSurfaceView.getWidth(), mSurfaceView.getHeight());
            }
        } else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbar.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtils.dp2px(this, 200.0F);
            mSurfaceView.setLayoutParams(layoutParams);
            mOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Order matters: the orientation flip updates mOrientation, and both layout updates then
        // read it.
        swichOverOrientation();
        updateOptionLayout();
        updateFuncationLayout();
    }

    @Override
    public void onBackPressed() {
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, back toggles the scale instead of closing the page; in portrait it
            // finishes normally.
            switchUtils.toggleScale();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void initData() {

        presenter = new RealPlayPresenter(this);
        mHandler = new Handler(this);
        mAudioPlayUtil = AudioPlayUtil.getInstance(getApplication());
        mLocalInfo = LocalInfo.getInstance();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mLocalInfo.setScreenWidthHeight(dm.widthPixels, dm.heightPixels);
        // Stores a navigation bar height of 25 dp rounded up to whole pixels; at a density of 3.0
        // that is ceil(75.0) = 75.
        mLocalInfo.setNavigationBarHeight((int) Math.ceil(25 * this.getResources().getDisplayMetrics().density));
        mRecordRotateViewUtil = new RotateViewUtil();

        // The receiver listens for both user-present and screen-off actions, but onReceive acts
        // only on screen-off.
        mBroadcastReceiver = new ScreenOffReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mBroadcastReceiver, filter);
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (EZDeviceInfo) intent.getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
            mCameraInfo = (EZCameraInfo) intent.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
            device = (TDevice) intent.getSerializableExtra("device");
            mRtspUrl = intent.getStringExtra("com.videogo.EXTRA_RTSP_URL");

            // Without both SDK info objects the page cannot play, so a hint is shown and the
            // activity finishes; onCreate checks isFinishing right after this call.
            if (mDeviceInfo == null || mCameraInfo == null) {
                showHintMsg("获取设备信息失败，请重试");
                finish();
                return;
            }
            if (mCameraInfo != null) {
                mCurrentQulityMode = mCameraInfo.getVideoLevel();
            }
        }
        // The key is stored under the SDK device serial when device info exists, and under the
        // TDevice openid otherwise; either way the value comes from device.getAuthCode().
        if (mDeviceInfo != null)
            CameraKeyProvider.getInstance().setKey(mDeviceInfo.getDeviceSerial(), device.getAuthCode());
        else
            CameraKeyProvider.getInstance().setKey(device.getOpenid(), device.getAuthCode());

        // The verify code is read back only for devices that report encryption (getIsEncrypt() ==
        // 1).
        if (null != mDeviceInfo && 1 == mDeviceInfo.getIsEncrypt()) {
            mVerifyCode = CameraKeyProvider.getInstance().getKey(mDeviceInfo.getDeviceSerial());
        }
    }

    @Override
    public void initView() {
        setToolbar();
        if (device != null)
            setPageTitle(device.getDevname());
        toolbar.setOnMenuItemClickListener(new CameraSettingsMenuListener(this));

        // Keeps the screen on while this page is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initCommonUI();
        initPortraitOptionBarUI();
        initPortraitFuncationUI();

        initLandscapeOptionBarUI();
        initLandscapeFuncationUI();

        // init runs last because it uses views that the init*UI methods bind just before it.
        init();
    }

    private void init() {
        mSurfaceHolder = mSurfaceView.getHolder();
        // The surface callback is added here, before any play starts, so the presenter can use the
        // holder from getSurfaceHolder.
        mSurfaceHolder.addCallback(new SurfaceCallback(this));
        // Sets the first quality label from the camera's level; only fluent, balanced and HD are
        // matched here, so any other level keeps the layout's default text until
        // updataVideoLevelUI runs.
        if (mCameraInfo.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET) {
            liveMode.setText(R.string.quality_flunet);
            liveLandscapeMode.setText(R.string.quality_flunet);
        } else if (mCameraInfo.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED) {
            liveMode.setText(R.string.quality_balanced);
            liveLandscapeMode.setText(R.string.quality_balanced);
        } else if (mCameraInfo.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD) {
            liveMode.setText(R.string.quality_hd);
            liveLandscapeMode.setText(R.string.quality_hd);
        }
        // A defence value of 0 shows the off icon; any other value shows the on icon.
        if (mDeviceInfo.getDefence() == 0) {
            imgDong.setImageResource(R.mipmap.icon_camera_angle_off);
        } else {
            imgDong.setImageResource(R.mipmap.icon_camera_angle_on);
        }
        // Every control starts disabled and is enabled only once play is started or reported.
        updateEnableState(false);
    }

    @Override
    public void updateEnableState(boolean isEnable) {


        liveScreenshotLayout.setEnabled(isEnable);
        imgLandscapeScreenshot.setEnabled(isEnable);
        liveTalkLayout.setEnabled(isEnable);
        imgLandscapeTalk.setEnabled(isEnable);
        liveStart.setEnabled(isEnable);
        liveLandscapeStart.setEnabled(isEnable);
        liveRecordLayout.setEnabled(isEnable);
        imgLandscapeRecord.setEnabled(isEnable);

        livePtz.setEnabled(isEnable);
        liveLandscapePtz.setEnabled(isEnable);

        liveTurnLayout.setEnabled(isEnable);

        liveSound.setEnabled(isEnable);
        liveLandscapeSound.setEnabled(isEnable);
        liveScreenshot.setEnabled(isEnable);
        liveTalk.setEnabled(isEnable);
        liveRecord.setEnabled(isEnable);
        liveChange.setEnabled(isEnable);
        liveChangeLayout.setEnabled(isEnable);
        liveTurn.setEnabled(isEnable);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes are routed to the presenter or to a toast. Returning false lets the Handler also
        // run its own handleMessage, which does nothing for a plain Handler.
        switch (msg.what) {
            case 102:
                presenter.onPlaySuccess(msg);
                // Once play succeeds, both start buttons switch to the suspended icon.
                liveStart.setImageResource(R.mipmap.icon_camera_suspended);
                liveLandscapeStart.setImageResource(R.mipmap.icon_camera_suspended);
                break;
            case 103:
                presenter.onPlayFailed(msg.obj);
                break;
            case 105:
                presenter.onVideoLevelSuccess();
                // Both quality results dismiss the loading indicator, whether the change succeeded
                // or failed.
                dismissLoadding();
                break;
            case 106:
                presenter.onVideoLevelFailed(msg.arg1);
                dismissLoadding();
                showHintMsg("设置失败");
                break;
            case 107:
                isRecordStart = true;
                presenter.onStatusText((String) msg.obj);
                break;
            case 108:
                isRecordStart = false;
                presenter.onRecordStartFailed(msg.arg1);
                break;
            case 124:
                handlePtzControlFail(msg);
                break;
            case 114:
                presenter.onTalkError(((ErrorInfo) msg.obj).errorCode);
                break;
            case 10005:
                showHintMsg("截图成功，已保存到你的相册");
                break;
            case 10006:
                showHintMsg("截图失败");
                break;
            case 10004:
                if (msg.arg1 == 1) {
                    showHintMsg("画面已翻转180°");
                } else {
                    showHintMsg("画面翻转失败");
                }
                break;
            case 10000:
            case 10001:
                // arg1 is passed as the first argument and msg.what as the second, so arg1 chooses
                // turning the alarm on or off and what (10000 or 10001) chooses success or
                // failure.
                updataNotifiUI(msg.arg1, msg.what);

                break;
            case 11111:
                showHintMsg((String) msg.obj);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Maps PTZ error codes from arg1 to toasts. Codes 380501, 380509 and 380513 return without any
     * message; 380507, 380508 and 380512 share one message; any code not listed gets the generic
     * ptz_operation_failed toast.
     */
    private void handlePtzControlFail(Message msg) {
        switch (msg.arg1) {
            case 380500:
                ToastUtil.showToast(this, getString(R.string.camera_lens_too_busy));
                break;
            case 380501:
                return;
            case 380502:
                ToastUtil.showToast(this, getString(R.string.ptz_control_timeout_cruise_track_failed));
                break;
            case 380503:
                ToastUtil.showToast(this, getString(R.string.ptz_preset_invalid_position_failed));
                break;
            case 380504:
                ToastUtil.showToast(this, getString(R.string.ptz_preset_current_position_failed));
                break;
            case 380505:
                ToastUtil.showToast(this, getString(R.string.ptz_preset_sound_localization_failed));
                break;
            case 380506:
                ToastUtil.showToast(this, getString(R.string.ptz_is_preseting));
                break;
            case 380507:
            case 380508:
            case 380512:
                ToastUtil.showToast(this, getString(R.string.ptz_operation_too_frequently));
                break;
            case 380509:
                return;
            case 380510:
                ToastUtil.showToast(this, getString(R.string.ptz_preset_exceed_maxnum_failed));
                break;
            case 380511:
                ToastUtil.showToast(this, getString(R.string.ptz_privacying_failed));
                break;
            case 380513:
                return;
            case 380514:
                ToastUtil.showToast(this, getString(R.string.ptz_mirroring_failed));
                break;
            case 380515:
                ToastUtil.showToast(this, "设备云台旋转到达上限位");
                break;
            case 380516:
                ToastUtil.showToast(this, "设备云台旋转到达下限位");
                break;
            case 380517:
                ToastUtil.showToast(this, "设备云台旋转到达左限位");
                break;
            case 380518:
                ToastUtil.showToast(this, "设备云台旋转到达右限位");
                break;
            default:
                ToastUtil.showToast(this, getString(R.string.ptz_operation_failed));
                break;
        }

    }

    @Override
    public void updateRealPlayFailUI(int errorCode) {
        // info stays null for 101011, 120005, 400035 and 400036, and those fall through to the
        // generic failure text below. For 400035/400036 the stored key for the camera serial is
        // also cleared.
        String info = null;
        switch (errorCode) {
            case 101011:
            case 120005:
                break;
            case 380045:
                info = getString(R.string.remoteplayback_over_link);
                break;
            case 400034:
                info = getString(R.string.realplay_fail_connect_device);
                break;
            case 400035:
            case 400036:
                CameraKeyProvider.getInstance().setKey(mCameraInfo.getDeviceSerial(), null);
                break;
            // 400901 marks the camera as not shared, when camera info exists, before setting its
            // message.
            case 400901:
                if (null != mCameraInfo)
                    mCameraInfo.setIsShared(0);
                info = getString(R.string.realplay_fail_device_not_exist);
                break;
            case 400902:
                info = "用户信息错误";
                break;
            case 400903:
                info = "请在萤石客户端关闭终端绑定";
                break;
            default:
                // Codes not listed get a tip built by the SDK's Utils from the realplay_play_fail
                // string and the code.
                info = Utils.getErrorTip(this, R.string.realplay_play_fail, errorCode);
                break;
        }
        // Both branches stop play and disable the controls in the same way; only the text shown
        // differs.
        if (!TextUtils.isEmpty(info)) {
            presenter.stopRealPlay();
            updatePlayState(false);
            showFailedMsg(info);
        } else {
            presenter.stopRealPlay();
            updatePlayState(false);
            showFailedMsg("加载失败");
        }

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(String errorMeg, int errCode) {
    }

    private void initCommonUI() {
        layoutHint = (RelativeLayout) findViewById(R.id.live_load_fail);
        txtFailedMessage = (TextView) findViewById(R.id.txt_loadding_fail);
        imageFailed = (ImageView) findViewById(R.id.image_loadding_fail);
        mWindowLayout = (FrameLayout) findViewById(R.id.live_window);
        mMaskLayer = (FrameLayout) findViewById(R.id.live_mask_layer);
        mSurfaceView = (SurfaceView) findViewById(R.id.surface_view);

        mloaddingLayout = (RelativeLayout) findViewById(R.id.live_load_progress);
        mLoaddingMessage = (TextView) findViewById(R.id.live_loadding_message);
        mLoaddingImage = (ImageView) findViewById(R.id.live_loadding_progress);
        // The spin animation uses a linear interpolator so its speed stays constant, and it is
        // attached to the loading image once so that setLoaddingStart and setLoaddingStop only
        // start and cancel it.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.scan_rotate);
        LinearInterpolator lirInterpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(lirInterpolator);
        mLoaddingImage.setAnimation(rotateAnimation);
        livePlayPressed = (TextView) findViewById(R.id.live_play_pressed);
        livePlayPressed.setOnClickListener(this);

        // The surface click listener drives the landscape bar toggle in onClick.
        mSurfaceView.setOnClickListener(this);
    }

    private void initPortraitOptionBarUI() {
        livePortraitOptionBar = (LinearLayout) findViewById(R.id.live_portrait_option_bar);
        liveStart = (ImageView) findViewById(R.id.live_start);
        livePtz = (ImageView) findViewById(R.id.live_ptz);
        liveSound = (ImageView) findViewById(R.id.live_sound);
        liveMode = (TextView) findViewById(R.id.live_mode);
        liveScale = (ImageView) findViewById(R.id.live_scale);
        imagePonitUp = (ImageView) findViewById(R.id.image_up);
        imagePonitDown = (ImageView) findViewById(R.id.image_down);
        imagePonitLeft = (ImageView) findViewById(R.id.image_left);
        imagePonitRight = (ImageView) findViewById(R.id.image_right);
        // The portrait tool container is made visible at startup, matching the portrait value that
        // mOrientation starts with.
        findViewById(R.id.layout_portrait_tool).setVisibility(View.VISIBLE);

        liveStart.setOnClickListener(this);
        livePtz.setOnClickListener(this);
        liveSound.setOnClickListener(this);
        liveMode.setOnClickListener(this);
        liveScale.setOnClickListener(this);
    }

    private void initPortraitFuncationUI() {
        livePortraitFuncationLayout = (LinearLayout) findViewById(R.id.live_portrait_funcation_layout);
        liveScreenshotLayout = (LinearLayout) findViewById(R.id.live_screenshot_layout);
        liveTalkLayout = (LinearLayout) findViewById(R.id.live_talk_layout);
        liveRecordLayout = (LinearLayout) findViewById(R.id.live_record_layout);
        liveWarningLayout = (LinearLayout) findViewById(R.id.live_warning_layout);
        liveChangeLayout = (RelativeLayout) findViewById(R.id.live_change_layout);
        liveTurnLayout = (LinearLayout) findViewById(R.id.live_turn_layout);
        liveScreenshot = (ImageView) findViewById(R.id.live_screenshot);
        liveTalk = (ImageView) findViewById(R.id.live_talk);
        txtLiveTalk = (TextView) findViewById(R.id.txt_live_talk);
        liveRecord = (ImageView) findViewById(R.id.live_record);
        txtRecord = (TextView) findViewById(R.id.txt_record);
        layout2 = (LinearLayout) findViewById(R.id.layout2);
        liveWarning = (ImageView) findViewById(R.id.live_warning);
        liveChange = (ImageView) findViewById(R.id.live_change);
        imgDong = (ImageView) findViewById(R.id.img_dong);
        liveTurn = (ImageView) findViewById(R.id.live_turn);

        liveScreenshotLayout.setOnClickListener(this);
        liveTalkLayout.setOnClickListener(this);
        liveRecordLayout.setOnClickListener(this);
        liveWarningLayout.setOnClickListener(this);
        liveChangeLayout.setOnClickListener(this);
        liveTurnLayout.setOnClickListener(this);
    }

    private void initLandscapeOptionBarUI() {
        liveLandscapeOptionBar = (LinearLayout) findViewById(R.id.live_landscape_option_bar);
        liveLandscapeStart = (ImageView) findViewById(R.id.live_landscape_start);
        liveLandscapePtz = (ImageView) findViewById(R.id.live_landscape_ptz);
        liveLandscapeSound = (ImageView) findViewById(R.id.live_landscape_sound);
        liveLandscapeMode = (TextView) findViewById(R.id.live_landscape_mode);
        liveLandscapeScale = (ImageView) findViewById(R.id.live_landscape_scale);
        imageLandscapePonitUp = (ImageView) findViewById(R.id.image_landscape_up);
        imageLandscapePonitDown = (ImageView) findViewById(R.id.image_landscape_down);
        imageLandscapePonitRight = (ImageView) findViewById(R.id.image_landscape_right);
        imageLandscapePonitLeft = (ImageView) findViewById(R.id.image_landscape_left);
        liveLandscapeStart.setOnClickListener(this);
        liveLandscapePtz.setOnClickListener(this);
        liveLandscapeSound.setOnClickListener(this);
        liveLandscapeMode.setOnClickListener(this);
        liveLandscapeScale.setOnClickListener(this);
    }

    private void initLandscapeFuncationUI() {
        liveLandscapeFuncationLayout = (LinearLayout) findViewById(R.id.live_landscape_funcation_layout);
        imgLandscapeScreenshot = (ImageView) findViewById(R.id.img_landscape_screenshot);
        imgLandscapeTalk = (ImageView) findViewById(R.id.img_landscape_talk);
        imgLandscapeRecord = (ImageView) findViewById(R.id.img_landscape_record);
        imgLandscapeScreenshot.setOnClickListener(this);
        imgLandscapeTalk.setOnClickListener(this);
        imgLandscapeRecord.setOnClickListener(this);


    }

    public void showData(Object data) {

    }

    public void showEmpty(String meg, int errCode) {

    }

    @Override
    public void showHintMsg(String text) {
        ToastUtil.showToast(this, text);
    }

    @Override
    public EZCameraInfo getEzCameraInfo() {
        return mCameraInfo;
    }

    @Override
    public EZDeviceInfo getEzDeviceInfo() {
        return mDeviceInfo;
    }

    @Override
    public int getPlayStatus() {
        return mPlayStatus;
    }

    @Override
    public void setmPlayStatus(int playStatus) {
        // The status is always stored, but only status 1 enables the play controls and hides the
        // play button; other values leave the UI as it is.
        mPlayStatus = playStatus;
        if (mPlayStatus == 1) {
            updatePlayState(true);
            livePlayPressed.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingUI() {
        // The spinner starts only when its views and animation are bound; the remaining visibility
        // changes run regardless.
        if (mLoaddingMessage != null && mLoaddingImage != null && rotateAnimation != null) {
            setLoaddingStart();
        }
        livePlayPressed.setVisibility(View.GONE);
        mSurfaceView.setVisibility(View.VISIBLE);
        // The mask is made invisible so the video surface can be seen while it loads.
        mMaskLayer.setVisibility(View.INVISIBLE);
        liveStart.setImageResource(R.mipmap.icon_camera_suspended);
        liveLandscapeStart.setImageResource(R.mipmap.icon_camera_suspended);

    }


    @Override
    public String getmRtspUrl() {
        return mRtspUrl;
    }

    public void setmRtspUrl(String mRtspUrl) {
        this.mRtspUrl = mRtspUrl;
    }

    @Override
    public EZPlayer getEZPlayer() {
        return mEZPlayer;
    }

    @Override
    public void setEZPlayer(EZPlayer mEZPlayer) {
        this.mEZPlayer = mEZPlayer;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    /**
     * Shows the loading layout with its message and restarts the rotation set up in initCommonUI.
     */
    public void setLoaddingStart() {
        mloaddingLayout.setVisibility(View.VISIBLE);
        mLoaddingMessage.setText("加载中...");
        rotateAnimation.start();

    }

    @Override
    public void setLoaddingStop() {
        mloaddingLayout.setVisibility(View.GONE);
        rotateAnimation.cancel();
    }

    @Override
    public void updataStopUI() {
        livePlayPressed.setVisibility(View.VISIBLE);
        mMaskLayer.setVisibility(View.VISIBLE);
        liveStart.setImageResource(R.mipmap.icon_camera_play);
        liveLandscapeStart.setImageResource(R.mipmap.icon_camera_play);
        updatePlayState(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.camera_setting, menu);
        return true;
    }



    @Override
    public void setSoundState(boolean isOpenSound) {
        if (isOpenSound) {
            liveSound.setImageResource(R.mipmap.icon_camera_voice_on);
            liveLandscapeSound.setImageResource(R.mipmap.icon_camera_voice_on);
        } else {
            liveSound.setImageResource(R.mipmap.icon_camera_voice_off);
            liveLandscapeSound.setImageResource(R.mipmap.icon_camera_voice_off);
        }
    }

    @Override
    public PopupWindow getmQualityPopupWindow() {
        return mQualityPopupWindow;
    }

    @Override
    public void setmQualityPopupWindow(PopupWindow mQualityPopupWindow) {
        this.mQualityPopupWindow = mQualityPopupWindow;
    }

    @Override
    public void setmCurrentQulityMode(EZConstants.EZVideoLevel mCurrentQulityMode) {
        this.mCurrentQulityMode = mCurrentQulityMode;
    }

    @Override
    public void updataVideoLevelUI() {
        // Returns early until both the camera info and a player exist.
        if (mCameraInfo == null || mEZPlayer == null) {
            return;
        }
        // The quality buttons are enabled only when the device status is 1.
        if (mDeviceInfo.getStatus() == 1) {
            liveMode.setEnabled(true);
            liveLandscapeMode.setEnabled(true);
        } else {
            liveMode.setEnabled(false);
            liveLandscapeMode.setEnabled(false);
        }
        // The label is chosen by comparing numeric video levels and, unlike init, also covers
        // super clear; a level that matches none leaves the text unchanged.
        if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
            liveMode.setText(R.string.quality_flunet);
            liveLandscapeMode.setText(R.string.quality_flunet);
        } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
            liveMode.setText(R.string.quality_balanced);
            liveLandscapeMode.setText(R.string.quality_balanced);
        } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
            liveMode.setText(R.string.quality_hd);
            liveLandscapeMode.setText(R.string.quality_hd);
        } else if (mCurrentQulityMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_SUPERCLEAR.getVideoLevel()) {
            liveMode.setText(R.string.quality_super_clear);
            liveLandscapeMode.setText(R.string.quality_super_clear);
        }

    }

    @Override
    public AudioPlayUtil getmAudioPlayUtil() {
        return mAudioPlayUtil;
    }

    @Override
    public void setmIsRecording(boolean isRecording) {
        mIsRecording = isRecording;
    }

    @Override
    public boolean getmIsRecording() {
        return mIsRecording;
    }

    @Override
    public void updataRecordUI() {
        // While recording, both record icons show the recording state. When recording ends, the
        // controls are re-enabled unless play was already stopped with status 4.
        if (mIsRecording) {
            liveRecord.setImageResource(R.mipmap.icon_camera_video_ing);
            imgLandscapeRecord.setImageResource(R.mipmap.icon_camera_cross_video_ing);
            txtRecord.setText("正在录像");
        } else {
            liveRecord.setImageResource(R.drawable.icon_camera_video_selector);
            imgLandscapeRecord.setImageResource(R.mipmap.icon_camera_cross_video);
            txtRecord.setText("录像");
            if (mPlayStatus == 4) {
                updatePlayState(false);
            } else {
                updatePlayState(true);
            }
        }
    }


    /**
     * what picks the action (10002 for enabling, anything else for disabling) and wt picks the
     * outcome (10000 for success). Example: what=10002 with wt=10001 restores the off icon and
     * shows the enable-failed hint.
     */
    public void updataNotifiUI(int what, int wt) {

        if (what == 10002) {
            if (wt == 10000) {
                imgDong.setImageResource(R.mipmap.icon_camera_angle_on);
                showHintMsg("已开启动检提醒");
            } else {
                imgDong.setImageResource(R.mipmap.icon_camera_angle_off);
                showHintMsg("开启动检提醒失败");
            }
        } else {
            if (wt == 10000) {
                imgDong.setImageResource(R.mipmap.icon_camera_angle_off);
                showHintMsg("已关闭动检提醒");
            } else {
                imgDong.setImageResource(R.mipmap.icon_camera_angle_on);
                showHintMsg("关闭动检提醒失败");
            }
        }
    }

    @Override
    public void updataTalkState(boolean isTalking) {
        mTalkStatus = isTalking;
    }

    @Override
    public boolean getTalkState() {
        return mTalkStatus;
    }

    @Override
    public void updataTalkUI() {
        // Swaps the talk icons in both orientations and the portrait label text to match
        // mTalkStatus.
        if (mTalkStatus) {
            imgLandscapeTalk.setImageResource(R.mipmap.icon_camera_cross_recording);
            liveTalk.setImageResource(R.mipmap.icon_camera_recording);
            txtLiveTalk.setText("正在对讲");
        } else {
            txtLiveTalk.setText("对讲");
            imgLandscapeTalk.setImageResource(R.mipmap.icon_camera_cross_record);
            liveTalk.setImageResource(R.mipmap.icon_camera_record);

        }
    }


    @Override
    public void showFailedMsg(String msg) {
        mSurfaceView.setVisibility(View.INVISIBLE);
        txtFailedMessage.setVisibility(View.VISIBLE);
        imageFailed.setVisibility(View.VISIBLE);
        layoutHint.setVisibility(View.VISIBLE);
        livePlayPressed.setVisibility(View.GONE);
        mMaskLayer.setVisibility(View.VISIBLE);
        txtFailedMessage.setText(msg);
    }

    @Override
    public void hideFailedMsg() {
        mSurfaceView.setVisibility(View.VISIBLE);
        txtFailedMessage.setVisibility(View.GONE);
        imageFailed.setVisibility(View.GONE);
        layoutHint.setVisibility(View.GONE);
        // Unlike showFailedMsg, this shows the play button again, so the user can retry from the
        // overlay.
        livePlayPressed.setVisibility(View.VISIBLE);
        mMaskLayer.setVisibility(View.GONE);
        txtFailedMessage.setText(null);
    }

    @Override
    public void notSupportTalk() {
        liveTalk.setEnabled(false);
        liveTalkLayout.setEnabled(false);
        imgLandscapeTalk.setEnabled(false);
    }


    /**
     * Stops play when the screen turns off, unless the status is 2. It marks status 4 so onResume
     * restarts play; unlike onStop, it does not stop talk or recording or hide the surface.
     */
    private class ScreenOffReceiver extends BroadcastReceiver {
        private ScreenOffReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (PlayActivity.this.mPlayStatus != 2) {
                    presenter.stopRealPlay();
                    PlayActivity.this.mPlayStatus = 4;
                    setLoaddingStop();
                    PlayActivity.this.updataStopUI();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaches the scale helper on each start, paired with its release in onStop.
        switchUtils.attach(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as for an interrupted request, is ignored.
        if (grantResults.length == 0) {
            return;
        }
        // Only one permission is requested per prompt, so grantResults[0] is its result; a
        // microphone grant starts talk at once, while a storage grant does nothing until record is
        // tapped again.
        if (requestCode == requestMicCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.startTalk();
            } else {
                DialogUtil.showConfirmDialog(this, null, "需要你的同意才能获取麦克风权限", new RecordPermissionDeniedListener(this));
            }
        } else if (requestCode == requestStorageCode) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                DialogUtil.showConfirmDialog(this, null, "需要你的同意才能获取存储权限", new StoragePermissionDeniedListener(this));
            }
        }
    }
}
