/*
 * Shows the wired-add guide for the camera passed in the "camera_info" extra: one image, a title,
 * a body text and a next-step button handled by WiredBindClickListener. The menu item switches to
 * wireless adding by opening a guide chosen by device type and voice support. It passes the same
 * camera along and then closes this screen.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * @description 摄像头引导页
 */
public class TAddCameraWireActivity extends TBaseActivity {

    private SimpleDraweeView imageGuide;
    private TextView txtGuideTitle;
    private TextView txtGuideContent;
    private Button btnNextStep;
    /**
     * Set only in initView, and null when the extra is missing.
     */
    TCameraInfo info;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_wire_add);

        initView();
    }


    @Override
    protected void initView() {
        info = (TCameraInfo) getIntent().getSerializableExtra("camera_info");
        if(info == null){
            ToastUtil.showToast(this, "获取摄像头信息失败，请重试");
            finish();
        } else {
            // The toolbar and title are set only once the camera info is known to exist, because
            // the title comes from it.
            setToolbar();
            setPageTitle(info.getCatName() + "");

            imageGuide = (SimpleDraweeView) findViewById(R.id.image_guide);
            txtGuideTitle = (TextView) findViewById(R.id.txt_guide_title);
            txtGuideContent = (TextView) findViewById(R.id.txt_guide_content);
            btnNextStep = (Button) findViewById(R.id.btn_next_step);

            imageGuide.setImageURI(Uri.parse(info.getWireAddImage1() + ""));

            if (!TextUtils.isEmpty(info.getWireAddHintTitle1())) {
                // Replaces each literal backslash-and-n pair in the data with a real line break.
                // For example, text reading Step 1, backslash, n, Plug in is shown as two lines.
                String title = info.getWireAddHintTitle1().replace("\\n", "\n");
                txtGuideTitle.setText(title);
            } else {
                // Reached only when the title is null or empty. Appending "" turns null into the
                // word "null" and leaves empty text as nothing.
                txtGuideTitle.setText(info.getWireAddHintTitle1() + "");
            }

            if (!TextUtils.isEmpty(info.getWireAddHintContent1())) {
                String content = info.getWireAddHintContent1().replace("\\n", "\n");
                txtGuideContent.setText(content);
            } else {
                // Same rule as for the title: a null content shows as "null".
                txtGuideContent.setText(info.getWireAddHintContent1() + "");
            }
            btnNextStep.setOnClickListener(new WiredBindClickListener(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wireless_add, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_wireless_add:
                //跳到无线添加界面
                if(info != null){
                    // Type 5 opens the voice guide when voice is 1 and the no-voice guide
                    // otherwise. Type 4 opens TWifiConnectActivity. Each target receives the same
                    // info object under "camera_info".
                    if (info.getDevType() == 5) {
                        if(info.getVoice() == 1){
                            //摄像机支持语音无线添加方式
                            Intent intent = new Intent(TAddCameraWireActivity.this, TVoiceGuideActivity.class);
                            intent.putExtra("camera_info", info);
                            startActivity(intent);
                        } else {
                            //摄像机不支持语音无线添加方式
                            Intent intent = new Intent(TAddCameraWireActivity.this, TNoVoiceGuideActivity.class);
                            intent.putExtra("camera_info", info);
                            startActivity(intent);
                        }
                    } else if (info.getDevType() == 4) {
                        Intent intent = new Intent(TAddCameraWireActivity.this, TWifiConnectActivity.class);
                        intent.putExtra("camera_info", info);
                        startActivity(intent);
                    }
                }
                // Runs on every tap of this item, so the screen closes even when info is null or
                // the type is neither 4 nor 5 and no screen was started.
                finish();
                break;
            default:
                break;
        }
        // The base class result is returned for every item, including the one handled above.
        return super.onOptionsItemSelected(item);
    }
}
