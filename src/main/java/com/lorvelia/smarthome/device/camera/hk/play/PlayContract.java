/*
 * Declares the view side of the play screen's contract: the calls that drive loading, failure and
 * hint messages, player and play status, recording, talk, sound, video quality and stop state,
 * plus control enabling. The view also hands out what it owns: the handler, context, surface
 * holder, audio helper, quality popup and RTSP URL. Error reporting comes from ErrorDisplay, bound
 * here to Object.
 */
package com.lorvelia.smarthome.device.camera.hk.play;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.widget.PopupWindow;

import com.lorvelia.smarthome.device.camera.hk.util.AudioPlayUtil;
import com.lorvelia.smarthome.ui.base.ErrorDisplay;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

public interface PlayContract
{
    public static interface PlayView<T> extends ErrorDisplay<Object>{
        Handler getHandler();
        void showLoadding(String text);
        void dismissLoadding();
        void showFailedMsg(String text);
        void hideFailedMsg();
        void showHintMsg(String text);
        void setLoaddingStop();
        /**
         * The player is stored on the view through this setter and read back with getEZPlayer, so
         * both sides share one instance.
         */
        void setEZPlayer(EZPlayer mEZPlayer);
        EZPlayer getEZPlayer();
        EZDeviceInfo getEzDeviceInfo();
        EZCameraInfo getEzCameraInfo();
        void updateRealPlayFailUI(int errorCode);
        /**
         * Play status is an int code, set here and read back with getPlayStatus.
         */
        void setmPlayStatus(int playStatus);
        int getPlayStatus();
        void setmIsRecording(boolean isRecording);
        boolean getmIsRecording();
        boolean getTalkState();
        void setSoundState(boolean isOpen);
        void updataTalkState(boolean talk);
        void updateEnableState(boolean enable);
        void showLoadingUI();
        void updataTalkUI();
        void notSupportTalk();
        void setmCurrentQulityMode(EZConstants.EZVideoLevel mode);
        void updataVideoLevelUI();
        void updataStopUI();
        void updataRecordUI();
        Context getContext();
        AudioPlayUtil getmAudioPlayUtil();
        SurfaceHolder getSurfaceHolder();
        PopupWindow getmQualityPopupWindow();
        void setmQualityPopupWindow(PopupWindow window);
        String getmRtspUrl();
    }
}
