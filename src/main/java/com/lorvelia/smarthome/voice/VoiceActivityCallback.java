/*
 * Turns the server's TVoiceResponse to a voice instruction into feedback on
 * TVoiceControllActivity: the reply goes into txtVoiceResponse, is spoken with startSpeek, and
 * cardHint is shown or hidden. An empty reply and any request error both fall back to the
 * voice_failure_response string. When the reply lists devices, they replace the activity's ids,
 * the hint adapter is refreshed and the returned operation is stored on the activity for the
 * user's next device choice.
 */
package com.lorvelia.smarthome.voice;

import android.text.TextUtils;
import android.view.View;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.voice.TVoiceResponse;

class VoiceActivityCallback implements ResponseListener<TVoiceResponse> {
    final TVoiceControllActivity activity;

    VoiceActivityCallback(TVoiceControllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse<TVoiceResponse> response) {
        // A null response or null data leaves the screen as it was.
        if (response != null && response.getData() != null) {
            if (TextUtils.isEmpty(response.getData().getResponseContent())) {
                this.activity.txtVoiceResponse.setText(R.string.voice_failure_response);
                this.activity.startSpeek(this.activity.getString(R.string.voice_failure_response));
                this.activity.cardHint.setVisibility(View.GONE);
            } else if (response.getData().getDevList() == null || response.getData().getDevList().size() <= 0) {
                this.activity.txtVoiceResponse.setText(response.getData().getResponseContent());
                this.activity.startSpeek(response.getData().getResponseContent());
                this.activity.cardHint.setVisibility(View.GONE);
            } else {
                // The appended line asks the user to say a device's name, which leads them to pick
                // one of the hint rows shown below.
                this.activity.txtVoiceResponse.setText(response.getData().getResponseContent() + "\n请说出设备的名字：");
                this.activity.startSpeek(response.getData().getResponseContent());
                // ids is cleared before addAll, so only this reply's devices are listed;
                // notifyDataSetChanged then makes the adapter redraw from the new contents.
                this.activity.ids.clear();
                this.activity.ids.addAll(response.getData().getDevList());
                this.activity.cardHint.setVisibility(View.VISIBLE);
                this.activity.hintAdapter.notifyDataSetChanged();
                this.activity.Operation = response.getData().getOperation();
            }
        }
    }

    @Override
    public void onError(RequestError e) {
        this.activity.cardHint.setVisibility(View.GONE);
        this.activity.txtVoiceResponse.setText(R.string.voice_failure_response);
        this.activity.startSpeek(this.activity.getString(R.string.voice_failure_response));
    }

    @Override
    public void onFinish() {
    }
}
