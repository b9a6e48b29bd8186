/*
 * Walks the user through the voice-prompt guide step before Wi-Fi setup. initView fills the title,
 * first-step image and hint from the TCameraInfo in "camera_info". The next button passes that
 * same info on to TWifiConnectActivity, while the help text opens a popup with the second-step
 * image and hint. Showing the popup dims the window to half opacity through backgroundAlpha and
 * sets PopupDismissAlphaListener as its dismiss listener; the popup's read button goes to
 * VoiceGuideWifiListener.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.DensityUtil;

public class TVoiceGuideActivity extends TBaseActivity implements View.OnClickListener {

    private TextView         txtGuideVoice; //引导语
    private TextView         txtVoiceHelp; //帮助文字
    private SimpleDraweeView imageGuide;//引导图片
    private Button           btnNextStep;//下一步

    TCameraInfo cameraInfo;

    /**
     * Created on the first showPop call and reused afterwards.
     */
    PopupWindow popWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_guide);
        initView();
    }

    @Override
    protected void initView() {
        cameraInfo = (TCameraInfo) getIntent().getSerializableExtra("camera_info");
        if (cameraInfo == null) {
            Toast.makeText(this, "摄像头信息获取失败，请重试", Toast.LENGTH_SHORT)
                 .show();
            finish();
        } else {
            setToolbar();
            setPageTitle("" + cameraInfo.getCatName());
            txtGuideVoice = (TextView) findViewById(R.id.txt_guide_voice);
            txtVoiceHelp = (TextView) findViewById(R.id.txt_voice_help);
            imageGuide = (SimpleDraweeView) findViewById(R.id.image_guide);
            btnNextStep = (Button) findViewById(R.id.btn_next_step);

            imageGuide.setImageURI(Uri.parse("" + cameraInfo.getStep1Image()));
            if (!TextUtils.isEmpty(cameraInfo.getStep1Hint())) {
                // Literal backslash-n pairs in the hint become real line breaks.
                txtGuideVoice.setText(cameraInfo.getStep1Hint()
                                                .replace("\\n", "\n"));
            }
            txtVoiceHelp.setOnClickListener(this);
            btnNextStep.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_voice_help:
                showPop();
                break;
            case R.id.btn_next_step:
                // The whole TCameraInfo is forwarded so the Wi-Fi screen gets the same device type
                // and guide data.
                Intent intent = new Intent(this, TWifiConnectActivity.class);
                intent.putExtra("camera_info", cameraInfo);
                startActivity(intent);
                break;
        }

    }

    /**
     * 弹出pop
     */
    private void showPop() {
        View view = getLayoutInflater().inflate(R.layout.pop_voice_help, null);
        if (popWindow == null) {
            // Width and height are 323 and 462 dp converted to pixels by DensityUtil.dip2px; the
            // final true makes the popup focusable, so it takes input while shown.
            popWindow = new PopupWindow(view, DensityUtil.dip2px(this, 323), DensityUtil.dip2px(this, 462), true);
        }
        SimpleDraweeView guideImage = (SimpleDraweeView) view.findViewById(R.id.image_voice_guide);
        TextView hintText = (TextView) view.findViewById(R.id.txt_device_hint);
        TextView readButton = (TextView) view.findViewById(R.id.btn_have_read);
        // Prefixing "" keeps Uri.parse from receiving null; a missing step-two image becomes the
        // text "null".
        guideImage.setImageURI(Uri.parse("" + cameraInfo.getStep2Image()));
        if (!TextUtils.isEmpty(cameraInfo.getStep2Hint())) {
            hintText.setText(cameraInfo.getStep2Hint()
                                      .replace("\\n", "\n"));
        }

        readButton.setOnClickListener(new VoiceGuideWifiListener(this));

        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        // A background drawable is set because older Android versions dismiss a popup on outside
        // touches only when it has one.
        popWindow.setBackgroundDrawable(new ColorDrawable());
        // Dims the activity window to half opacity while the popup is up.
        backgroundAlpha(0.5f);

        final LinearLayout layout = (LinearLayout) findViewById(R.id.contentPanel);
        // Centred over the contentPanel layout with no offset.
        popWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

        popWindow.setOnDismissListener(new PopupDismissAlphaListener(this));
    }

    /** 设置添加屏幕的背景透明度
     */
    final void backgroundAlpha(float bgAlpha) {
        // Reads the current window attributes, changes only alpha and writes them back, so the
        // other attributes are kept.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);

    }

}
