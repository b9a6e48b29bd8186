/*
 * Shows an image check code and reads the user's answer for screens built on this abstract
 * activity. initView binds the input and image views and fetches the first image for the device id
 * and the subclass's getTCheckCodeType. Tapping the image, or coming back from another activity
 * with RESULT_CANCELED, calls changeCheckCodeImage, which clears the input and fetches a new
 * image. Replies arrive in ImageLoadCallback, which passes the data to loadCheckCodeImage to
 * decode the Base64 image into the view. isCheckCodeOK must run before code is read, since it is
 * the only method here that fills that field.
 */
package com.lorvelia.smarthome.login.checkcode;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.login.TCheckCustomBarActivity;
import com.lorvelia.smarthome.net.entity.login.TCheckCodeImage;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.DeviceIdUtils;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;

public abstract class TCheckCodeBaseActivity extends TCheckCustomBarActivity {

    private EditText editCheckCode;
    private ImageView imgCheckCode;

    /**
     * Latest image reply, replaced on each successful fetch.
     */
    private TCheckCodeImage checkCodeImage;
    /**
     * Stays null in this class until isCheckCodeOK runs.
     */
    protected String code;


    @Override
    public void initView() {

        editCheckCode = (EditText) findView(R.id.edit_check_code);
        imgCheckCode = (ImageView) findView(R.id.img_check_code);
        // The listener only forwards taps to changeCheckCodeImage, so each tap requests a new
        // image.
        imgCheckCode.setOnClickListener(new CheckCodeClickListener(this));


        TUserAPI api = new TUserAPI();
        // The image is requested by device id and by the type string each subclass supplies; the
        // reply goes to ImageLoadCallback.
        api.getCheckCodeImage(DeviceIdUtils.getDeviceId(TCheckCodeBaseActivity.this), getTCheckCodeType(), new ImageLoadCallback());
    }

    final void changeCheckCodeImage() {
        // Clearing first stops an answer typed for the old image from being sent against the new
        // one.
        editCheckCode.setText("");
        TUserAPI api = new TUserAPI();
        api.getCheckCodeImage(DeviceIdUtils.getDeviceId(TCheckCodeBaseActivity.this), getTCheckCodeType(), new ImageLoadCallback());
    }

    /**
     * Called from ImageLoadCallback.onSuccess. An empty Base64 string and one that does not decode
     * to a bitmap end in the same failure toast, and the view keeps its previous image.
     */
    private void loadCheckCodeImage(TCheckCodeImage imageObj) {
        checkCodeImage = imageObj;
        String base64 = checkCodeImage.getImg();

        if (!TextUtils.isEmpty(base64)) {
            if (CommonUtils.decodeBase64Bitmap(base64) != null) {
                imgCheckCode.setImageBitmap(CommonUtils.decodeBase64Bitmap(base64));
            } else {
                ToastUtil.showToast(context, "图片验证码加载失败");
            }
        } else {
            ToastUtil.showToast(context, "图片验证码加载失败");
        }
    }

    /**
     * Reads the trimmed input into code and saves it under the "codes" preference before checking
     * it, so even an empty answer is saved. Returns false with a toast only when the answer is
     * empty; the answer is not compared with the image here.
     */
    public boolean isCheckCodeOK() {
        code = editCheckCode.getText().toString().trim();
        PrefsUtils.putString("codes", code);
        boolean flag = true;
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(context, "请输入图片验证码");
            flag = false;
        }

        return flag;
    }


    /**
     * Any result code other than RESULT_CANCELED, RESULT_OK included, leaves the current image in
     * place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {// 取消返回时刷新验证码
            changeCheckCodeImage();
        }
    }


    public EditText getEditCheckCode() {
        return editCheckCode;
    }

    /**
     * Reads the field each time and, unlike isCheckCodeOK, neither sets code nor saves the value.
     */
    public String getCode() {
        return editCheckCode.getText().toString().trim();
    }

    /**
     * Type string sent with every image request; each subclass chooses it.
     */
    public abstract String getTCheckCodeType();

    public class ImageLoadCallback implements ResponseListener<TCheckCodeImage> {
        @Override
        public void onSuccess(ApiResponse<TCheckCodeImage> response) {
            loadCheckCodeImage(response.getData());
        }

        @Override
        public void onError(RequestError error) {
            // The image stays unchanged, and the toast asks the user to tap it, which goes through
            // changeCheckCodeImage.
            ToastUtil.showToast(context, "图片验证码加载失败，请点击重新加载");
        }

        @Override
        public void onFinish() {

        }
    }
}
