/*
 * Handles the server's answer to a recognised voice instruction sent from VoiceRecognizeListener,
 * updating TVoiceControllActivity through that listener's activity field. Each callback first
 * dismisses the loading image that onResult started on rippleImageView. A non-empty reply is shown
 * and spoken; an empty reply or a failed request shows and speaks voice_failure_response instead
 * and hides cardHint. A reply with devices also replaces the activity's ids, shows the hint card,
 * refreshes the adapter and keeps the returned operation for the next step.
 */
package com.lorvelia.smarthome.voice;

import android.text.TextUtils;
import android.view.View;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.voice.TVoiceResponse;

class VoiceRequestCallback implements ResponseListener<TVoiceResponse> {
    final VoiceRecognizeListener recognizerListener;

    VoiceRequestCallback(VoiceRecognizeListener recognizerListener) {
        this.recognizerListener = recognizerListener;
    }

    @Override
    public void onSuccess(ApiResponse<TVoiceResponse> response) {
        // The loading image is dismissed here and again in onFinish, so it is cleared whichever of
        // these callbacks runs.
        this.recognizerListener.activity.rippleImageView.dismissLoadding();
        // A null response or null data changes nothing beyond removing the loading image.
        if (response != null && response.getData() != null) {
            if (TextUtils.isEmpty(response.getData().getResponseContent())) {
                this.recognizerListener.activity.cardHint.setVisibility(View.GONE);
                this.recognizerListener.activity.txtVoiceResponse.setText(R.string.voice_failure_response);
                this.recognizerListener.activity.startSpeek(this.recognizerListener.activity.getString(R.string.voice_failure_response));
            } else if (response.getData().getDevList() == null || response.getData().getDevList().size() <= 0) {
                this.recognizerListener.activity.cardHint.setVisibility(View.GONE);
                this.recognizerListener.activity.txtVoiceResponse.setText(response.getData().getResponseContent());
                this.recognizerListener.activity.startSpeek(response.getData().getResponseContent());
            } else {
                this.recognizerListener.activity.txtVoiceResponse.setText(response.getData().getResponseContent());
                this.recognizerListener.activity.startSpeek(response.getData().getResponseContent());
                // Clearing before addAll keeps only this reply's devices; for example, an old list
                // of 3 and a new list of 2 leaves 2 rows after notifyDataSetChanged.
                this.recognizerListener.activity.ids.clear();
                this.recognizerListener.activity.ids.addAll(response.getData().getDevList());
                this.recognizerListener.activity.cardHint.setVisibility(View.VISIBLE);
                this.recognizerListener.activity.hintAdapter.notifyDataSetChanged();
                this.recognizerListener.activity.Operation = response.getData().getOperation();
            }
        }
    }

    @Override
    public void onError(RequestError e) {
        this.recognizerListener.activity.rippleImageView.dismissLoadding();
        this.recognizerListener.activity.cardHint.setVisibility(View.GONE);
        this.recognizerListener.activity.txtVoiceResponse.setText(R.string.voice_failure_response);
        this.recognizerListener.activity.startSpeek(this.recognizerListener.activity.getString(R.string.voice_failure_response));
    }

    @Override
    public void onFinish() {
        this.recognizerListener.activity.rippleImageView.dismissLoadding();
    }
}
