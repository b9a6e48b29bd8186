/*
 * Reports the activity's text-to-speech playback events as tips. When playback begins, it calls
 * stopAnalysis on the activity, so each spoken reply starts with that analysis stopped. On
 * completion it shows either a finished tip or the error's plain description. Buffer, progress and
 * other events are ignored.
 */
package com.lorvelia.smarthome.voice;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

class VoiceSynthesizerListener implements SynthesizerListener {
    final TVoiceControllActivity activity;

    VoiceSynthesizerListener(TVoiceControllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeakBegin() {
        this.activity.stopAnalysis();
        this.activity.showTip("开始播放");
    }

    @Override
    public void onSpeakPaused() {
        this.activity.showTip("暂停播放");
    }

    @Override
    public void onSpeakResumed() {
        this.activity.showTip("继续播放");
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
    }

    @Override
    public void onCompleted(SpeechError error) {
        // A null error means playback ran to the end without failing.
        if (error == null) {
            this.activity.showTip("播放完成");
        } else {
            this.activity.showTip(error.getPlainDescription(true));
        }
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
    }
}
