/*
 * Defines the view side that PlayPresenter drives. The presenter reads the play window, channel,
 * bitrate mode and handler from it, and pushes loading, playing, sound and enabled state back.
 */
package com.lorvelia.smarthome.device.camera.lc.play;

import android.os.Handler;

import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;
import com.lorvelia.smarthome.net.entity.camera.lc.ChannelInfo;
import com.lorvelia.smarthome.ui.base.ErrorDisplay;

public interface PlayContract {

    interface PlayView<T> extends ErrorDisplay<Object> {
        LCOpenSDK_PlayWindow getPlayWin();

        boolean isOpenSound();

        ChannelInfo getChannelInfo();

        void setPlaying(boolean b);

        void showLoadingUI();

        void setLoaddingStop();

        void hideFailedMsg();

        void updateEnableState(boolean b);

        boolean isPlaying();

        void updataStopUI();

        boolean isRecord();

        void updateVoiceUI(boolean b);

        /**
         * startPlay sends an empty message with what 1 to this handler right after it opens the
         * stream.
         */
        Handler getHandler();

        void setOpenSound(boolean b);

        /**
         * Passed as the last argument of playRtspReal when play starts.
         */
        int getBateMode();
    }
}
