/*
 * Shows a non-cancelable accept/refuse dialog for a device-share offer read from the Intent and
 * reports the choice through ShareApi.confirmShare. onCreate reads the offer and closes at once
 * when it is absent, so initView and confirm can use info without null checks. Each button calls
 * confirm with 1 or 0. A loading indicator covers the request, and the screen finishes on both
 * success and error. Only an accepted share posts "refresh_sharelist" on MainThreadBus so that
 * subscribers can reload the share list.
 */
package com.lorvelia.smarthome.myinfo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.ShareApi;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.event.TShareDeviceInfo;

/**
 * An incoming device-share offer (extra "sharedeviceinfo"): the user accepts or refuses it, the
 * answer goes to the server and the screen closes.
 */
public class InComingMessage extends TBaseActivity {

    /**
     * Offer read in onCreate; it is non-null from then on, because a missing extra finishes the
     * activity before initView runs.
     */
    TShareDeviceInfo info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = (TShareDeviceInfo) getIntent().getSerializableExtra("sharedeviceinfo");
        // Without the extra there is nothing to answer, and the return keeps initView from reading
        // a null info.
        if (info == null) {
            finish();
            return;
        }
        initView();
    }

    @Override
    protected void initView() {
        // setCancelable(false) stops back or an outside tap from dismissing the dialog, so the
        // screen can only end through one of the two buttons.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(info.getName() + "正在共享智能设备给你")
                .setCancelable(false)
                .setPositiveButton("接受", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm(1);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirm(0);
                    }
                })
                .show();
    }

    /**
     * 1 accepts the share, 0 refuses it.
     */
    final void confirm(final int accept) {
        showLoadding(getString(R.string.loaddding_message));
        // The sharer's uid is sent as a String, built by concatenating it with an empty string.
        new ShareApi().confirmShare("", accept, "" + info.getUid(), new ResponseListener<Integer>() {
            @Override
            public void onSuccess(ApiResponse<Integer> response) {
                // A refusal only closes the screen; the toast and the share-list refresh happen
                // only on acceptance.
                if (accept == 1) {
                    ToastUtil.showToast(InComingMessage.this, "已接受共享");
                    MainThreadBus.getInstance().post("refresh_sharelist");
                }
                finish();
            }

            @Override
            public void onError(RequestError error) {
                // Falls back to a fixed message when the error carries none, then closes the
                // screen, so a failed answer is not retried here.
                ToastUtil.showToast(InComingMessage.this,
                        TextUtils.isEmpty(error.getMessage()) ? "操作失败，请重试" : error.getMessage());
                finish();
            }

            @Override
            public void onFinish() {
                // Hides the loading indicator shown before the request, whether it succeeded or
                // failed.
                dismissLoadding();
            }
        });
    }
}
