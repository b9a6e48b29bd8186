/*
 * Applies a successful all-lights-off reply to the fragment's light summary widgets and shows a
 * toast. On error it toasts the server message, or a fixed text when the message is empty. The
 * fragment's on and off count labels are the only place the counts are held, so this callback
 * reads and rewrites them directly.
 */
package com.lorvelia.smarthome.main.fragment;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.ToastUtil;

class AllLightsOffCallback implements ResponseListener<String> {
    final MainFragment fragment;

    AllLightsOffCallback(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse<String> response) {
        // Both counts are parsed from the displayed text, so each label must hold a plain integer
        // or parseInt throws NumberFormatException.
        int onCount = Integer.parseInt(this.fragment.lightOnText.getText().toString());
        // every light that was on now counts as off
        String offCount = String.valueOf(onCount + Integer.parseInt(this.fragment.lightOffText.getText().toString()));
        this.fragment.lightStatusIcon.setImageResource(R.mipmap.icon_light_all_close);
        this.fragment.lightPowerText.setText("0w");
        // Example: 3 on and 5 off become 0 on and 8 off.
        this.fragment.lightOnText.setText("0");
        this.fragment.lightOffText.setText(offCount);
        this.fragment.closeLightButton.setText("所有灯已关闭");
        // A disabled button takes no clicks, so no repeat request is sent while every light is
        // reported off.
        this.fragment.closeLightButton.setEnabled(false);
        ToastUtil.showToast(TApplication.getContext(), "所有灯已关闭");
    }

    @Override
    public void onError(RequestError error) {
        if (TextUtils.isEmpty(error.getMessage())) {
            ToastUtil.showToast(TApplication.getContext(), "关闭所有灯失败，请重新关闭");
        } else {
            ToastUtil.showToast(TApplication.getContext(), error.getMessage());
        }

    }

    @Override
    public void onFinish() {
    }
}
