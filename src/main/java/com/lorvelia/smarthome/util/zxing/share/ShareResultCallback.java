/*
 * Receives the answer to the share request sent by QrCodeShareHandler and hides the loading view
 * first in either case. A data value of 1 shows the waiting-for-confirmation dialog, any other
 * value the account-not-found dialog. On error the scanner restarts and a toast shows the server's
 * message, or a generic failure text when that message is empty.
 */
package com.lorvelia.smarthome.util.zxing.share;

import android.content.Context;
import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.zxing.decoding.CaptureActivity;

class ShareResultCallback implements ResponseListener<Integer> {
	
	final QrCodeShareHandler shareHandler;
	final CaptureActivity activity;
	final Context context;
	
	ShareResultCallback(final QrCodeShareHandler shareHandler,
			final CaptureActivity activity, final Context context) {
		this.shareHandler = shareHandler;
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onSuccess(final ApiResponse<Integer> response) {
		activity.dismissLoadding();
		if (response.getData().intValue() == 1) {
			shareHandler.showWaitingForConfirm();
		} else {
			shareHandler.showAccountNotFound();
		}
	}

	@Override
	public void onError(final RequestError error) {
		activity.dismissLoadding();
		activity.restartScan();
		if (!TextUtils.isEmpty(error.getMessage())) {
			ToastUtil.showToast(this.context, error.getMessage());
		} else {
			ToastUtil.showToast(this.context, "分享失败");
		}
	}
	
	@Override
	public void onFinish() {

	}
}
