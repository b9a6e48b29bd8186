/*
 * Shows the guide page for a camera passed in the "camera_info" intent extra: its picture, a type
 * label and its company, plus a start button whose clicks go to AddCameraClickListener.
 * showRegisterDialog puts up a two-button cancel/register dialog, and each button is handled by
 * one of the listeners passed to DialogUtil.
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
import com.lorvelia.smarthome.util.common.DialogUtil;

/**
 * @description 摄像头引导页
 */
public class TAddCameraActivity extends TBaseActivity {

    private SimpleDraweeView imageGuide;
    private TextView txtCameraType;
    private TextView txtCameraCompany;
    private Button btnBeginAdd;
    /**
     * Package-private, and set only in initView. It stays null when the extra is missing, and the
     * activity then finishes.
     */
    TCameraInfo cameraInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_guide);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();

        cameraInfo = (TCameraInfo) getIntent().getSerializableExtra("camera_info");
        if (null == cameraInfo){
            Toast.makeText(this,"获取摄像头信息失败，请重试",Toast.LENGTH_SHORT).show();
            finish();
        }else{
            // Appending "" means a null category name is shown as the text "null" rather than
            // passing null to setPageTitle.
            setPageTitle(cameraInfo.getCatName()+"");

            imageGuide = (SimpleDraweeView) findViewById(R.id.image_guide);
            txtCameraType = (TextView) findViewById(R.id.txt_camera_type);
            txtCameraCompany = (TextView) findViewById(R.id.txt_camera_company);
            btnBeginAdd = (Button) findViewById(R.id.btn_begin_add);

            imageGuide.setImageURI(Uri.parse(cameraInfo.getIcon()+""));
            // The serial is added in parentheses only when it is non-empty. For example, name "A1"
            // with serial "B2" gives "A1(B2)", while an empty serial gives just "A1".
            if(TextUtils.isEmpty(cameraInfo.getSerial())){
                txtCameraType.setText(cameraInfo.getCatName()+"");
            } else {
                txtCameraType.setText(cameraInfo.getCatName()+"("+cameraInfo.getSerial()+")");
            }
            txtCameraCompany.setText(cameraInfo.getCompany()+"");
            btnBeginAdd.setOnClickListener(new AddCameraClickListener(this));
        }
    }

    /**
     * The dialog has an empty title, and each button listener is built with this activity.
     */
    final void showRegisterDialog() {
        DialogUtil.showOptionDialog(TAddCameraActivity.this,"","需要在第三方平台注册账号才能添加该设备","取消", "注册",
                new RegisterNavigateListener(this), new RegisterCancelListener(this));
    }
}
