/*
 * Shows the first setup guide step for a camera that has no voice prompt. The page title, guide
 * image and hint all come from the TCameraInfo passed under "camera_info", and the next button
 * hands off to OpenWifiConnectListener. If the extra is missing, the screen toasts and closes
 * before any view is looked up.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TNoVoiceGuideActivity extends TBaseActivity {

    private SimpleDraweeView imageGuide;//引导图片
    private TextView         txtGuide;//引导语

    private Button btnNextStep;//下一步

    TCameraInfo cameraInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_guide);
        initView();
    }

    @Override
    protected void initView() {
        cameraInfo = (TCameraInfo) getIntent().getSerializableExtra("camera_info");
        if (cameraInfo == null) {
            Toast.makeText(this, "获取摄像头信息失败，请重试", Toast.LENGTH_SHORT)
                 .show();
            finish();
        } else {
            setToolbar();
            setPageTitle("" + cameraInfo.getCatName());
            imageGuide = (SimpleDraweeView) findViewById(R.id.image_guide);
            txtGuide = (TextView) findViewById(R.id.txt_guide);
            btnNextStep = (Button) findViewById(R.id.btn_next_step);
            // Concatenating with "" turns a null image address into the text "null" instead of
            // passing null to Uri.parse.
            imageGuide.setImageURI(Uri.parse("" + cameraInfo.getStep1Image()));
            if (!TextUtils.isEmpty(cameraInfo.getStep1Hint())) {
                // The hint may hold a literal backslash followed by n, which is turned into a real
                // line break; a hint stored as Plug in\nWait with those two characters shows on
                // two lines.
                txtGuide.setText(cameraInfo.getStep1Hint()
                                           .replace("\\n", "\n"));
            }
            btnNextStep.setOnClickListener(new OpenWifiConnectListener(this));
        }
    }
}
