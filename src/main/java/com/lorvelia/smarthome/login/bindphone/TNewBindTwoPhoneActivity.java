/*
 * Second step of phone binding. The phone number and image check code arrive in the launching
 * intent, the user types the received code, and commit sends an RSA-encrypted bind request. Taps
 * on the send button or the voice hint go through getSmsCode, which restarts the countdown on
 * success. BindCallback finishes with RESULT_OK on code 1. On code 10202 it opens a dialog naming
 * the account that already holds the number, and that dialog can re-commit with type "3", go to
 * login, or close. The ProgressDialog is shown before every request and dismissed in each
 * callback's onFinish.
 */
package com.lorvelia.smarthome.login.bindphone;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.crypto.RsaEncryptor;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.login.VerifyCodeController;
import com.lorvelia.smarthome.net.entity.login.BindPhoneData;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.AccountUtil;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;

public class TNewBindTwoPhoneActivity extends TBaseActivity implements
		View.OnClickListener {
	/**
	 * 0x303 is 771, the value SendCodeClickListener compares mCurrentActivityType against.
	 */
	public static final int BIND = 0x303;// 绑定
	private VerifyCodeController verifyCodeHelper;
	private Button commitButton;
	Dialog mHasBandDialog;
	private ProgressDialog dialog;
	/**
	 * FROM_SETTING is matched against the "fromType" extra by LoginClickListener.
	 */
	public static final int FROM_LOGIN = 0X01, FROM_SETTING = 0X02;
	/**
	 * Built during field initialization, before onCreate, and handed to the countdown controller
	 * in initView.
	 */
	private View.OnClickListener onGetCodeListener = new SmsCodeClickListener(
			this);
	/**
	 * Package-private so LoginClickListener can return it in the "phoneNum" extra.
	 */
	String mPhone;
	private String mImgCode,mToken, mUid, mSmsCode;

	private TextView errorImgCode, errorSmsCode, errorPhone;

	private EditText editSmsCode;
	/**
	 * Written by SmsCodeClickListener and onClick. It is sent by getSmsCode and read again in
	 * SendCodeCallback to pick the success message.
	 */
	String msgType;// 0：短信验证码 1：语音验证码

	/**
	 * The resultCode argument is used as the request code of startActivityForResult, so the caller
	 * sees it as requestCode. fromeType is stored under "fromType".
	 */
	public static void startActivity(Activity activity, int resultCode,
			int fromeType, String mobile, String checkCode) {
		Intent intent = new Intent(activity, TNewBindTwoPhoneActivity.class);
		intent.putExtra("phone", mobile);
		intent.putExtra("imgCode", checkCode);
		intent.putExtra("fromType", fromeType);
		activity.startActivityForResult(intent, resultCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_action_phone_two);
		initView();
		// initData runs after initView, but the progress dialog is first used only when a request
		// starts, after onCreate has returned.
		initData();
	}

	@Override
	public void initData() {
		dialog = new ProgressDialog(this);
	}

	@Override
	public void initView() {
		setTitle("绑定手机(2)");
		msgType = "0";
		// getStringExtra gives null for a missing extra, so callers must supply both "imgCode" and
		// "phone".
		mImgCode = getIntent().getStringExtra("imgCode");
		mPhone = getIntent().getStringExtra("phone");

		commitButton = (Button) findView(R.id.btn_commit);
		editSmsCode = (EditText) findView(R.id.edit_verify_code);
		TextView tipOne = (TextView) findView(R.id.txt_tip_one);
		TextView tipTwo = (TextView) findView(R.id.txt_tip_two);
		tipTwo.setOnClickListener(this);

		// Token and uid are read once here, and every request from this screen reuses them.
		mToken = AccountUtil.getToken();
		mUid = UserUtils.getUserId();
		commitButton = (Button) findView(R.id.btn_commit);
		commitButton.setOnClickListener(this);

		verifyCodeHelper = new VerifyCodeController(this);
		verifyCodeHelper.setOnSendClickListener(onGetCodeListener);
		// The countdown is reset and started at once, before this screen has sent any code itself.
		verifyCodeHelper.resetSendButton();
		verifyCodeHelper.startCountdown("");

		errorSmsCode = (TextView) findView(R.id.txt_error_sms_code);

		// The masked number is wrapped in an orange font tag, and Html.fromHtml renders it as
		// coloured text.
		String reminder = getResources().getString(
				R.string.register_two_reminder,
				String.format("<font color='#ff8a00'>%s</font>",
						CommonUtils.maskPhone(mPhone)));
		String voice = getResources().getString(
				R.string.voice_verify_code_hint,
				String.format("<font color='#ff8a00'>%s</font>",
						getString(R.string.voice_verify_code)));

		tipOne.setText(Html.fromHtml(reminder));
		tipTwo.setText(Html.fromHtml(voice));
	}

	@Override
	public void onClick(View v) {
		// The commit button submits with type "2". The voice hint switches msgType to "1" and then
		// requests a code in that mode.
		switch (v.getId()) {
		case R.id.btn_commit:
			commit("2");
			break;
		case R.id.txt_tip_two:
			msgType = "1";
			getSmsCode();
			break;
		}
	}

	/**
	 * The mobile argument must already be encrypted, as commit does. The type argument fills the
	 * request's type slot and checkType its last slot, with msgType placed between them.
	 */
	public void actionNet(String mobile, String sendCode, String checkCode,
			String type, String checkType) {
		dialog.setMessage("");
		dialog.show();
		new TUserAPI().newBindPhone(mUid, mToken, mobile, sendCode, checkCode,
				type, msgType, checkType, new BindCallback());
	}

	private String getInputPhoneNum() {
		return mPhone;
	}

	private String getMsgType() {
		return msgType;
	}

	/**
	 * mSmsCode is whatever commit last read, which is null before the first commit. mPhone is
	 * encrypted for each call.
	 */
	final void getSmsCode() {
		String tip = "0".equals(msgType) ? getString(R.string.hint_get_sms_code)
				: getString(R.string.hint_get_voice_code);
		dialog.setMessage(tip);
		dialog.show();
		new TUserAPI().newBindPhone(mUid, mToken, RsaEncryptor.encrypt(mPhone),
				mSmsCode, mImgCode, "4", msgType, "1", new SendCodeCallback());
	}

	/**
	 * The input is trimmed, so a code of only spaces counts as empty and shows the error without
	 * any request. type is "2" from the commit button and "3" from the confirmation dialog.
	 */
	final void commit(String type) {
		mSmsCode = editSmsCode.getText().toString().trim();
		if (TextUtils.isEmpty(mSmsCode)) {
			showErrorViewSmsCode("* 请输入短信验证码");
		} else {
			hideErrorViewSmsCode();
			actionNet(RsaEncryptor.encrypt(mPhone), mSmsCode, mImgCode, "4",
					type);
		}
	}

	/**
	 * Visibility is changed only when it differs, so repeated errors just replace the text.
	 */
	private void showErrorViewSmsCode(String message) {
		errorSmsCode.setText(message);
		if (errorSmsCode.getVisibility() != View.VISIBLE) {
			errorSmsCode.setVisibility(View.VISIBLE);
		}
	}

	private void hideErrorViewSmsCode() {
		if (errorSmsCode.getVisibility() != View.GONE) {
			errorSmsCode.setVisibility(View.GONE);
		}
	}

	/**
	 * The listener passed here calls commit("3") when confirmed.
	 */
	final void showReCheckLoginDialog() {
		String message = "点击“确定”，您的手机号将与之前的账号解绑；并绑定在当前的新账号上";
		DialogUtil.showConfirmDialog(this, "提示", message,
				new CommitDialogListener(this));
	}

	/**
	 * Each call builds a new Dialog and stores it in mHasBandDialog, which
	 * DismissBandDialogListener closes. The size converts 317.7 x 489.3 dp to pixels and
	 * truncates; at density 2.0 that gives 635 x 978.
	 */
	private void showHasBandDialog(String userName) {
		mHasBandDialog = new Dialog(this);

		int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				317.7F, getResources().getDisplayMetrics());
		int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				489.3F, getResources().getDisplayMetrics());

		RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(w, h);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.layout_dialog_band_has, null);
		TextView title = (TextView) contentView
				.findViewById(R.id.txt_u_name);

		title.setText("用户名：" + userName);
		// No-title must be requested before setContentView, or Android rejects the window feature.
		mHasBandDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mHasBandDialog.setContentView(contentView, contentLp);
		contentView.findViewById(R.id.btn_keep).setOnClickListener(
				new ReCheckClickListener(this));
		contentView.findViewById(R.id.btn_login).setOnClickListener(
				new LoginClickListener(this));
		contentView.findViewById(R.id.layout_cancel).setOnClickListener(
				new DismissBandDialogListener(this));
		mHasBandDialog.show();
	}

	/**
	 * Result handler for code requests. On error it shows the server message, or a fixed fallback
	 * when that message is empty.
	 */
	public class SendCodeCallback implements ResponseListener<BindPhoneData> {

		@Override
		public void onFinish() {
			dialog.dismiss();
		}

		@Override
		public void onError(RequestError error) {
			if (TextUtils.isEmpty(error.getMessage())) {
				ToastUtil.showToast(context, "验证码发送失败，请稍后重试");
			} else {
				ToastUtil.showToast(context, error.getMessage());
			}
		}

		@Override
		public void onSuccess(ApiResponse<BindPhoneData> response) {
			// SMS mode gets a short toast, while voice mode gets a dialog that stays up until the
			// user acknowledges it.
			if ("0".equals(getMsgType())) {
				ToastUtil.showToast(context, "验证码发送成功！");
			} else {
				DialogUtil.showKnowDialog(context, getString(R.string.common_prompt),
						getString(R.string.hint_notice_voice_code), null);
			}

			// Any running countdown is cancelled before a fresh one starts, so the send button
			// waits again after each successful send.
			verifyCodeHelper.cancelCountdown();
			verifyCodeHelper.startCountdown("");
		}
	}

	/**
	 * Result handler for the bind request sent by actionNet. Errors are reported the same way as
	 * in SendCodeCallback.
	 */
	public class BindCallback implements ResponseListener<BindPhoneData> {

		@Override
		public void onFinish() {
			dialog.dismiss();
		}

		@Override
		public void onError(RequestError error) {
			if (TextUtils.isEmpty(error.getMessage())) {
				ToastUtil.showToast(context, "网络错误,请稍微再试！");
			} else {
				ToastUtil.showToast(context, error.getMessage());
			}
		}

		@Override
		public void onSuccess(ApiResponse<BindPhoneData> response) {
			// A reply with no data shows nothing; only the progress dialog is dismissed.
			if (response.getData() != null) {
				if (response.getData().getCode() == 1) {
					ToastUtil.showToast(context,
							response.getData().getMsg().getContent());
					AccountUtil.setBound(true);
					// 更新缓存
					if (TextUtils.isEmpty(UserUtils.getUser().getMobiles())) {
						String mobiles = CommonUtils
								.maskPhone(getInputPhoneNum());
						UserUtils.getUser().setMobiles(mobiles);
					}
					setResult(RESULT_OK);
					finish();
				} else if (response.getData().getCode() == 10202) {
					showHasBandDialog(response.getData().getData()
							.getUserName());
				} else {
					ToastUtil.showToast(context,
							response.getData().getMsg().getContent());
				}
			}
		}
	}

}
