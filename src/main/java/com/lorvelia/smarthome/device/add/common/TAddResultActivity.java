package com.lorvelia.smarthome.device.add.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

/**
 * Outcome of an add run, from "installResult". Success offers "done"; failure shows the install
 * tips of the device type and the error code, if any, and goes back to try again.
 */
public class TAddResultActivity extends TBaseActivity implements View.OnClickListener {

    private ImageView imageResult;
    private TextView txtResult;
    private TextView txtResultHint;
    private Button btnFinish;
    private boolean installResult;
    private SubDevice subDevice;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_result);
        installResult = getIntent().getBooleanExtra("installResult", false);
        subDevice = (SubDevice) getIntent().getSerializableExtra("subDevice");
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle(subDevice != null ? subDevice.getCatname() : "添加设备");
        imageResult = (ImageView) findViewById(R.id.image_result);
        txtResult = (TextView) findViewById(R.id.txt_result);
        txtResultHint = (TextView) findViewById(R.id.txt_result_hint);
        btnFinish = (Button) findViewById(R.id.btn_finish);
        btnFinish.setOnClickListener(this);

        if (installResult) {
            imageResult.setImageResource(R.mipmap.pic_add_success);
            txtResult.setText("添加成功");
            txtResultHint.setVisibility(View.GONE);
            btnFinish.setText("完成");
        } else {
            imageResult.setImageResource(R.mipmap.pic_add_failed);
            txtResult.setText("添加失败");
            String hint = subDevice != null && !TextUtils.isEmpty(subDevice.getInstall_tips())
                    ? subDevice.getInstall_tips() : "请检查设备是否通电、Wi-Fi名称和密码是否正确后重试";
            if (getIntent().hasExtra("errorcode")) {
                hint = hint + "\n(错误码:" + getIntent().getIntExtra("errorcode", -1) + ")";
            }
            txtResultHint.setVisibility(View.VISIBLE);
            txtResultHint.setText(hint);
            btnFinish.setText("重试");
        }
    }

    @Override
    public void onClick(View v) {
        // "Done" and "retry" both close this page: retry lands on the step before the bind.
        finish();
    }
}
