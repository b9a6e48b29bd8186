// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, not served by any registry): the recognizer; there is no
// microphone or engine here: what it would hear is handed to it as text (hear), and a session reports that text
// to its listener as the engine's result; with nothing to hear a session ends in an "engine not available" error.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean listening;
    /** What the engine hears next, one entry a session. */
    private static final java.util.Queue<String> heard = new java.util.concurrent.ConcurrentLinkedQueue<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        final SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(SpeechError.ERROR_ENGINE_NOT_AVAILABLE);
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        return false;
    }

    /** The words spoken to the device, recognised by the next session. */
    public static void hear(String words) {
        heard.add(words);
    }

    public int startListening(final RecognizerListener listener) {
        listening = true;
        final String words = heard.poll();
        if (words != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!listening) {
                        return;
                    }
                    listening = false;
                    listener.onBeginOfSpeech();
                    listener.onEndOfSpeech();
                    // the engine's result JSON: ws[].cw[].w, the words as heard
                    org.json.JSONObject word = new org.json.JSONObject();
                    org.json.JSONObject result = new org.json.JSONObject();
                    try {
                        word.put("cw", new org.json.JSONArray().put(new org.json.JSONObject().put("w", words)));
                        result.put("ws", new org.json.JSONArray().put(word));
                    } catch (org.json.JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    listener.onResult(new RecognizerResult(result.toString()), true);
                }
            });
            return 0;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listening) {
                    listening = false;
                    listener.onError(new SpeechError(SpeechError.ERROR_ENGINE_NOT_AVAILABLE, "语音识别服务不可用"));
                }
            }
        });
        return SpeechError.ERROR_ENGINE_NOT_AVAILABLE;
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        listening = false;
    }

    public void cancel() {
        listening = false;
    }

    public boolean destroy() {
        listening = false;
        return true;
    }
}
