/*
 * Shows a live camera stream for one channel and turns taps and gestures into playback, recording,
 * talk and pan-tilt actions. onResume checks that the channel is Online and what kind of network
 * is in use, then startPlay asks the play window inherited from MediaPlayFragment for a real-time
 * RTSP stream. SDK results come back through PlayEventListener and TalkerListener, which post
 * runnables to handler for the view updates. Most state changes update the portrait and landscape
 * copies of a control together, and onOrientationChanged picks which set is visible. Shared flags
 * (playing, recording, soundOn, ptzEnabled, talkStatus) gate each action, and stopPlay closes
 * recording and sound before it stops the stream.
 */
package com.lorvelia.smarthome.device.camera.lc.mediaplay.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.listener.LCOpenSDK_TalkerListener;
import com.lechange.opensdk.media.LCOpenSDK_Talk;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.device.camera.message.TAlarmMessageActivity;
import com.lorvelia.smarthome.net.entity.camera.lc.ChannelInfo;
import com.lorvelia.smarthome.net.entity.camera.lc.ChannelPTZInfo;
import com.lorvelia.smarthome.util.common.AudioUtils;
import com.lorvelia.smarthome.util.common.DensityUtil;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.NetworkUtils;
import com.lorvelia.smarthome.util.common.StorageUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.videogo.util.Utils;

/**
 * 实时监控
 */
public class MediaPlayOnlineFragment extends MediaPlayFragment implements View.OnClickListener {

    /**
     * reverseImage requests "reverse" while this equals "normal", and "normal" for any other
     * value; this class never changes it.
     */
    String mode = "normal";
    /**
     * While false, checkNetworkAndPlay shows a confirmation dialog on mobile data instead of
     * starting the stream; when true it plays straight away.
     */
    boolean mobileNetAllowed = false;

    // 横屏下显示的图标
    private ImageView landscapeStartButton; // 播放/暂停
    private ImageView landscapePtzButton; // 是否开启云台
    ImageView landscapeSoundButton; // 声音开关
    TextView landscapeModeText; // 流畅、高清选择
    private ImageView landscapeScaleButton;
    private LinearLayout landscapeFunctionLayout;
    private ImageView landscapeScreenshotButton; // 截图
    private ImageView landscapeTalkButton; // 对讲
    private ImageView landscapeRecordButton; // 录像

    // 竖屏下显示的图标
    private ImageView screenshotButton; // 截图
    private ImageView talkButton; // 对讲
    private ImageView recordButton; // 录像
    ImageView dongImage;
    private ImageView startButton; // 播放/暂停
    private ImageView changeButton;
    private RelativeLayout changeLayout;
    private LinearLayout talkLayout, recordLayout, turnLayout, screenshotLayout;

    private TextView playPressedText;
    private RelativeLayout loadFailLayout; // 加载失败显示的图层
    private ImageView loadFailImage;
    private TextView loadFailText;
    RelativeLayout loadProgressLayout; // 加载过程中的显示图层
    ImageView loadProgressImage;
    Animation scanRotateAnimation;

    private RelativeLayout landscapeToolLayout, portraitToolLayout; // 横竖屏下的图标图层

    ImageView landscapeUpImage, landscapeDownImage, landscapeLeftImage, landscapeRightImage;
    ImageView upImage, downImage, leftImage, rightImage;

    /**
     * Stream quality passed to playRtspReal; onCreateView labels 1 as 流畅 and 0 as 高清, and any
     * other value leaves the labels as the layout sets them.
     */
    int streamType = 1;

    /**
     * Set by startRecord just before the record call, and set back to null at the end of
     * stopRecord after the file is handed to the media scanner.
     */
    private String recordFilePath; // 录像文件保存路径

    private ChannelInfo channelInfo;
    private LinearLayout liveUseLayout;
    private LinearLayout landscapeOptionBar; // 横屏下显示的图标
    private LinearLayout portraitOptionBar; // 竖屏下显示的图标
    private LinearLayout topLayout, bottomLayout; //用于调整竖屏下显示图标大小的两个图层
    private ImageView ptzButton; // 是否开启云台
    TextView modeText; // 流畅、高清选择
    ImageView soundButton; // 声音开关
    private ImageView scaleButton;
    private ImageView turnButton;
    /**
     * Moves from talk_close to talk_opening in startTalk, to talk_open when TalkerListener gets
     * code 4, and back to talk_close in stopTalk. The sound toggle works only in talk_close.
     */
    private AudioTalkStatus talkStatus = AudioTalkStatus.talk_close; // 对讲状态
    private boolean recording = false; // 是否在录像
    /**
     * Turns true only in the SDK's onPlayBegan callback and false in stopPlay, so sound, PTZ
     * moves, quality switching and recording stay blocked while a stream is still loading.
     */
    boolean playing; // 是否已经播放
    boolean soundOn = false; // 是否打开声音
    private boolean ptzEnabled = false; // 是否开启了云台
    /**
     * One listener instance serves every talk session; startTalk registers it with LCOpenSDK_Talk
     * before each playTalk call.
     */
    private TalkerListener talkerListener = new TalkerListener(); // 对讲的回调监听
    /**
     * Compared in onRequestPermissionsResult to tell the microphone answer from the storage
     * answer.
     */
    private int audioRequestCode = 1;
    private int storageRequestCode = 2;
    /**
     * Kept so that dismissPopupWindow can close the current quality popup before a new one is
     * built.
     */
    PopupWindow popupWindow;
    /**
     * Passed negated to setMotionDetect when the change layout is clicked; this class only reads
     * it.
     */
    public boolean reverse;
    /**
     * Holds the last of the four straight directions passed to movePtz; stop and any other value
     * leave it unchanged.
     */
    Cloud cloudDirection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The channel arrives serialized under CHANNEL_INFO, and the device-info request starts as
        // soon as it is read. Without a channel the fragment shows a toast and finishes its
        // activity with RESULT_OK.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelInfo = (ChannelInfo) bundle.getSerializable("CHANNEL_INFO");
            if (channelInfo != null) {
                loadDeviceInfo();
            }
        }
        if (channelInfo == null) {
            ToastUtil.showToast(getContext(), "设备不存在");
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_media_live, container, false);

        topLayout = (LinearLayout) root.findViewById(R.id.layout1);
        bottomLayout = (LinearLayout) root.findViewById(R.id.layout2);

        playWindowLayout = (FrameLayout) root.findViewById(R.id.live_window);
        LinearLayout.LayoutParams parma = (LinearLayout.LayoutParams) playWindowLayout.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The video frame takes the full screen width and a 16:9 height. For example, a 1080 px
        // wide screen gives 1080 * 9 / 16 = 607 px after integer division.
        parma.width = dm.widthPixels;
        parma.height = dm.widthPixels * 9 / 16;
        parma.setMargins(0, 0, 0, 0);
        playWindowLayout.setLayoutParams(parma);

        ViewGroup playWindowParent = (ViewGroup) root.findViewById(R.id.live_window_content);
        // Binds the SDK window to its container with window index 0. onActivityCreated, which runs
        // after this, attaches the listeners, and onDestroyView undoes the binding.
        playWindow.initPlayWindow(getActivity(), playWindowParent, 0);

        playPressedText = (TextView) root.findViewById(R.id.live_play_pressed);
        loadFailLayout = (RelativeLayout) root.findViewById(R.id.live_load_fail);
        loadFailImage = (ImageView) root.findViewById(R.id.image_loadding_fail);
        loadFailText = (TextView) root.findViewById(R.id.txt_loadding_fail);
        loadProgressLayout = (RelativeLayout) root.findViewById(R.id.live_load_progress);
        loadProgressImage = (ImageView) root.findViewById(R.id.live_loadding_progress);

        landscapeUpImage = (ImageView) root.findViewById(R.id.image_landscape_up);
        landscapeDownImage = (ImageView) root.findViewById(R.id.image_landscape_down);
        landscapeLeftImage = (ImageView) root.findViewById(R.id.image_landscape_left);
        landscapeRightImage = (ImageView) root.findViewById(R.id.image_landscape_right);
        upImage = (ImageView) root.findViewById(R.id.image_up);
        downImage = (ImageView) root.findViewById(R.id.image_down);
        leftImage = (ImageView) root.findViewById(R.id.image_left);
        rightImage = (ImageView) root.findViewById(R.id.image_right);

        landscapeToolLayout = (RelativeLayout) root.findViewById(R.id.layout_landscape_tool);
        portraitToolLayout = (RelativeLayout) root.findViewById(R.id.layout_portrait_tool);

        // 竖屏下的相关控件
        portraitOptionBar = (LinearLayout) root.findViewById(R.id.live_portrait_option_bar); //竖屏下的底部选项条
        modeText = (TextView) root.findViewById(R.id.live_mode);
        ptzButton = (ImageView) root.findViewById(R.id.live_ptz);
        soundButton = (ImageView) root.findViewById(R.id.live_sound);
        liveUseLayout = (LinearLayout) root.findViewById(R.id.live_use_layout);
        scaleButton = (ImageView) root.findViewById(R.id.live_scale);
        screenshotButton = (ImageView) root.findViewById(R.id.live_screenshot);
        talkButton = (ImageView) root.findViewById(R.id.live_talk);
        recordButton = (ImageView) root.findViewById(R.id.live_record);
        turnButton = (ImageView) root.findViewById(R.id.live_turn);
        dongImage = (ImageView) root.findViewById(R.id.img_dong);
        startButton = (ImageView) root.findViewById(R.id.live_start);
        changeButton = (ImageView) root.findViewById(R.id.live_change);
        changeLayout = (RelativeLayout) root.findViewById(R.id.live_change_layout);

        // 横屏下的相关控件
        landscapeOptionBar = (LinearLayout) root.findViewById(R.id.live_landscape_option_bar);//横屏下的底部选项条
        landscapeStartButton = (ImageView) root.findViewById(R.id.live_landscape_start);
        landscapePtzButton = (ImageView) root.findViewById(R.id.live_landscape_ptz);
        landscapeSoundButton = (ImageView) root.findViewById(R.id.live_landscape_sound);
        landscapeModeText = (TextView) root.findViewById(R.id.live_landscape_mode);
        landscapeScaleButton = (ImageView) root.findViewById(R.id.live_landscape_scale);
        landscapeFunctionLayout = (LinearLayout) root.findViewById(R.id.live_landscape_funcation_layout);
        landscapeScreenshotButton = (ImageView) root.findViewById(R.id.img_landscape_screenshot);
        landscapeTalkButton = (ImageView) root.findViewById(R.id.img_landscape_talk);
        landscapeRecordButton = (ImageView) root.findViewById(R.id.img_landscape_record);

        //加载loading动画
        scanRotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scan_rotate);
        // The linear interpolator keeps the spinner turning at a constant speed instead of easing
        // in and out on each turn.
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        scanRotateAnimation.setInterpolator(linearInterpolator);

        loadProgressImage.setAnimation(scanRotateAnimation);

        // 注册监听响应事件
        landscapeScreenshotButton.setOnClickListener(this);
        landscapeTalkButton.setOnClickListener(this);
        landscapeRecordButton.setOnClickListener(this);

        playPressedText.setOnClickListener(this);
        startButton.setOnClickListener(this);
        modeText.setOnClickListener(this);
        ptzButton.setOnClickListener(this);
        soundButton.setOnClickListener(this);
        liveUseLayout.setOnClickListener(this);
        scaleButton.setOnClickListener(this);

        landscapeStartButton.setOnClickListener(this);
        landscapePtzButton.setOnClickListener(this);
        landscapeSoundButton.setOnClickListener(this);
        landscapeModeText.setOnClickListener(this);
        landscapeScaleButton.setOnClickListener(this);
        // The portrait talk, record, flip and screenshot controls take clicks through these
        // wrapping layouts, which onClick matches by id. The inner image views get no listener.
        talkLayout = (LinearLayout) root.findViewById(R.id.live_talk_layout);
        recordLayout = (LinearLayout) root.findViewById(R.id.live_record_layout);
        turnLayout = (LinearLayout) root.findViewById(R.id.live_turn_layout);
        screenshotLayout = (LinearLayout) root.findViewById(R.id.live_screenshot_layout);
        changeLayout.setOnClickListener(this);
        talkLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
        turnLayout.setOnClickListener(this);
        screenshotLayout.setOnClickListener(this);
        // The alarm-message entry only needs a click listener, so it is not kept in a field.
        View warningLayout = root.findViewById(R.id.live_warning_layout);
        warningLayout.setOnClickListener(this);


        // The fragment starts with the portrait tool set showing; onOrientationChanged swaps the
        // two sets later.
        landscapeToolLayout.setVisibility(View.GONE);
        portraitToolLayout.setVisibility(View.VISIBLE);

        if (streamType == 1) {
            modeText.setText("流畅");
            landscapeModeText.setText("流畅");
        } else if (streamType == 0) {
            modeText.setText("高清");
            landscapeModeText.setText("高清");
        }

        adjustToolLayoutSize(); //调节竖屏下图标大小
        // The motion-detect request needs the channel's uuid, so it runs only when a channel
        // exists.
        if (channelInfo != null) {
            loadMotionDetectStatus(); //获取移动侦测状态
        }
        return root;
    }

    /**
     * 设置Button的状态
     * @param enabled 使能
     */
    private void setControlsEnabled(boolean enabled) {
        // Used when playback can or cannot start. It toggles every control in both orientations,
        // including the layouts that wrap the portrait buttons.
        startButton.setEnabled(enabled);
        landscapeStartButton.setEnabled(enabled);

        ptzButton.setEnabled(enabled);
        landscapePtzButton.setEnabled(enabled);

        soundButton.setEnabled(enabled);
        landscapeSoundButton.setEnabled(enabled);

        modeText.setEnabled(enabled);
        landscapeModeText.setEnabled(enabled);

        landscapeFunctionLayout.setEnabled(enabled);

        screenshotButton.setEnabled(enabled);
        landscapeScreenshotButton.setEnabled(enabled);

        // Talk also needs the 8 bit of the channel's ability mask. For example, ability 0x48 with
        // enabled true enables talk, but 0x40 leaves it disabled.
        boolean talkEnabled = enabled && (channelInfo.getAbility() & 8) != 0;
        talkButton.setEnabled(talkEnabled);
        landscapeTalkButton.setEnabled(talkEnabled);

        recordButton.setEnabled(enabled);
        landscapeRecordButton.setEnabled(enabled);

        changeButton.setEnabled(enabled);
        turnButton.setEnabled(enabled);
        changeLayout.setEnabled(enabled);
        talkLayout.setEnabled(enabled);
        recordLayout.setEnabled(enabled);
        turnLayout.setEnabled(enabled);
        screenshotLayout.setEnabled(enabled);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The listener is created only once the play window exists from onCreateView.
        // setupPlayWindow runs after the touch listener is opened.
        eventListener = new PlayEventListener();
        playWindow.setWindowListener(eventListener);
        playWindow.openTouchListener();
        setupPlayWindow();

        // 不支持对讲禁用按钮
        if (channelInfo != null && (channelInfo.getAbility() & 8) == 0) {
            talkButton.setEnabled(false);
            landscapeTalkButton.setEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground tries the stream again if the channel reports Online.
        // Otherwise it stops with code 0, which hides the tap-to-play prompt, shows 设备不在线 and
        // disables every control.
        if (channelInfo != null && channelInfo.getState() == ChannelInfo.ChannelState.Online) {
            checkNetworkAndPlay();
        } else {
            stopPlay(0);
            showLoadFail("设备不在线");
            setControlsEnabled(false);
        }
    }

    private void checkNetworkAndPlay() {
        // Type 1 plays at once. Type 2 also plays at once if mobileNetAllowed is true; if not,
        // nothing starts here and the dialog's listeners decide what happens. Any other type stops
        // the stream and shows the no-network message.
        int netType = NetworkUtils.getNetworkType(getContext());
        if (netType == 1) {// wifi连接
            hideLoadFail();
            startPlay(0);
            setControlsEnabled(true);
        } else if (netType == 2) {// 移动网络
            if (!mobileNetAllowed) { // 显示提示
                DialogUtil.showOptionDialog(getContext(), "温馨提醒", getString(R.string.mobile_net_warning),
                        "取消", "继续播放", new MobileNetCancelListener(this), new DialogClickListener(this));
            } else {
                hideLoadFail();
                startPlay(0);
                setControlsEnabled(true);
            }
        } else {// 未连接网络
            stopPlay(0);
            showLoadFail(getString(R.string.network_unconnect));
            setControlsEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping with -1 keeps the tap-to-play prompt visible if a stream was running. The call
        // also ends any talk session when the screen is left.
        stopPlay(-1);
        stopTalk();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the window bound in onCreateView; a new view gets its own initPlayWindow call.
        playWindow.uninitPlayWindow();
    }

    /**
     * 根据横竖屏判断显示的图标
     */
    @Override
    protected void onOrientationChanged(Configuration newConfig) {
        super.onOrientationChanged(newConfig);
        // Both option bars are in the layout at once; this shows one and hides the other. It also
        // tags both scale buttons LANDSCAPE or PORTRAIT, and onClick and onBackPressed read that
        // tag to choose the next rotation. Any other orientation value changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            portraitOptionBar.setVisibility(View.GONE);
            liveUseLayout.setVisibility(View.GONE);
            landscapeOptionBar.setVisibility(View.VISIBLE);
            landscapeFunctionLayout.setVisibility(View.VISIBLE);
            scaleButton.setTag("LANDSCAPE");
            scaleButton.setImageResource(R.drawable.icon_camera_smalll_screen);
            landscapeScaleButton.setTag("LANDSCAPE");
            landscapeScaleButton.setImageResource(R.drawable.icon_camera_smalll_screen);

            landscapeToolLayout.setVisibility(View.VISIBLE);
            portraitToolLayout.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitOptionBar.setVisibility(View.VISIBLE);
            liveUseLayout.setVisibility(View.VISIBLE);
            landscapeOptionBar.setVisibility(View.GONE);
            landscapeFunctionLayout.setVisibility(View.GONE);
            scaleButton.setTag("PORTRAIT");
            scaleButton.setImageResource(R.mipmap.icon_camera_full_screen);
            landscapeScaleButton.setTag("PORTRAIT");
            landscapeScaleButton.setImageResource(R.mipmap.icon_camera_full_screen);

            landscapeToolLayout.setVisibility(View.GONE);
            portraitToolLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 播放事件监听
     */
    class PlayEventListener extends LCOpenSDK_EventListener {
        /**
         * View updates from these callbacks are posted to handler as runnables rather than done
         * inline; this reference lets those runnables reach the fragment.
         */
        final MediaPlayOnlineFragment fragment = MediaPlayOnlineFragment.this;

        @Override
        public void onPlayerResult(int result, String resultCode, int id) {
            // id 99 marks a playback failure. Otherwise result codes "0", "1" and "3" post
            // PlayResultRunnable, and any other code is ignored. Both posts are skipped while
            // handler is null.
            if (id == 99) {// 播放失败
                if (handler != null) {
                    handler.post(new PlayFailRunnable(this));
                }
            } else if (resultCode.equals("0") || resultCode.equals("1") || resultCode.equals("3")) {
                if (handler != null) {
                    handler.post(new PlayResultRunnable(this));
                }
            }
        }

        @Override
        public void onPlayBegan(int result) {
            // playing turns true here rather than in startPlay, so every action gated on it waits
            // for the first frames.
            playing = true;
            if (handler != null) {
                handler.post(new PlayBeganRunnable(this));
            }
            showLoading(false); //结束loading动画
        }

        @Override
        public void onZooming(int playWindowIndex, float scale) {
            // A pinch scales the picture locally only while PTZ is off. With PTZ on, onZoomEnd
            // sends the zoom to the camera instead.
            if (!ptzEnabled) {
                playWindow.doScale(scale);
            }
        }

        @Override
        public void onZoomEnd(int result, LCOpenSDK_EventListener.ZoomType zoomtype) {
            LogUtils.logDebug("MediaPlayOnlineFragment:onZoomEnd" + zoomtype);
            if (ptzEnabled) {
                movePtz(zoomtype == ZoomType.ZOOM_IN ? Cloud.zoomin : Cloud.zoomout, false);
            }
        }

        @Override
        public boolean onSlipBegin(int result, LCOpenSDK_EventListener.Direction direction, float firstX, float firstY) {
            // The scale test only decides the log line. The PTZ move below is tried for every
            // slip, and movePtz drops it when PTZ is off or nothing is playing.
            if (!ptzEnabled && playWindow.getScale() > 1) {
                LogUtils.logDebug("MediaPlayOnlineFragment:onflingBegin ");
            }
            movePtz(toCloud(direction), false);
            return true;
        }

        @Override
        public void onSlipping(int result, LCOpenSDK_EventListener.Direction direction,
                               float DisplaceX, float DisplaceY, float DistanceX, float DistanceY) {
            // Panning the enlarged picture happens only with PTZ off and the view zoomed past 1.
            // For example, after a pinch to 2x, a drag shifts the image by the reported distance.
            if (!ptzEnabled && playWindow.getScale() > 1) {
                LogUtils.logDebug("MediaPlayOnlineFragment:onflingBegin onFlinging");
                playWindow.doTranslate(DistanceX, DistanceY);
            }
        }

        @Override
        public void onSlipEnd(int result, LCOpenSDK_EventListener.Direction direction, float lastX, float lastY) {
            if (!ptzEnabled && playWindow.getScale() > 1) {
                LogUtils.logDebug("MediaPlayOnlineFragment:onflingBegin onFlingEnd");
            }
        }

        @Override
        public void onWindowLongPressBegin(int result, Direction direction, float firstX, float firstY) {
                // A long press sends its move with the long duration, not the short one used for
                // slips.
                movePtz(toCloud(direction), true);
        }

        @Override
        public void onWindowLongPressEnd(int result) {
                // Releasing always sends stop, which movePtz turns into Operation.Stop with no
                // direction.
                movePtz(Cloud.stop, false);
        }

        @Override
        public void onWindowDBClick(int result, float x, float y) {

        }

        private Cloud toCloud(LCOpenSDK_EventListener.Direction direction) {
            // Maps the SDK's eight gesture directions onto Cloud values; any direction outside
            // these cases returns null.
            Cloud cloudDirection = null;
            switch (direction) {
                case Up:
                    cloudDirection = Cloud.up;
                    break;
                case Down:
                    cloudDirection = Cloud.down;
                    break;
                case Left:
                    cloudDirection = Cloud.left;
                    break;
                case Right:
                    cloudDirection = Cloud.right;
                    break;
                case Left_up:
                    cloudDirection = Cloud.leftUp;
                    break;
                case Left_down:
                    cloudDirection = Cloud.leftDown;
                    break;
                case Right_up:
                    cloudDirection = Cloud.rightUp;
                    break;
                case Right_down:
                    cloudDirection = Cloud.RightDown;
                    break;
            }
            return cloudDirection;
        }
    }

    private void movePtz(final Cloud c, final boolean isLongClick) {
        // Turns a Cloud value into a PTZ command for this channel and sends it through
        // CameraManager. It does nothing unless PTZ is switched on and playback has begun. For up,
        // down, left and right it also shows the matching arrow in both orientations and records
        // the direction; stop switches the operation to Stop.
        if (!ptzEnabled || !playing){
            return;
        }
        LogUtils.logDebug("MediaPlayOnlineFragment:-----is longclick:" + isLongClick);
        ChannelPTZInfo.Operation operate = ChannelPTZInfo.Operation.Move;
        ChannelPTZInfo.Direction direction = null;
        switch (c) {
            case up:
                cloudDirection = Cloud.up;
                direction = ChannelPTZInfo.Direction.Up;
                upImage.setVisibility(View.VISIBLE);
                landscapeUpImage.setVisibility(View.VISIBLE);
                break;
            case down:
                cloudDirection = Cloud.down;
                direction = ChannelPTZInfo.Direction.Down;
                downImage.setVisibility(View.VISIBLE);
                landscapeDownImage.setVisibility(View.VISIBLE);
                break;
            case left:
                cloudDirection = Cloud.left;
                direction = ChannelPTZInfo.Direction.Left;
                leftImage.setVisibility(View.VISIBLE);
                landscapeLeftImage.setVisibility(View.VISIBLE);
                break;
            case right:
                cloudDirection = Cloud.right;
                direction = ChannelPTZInfo.Direction.Right;
                rightImage.setVisibility(View.VISIBLE);
                landscapeRightImage.setVisibility(View.VISIBLE);
                break;
            case stop:
                operate = ChannelPTZInfo.Operation.Stop;
                break;
        }
        ChannelPTZInfo movePtzInfo = new ChannelPTZInfo(
                operate, direction);

        // The duration starts as Short and becomes Long only for a long-press start. For example,
        // a slip sends Short and onWindowLongPressBegin sends Long.
        movePtzInfo.setDuration(ChannelPTZInfo.Duration.Short);
        if (isLongClick) {
            movePtzInfo.setDuration(ChannelPTZInfo.Duration.Long);
        }
        // The reply goes to a CloudControlHandler built with this fragment. One command is sent
        // per gesture event.
        CameraManager.getInstance().controlPtz(channelInfo.getUuid(),movePtzInfo,new CloudControlHandler(this));
    }

    /**
     * 显示加载失败提示
     */
    void showLoadFail(String msg) {
        // The tap-to-play prompt is hidden whenever the failure layer shows, and a null or empty
        // message falls back to 加载失败.
        playPressedText.setVisibility(View.GONE);
        loadFailLayout.setVisibility(View.VISIBLE);
        if(TextUtils.isEmpty(msg)){
            loadFailText.setText("加载失败");
        }else{
            loadFailText.setText(msg);
        }
    }

    /**
     * 隐藏加载失败提示
     */
    final void hideLoadFail() {
        loadFailLayout.setVisibility(View.GONE);
        // The prompt comes back only when no stream is running, so clearing an error during
        // playback leaves the picture unobstructed.
        if (!playing) {
            playPressedText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始播放实时视频
     */
    public void startPlay(int channelNum) {
        // A running stream is stopped first with code -1. Then the spinner starts and the record,
        // screenshot and PTZ buttons are enabled before the stream is requested.
        if (playing)
            stopPlay(-1);
        hideLoadFail();
        showLoading(true); //开始loading动画
        setOperateButtonsEnabled(true);
        playPressedText.setVisibility(View.GONE);
        startButton.setImageResource(R.mipmap.icon_camera_suspended);
        landscapeStartButton.setImageResource(R.mipmap.icon_camera_suspended);

        // Sends the CameraManager token, the device code, the channel index and the current
        // streamType. Success or failure arrives later through PlayEventListener.
        playWindow.playRtspReal(CameraManager.getInstance().getToken(), channelInfo.getDeviceCode(), channelInfo.getIndex(), streamType);

    }

    public void stopPlay(final int code) {
        // Code 0 always hides the tap-to-play prompt, as for an offline device or no network. Any
        // other code shows it only if a stream had been playing; for example, pausing a live view
        // with -1 leaves the prompt visible. Recording and sound are closed before the stream
        // itself stops.
        showLoading(false);
        if (code == 0) {
            playPressedText.setVisibility(View.GONE);
        } else {
            if (playing) {
                playPressedText.setVisibility(View.VISIBLE);
            } else {
                playPressedText.setVisibility(View.GONE);
            }
        }
        playing = false;
        if (recording) {
            stopRecord();
        }
        // soundOn is cleared here, unlike in stopTalk, so the next playback starts muted.
        if (soundOn) {
            closeAudio();
            soundOn = false;
            soundButton.setImageResource(R.mipmap.icon_camera_voice_off);
            landscapeSoundButton.setImageResource(R.mipmap.icon_camera_voice_off);
        }

        startButton.setImageResource(R.mipmap.icon_camera_play);
        landscapeStartButton.setImageResource(R.mipmap.icon_camera_play);
        playWindow.stopRtspReal();
        setOperateButtonsEnabled(false);
        if (handler != null) {
            // The stop code is forwarded to PositionRunnable on the handler.
            handler.post(new PositionRunnable(this,code));
        }
    }

    /**
     * 操作Button能否可用
     *
     * @param flag 可用性
     */
    private void setOperateButtonsEnabled(boolean flag) {
        // Only screenshot, record and PTZ are toggled here, in both orientations; talk, sound and
        // quality follow their own rules.
        screenshotButton.setEnabled(flag);
        landscapeScreenshotButton.setEnabled(flag);
        screenshotLayout.setEnabled(flag);
        recordButton.setEnabled(flag);
        landscapeRecordButton.setEnabled(flag);
        recordLayout.setEnabled(flag);
        ptzButton.setEnabled(flag);
        landscapePtzButton.setEnabled(flag);
    }

    /**
     * 图像翻转
     */
    public void reverseImage() {
        showToast("画面翻转中...");
        // Asks for the opposite of mode as the frame mode for this channel's uuid;
        // FlipMessageHandler handles the outcome.
        CameraManager.getInstance().setFrameMode(mode.equals("normal")
                        ? "reverse"
                        : "normal",
                channelInfo.getUuid() + "", new FlipMessageHandler(this));
    }

    /**
     * 开启/关闭 loading动画
     *
     * @param isPlay 沙漏是否显示
     */
    private void showLoading(boolean isPlay) {
        // Routed through runOnUiThread so the spinner can be toggled from onPlayBegan, an SDK
        // callback, as well as from UI code.
        getActivity().runOnUiThread(new AnimationToggleRunnable(this,isPlay));
    }

    public String capture() {
        String picPath = null;
        String savePath = null;
        String channelName = channelInfo != null ? channelInfo.getName() : "";
        // The image path goes under a Lechange folder and uses the channel name with hyphens
        // removed, so "Cam-1" becomes "Cam1". If no channel exists, an empty name is used.
        String channelNameChange = channelName.replace("-","");
        savePath = MediaPlayHelper.createFilePath("Lechange",
                MediaPlayHelper.DHFilesType.DHImage, channelNameChange);
        // A return of 1 means success: the file goes to the media scanner so it shows in the
        // gallery, and its path is returned. Any other value returns null and shows the failure
        // toast.
        if (playWindow.snapShot(savePath) == 1) {
            picPath = savePath;
            // API 19 and later use MediaScannerConnection; older versions send the scan-file
            // broadcast instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(getContext(), new String[]{picPath}, null, null);
            } else {
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(savePath)));
            }
            showToast("截图成功，已保存到你的相册");
        } else {
            showToast(getString(R.string.video_monitor_image_capture_failed));
        }
        return picPath;

    }

    /**
     * 录像
     *
     * @return 录像结果
     */
    public boolean startRecord() {
        // The checks run in order, and the first one that fails gives its toast: not playing, no
        // external storage, less than 10 * 1024 * 1024 = 10485760 bytes free, channel not Online.
        // Only a return of 1 from the play window counts as started. The caller sets recording and
        // the icons.
        boolean flag = false;
        if (!playing) {
            showToast("尚未开始播放视频，"
                    + getString(R.string.video_monitor_video_record_failed));
        } else if (!StorageUtils.isExternalStorageMounted()) {
            showToast("SD卡不可用，"
                    + getString(R.string.video_monitor_video_record_failed));
        } else if (StorageUtils.getAvailableDataSize() < 10 * 1024 * 1024) {
            showToast("SD卡容量不足，"
                    + getString(R.string.video_monitor_video_record_failed));
        } else if (channelInfo.getState() != ChannelInfo.ChannelState.Online){
            showToast("设备不在线，"
                    + getString(R.string.video_monitor_video_record_failed));
        } else {
            String channelName = channelInfo != null ? channelInfo.getName() : "";
            String channelNameChange = channelName.replace("-","");
            recordFilePath = MediaPlayHelper.createFilePath(
                    "Lechange", MediaPlayHelper.DHFilesType.DHVideo, channelNameChange);
            if (playWindow.startRecord(recordFilePath) != 1) {
                showToast(getString(R.string.video_monitor_video_record_failed));
            } else {
                flag = true;
            }
        }
        return flag;
    }

    public void stopRecord() {
        // Called from the record toggle and from stopPlay. It always shows the saved toast and
        // scans recordFilePath, then clears the path and restores the idle icons.
        playWindow.stopRecord();
        recording = false;
        showToast("录像文件已保存到你的相册");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(getContext(), new String[]{recordFilePath}, null, null);
        } else {
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(recordFilePath)));
        }
        recordFilePath = null;
        recordButton.setImageResource(R.mipmap.icon_camera_video);
        landscapeRecordButton.setImageResource(R.mipmap.icon_camera_cross_video);
    }

    /**
     * 开始获取声音
     */
    public boolean openAudio() {
        // Returns true only when the play window reports 1; onClick changes soundOn and the icons
        // only then.
        return playWindow.playAudio() == 1;
    }

    /**
     * 关闭声音
     */
    public boolean closeAudio() {
        return playWindow.stopAudio() == 1;
    }

    /**
     * 对讲转动态图标
     */
    public void startTalk() {
        // Talk stays talk_opening until TalkerListener reports code 4.
        talkButton.setImageResource(R.mipmap.icon_camera_recording);
        landscapeTalkButton.setImageResource(R.mipmap.icon_camera_cross_recording);
        talkStatus = AudioTalkStatus.talk_opening;
        // Playback audio is closed while talking, but soundOn is kept so stopTalk can reopen it.
        // The sound buttons stop taking clicks until then.
        if (soundOn) {
            closeAudio();
            soundButton.setImageResource(R.mipmap.icon_camera_voice_off);
            landscapeSoundButton.setImageResource(R.mipmap.icon_camera_voice_off);
        }
        soundButton.setClickable(false);
        landscapeSoundButton.setClickable(false);

        LCOpenSDK_Talk.setListener(talkerListener);
        LCOpenSDK_Talk.playTalk(CameraManager.getInstance().getToken(),
                channelInfo.getDeviceCode());
    }

    /**
     * 对讲转正常图标
     */
    public void stopTalk() {
        // onPause calls this whether or not a talk is open, so it also runs from talk_close.
        talkButton.setImageResource(R.mipmap.icon_camera_record);
        landscapeTalkButton.setImageResource(R.mipmap.icon_camera_cross_record);
        LCOpenSDK_Talk.stopTalk();
        talkStatus = AudioTalkStatus.talk_close;
        // Sound is reopened only if it was on before talk and a stream still plays; after
        // stopPlay, soundOn is already false.
        if (soundOn && playing) {
            openAudio();
            soundButton.setImageResource(R.mipmap.icon_camera_voice_on);
            landscapeSoundButton.setImageResource(R.mipmap.icon_camera_voice_on);
        }
        soundButton.setClickable(true);
        landscapeSoundButton.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        // Each control exists once per orientation, and both ids share one case. Either view
        // changes the same state and updates both icons.
        switch (v.getId()) {
            case R.id.live_sound:
            case R.id.live_landscape_sound: // 打开关闭声音
                // Sound toggles only while talk is closed and a stream plays, and the flag and
                // icons change only when the SDK call succeeds.
                if (talkStatus == AudioTalkStatus.talk_close && playing) {
                    if (soundOn) {
                        if (closeAudio()) {
                            soundButton.setImageResource(R.mipmap.icon_camera_voice_off);
                            landscapeSoundButton.setImageResource(R.mipmap.icon_camera_voice_off);
                            soundOn = false;
                        }
                    } else {
                        if (openAudio()) {
                            soundButton.setImageResource(R.mipmap.icon_camera_voice_on);
                            landscapeSoundButton.setImageResource(R.mipmap.icon_camera_voice_on);
                            soundOn = true;
                        }
                    }
                }
                break;
            case R.id.live_ptz:
            case R.id.live_landscape_ptz: // 开启关闭云台
                // PTZ mode needs the 0x40 bit of the ability mask. For example, ability 0x48
                // allows it, while 0x08 shows the unsupported toast. The toggle only changes how
                // gestures are handled; no command is sent here.
                if ((channelInfo.getAbility() & 0x40) != 0) {
                    if (ptzEnabled) {
                        showToast("已关闭云台");
                        ptzEnabled = false;
                        ptzButton.setImageResource(R.mipmap.icon_camera_control_off);
                        landscapePtzButton.setImageResource(R.mipmap.icon_camera_control_off);
                    } else {
                        showToast("已开启云台");
                        ptzEnabled = true;
                        ptzButton.setImageResource(R.mipmap.icon_camera_control_on);
                        landscapePtzButton.setImageResource(R.mipmap.icon_camera_control_on);
                    }
                } else {
                    showToast("您的设备不支持云台控制");
                }
                break;
            case R.id.live_mode:
                if (playing) {
                    showQualityPopup(modeText); // 弹出选择流畅或者高清的栏目
                }
                break;
            case R.id.live_landscape_mode:
                if (playing) {
                    showQualityPopup(landscapeModeText); // 弹出选择流畅或者高清的栏目
                }
                break;
            case R.id.live_talk_layout:
            case R.id.img_landscape_talk:
                // A click during talk_opening falls to default and is ignored until the listener
                // reports a result.
                switch (talkStatus) {
                    case talk_open:
                        showToast("已关闭对讲");
                        stopTalk();
                        break;
                    case talk_close:
                        // Without RECORD_AUDIO, the activity is asked for it with request code 1.
                        // With it, talk starts if AudioUtils reports the microphone available;
                        // otherwise the fragment asks again through requestPermissions with
                        // audioRequestCode.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            //判断是否已经赋予权限
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                        } else {
                            if (AudioUtils.isMicrophoneAvailable()) {
                                showToast("已开启对讲");
                                startTalk();
                            }else{
                                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},audioRequestCode);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.live_record_layout:
            case R.id.img_landscape_record: // 开始停止录像
                // Starting a recording needs WRITE_EXTERNAL_STORAGE, and recording turns true only
                // after startRecord succeeds. A click while recording stops and saves the file.
                if (!recording) {
                    if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        if (startRecord()) {
                            showToast("已开启录像");
                            recording = true;
                            recordButton.setImageResource(R.mipmap.icon_camera_video_ing);
                            landscapeRecordButton.setImageResource(R.mipmap.icon_camera_cross_video_ing);
                        }
                    }
                } else {
                    stopRecord();
                }
                break;
            case R.id.live_screenshot_layout:
            case R.id.img_landscape_screenshot: //点击截屏
                // Both screenshot icons are reset to their normal images before capture runs.
                landscapeScreenshotButton.setImageResource(R.mipmap.icon_camera_cross_screenshots);
                screenshotButton.setImageResource(R.mipmap.icon_camera_screenshots);
                capture();
                break;
            case R.id.live_scale:
            case R.id.live_landscape_scale:
                // The LANDSCAPE tag set by onOrientationChanged picks the direction: from
                // landscape it goes back to portrait, and anything else forces landscape.
                if ("LANDSCAPE".equals(scaleButton.getTag())) {
                    screenOrientation = ORIENTATION.isPortRait;
                    scaleButton.setImageResource(R.mipmap.icon_camera_full_screen);
                    landscapeScaleButton.setImageResource(R.mipmap.icon_camera_full_screen);
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    screenOrientation = ORIENTATION.isLandScape;
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    scaleButton.setImageResource(R.mipmap.icon_camera_small_screen);
                    landscapeScaleButton.setImageResource(R.mipmap.icon_camera_small_screen);
                }
                break;
            case R.id.live_start:
            case R.id.live_landscape_start: //播放 暂停按钮
                // While playing, stopPlay(-1) leaves the tap-to-play prompt visible. Otherwise the
                // same network check as onResume decides whether to start.
                if (playing) {
                    startButton.setImageResource(R.mipmap.icon_camera_play);
                    landscapeStartButton.setImageResource(R.mipmap.icon_camera_play);
                    stopPlay(-1);
                } else { //停止状态下点击
                    checkNetworkAndPlay();
                }
                break;
            case R.id.live_play_pressed:
                checkNetworkAndPlay();
                break;
            case R.id.live_warning_layout:
                // Opens the alarm messages for this channel, passing its uuid and the camera type
                // camera_lc.
                Intent intent = new Intent(getContext(), TAlarmMessageActivity.class);
                intent.putExtra("UUID", channelInfo.getUuid());
                intent.putExtra("camera_type", "camera_lc");
                startActivity(intent);
                break;
            case R.id.live_change_layout:
                // Asks for motion detection in the opposite of reverse; MotionSwitchHandler also
                // receives the requested value.
                setMotionDetect(!reverse);
                break;
            case R.id.live_turn_layout:
                reverseImage();
                break;
        }
    }

    /**
     * 用来监听对讲状态的事件
     */
    public class TalkerListener extends LCOpenSDK_TalkerListener {
        final MediaPlayOnlineFragment fragment = MediaPlayOnlineFragment.this;

        @Override
        public void onTalkPlayReady() {

        }

        @Override
        public void onTalkResult(String resultCode, int id) {
            // id 99, or codes -1000, 0, 1 or 3, count as a talk failure. Code 4 opens talk, with
            // talkStatus set directly here and the UI update posted. Any other code changes
            // nothing, so the status can stay talk_opening.
            if (id == 99 || resultCode.equals("-1000") || resultCode.equals("0")
                    || resultCode.equals("1") || resultCode.equals("3")) { // 对讲异常
                if (handler != null) {
                    handler.post(new TalkFailRunnable(this));
                }
            } else if (resultCode.equals("4")) { // 对讲正常
                if (handler != null) {
                    handler.post(new TalkOpenRunnable(this));
                }
                talkStatus = AudioTalkStatus.talk_open;
            }
        }
    }

    /**
     * 获取设备的相关信息
     */
    public void loadDeviceInfo() {
        // onCreate calls this as soon as the channel is read, and TextMessageHandler receives the
        // reply.
        CameraManager.getInstance().getDeviceInfo(channelInfo.getUuid(), new TextMessageHandler(this));
    }

    /**
     * 调整竖屏下的图标大小而已
     */
    public void adjustToolLayoutSize() {
        // Each of the two portrait tool rows gets a height of one third of the screen width less a
        // 2 dp gap. For example, width 1080 px at density 3 gives (1080 - 6) / 3 = 358 px.
        int screenWidth = DensityUtil.getScreenSize(getActivity())[0];
        int space = DensityUtil.dip2px(getContext(), 2);
        int controlLayoutHeight = (screenWidth - space) / 3;
        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, controlLayoutHeight);
        topLayout.setLayoutParams(contentParam);
        bottomLayout.setLayoutParams(contentParam);
    }

    /**
     * 获取当前是否支持移动侦测
     */
    private void loadMotionDetectStatus() {
        // The reply to the status request made from onCreateView goes to MotionStatusHandler.
        CameraManager.getInstance().getMotionDetectStatus(channelInfo.getUuid(), new MotionStatusHandler(this));
    }

    /**
     * 是否开启移动侦测
     */
    private void setMotionDetect(final boolean reverse) {
        // The parameter, not the field of the same name, is the state sent to CameraManager for
        // this channel's uuid.
        CameraManager.getInstance().setMotionDetect(reverse,channelInfo.getUuid(),new MotionSwitchHandler(this,reverse));
    }

    /**
     * 回退键点击事件
     *
     * @return 是否由横屏切回竖屏
     */
    @Override
    public boolean onBackPressed() {
        // In landscape, back rotates to portrait and consumes the event. In portrait it returns
        // false so the host handles back.
        if ("LANDSCAPE".equals(scaleButton.getTag())) {
            screenOrientation = ORIENTATION.isPortRait;
            scaleButton.setImageResource(R.mipmap.icon_camera_full_screen);
            landscapeScaleButton.setImageResource(R.mipmap.icon_camera_full_screen);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    /**
     * 选择流畅或者高清时弹出的框架
     */
    public void showQualityPopup(View text) {
        // Any open popup is closed first, so at most one is showing. Both quality buttons share
        // qualityClickListener.
        dismissPopupWindow();
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        ViewGroup menuView = (ViewGroup) layoutInflater.inflate(R.layout.realplay_quality_items_lc, null, true);
        Button hdBtn = (Button) menuView.findViewById(R.id.quality_hd_btn);
        Button flunetBtn = (Button) menuView.findViewById(R.id.quality_flunet_btn);

        hdBtn.setOnClickListener(qualityClickListener);
        flunetBtn.setOnClickListener(qualityClickListener);
        flunetBtn.setVisibility(View.VISIBLE);
        hdBtn.setVisibility(View.VISIBLE);

        // Sizes are in dp and converted with the device density, so 70 dp becomes 210 px at
        // density 3.
        int pop_height = Utils.dip2px(getContext(), 70);// 流畅 高清 按钮总高度
        int pop_width = Utils.dip2px(getContext(), 66);

        popupWindow = new PopupWindow(menuView, pop_width, pop_height, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new QualityPopupDismissListener(this));

        try {
            // The negative y offset lifts the popup above its anchor. With density 3 and a 40 dp
            // tall label, the offset is -(210 + 120 + 48) = -378 px. If showing fails, the error
            // is logged and the popup dismissed.
            popupWindow.showAsDropDown(text, 0, -(pop_height + text.getHeight() + Utils.dip2px(getContext(), 16.0F)));
        } catch (Exception e) {
            e.printStackTrace();
            dismissPopupWindow();
        }
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    /**
     * Built when the fragment is constructed and shared by the quality buttons of every popup.
     */
    private View.OnClickListener qualityClickListener = new QualityClickListener(this);

    /**
     * Toast 提示
     */
    public void showToast(String string) {
        ToastUtil.showToast(getContext(), string);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is cancelled, is ignored.
        if (grantResults.length == 0) {
            return;
        }
        // A granted microphone request starts talk at once, and a denial shows a confirm dialog. A
        // granted storage request does nothing more, so recording starts only on the next record
        // click.
        if (requestCode == audioRequestCode) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startTalk();
            } else {
                DialogUtil.showConfirmDialog(getContext(), null, "需要你的同意才能获取麦克风权限", new AudioPermissionDialogListener(this));
            }
        }else if (requestCode == storageRequestCode){
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //do nothing
            } else {
                DialogUtil.showConfirmDialog(getContext(), null, "需要你的同意才能获取存储权限", new StoragePermissionDialogListener(this));
            }
        }
    }

    /**
     * talk_opening covers the time between the startTalk call and the SDK's code 4 result.
     */
    enum AudioTalkStatus{
        talk_close,
        talk_opening,
        talk_open
    }

    /**
     * movePtz gives a PTZ direction only for up, down, left and right. stop switches the operation
     * to Stop, and the zoom values come from onZoomEnd.
     */
    public enum Cloud {
        up,
        down,
        left,
        right,
        leftUp,
        rightUp,
        leftDown,
        RightDown,
        zoomin,
        zoomout,
        stop
    }
}
