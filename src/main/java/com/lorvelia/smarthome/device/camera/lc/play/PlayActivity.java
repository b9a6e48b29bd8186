/*
 * Plays one camera channel's live video through the LeChange open SDK play window and binds two
 * matching sets of controls, portrait and landscape, to a PlayPresenter. onCreate runs initData,
 * which looks the channel up by the "UUID" extra and registers a screen-off receiver, and then
 * initView, which binds every view. onResume starts the main stream when the device is online, and
 * onPause stops play, talk and recording. SDK callbacks reach PlayEventListener, which posts UI
 * work onto mHandler and turns gestures into pan-tilt commands through sendCloudOrder or into
 * local zoom and pan. The PlayView methods write back shared flags such as isPlaying, mIsRecording
 * and mTalkStatus, and the click handlers and gesture code read them.
 */
package com.lorvelia.smarthome.device.camera.lc.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.SurfaceHolder;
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
import android.widget.Toast;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.hk.util.DensityUtils;
import com.lorvelia.smarthome.device.camera.hk.util.ScaleSwitchUtils;
import com.lorvelia.smarthome.device.camera.hk.widget.WaitDialog;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.device.camera.message.TAlarmMessageActivity;
import com.lorvelia.smarthome.net.entity.camera.lc.ChannelInfo;
import com.lorvelia.smarthome.net.entity.camera.lc.ChannelPTZInfo;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.LogUtils;

/**
 * Implements Handler.Callback so that message 1 on mHandler runs handleMessage. Implements
 * View.OnClickListener so that one onClick dispatches every button by view id. PlayView is the
 * interface the presenter is built against in initData.
 */
public class PlayActivity extends TBaseActivity implements Handler.Callback, View.OnClickListener, PlayContract.PlayView {
    /**
     * Stream selectors. MediaMain is what onResume and the play button pass to
     * presenter.startPlay.
     */
    protected static final int MediaMain = 0; //主码流
    protected static final int MediaAssist = 1;//辅码流
    /**
     * Result-source value that onPlayerResult compares against to send an error to
     * PlayErrorNotifier instead of the retry path.
     */
    protected static final int RESULT_SOURCE_OPENAPI = 99;
    protected static final String AUDIO_TALK_ERROR = "-1000";
    protected static final int RECORDER_TYPE_DAV = 3;
    protected static final int RECORDER_TYPE_MP4 = 4;
    private ImageView liveStart;//播放
    private ImageView livePtz;//云台
    private ImageView liveSound;//声音
    private TextView liveMode;//码流
    private ImageView liveScale;//缩放
    private ImageView liveScreenshot;//截图
    private ImageView liveRecord;//录像
    private TextView txtRecord;//录像
    private ImageView liveTalk;//对讲
    private TextView txtLiveTalk;//对讲
    private ImageView liveWarning;//警告
    private ImageView liveChange;//切换
    private ImageView liveTurn;//翻转

    private FrameLayout mMaskLayer;

    private LinearLayout livePortraitOptionBar;//竖屏设备控制区域
    private LinearLayout liveLandscapeOptionBar;//横屏设备控制区域
    private TextView livePlayPressed;//播放
    private LinearLayout livePortraitFuncationLayout;//设备功能区域
    private LinearLayout liveTalkLayout;//通话
    private LinearLayout liveRecordLayout;//录制layout
    private LinearLayout liveWarningLayout;//警告
    private RelativeLayout liveChangeLayout;//切换
    private LinearLayout liveTurnLayout;//翻转
    private LinearLayout liveScreenshotLayout;//截图
    private LinearLayout layout2;
    private ImageView mLoaddingImage;//加载中图像
    private TextView mLoaddingMessage;//加载中消息
    private RelativeLayout mloaddingLayout;
    private ImageView imgDong;

    private ImageView imagePonitUp;
    private ImageView imagePonitDown;
    private ImageView imagePonitLeft;
    private ImageView imagePonitRight;

    private ImageView liveLandscapeStart;//播放
    private ImageView liveLandscapePtz;//云台
    private ImageView liveLandscapeSound;//声音
    private TextView liveLandscapeMode;//码流
    private ImageView liveLandscapeScale;//缩放
    private LinearLayout liveLandscapeFuncationLayout;//设备功能区域
    private ImageView imgLandscapeScreenshot;//截图
    private ImageView imgLandscapeTalk;//对讲
    private ImageView imgLandscapeRecord;//录制

    private TextView txtPlayTip;

    private ImageView imageLandscapePonitUp;
    private ImageView imageLandscapePonitDown;
    private ImageView imageLandscapePonitRight;
    private ImageView imageLandscapePonitLeft;

    private PopupWindow mQualityPopupWindow;
    private FrameLayout mWindowLayout;
    FrameLayout mSurfaceView;
    private WaitDialog mWaitDialog;

    private Animation rotateAnimation;//加载中动画
    private boolean isPlaying;
    private boolean mIsRecording = false;  //是否正在录制
    /**
     * Stream mode toggled by the quality buttons. 1 is shown as "流畅" and 0 as "高清". It starts at 1
     * and is read back through getBateMode.
     */
    private int bateMode = 1;

    private AudioTalkStatus mOpenTalk = AudioTalkStatus.talk_close;
    private enum AudioTalkStatus {
        talk_close,
        talk_opening,
        talk_open
    }

    /**
     * Gesture and command vocabulary for sendCloudOrder. toCloud maps SDK swipe directions onto
     * the first eight values, and zoomin, zoomout and stop come from pinch end and long-press end.
     */
    public enum Cloud {
        up, down, left, right,
        leftUp,rightUp,leftDown,RightDown,
        zoomin, zoomout,
        stop
    }

    /**
     * Looked up from CameraManager by the intent's UUID in initData. It supplies the uuid for
     * every pan-tilt, direction and alarm request and the ability bits checked in onClick.
     */
    private ChannelInfo channelInfo;
    /**
     * Created in initData on the UI thread, so posted tasks run there. onDestroy sets it to null,
     * and every listener callback checks for null before posting, which drops late SDK events
     * after teardown.
     */
    public Handler mHandler;
    SurfaceHolder mSurfaceHolder;
    private boolean isRecord = false;
    private boolean isOpenSound = false;
    /**
     * Pan-tilt mode switch flipped by the two ptz buttons. When true, swipes, long presses and
     * pinch end become camera commands. When false, pinch and drag only scale and pan the picture
     * locally, and sendCloudOrder returns at once.
     */
    private boolean IsPTZOpen = false;
    private boolean mTalkStatus = false;
    /**
     * Tracked by hand rather than read from the configuration. swichOverOrientation flips it on
     * every configuration change, and onResume, onBackPressed and the layout updaters branch on
     * it.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    private ScaleSwitchUtils switchUtils;
    PlayPresenter presenter;
    TDevice device;
    /**
     * Decides which branch switchSound takes. switchSound only reads it, and it changes only
     * through setSoundState.
     */
    private boolean isSoundOpen = true;
    /**
     * Copy of channelInfo's ability bits taken in initData. updateEnableState uses bit 3 to decide
     * whether talk controls can ever be enabled.
     */
    private int ability;
    /**
     * Read from the "TYPE" extra with default 0. Only the value 1 is treated as online in
     * onResume, so a missing extra shows the offline message.
     */
    private int isOnline;
    String direction = "normal";
    /**
     * Created with the activity. It is bound to the surface layout in initCommonUI and released in
     * onDestroy, so the pan-tilt and gesture code depends on initCommonUI having run.
     */
    protected LCOpenSDK_PlayWindow mPlayWin = new LCOpenSDK_PlayWindow();
    private PlayEventListener listener;
    private boolean isOpenPtz = false;
    String TAG = "LCPlayActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lc_play);
        switchUtils = ScaleSwitchUtils.getInstance((Context)PlayActivity.this);
        // initData must run before initView because initView reads device for the title, and
        // updateEnableState, reached from initView, reads ability.
        initData();
        initView();
    }



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        LogUtils.logError("onRestoreInstanceState excute");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.logError("onSaveInstanceState excute");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In landscape the resume skips the restart, so playback is left stopped after onPause
        // until the user presses play.
        if(mOrientation == Configuration.ORIENTATION_LANDSCAPE){
            return;
        }
        // Posts HideSoftInputTask 200 ms later on a new handler bound to the UI thread.
        new Handler().postDelayed(new HideSoftInputTask(this), 200);
        mSurfaceView.setVisibility(View.VISIBLE);
        // Online path clears the failure tip, enables controls and starts the main stream. Any
        // other value shows the offline tip and toast, calls stopPlay(-1) and disables the
        // controls.
        if(isOnline==1){
            hideFailedMsg();
            updateEnableState(true);
            presenter.startPlay(MediaMain);
        }else {
            showFailedMsg("设备不在线");
            presenter.stopPlay(-1);
            Toast.makeText(this,"设备不在线",Toast.LENGTH_SHORT).show();
            updateEnableState(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with attach in onStart, so the scale helper is held only while the activity is
        // visible.
        switchUtils.release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver was registered in initData, so it is unregistered here to balance that
        // call.
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        if (mPlayWin != null) {
            mPlayWin.uninitPlayWindow();
        }
        // Clearing the field makes PlayEventListener's null checks skip any SDK result that
        // arrives after destroy.
        if (mHandler != null) {
            mHandler = null;
        }
    }


    @Override
    public void onClick(View v) {
        // One listener serves both control sets. Portrait and landscape ids that do the same thing
        // share a case or repeat the same body.
        int viewId = v.getId();
        switch (viewId) {
            case R.id.live_scale:
                switchUtils.toggleScale();
                break;

            case R.id.live_landscape_scale:
                switchUtils.toggleScale();
                break;

            case R.id.live_sound:
                switchSound();
                break;

            case R.id.live_landscape_sound:
                switchSound();
                break;

            case R.id.live_ptz://打开关闭云台控制
                // The pan-tilt toggle is allowed only when bit 0x40 of the channel's ability is
                // set. For example, ability 0x48 passes, while 0x08 leaves the icon off and shows
                // the unsupported hint. Both the portrait and landscape icons are kept in step.
                if ((channelInfo.getAbility() & 0x40) != 0) {
                    if(IsPTZOpen){
                        IsPTZOpen=false;
                        livePtz.setImageResource(R.mipmap.icon_camera_control_off);
                        liveLandscapePtz.setImageResource(R.mipmap.icon_camera_control_off);
                    }else {
                        IsPTZOpen=true;
                        livePtz.setImageResource(R.mipmap.icon_camera_control_on);
                        liveLandscapePtz.setImageResource(R.mipmap.icon_camera_control_on);
                    }
                }else {
                    livePtz.setImageResource(R.mipmap.icon_camera_control_off);
                    showHintMsg("您的设备不支持云台控制");
                }
                break;

            case R.id.live_landscape_ptz://打开关闭云台控制
                if ((channelInfo.getAbility() & 0x40) != 0) {
                    if(IsPTZOpen){
                        IsPTZOpen=false;
                        livePtz.setImageResource(R.mipmap.icon_camera_control_off);
                        liveLandscapePtz.setImageResource(R.mipmap.icon_camera_control_off);
                    }else {
                        IsPTZOpen=true;
                        livePtz.setImageResource(R.mipmap.icon_camera_control_on);
                        liveLandscapePtz.setImageResource(R.mipmap.icon_camera_control_on);
                    }
                }else {
                    livePtz.setImageResource(R.mipmap.icon_camera_control_off);
                    showHintMsg("您的设备不支持云台控制");
                }
                break;

            case R.id.live_record_layout://录象
            case R.id.img_landscape_record:
                // The branch is chosen by mIsRecording, which is changed only through
                // setmIsRecording, so this button does not flip the flag itself.
                if(!mIsRecording){
                    presenter.startRecord();
                }else {
                    presenter.stopRecord();
                }
                break;

            case R.id.live_screenshot_layout://截图
            case R.id.img_landscape_screenshot:
                // Both screenshot controls hand off to presenter.onPause.
                presenter.onPause();
                break;

            case R.id.live_mode://画质
                // Quality switching works only while playing. Mode 0 becomes 1 with the text "流畅",
                // and mode 1 becomes 0 with "高清". Each switch calls presenter.startPlay with the
                // string resource id of the new stream label.
                if(isPlaying){

                    if (bateMode == 0) {
                        bateMode = 1;
                        liveMode.setText("流畅");
                        presenter.startPlay(R.string.video_monitor_change_stream_normal);
                    } else if (bateMode == 1) {
                        bateMode = 0;
                        liveMode.setText("高清");
                        presenter.startPlay(R.string.video_monitor_change_stream_hd);
                    }
                }
                break;

            case R.id.live_landscape_mode://画质
                if(isPlaying){

                    if (bateMode == 0) {
                        bateMode = 1;
                        liveMode.setText("流畅");
                        presenter.startPlay(R.string.video_monitor_change_stream_normal);
                    } else if (bateMode == 1) {
                        bateMode = 0;
                        liveMode.setText("高清");
                        presenter.startPlay(R.string.video_monitor_change_stream_hd);
                    }
                }
                break;

            case R.id.live_start://播放
            case R.id.live_landscape_start:
            case R.id.live_play_pressed:
                // The three play controls share one toggle on isPlaying: stopPlay(-1) when
                // playing, otherwise startPlay with the main stream.
                if (isPlaying) {
                    presenter.stopPlay(-1);
                } else {
                    presenter.startPlay(MediaMain);
                }
                break;

            // The switch layout calls presenter.startRecord, the talk controls call
            // presenter.onStart, and the flip layout calls presenter.release.
            case R.id.live_change_layout://切换
                presenter.startRecord();
                break;

            case R.id.live_talk_layout:
            case R.id.img_landscape_talk:
                presenter.onStart();
                break;

            case R.id.live_turn_layout://翻转
                presenter.release();
                break;

            case R.id.live_warning_layout://警报
                // Opens the alarm message list for this channel. It passes the channel uuid as
                // "UUID" and the fixed type "camera_lc".
                Intent intent=new Intent(PlayActivity.this, TAlarmMessageActivity.class);
                intent.putExtra("UUID",channelInfo.getUuid());
                intent.putExtra("camera_type","camera_lc");
                startActivity(intent);
                break;
        }
    }

    /**
     * Stops or starts audio through the presenter by the current isSoundOpen and sets both sound
     * icons to match. The flag itself has to be updated by a setSoundState call, or the next click
     * repeats the same branch.
     */
    private void switchSound(){
        if(isSoundOpen){
            presenter.stopAudio();
            liveSound.setImageResource(R.mipmap.icon_camera_voice_off);
            liveLandscapeSound.setImageResource(R.mipmap.icon_camera_voice_off);
        }else {
            presenter.playAudio();
            liveSound.setImageResource(R.mipmap.icon_camera_voice_on);
            liveLandscapeSound.setImageResource(R.mipmap.icon_camera_voice_on);
        }
    }

    /**
     * Applies the playback state to the controls that need a live picture. With false it also
     * turns the pan-tilt icons off and removes the surface's touch listener. It is called with
     * false from updataStopUI and with true from setPlaying and updataRecordUI.
     */
    private void updatePlayState(boolean state){
        if(!state){
            isOpenPtz = false;
            livePtz.setImageResource(R.mipmap.icon_camera_control_off);
            liveLandscapePtz.setImageResource(R.mipmap.icon_camera_control_off);
            mSurfaceView.setOnTouchListener(null);
        }
        liveLandscapePtz.setEnabled(state);
        livePtz.setEnabled(state);
        liveScreenshot.setEnabled(state);
        liveRecord.setEnabled(state);
        liveScreenshotLayout.setEnabled(state);
        liveRecordLayout.setEnabled(state);
        imgLandscapeScreenshot.setEnabled(state);
        imgLandscapeRecord.setEnabled(state);
    }

    /**
     * Shows exactly one of the two function bars, chosen by mOrientation.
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
     * Swaps the option bars and the two tool layouts together, so only one control set is on
     * screen at a time.
     */
    private void updateOptionLayout() {
        //竖屏操作提示布局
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
     * Flips between the two modes on each call. Leaving portrait sets fullscreen, hides the
     * toolbar and lets the video fill the parent. Leaving landscape restores the toolbar and a 200
     * dp high video area.
     */
    public void swichOverOrientation() {
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            //隐藏Toolbar
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
            //画面->全屏
            ViewGroup.LayoutParams params = mSurfaceView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mSurfaceView.setLayoutParams(params);
            //配置模式
            mOrientation = Configuration.ORIENTATION_LANDSCAPE;
        } else if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            //显示Toolbar
            toolbar.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //画面->窗口
            ViewGroup.LayoutParams params = mSurfaceView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.dp2px(PlayActivity.this, 200f);
            mSurfaceView.setLayoutParams(params);
            //配置模式
            mOrientation = Configuration.ORIENTATION_PORTRAIT;
        }
    }

    /**
     * Ignores newConfig and toggles on each call, so mOrientation stays correct only when every
     * configuration change delivered here is an orientation flip. The layouts are refreshed after
     * the flip so they read the new mode.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        swichOverOrientation();
        updateOptionLayout();
        updateFuncationLayout();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back calls switchUtils.toggleScale instead of leaving. In portrait, back
        // behaves normally.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            switchUtils.toggleScale();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        // The presenter and mHandler are created before anything that may call back into them.
        presenter = new PlayPresenter(this);
        mHandler = new Handler(this);
        //注册屏幕锁定广播事件
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Listens for screen-off and user-present broadcasts. ScreenOffReceiver acts only on
        // screen-off.
        mBroadcastReceiver = new ScreenOffReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mBroadcastReceiver, filter);

        // Reads the channel uuid, the device object and the online flag from the launching intent.
        // A missing extra leaves the field null or, for "TYPE", 0.
        Intent intent = getIntent();
        if (intent != null) {
            String uuid = intent.getStringExtra("UUID");
            channelInfo = CameraManager.getInstance().getChannelInfo(uuid);
            device = (TDevice) intent.getSerializableExtra("device");
            isOnline=intent.getIntExtra("TYPE",0);
            // An unknown uuid shows a toast and finishes before ability is read or the direction
            // query is sent.
            if (channelInfo == null) {
                Toast.makeText(PlayActivity.this, "获取设备信息失败", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            ability=channelInfo.getAbility();
            getriection();

        }

    }
    /**
     * Asks CameraManager for this channel's direction. The reply goes to DirectionMessageHandler,
     * which is given this activity.
     */
    public void getriection(){
        CameraManager.getInstance().queryDirection(channelInfo.getUuid(),new DirectionMessageHandler(this));
    }
    @Override
    public void initView() {
        // setToolbar runs first because the title and the menu listener both use toolbar.
        setToolbar();
        if(device!=null){
            setPageTitle(device.getDevname());
        }
        toolbar.setOnMenuItemClickListener(new ToolbarSettingsListener(PlayActivity.this));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initCommonUI();

        initPortraitOptionBarUI();

        initPortraitFuncationUI();

        initLandscapeOptionBarUI();

        initLandscapeFuncationUI();
        // Runs last because updateEnableState touches views bound by every init method above. It
        // starts all controls disabled until playback is set up.
        init();
    }

    private void init(){
        updateEnableState(false);
    }

    /**
     * Enables or disables the whole control set together. The talk controls also need bit 3 of
     * ability.
     */
    @Override
    public void updateEnableState(boolean state){
        liveScreenshotLayout.setEnabled(state);
        imgLandscapeScreenshot.setEnabled(state);
        liveRecordLayout.setEnabled(state);
        imgLandscapeRecord.setEnabled(state);
        livePtz.setEnabled(state);
        liveLandscapePtz.setEnabled(state);
        liveTurnLayout.setEnabled(state);
        liveSound.setEnabled(state);
        liveLandscapeSound.setEnabled(state);
        liveScreenshot.setEnabled(state);
        liveRecord.setEnabled(state);
        liveChange.setEnabled(state);
        liveTurn.setEnabled(state);
        // 不支持语音对讲
        if((ability&(1<<3))==0){
            // Reached when bit 3 (value 8) of ability is clear, for example ability 0x40. Talk
            // stays disabled whatever state says, and its click listeners are removed.
            imgLandscapeTalk.setEnabled(false);
            liveTalkLayout.setEnabled(false);
            liveTalk.setEnabled(false);
            liveTalkLayout.setOnClickListener(null);
            imgLandscapeTalk.setOnClickListener(null);
        }else {
            imgLandscapeTalk.setEnabled(state);
            liveTalkLayout.setEnabled(state);
            liveTalk.setEnabled(state);
        }
    }

    /**
     * Message 1 tells the presenter that play is ready and switches both play icons to the pause
     * image.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                presenter.onPlayReady();
                liveStart.setImageResource(R.mipmap.icon_camera_suspended);
                liveLandscapeStart.setImageResource(R.mipmap.icon_camera_suspended);
                break;
            default:
                break;
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    private void initCommonUI() {

        // The wait dialog is created once here and cannot be cancelled by the user. Callers reach
        // it through getWaitDialog.
        mWaitDialog = new WaitDialog(PlayActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        mWaitDialog.setCancelable(false);
        mWindowLayout = (FrameLayout) findViewById(R.id.live_window);
        mMaskLayer = (FrameLayout) findViewById(R.id.live_mask_layer);
        mSurfaceView = (FrameLayout) findViewById(R.id.surface_view);

        // Binds the SDK window to the surface layout as window 0. The event listener is attached
        // and touch handling is opened so that gesture callbacks reach PlayEventListener.
        mPlayWin.initPlayWindow(this, mSurfaceView, 0);
        listener = new PlayEventListener();
        mPlayWin.setWindowListener(listener);
        mPlayWin.openTouchListener();

        mloaddingLayout = (RelativeLayout) findViewById(R.id.live_load_progress);
        mLoaddingMessage = (TextView) findViewById(R.id.live_loadding_message);
        mLoaddingImage = (ImageView) findViewById(R.id.live_loadding_progress);
        // The loading spinner rotates at a constant speed and is started and cancelled by
        // setLoaddingStart and setLoaddingStop.
        rotateAnimation = AnimationUtils.loadAnimation(PlayActivity.this, R.anim.scan_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        mLoaddingImage.setAnimation(rotateAnimation);

        txtPlayTip = (TextView) findViewById(R.id.txt_play_tip);
        livePlayPressed = (TextView) findViewById(R.id.live_play_pressed);
        livePlayPressed.setOnClickListener(this);
        // The big play overlay and the video surface both route clicks into onClick.
        mSurfaceView.setOnClickListener(this);
    }

    /**
     * Binds the portrait option bar. The direction arrow images are only looked up here and get no
     * listeners.
     */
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

        findViewById(R.id.layout_portrait_tool).setVisibility(View.VISIBLE);

        liveStart.setOnClickListener(this);
        livePtz.setOnClickListener(this);
        liveSound.setOnClickListener(this);
        liveMode.setOnClickListener(this);
        liveScale.setOnClickListener(this);
    }

    /**
     * Binds the portrait function area. Talk views are looked up here, but no click listener is
     * set on the talk layout.
     */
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
        liveRecordLayout.setOnClickListener(this);
        liveWarningLayout.setOnClickListener(this);
        liveChangeLayout.setOnClickListener(this);
        liveTurnLayout.setOnClickListener(this);

    }

    /**
     * Binds the landscape option bar, with the same click routing as the portrait bar.
     */
    private void initLandscapeOptionBarUI() {
        liveLandscapeOptionBar = (LinearLayout) findViewById(R.id.live_landscape_option_bar);

        liveLandscapeStart = (ImageView) findViewById(R.id.live_landscape_start);
        liveLandscapePtz = (ImageView) findViewById(R.id.live_landscape_ptz);
        liveLandscapeSound = (ImageView) findViewById(R.id.live_landscape_sound);
        liveLandscapeMode = (TextView) findViewById(R.id.live_landscape_mode);
        liveLandscapeScale = (ImageView) findViewById(R.id.live_landscape_scale);

        imageLandscapePonitUp = (ImageView) findViewById(R.id.image_landscape_up);//上下
        imageLandscapePonitDown = (ImageView) findViewById(R.id.image_landscape_down);
        imageLandscapePonitRight = (ImageView) findViewById(R.id.image_landscape_right);//左右
        imageLandscapePonitLeft = (ImageView) findViewById(R.id.image_landscape_left);

        liveLandscapeStart.setOnClickListener(this);
        liveLandscapePtz.setOnClickListener(this);
        liveLandscapeSound.setOnClickListener(this);
        liveLandscapeMode.setOnClickListener(this);
        liveLandscapeScale.setOnClickListener(this);
    }

    /**
     * Binds the three landscape shortcuts, which share cases with their portrait counterparts in
     * onClick.
     */
    private void initLandscapeFuncationUI() {
        liveLandscapeFuncationLayout = (LinearLayout) findViewById(R.id.live_landscape_funcation_layout);

        imgLandscapeScreenshot = (ImageView) findViewById(R.id.img_landscape_screenshot);
        imgLandscapeTalk = (ImageView) findViewById(R.id.img_landscape_talk);
        imgLandscapeRecord = (ImageView) findViewById(R.id.img_landscape_record);

        imgLandscapeScreenshot.setOnClickListener(this);
        imgLandscapeTalk.setOnClickListener(this);
        imgLandscapeRecord.setOnClickListener(this);
    }
    public void setPresenter(Object presenter) {

    }

    @Override
    public void showError(String error, int type) {

    }

    public void showEmpty(String empty, int type) {

    }

    public void showData(Object data) {

    }

    /**
     * The activity itself is the Context given to callers of the view interface.
     */
    public Context getContext() {
        return this;
    }

    /**
     * Short toast, used for hints such as the unsupported pan-tilt message.
     */
    public void showHintMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingUI() {
        // The spinner is started only if its views and animation were bound by initCommonUI.
        if (mLoaddingMessage != null && mLoaddingImage != null && rotateAnimation != null) {
            setLoaddingStart();
        }
        // While loading, the play overlay and mask are hidden, the surface is shown, and both play
        // icons already show pause.
        livePlayPressed.setVisibility(View.GONE);
        mSurfaceView.setVisibility(View.VISIBLE);
        mMaskLayer.setVisibility(View.INVISIBLE);
        liveStart.setImageResource(R.mipmap.icon_camera_suspended);
        liveLandscapeStart.setImageResource(R.mipmap.icon_camera_suspended);
    }

    /**
     * Returns the same window that initCommonUI bound to the surface unless setPlayWin replaced
     * it.
     */
    @Override
    public LCOpenSDK_PlayWindow getPlayWin() {
        return mPlayWin;
    }

    public void setPlayWin(LCOpenSDK_PlayWindow playWin) {
        mPlayWin = playWin;
    }

    /**
     * Returns null after onDestroy has cleared the field.
     */
    @Override
    public Handler getHandler() {
        return mHandler;
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    /**
     * Shows the loading layout with the "加载中..." text and starts the spinner.
     */
    public void setLoaddingStart() {
        mloaddingLayout.setVisibility(View.VISIBLE);
        mLoaddingMessage.setText("加载中...");
        rotateAnimation.start();
    }

    /**
     * Hides the loading layout and cancels the spinner.
     */
    @Override
    public void setLoaddingStop() {
        mloaddingLayout.setVisibility(View.GONE);
        rotateAnimation.cancel();
    }

    /**
     * Puts the screen into the stopped look: play overlay and mask shown, both icons set to play,
     * and the live-only controls disabled through updatePlayState(false).
     */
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.camera_setting, menu);
        return true;
    }

    /**
     * The only writer of isSoundOpen, which switchSound relies on to alternate.
     */
    public void setSoundState(boolean state) {
        isSoundOpen = state;
    }

    public PopupWindow getmQualityPopupWindow() {
        return mQualityPopupWindow;
    }

    public void setmQualityPopupWindow(PopupWindow mQualityPopupWindow) {
        this.mQualityPopupWindow = mQualityPopupWindow;
    }

    public WaitDialog getWaitDialog() {
        return mWaitDialog;
    }

    public void updataVideoLevelUI() {

    }

    /**
     * The only writer of mIsRecording. The record button's branch and updataRecordUI both read it.
     */
    public void setmIsRecording(boolean mIsRecording) {
        this.mIsRecording = mIsRecording;
    }

    public boolean getmIsRecording() {
        return mIsRecording;
    }

    /**
     * Redraws both record icons and the label from mIsRecording. Leaving recording also re-enables
     * the live-only controls.
     */
    public void updataRecordUI() {
        if (mIsRecording) {
            liveRecord.setImageResource(R.mipmap.icon_camera_video_ing);
            imgLandscapeRecord.setImageResource(R.mipmap.icon_camera_video_ing);
            txtRecord.setText("正在录像");
        } else {
            liveRecord.setImageResource(R.drawable.icon_camera_video_selector);
            imgLandscapeRecord.setImageResource(R.mipmap.icon_camera_cross_video);
            txtRecord.setText("录像");
            updatePlayState(true);
        }

    }

    public void updataNotifiUI(int typle) {

    }

    /**
     * Stores the talk state only. updataTalkUI must be called to redraw the icons.
     */
    public void updataTalkState(boolean talkingState) {
        mTalkStatus = talkingState;

    }

    public boolean getTalkState(){
        return mTalkStatus;
    }

    /**
     * Redraws both talk icons and the label from mTalkStatus.
     */
    public void updataTalkUI() {
        if (mTalkStatus) {
            imgLandscapeTalk.setImageResource(R.mipmap.icon_camera_cross_talking);
            liveTalk.setImageResource(R.mipmap.icon_camera_talking);
            txtLiveTalk.setText("正在对讲");
        } else {
            txtLiveTalk.setText("对讲");
            imgLandscapeTalk.setImageResource(R.mipmap.icon_camera_cross_talk);
            liveTalk.setImageResource(R.mipmap.icon_camera_record);
        }
    }

    /**
     * Hides the video, shows the mask, and shows msg in the tip text. hideFailedMsg undoes each of
     * these steps.
     */
    public void showFailedMsg(String msg) {
        mSurfaceView.setVisibility(View.INVISIBLE);
        txtPlayTip.setVisibility(View.VISIBLE);
        mMaskLayer.setVisibility(View.VISIBLE);
        txtPlayTip.setText(msg);
    }

    @Override
    public void hideFailedMsg() {
        mSurfaceView.setVisibility(View.VISIBLE);
        txtPlayTip.setVisibility(View.GONE);
        mMaskLayer.setVisibility(View.GONE);
        txtPlayTip.setText(null);
    }

    /**
     * Disables all three talk controls without touching their listeners.
     */
    public void notSupportTalk() {
        liveTalk.setEnabled(false);
        liveTalkLayout.setEnabled(false);
        imgLandscapeTalk.setEnabled(false);
    }

    @Override
    public int getBateMode() {
        return bateMode;
    }

    @Override
    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Only a true value updates the controls here. Turning play off relies on updataStopUI to
     * disable them.
     */
    @Override
    public void setPlaying(boolean playing) {
        this.isPlaying = playing;
        if(isPlaying){
            updatePlayState(true);
        }
    }

    @Override
    public boolean isRecord() {
        return isRecord;
    }

    @Override
    public boolean isOpenSound() {
        return isOpenSound;
    }

    @Override
    public void setOpenSound(boolean openSound) {
        isOpenSound = openSound;
    }

    @Override
    public void updateVoiceUI(boolean on) {
        if(on){
            liveSound.setImageResource(R.mipmap.icon_camera_voice_on);
            liveLandscapeSound.setImageResource(R.mipmap.icon_camera_voice_on);
        }else {
            liveSound.setImageResource(R.mipmap.icon_camera_voice_off);
            liveLandscapeSound.setImageResource(R.mipmap.icon_camera_voice_off);
        }
    }

    private void sendCloudOrder(Cloud direction, boolean isLongClick) {
        // Sends nothing unless pan-tilt mode is on and video is playing. This is why onSlipBegin
        // can call it without its own check.
        if(!IsPTZOpen||!isPlaying){
            return;
        }
        LogUtils.logDebug(TAG +":"+"-----is longclick:"+isLongClick);
        // Defaults to a Move request. Only the stop value changes the operation.
        ChannelPTZInfo.Operation action = ChannelPTZInfo.Operation.Move;
        ChannelPTZInfo.Direction status = null;
        switch (direction) {
            case up:
                status = ChannelPTZInfo.Direction.Up;
                LogUtils.logError(TAG + ":" + "-----Up");
                break;
            case down:
                status = ChannelPTZInfo.Direction.Down;
                LogUtils.logError(TAG + ":" + "-----Down");
                break;
            case left:
                status = ChannelPTZInfo.Direction.Left;
                LogUtils.logError(TAG + ":" + "-----case left");
                break;
            case right:
                status = ChannelPTZInfo.Direction.Right;
                LogUtils.logError(TAG + ":" + "-----case right");
                break;

            case zoomin:
                status = ChannelPTZInfo.Direction.ZoomIn;
                LogUtils.logError(TAG + ":" + "-----ZoomIn");
                break;
            case zoomout:
                status = ChannelPTZInfo.Direction.ZoomOut;
                LogUtils.logError(TAG + ":" + "-----ZoomOut");
                break;
            // Stop falls through to the next break with status still null, so the request is a
            // Stop with no direction.
            case stop:
                LogUtils.logError(TAG + ":" + "-----stop");
                action = ChannelPTZInfo.Operation.Stop;
            // The diagonal values leave status null while the operation stays Move.
            case leftUp:
                break;
            case rightUp:
                break;
            case leftDown:
                break;
            case RightDown:
                break;
            default:
                break;
        }
        ChannelPTZInfo info=new ChannelPTZInfo(action,status);
        // A short duration is set first and replaced by a long one for long presses, so long
        // presses ask for a longer move.
        info.setDuration(ChannelPTZInfo.Duration.Short);
        if(isLongClick){
            info.setDuration(ChannelPTZInfo.Duration.Long);
        }
        // The result goes to ControlResultHandler.
        CameraManager.getInstance().controlPtz(channelInfo.getUuid(),info, new ControlResultHandler(PlayActivity.this));
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Each pause stops playback, calls presenter.onStop and stops recording. Resume then
        // restarts the stream from scratch.
        presenter.stopPlay(-1);
        presenter.onStop();
        presenter.stopRecord();
    }

    /**
     * Reattaches the scale helper that onStop released.
     */
    @Override
    protected void onStart() {
        super.onStart();
        switchUtils.attach(PlayActivity.this);
    }

    //**************************************************WindowListener***********************************************//
    class PlayEventListener extends LCOpenSDK_EventListener {
        final PlayActivity activity = PlayActivity.this;

        /**
         * SDK callbacks post their UI work to mHandler rather than doing it inline, so the work
         * runs on the thread that created the handler in initData.
         */
        @Override
        public void onPlayerResult(int windowId, String errorCode, int resultSource) {

            // Results from the open-API source go to PlayErrorNotifier whatever the code is.
            if (resultSource == RESULT_SOURCE_OPENAPI) {
                if (mHandler != null) {
                    mHandler.post(new PlayErrorNotifier(this));
                }
            } else {
                // For other sources, only codes "0", "1" and "3" trigger PlayErrorRetryNotifier.
                // Any other code is ignored.
                if (errorCode.equals("0") || errorCode.equals("1") || errorCode.equals("3")) {
                    if (mHandler != null) {
                        mHandler.post(new PlayErrorRetryNotifier(this));
                    }
                }
            }

        }

        @Override
        public void onPlayBegan(int windowId) {
            // Sets the flag directly rather than through setPlaying, so the controls are not
            // enabled here. PresenterRefreshTask is posted to continue on the handler's thread.
            isPlaying = true;
            if(mHandler!=null){
                mHandler.post(new PresenterRefreshTask(this));
            }
        }

        //**************************************************MouseTouchEventListener***********************************************//
        @Override
        public void onWindowLongPressBegin(int windowId, Direction direction, float x, float y) {
            // A long press starts a long-duration move in the pressed direction. The matching end
            // callback stops it.
            sendCloudOrder(toCloud(direction), true);
        }



        @Override
        public void onWindowLongPressEnd(int windowId) {
            // Sends stop as a short command when the long press ends.
            sendCloudOrder(Cloud.stop, false);
        }

        @Override
        public void onZooming(int windowId, float scale) {
            // Pinching scales the picture locally only while pan-tilt mode is off. In pan-tilt
            // mode the pinch is turned into a zoom command at onZoomEnd.
            if(!IsPTZOpen){
                mPlayWin.doScale(scale);
            }

        }

        @Override
        public void onZoomEnd(int windowId, ZoomType zoomType) {
            LogUtils.logDebug(TAG + ":" + "onZoomEnd" + zoomType);
            // ZOOM_IN maps to zoomin and anything else to zoomout. The command is sent once, when
            // the gesture ends.
            if(IsPTZOpen){
                sendCloudOrder(zoomType == ZoomType.ZOOM_IN ? Cloud.zoomin : Cloud.zoomout, false);
            }
        }

        @Override
        public boolean onSlipBegin(int windowId, Direction direction, float x, float y) {
            // With pan-tilt mode off, this only logs when zoomed in. The order is sent in every
            // case and dropped by sendCloudOrder's guard unless pan-tilt mode is on and video is
            // playing. Returning true reports the swipe as handled.
            if(!IsPTZOpen){
                if(mPlayWin.getScale() > 1){
                    LogUtils.logDebug(TAG + ":" + "onflingBegin ");
                }
            }
            sendCloudOrder(toCloud(direction), false);
            return true;
        }

        @Override
        public void onSlipping(int windowId, Direction direction, float beginX, float beginY, float velocityX, float velocityY) {
            // Panning the picture works only when pan-tilt mode is off and the scale is above 1,
            // for example after pinching to 2x. At 1x there is nothing to move.
            if(!IsPTZOpen) {
                if (mPlayWin.getScale() > 1) {
                    LogUtils.logDebug(TAG + ":" + "onflingBegin onFlinging");
                    mPlayWin.doTranslate(velocityX, velocityY);
                }
            }
        }

        @Override
        public void onSlipEnd(int windowId, Direction direction, float x, float y) {
            // Only logs the end of a local pan. No command is sent.
            if(!IsPTZOpen) {
                if (mPlayWin.getScale() > 1) {
                    LogUtils.logDebug(TAG + ":" + "onflingBegin onFlingEnd");
                }
            }

        }

        /**
         * Translates SDK directions one to one onto Cloud values. Any direction not listed returns
         * null.
         */
        private Cloud toCloud(Direction direction) {
            Cloud cloud = null;
            switch (direction) {
                case Up:
                    cloud = Cloud.up;
                    break;
                case Down:
                    cloud = Cloud.down;
                    break;
                case Left:
                    cloud = Cloud.left;
                    break;
                case Right:
                    cloud = Cloud.right;
                    break;
                case Left_up:
                    cloud = Cloud.leftUp;
                    break;
                case Left_down:
                    cloud = Cloud.leftDown;
                    break;
                case Right_up:
                    cloud = Cloud.rightUp;
                    break;
                case Right_down:
                    cloud = Cloud.RightDown;
                    break;
                default:
                    break;
            }
            return cloud;
        }

        @Override
        public void onWindowDBClick(int windowId, float x, float y) {
            // A double tap shows or hides the landscape function bar. A bar that is INVISIBLE is
            // left unchanged.
            switch (liveLandscapeFuncationLayout.getVisibility()) {
                case View.VISIBLE:
                    liveLandscapeFuncationLayout.setVisibility(View.GONE);
                    break;
                case View.GONE:
                    liveLandscapeFuncationLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    //**************************************************ScreenOffReceiver***********************************************//
    private ScreenOffReceiver mBroadcastReceiver = null;

    /**
     * Stops live play when the screen turns off, so video does not keep running behind the lock
     * screen.
     */
    private class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag is cleared here as well as by stopPlay, and the stopped UI is shown.
            // User-present broadcasts reach this receiver but do nothing.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (isPlaying) {
                    presenter.stopPlay(-1);
                    isPlaying = false;
                    updataStopUI();
                }
            }

        }
    }
}
