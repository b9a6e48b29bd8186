// Stand-in for the Lechange open SDK (not served by any registry): callbacks of a voice talk.
package com.lechange.opensdk.listener;

public abstract class LCOpenSDK_TalkerListener {

    public void onTalkResult(String error, int type) {
    }

    public void onTalkPlayReady() {
    }

    public void onAudioRecord(byte[] data, int len, int format, int rate, int bits) {
    }

    public void onAudioReceive(byte[] data, int len, int format, int rate, int bits) {
    }
}
