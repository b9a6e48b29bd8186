/*
 * Reacts to speech recogniser events for TVoiceControllActivity. Start of speech, end of speech
 * and volume changes show tips, and end of speech also stops the wave animation. A recognition
 * error or the final result switches the screen to the conversation view, but only while
 * helpContent is hidden. The final result becomes the request text and is sent to the server
 * through DeviceApi, with a VoiceRequestCallback that reaches the activity through this listener's
 * activity field.
 */
package com.lorvelia.smarthome.voice;

import android.os.Bundle;
import android.view.View;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.util.common.LogUtils;

class VoiceRecognizeListener implements RecognizerListener {
    final TVoiceControllActivity activity;

    VoiceRecognizeListener(TVoiceControllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginOfSpeech() {
        this.activity.showTip("开始说话");
    }

    @Override
    public void onError(SpeechError error) {
        // Errors are ignored while the help panel is visible, so the
        // conversation view is never shown over it.
        if (this.activity.helpContent.getVisibility() != View.VISIBLE) {
            // With mTranslateEnable set and error code 14002, the tip gets an extra line asking
            // the user to confirm that translation is enabled.
            if (this.activity.mTranslateEnable && error.getErrorCode() == 14002) {
                this.activity.showTip(error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                this.activity.showTip(error.getPlainDescription(true));
            }
            this.activity.helpContent.setVisibility(View.GONE);
            this.activity.rippleImageView.stopWaveAnimation();
            this.activity.communicateContent.setVisibility(View.VISIBLE);
            this.activity.hideTimeHint();
            // With a network connection the failure reply is shown and spoken and the method
            // returns; without one only the no-network text is shown and nothing is spoken.
            if (this.activity.isNetConnected) {
                this.activity.txtVoiceResponse.setText(R.string.voice_failure_response);
                this.activity.startSpeek(this.activity.getString(R.string.voice_failure_response));
                return;
            }
            this.activity.txtVoiceResponse.setText(this.activity.getString(R.string.voice_no_network));
        }
    }

    @Override
    public void onEndOfSpeech() {
        this.activity.showTip("结束说话");
        this.activity.rippleImageView.stopWaveAnimation();
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        // Partial results still go through printResult; only the last one, and only while the help
        // panel is hidden, becomes the request text.
        if (!isLast) {
            this.activity.printResult(results);
        } else if (this.activity.helpContent.getVisibility() != View.VISIBLE) {
            this.activity.communicateContent.setVisibility(View.VISIBLE);
            String text = this.activity.printResult(results);
            this.activity.txtVoiceRequest.setText(text);
            this.activity.txtVoiceResponse.setText(R.string.voice_dealing_with);
            this.activity.txtWelcomeHint.setVisibility(View.GONE);
            this.activity.txtWelcomeSample.setVisibility(View.GONE);
            // The loading image started here is dismissed by VoiceRequestCallback when the server
            // answers or fails.
            this.activity.rippleImageView.showLoadding(R.mipmap.icon_voice_loading);
            // The callback gets this listener rather than the activity and reaches the activity
            // through its activity field.
            new DeviceApi().sendVoiceInstruction(text, new VoiceRequestCallback(this));
        }
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
        this.activity.showTip("当前正在说话，音量大小：" + volume);
        LogUtils.logError("onVolumeChanged  返回音频数据：" + data.length);
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }
}
