// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any registry): the synthesizer; with no engine on this device every utterance completes with an "engine not available" error.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean speaking;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            listener.onInit(SpeechError.ERROR_ENGINE_NOT_AVAILABLE);
        }
        return synthesizer;
    }

    /**
     * Both arguments are ignored and false always comes back, unlike the iFlytek SDK, which
     * returns true once it accepts the parameter.
     */
    public boolean setParameter(String key, String value) {
        return false;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        speaking = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (speaking) {
                    speaking = false;
                    if (listener != null) {
                        listener.onCompleted(new SpeechError(SpeechError.ERROR_ENGINE_NOT_AVAILABLE, "语音合成服务不可用"));
                    }
                }
            }
        });
        return SpeechError.ERROR_ENGINE_NOT_AVAILABLE;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void stopSpeaking() {
        speaking = false;
    }

    public boolean destroy() {
        speaking = false;
        return true;
    }
}
