/*
 * Runs one voice round at a time. A tap on the ripple image clears the last transcript, hides the
 * help and hint card, and starts the recognizer, while printResult collects the recognized words
 * into resultText. The activity passes itself to its recognizer, synthesizer and server listeners,
 * so those listeners can reach its package-private views and helpers. The ids list is shared by
 * reference with the hint adapter, and a tapped device is sent to DeviceApi along with the current
 * Operation value. initView must run before any click, because it creates both speech engines.
 */
package com.lorvelia.smarthome.voice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.RippleImageView;
import com.lorvelia.smarthome.util.common.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音控制: records an instruction with the recognizer, sends it to the server, shows and speaks the
 * reply; when the reply names several devices the user picks one from the hint card.
 */
public class TVoiceControllActivity extends TBaseActivity implements View.OnClickListener,
        TVoiceHintAdapter.OnItemClickListener {

    TextView txtVoiceRequest;
    TextView txtVoiceResponse;
    TextView txtWelcomeHint;
    TextView txtWelcomeSample;
    TextView txtTimeHint;
    View cardHint;
    View helpContent;
    View communicateContent;
    RippleImageView rippleImageView;
    RecyclerView hintList;

    /**
     * The adapter is built on this exact list object, so whatever the list holds is what the hint
     * card lists; final keeps the field from being pointed at another list behind the adapter's
     * back.
     */
    final List<TDevice> ids = new ArrayList<>();
    TVoiceHintAdapter hintAdapter;
    /**
     * Operation code sent to the server together with the device the user picks from the hint
     * card.
     */
    int Operation;
    boolean mTranslateEnable = false;

    private SpeechRecognizer mIat;
    private SpeechSynthesizer mTts;
    /**
     * Transcript of the current listening session; it is emptied at each start and grown by every
     * printResult call.
     */
    private final StringBuilder resultText = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_controll);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        txtVoiceRequest = (TextView) findViewById(R.id.txt_voice_request);
        txtVoiceResponse = (TextView) findViewById(R.id.txt_voice_response);
        txtWelcomeHint = (TextView) findViewById(R.id.txt_welcome_hint);
        txtWelcomeSample = (TextView) findViewById(R.id.txt_welcome_sample);
        txtTimeHint = (TextView) findViewById(R.id.txt_time_hint);
        cardHint = findViewById(R.id.card_hint);
        helpContent = findViewById(R.id.help_content);
        communicateContent = findViewById(R.id.communicate_content);
        rippleImageView = (RippleImageView) findViewById(R.id.ripple_image_view);
        hintList = (RecyclerView) findViewById(R.id.recycler_hint);

        hintAdapter = new TVoiceHintAdapter(this, ids);
        hintAdapter.setOnItemClickListener(this);
        hintList.setLayoutManager(new LinearLayoutManager(this));
        hintList.setAdapter(hintAdapter);
        rippleImageView.setOnClickListener(this);

        // Both engines are created here and released in onDestroy; startListening uses mIat
        // directly, so it depends on this having run.
        mIat = SpeechRecognizer.createRecognizer(this, null);
        mTts = SpeechSynthesizer.createSynthesizer(this, null);
    }

    @Override
    public void onClick(View v) {
        if (v == rippleImageView) {
            startListening();
        }
    }

    private void startListening() {
        // Stops any reply still being spoken before a new recording begins.
        if (mTts != null) {
            mTts.stopSpeaking();
        }
        // printResult only appends, so clearing here keeps the previous request's words out of the
        // new transcript.
        resultText.setLength(0);
        helpContent.setVisibility(View.GONE);
        cardHint.setVisibility(View.GONE);
        txtTimeHint.setVisibility(View.VISIBLE);
        rippleImageView.startWaveAnimation();
        mIat.startListening(new VoiceRecognizeListener(this));
    }

    @Override
    public void onItemClick(View view, int position, TDevice device) {
        cardHint.setVisibility(View.GONE);
        txtVoiceRequest.setText(device.getDevname());
        txtVoiceResponse.setText(R.string.voice_dealing_with);
        // The device id and the Operation value go to the server; the reply is handled by
        // VoiceActivityCallback, which holds this activity.
        new DeviceApi().voiceControlDevice(device.getDevid(), Operation, new VoiceActivityCallback(this));
    }

    void showTip(String tip) {
        LogUtils.logInfo("voice: " + tip);
    }

    void hideTimeHint() {
        txtTimeHint.setVisibility(View.GONE);
    }

    void stopAnalysis() {
        rippleImageView.stopWaveAnimation();
        rippleImageView.dismissLoadding();
    }

    void startSpeek(String text) {
        if (mTts != null) {
            mTts.startSpeaking(text, new VoiceSynthesizerListener(this));
        }
    }

    /**
     * Appends the words of one recognizer result (iFlytek's JSON: ws[].cw[0].w) and returns all text
     * heard so far in this session.
     */
    String printResult(RecognizerResult results) {
        try {
            // Each element of ws is one word slot and cw lists its candidates; only the first
            // candidate is kept. For example, ws [{cw:[{w:打开}]}, {cw:[{w:灯}]}] appends 打开灯.
            JSONArray words = new JSONObject(results.getResultString()).optJSONArray("ws");
            if (words != null) {
                for (int i = 0; i < words.length(); i++) {
                    JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                    if (candidates != null && candidates.length() > 0) {
                        resultText.append(candidates.getJSONObject(0).optString("w"));
                    }
                }
            }
        } catch (Exception e) {
            // Malformed JSON is only logged; words appended before the failure stay in the buffer,
            // and the text gathered so far is still returned.
            e.printStackTrace();
        }
        return resultText.toString();
    }

    @Override
    protected void onDestroy() {
        // Cancel first so that any recognition still running ends before the engine is released;
        // the synthesizer is likewise stopped before it is destroyed.
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        super.onDestroy();
    }
}
