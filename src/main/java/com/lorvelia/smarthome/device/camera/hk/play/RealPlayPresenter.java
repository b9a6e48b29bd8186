/*
 * Drives live playback of one camera for a PlayContract.PlayView: starting and stopping the
 * stream, snapshots, local recording, two-way talk, defence switching, picture flip, sound and the
 * video-quality popup. Slow SDK calls run in helper tasks on new threads, which report back
 * through the view's Handler. onPlaySuccess, onPlayFailed, onTalkError, onRecordStartFailed and
 * the video-level callbacks update the view with results. Play state lives in the view as a status
 * number: startRealPlay sets 1, stopRealPlay 2 and onPlaySuccess 3. deviceInfo is filled in by
 * StartPlayTask, so the talk, defence and PTZ checks expect a started play.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.hk.util.AudioPlayUtil;
import com.lorvelia.smarthome.device.camera.hk.util.CameraFileUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;

//实时播放presenter
public class RealPlayPresenter {
    /**
     * Most methods return early when this is null.
     */
    PlayContract.PlayView playerView;
    /**
     * Assigned by StartPlayTask from the view on the first play; CloseDefenceTask and
     * OpenDefenceTask update its defence flag.
     */
    EZDeviceInfo deviceInfo;//当前设备详细信息
    /**
     * Path of the recording in progress, kept so stopRecord can hand it to the media scanner; null
     * when nothing is recording.
     */
    private String recordFilePath;
    public RealPlayPresenter(PlayContract.PlayView playerView) {
        this.playerView = playerView;
    }


    public void startRealPlay() {
        // Skips the start while status is 1, set below when a start is launched, or 3, set by
        // onPlaySuccess, so a second call during loading or playback does nothing.
        if (playerView==null||playerView.getPlayStatus() == 1
                || playerView.getPlayStatus() == 3) {
            return;
        }

        if (!ConnectionDetector.isNetworkAvailable(playerView.getContext())) {
            playerView.showFailedMsg("无法连接当网络");
        } else {
            playerView.setmPlayStatus(1);
            playerView.showLoadingUI();
            if (playerView.getEzCameraInfo() != null) {
                StartPlayTask startPlayTask = new StartPlayTask(this);
                new Thread(startPlayTask).start();
            }
        }
    }

    //停止播放
    public void stopRealPlay() {
        if (null==playerView){
            return;
        }
        playerView.setmPlayStatus(2);//停止
        playerView.setLoaddingStop();
        playerView.updataStopUI();
        // Recording is stopped first so its file is handed to the media scanner before the stream
        // ends.
        if (null!=playerView.getEZPlayer()){
            stopRecord();
            playerView.getEZPlayer().stopRealPlay();
            }
    }


    public void capturePicture() {
        if (null==playerView){
            return;
        }

        if (!SDCardUtil.isSDCardUseable()) {
            playerView.showHintMsg("存储卡不可用");
            return;
        }

        // Requires at least 1024 * 1024 * 10 = 10485760 of remaining card space, the same
        // threshold startRecord uses.
        if (SDCardUtil.getSDCardRemainSize() < 1024 * 1024 * 10) {
            playerView.showHintMsg("存储空间不足");
            return;
        }
        if (playerView.getEZPlayer() == null) {
            return;
        }

        // Capture, sound and file writing run on the task's own thread; results come back as
        // Handler messages.
        new CapturePictureTask(this).start();
    }

    public void startTalk() {
        if (null==playerView){
            return;
        }
        if (playerView.getEZPlayer() == null) {
            return;
        }
        // Works as a toggle: an active talk is stopped instead.
        if (!playerView.getTalkState()) {
            // deviceInfo must already have been set by StartPlayTask here.
            if (deviceInfo.isSupportTalk() != EZConstants.EZTalkbackCapability.EZTalkbackNoSupport) {

                playerView.getmAudioPlayUtil().playSound(AudioPlayUtil.CLICK_SOUND);
                // Talk state and UI change only when the SDK accepted the start.
                if (playerView.getEZPlayer().startVoiceTalk()) {
                    playerView.showHintMsg("已开启对讲");
                    playerView.getEZPlayer().setVoiceTalkStatus(true);
                    playerView.updataTalkState(true);
                    playerView.updataTalkUI();
                } else {
                    playerView.showHintMsg("开启对讲失败");
                }
            } else {
                playerView.showHintMsg("您的设备不支持对讲");
                playerView.notSupportTalk();
            }
        } else {
            stopTalk();
        }
    }

    public void stopTalk() {
        if (null==playerView){
            return;
        }
        if (playerView.getEZPlayer() == null) {
            return;
        }
        playerView.getmAudioPlayUtil().playSound(AudioPlayUtil.CLICK_SOUND);
        playerView.getEZPlayer().stopVoiceTalk();
        // The closed hint appears only if talk was on, but the state and UI are reset in every
        // case.
        if (playerView.getTalkState()) {
            playerView.showHintMsg("已关闭对讲");
        }
        playerView.updataTalkState(false);
        playerView.updataTalkUI();

    }

    public void startRecord() {
        if (null==playerView){
            return;
        }

        // Works as a toggle: a running recording is stopped instead of a second one being started.
        if (playerView.getmIsRecording()) {
            stopRecord();
        } else {

            if (!SDCardUtil.isSDCardUseable()) {
                playerView.showHintMsg("存储卡不可用");
                return;
            }

            if (SDCardUtil.getSDCardRemainSize() < 1024 * 1024 * 10) {
                playerView.showHintMsg("录像中断,存储空间已满");
                return;
            }
            if (playerView.getEZPlayer() == null) {
                return;
            }

            // The flag and UI are set before the SDK call, so a failed start goes through
            // stopRecord to undo them.
            playerView.setmIsRecording(true);
            playerView.updataRecordUI();
            playerView.getmAudioPlayUtil().playSound(AudioPlayUtil.CLICK_SOUND);
            recordFilePath = CameraFileUtil.buildFilePath(LocalInfo.getInstance().getFilePath(), playerView.getEzCameraInfo().getCameraNo() + "", playerView.getEzCameraInfo().getDeviceSerial()) + ".mp4";
            if (playerView.getEZPlayer().startLocalRecordWithFile(recordFilePath)) {
                playerView.showHintMsg("已开启录像");
            } else {
                if (playerView.getmIsRecording()) {
                    stopRecord();
                }
            }
        }

    }

    public void stopRecord() {
        if (playerView == null || playerView.getEZPlayer() == null) {
            return;
        }
        /**
         * 如果视频还在录制，则停止
         */
        if (playerView.getmIsRecording()) {
            playerView.setmIsRecording(false);
            playerView.updataRecordUI();
            playerView.getmAudioPlayUtil().playSound(AudioPlayUtil.CLICK_SOUND);
            if (playerView.getEZPlayer().stopLocalRecord()) {
                playerView.showHintMsg("已保存录像");
            } else {
                playerView.showHintMsg("已关闭录像");
            }
            // This hint follows either result above.
            playerView.showHintMsg("录像文件已保存到你的相册");
            // API 19 and up use MediaScannerConnection; older versions get the media-scan
            // broadcast, so the file is indexed for gallery apps.
            if (Build.VERSION.SDK_INT >= 19) {
                MediaScannerConnection.scanFile(playerView.getContext(),
                        new String[]{recordFilePath}, null, null);
            } else {
                playerView.getContext().sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse(recordFilePath)));
            }
            // Cleared once handed to the scanner; the next startRecord sets a new path.
            recordFilePath = null;
        }

    }

    public void onStatusText(String text) {

    }

    public void onRecordStartFailed(int status) {
        if (null==playerView){
            return;
        }
        playerView.setmIsRecording(false);
        playerView.updataRecordUI();
        playerView.showHintMsg("开启录像失败");
    }

    public void onTalkError(int status) {
        if (null==playerView){
            return;
        }
        // SDK status codes are grouped into hint texts. 400901, 400904 and 400905 show string
        // resources as toasts instead, and any unlisted code gets the generic failure hint.
        switch (status) {
            case 360001:
            case 360002:
            case 361001:
            case 361002:
                playerView.showHintMsg("请求超时，对讲已关闭");
                break;
            case 360013:
            case 361013:
            case 380127:
                playerView.showHintMsg("隐私保护模式下无法对讲");
                break;
            case 361010:
            case 380077:
                playerView.showHintMsg("同一时间只能与一台设备进行对讲哦，请停止其他对讲后再尝试");
                break;
            case 361012:
                playerView.showHintMsg("设备不在线");
                break;
            case 382101:
            case 382102:
            case 382103:
                playerView.showHintMsg("网络异常，对讲已关闭");
                break;
            case 400901:
                ToastUtil.showToast(playerView.getContext(), playerView.getContext().getString(R.string.realplay_fail_device_not_exist));
                break;
            case 400904:
                ToastUtil.showToast(playerView.getContext(), playerView.getContext().getString(R.string.realplay_play_talkback_fail_ison));
                break;
            case 400905:
                ToastUtil.showToast(playerView.getContext(), playerView.getContext().getString(R.string.realplay_play_talkback_fail_privacy));
                break;
            default:
                playerView.showHintMsg("对讲开启失败");
                break;
        }
        // Cleared before stopTalk, whose closed hint depends on getTalkState; stopTalk still stops
        // the SDK talk and refreshes the UI.
        playerView.updataTalkState(false);
        stopTalk();
    }

    //布撤防
    public void switchDefence() {
        if (null==playerView){
            return;
        }
        // Needs deviceInfo from StartPlayTask. Defence values other than 1 and 0 start no task.
        if (deviceInfo.isSupportDefence()){
            if (deviceInfo.getDefence() == 1) {//已开启动态检测
                // setDefence blocks on the SDK, so the task runs on a new thread and updates
                // deviceInfo only on success.
                CloseDefenceTask closeDefenceTask = new CloseDefenceTask(this);
                new Thread(closeDefenceTask).start();
            } else if (deviceInfo.getDefence() == 0) {//未开启动态检测
                OpenDefenceTask openDefenceTask = new OpenDefenceTask(this);
                new Thread(openDefenceTask).start();
            }

        }else{
            playerView.showHintMsg("您的设备不支持动态提醒");
        }
    }


    /**
     * 画面翻转
     */
    public void flipVideo() {
        if (null==playerView){
            return;
        }
        if (playerView.getEZPlayer() == null || playerView.getEzCameraInfo() == null) {
            return;
        }
        playerView.showHintMsg("正在进行画面翻转，请稍等");
        FlipVideoTask flipVideoTask = new FlipVideoTask(this);
        new Thread(flipVideoTask).start();
    }

    /**关闭声音
     *
     */
    public void closeSound() {
        if (null==playerView){
            return;
        }
        // LocalInfo's sound flag is also read by onPlaySuccess to reopen sound on a new stream;
        // when it is already false this call does nothing.
        if (!LocalInfo.getInstance().isSoundOpen() || playerView.getEZPlayer() == null) {
            return;
        }
        playerView.getEZPlayer().closeSound();
        LocalInfo.getInstance().setSoundOpen(false);
        playerView.setSoundState(false);
    }
    /**打开声音
     *
     */
    public void openSound() {
        if (null==playerView){
            return;
        }
        // Mirror of closeSound: returns when sound is already marked open or there is no player.
        if (LocalInfo.getInstance().isSoundOpen() || playerView.getEZPlayer() == null) {
            return;
        }
        playerView.getEZPlayer().openSound();
        LocalInfo.getInstance().setSoundOpen(true);
        playerView.setSoundState(true);
    }

    /**获取是否支持云台
     *
     * @return 支持时为1，否则为0
     */
    public int getPtzSupport() {
        if (null==playerView){
            return 0;
        }
        if (playerView.getEZPlayer() == null) {
            return 0;
        }
        // Returns 1 or 0 rather than a boolean; a missing player counts as unsupported.
        if (deviceInfo.isSupportPTZ()) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Created while the presenter is being constructed; this one listener is shared by the three
     * quality buttons of every popup.
     */
    private View.OnClickListener qualityClickListener = new QualityClickListener(this);



    public void showQualityMenu(View anchorView) {
        if (null==playerView){
            return;
        }
        if (playerView.getEZPlayer() == null) {
            return;
        }
        // Any open popup is closed first, so at most one is showing.
        dismissQualityMenu();
        LayoutInflater inflater = (LayoutInflater) playerView.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.realplay_quality_items, null, true);

        Button balancedBtn = (Button) layout.findViewById(R.id.quality_balanced_btn);
        balancedBtn.setOnClickListener(qualityClickListener);
        Button hdBtn = (Button) layout.findViewById(R.id.quality_hd_btn);
        hdBtn.setOnClickListener(qualityClickListener);
        Button flunetBtn = (Button) layout.findViewById(R.id.quality_flunet_btn);
        flunetBtn.setOnClickListener(qualityClickListener);

        flunetBtn.setVisibility(View.VISIBLE);
        balancedBtn.setVisibility(View.VISIBLE);
        hdBtn.setVisibility(View.VISIBLE);


        // The popup is 66 dp wide and 99 dp high, converted to pixels.
        int h = Utils.dip2px(playerView.getContext(), 99);
        int w = Utils.dip2px(playerView.getContext(), 66);
        // The focusable popup is stored in the view so dismissQualityMenu and the dismiss listener
        // can reach it.
        playerView.setmQualityPopupWindow(new PopupWindow(layout, w, h, true));
        playerView.getmQualityPopupWindow().setBackgroundDrawable(new BitmapDrawable());
        playerView.getmQualityPopupWindow().setOnDismissListener(new QualityPopupDismissListener(this));
        try {
            // showAsDropDown puts the popup's top at the anchor's bottom plus the y offset, so
            // subtracting h, the anchor height and 16 dp puts the popup's bottom 16 dp above the
            // anchor's top; e.g. h 198 px, anchor 100 px and 16 dp = 32 px give -330.
            playerView.getmQualityPopupWindow().showAsDropDown(
                    anchorView, 0,
                    -(h + anchorView.getHeight() + Utils.dip2px(playerView.getContext(), 16)));
        } catch (Exception e) {
            e.printStackTrace();
            // If showing throws, the popup is dismissed in case it did appear.
            dismissQualityMenu();
        }
    }

    public void dismissQualityMenu() {
        if (null==playerView){
            return;
        }
        // Does nothing when no popup is stored or it is already hidden.
        if (playerView.getmQualityPopupWindow() != null && playerView.getmQualityPopupWindow().isShowing()) {
            playerView.getmQualityPopupWindow().dismiss();
        }
    }

    /**
     * 设置视频清晰度
     */
    void setVideoLevel(EZConstants.EZVideoLevel mode) {
        if (null==playerView){
            return;
        }
        // Offline, a 106 message is posted, the same code SetVideoLevelTask posts when its SDK
        // call throws.
        if (!ConnectionDetector.isNetworkAvailable(playerView.getContext())) {
            playerView.showHintMsg("设置失败，请检查您的网络");
            Message msg = Message.obtain();
            msg.what = 106;
            playerView.getHandler().sendMessage(msg);
        } else {
            if (playerView.getEZPlayer() == null) {
                return;
            }
            // onVideoLevelSuccess dismisses this loading view.
            playerView.showLoadding("正在设置画面质量...");
            SetVideoLevelTask task = new SetVideoLevelTask(this, mode);
            new Thread(task).start();
        }
    }

    public void onVideoLevelSuccess() {
        if (null==playerView){
            return;
        }
        dismissQualityMenu();
        playerView.updataVideoLevelUI();
        try{
            playerView.dismissLoadding();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Only a view in play status 3 is restarted to apply the new level, with a 500 ms pause.
        // stopRealPlay sets status 2 first, which lets startRealPlay's guard pass.
        if (playerView.getPlayStatus() == 3) {
            stopRealPlay();
            SystemClock.sleep(500);
            startRealPlay();
        }
    }

    public void onVideoLevelFailed(int status) {
        if (null==playerView){
            return;
        }
        dismissQualityMenu();
        playerView.updataVideoLevelUI();
        playerView.showHintMsg("设置失败");
    }

    public void onPlaySuccess(Message msg) {
        if (null==playerView){
            return;
        }
        playerView.hideFailedMsg();
        playerView.setLoaddingStop();
        // Status 3 makes startRealPlay ignore further starts and lets onVideoLevelSuccess restart
        // the stream.
        playerView.setmPlayStatus(3);
        // The stored sound setting is applied to each new stream.
        if (LocalInfo.getInstance().isSoundOpen()) {
            playerView.getEZPlayer().openSound();
        }
        playerView.updateEnableState(true);

    }

    public void onPlayFailed(Object o) {
        if (null==playerView){
            return;
        }
        // Status 0 means no ErrorInfo was attached; a non-null o must be an ErrorInfo or the cast
        // throws.
        int status=0;
        if (o!=null){
            ErrorInfo errorInfo = (ErrorInfo) o;
                status=errorInfo.errorCode;
        }
        playerView.setLoaddingStop();
        // stopRealPlay sets status 2, so a later startRealPlay can retry.
        stopRealPlay();
        playerView.updateRealPlayFailUI(status);

    }



}
