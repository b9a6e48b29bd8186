package com.lorvelia.smarthome.device.add.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * Typing a device serial number by hand; the caller gets it back under "serial".
 */
public class TSerialNumberActivity extends TBaseActivity {

    EditText editText;
    private ImageView btnClearInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serial_number);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("输入设备序列号");
        editText = (EditText) findViewById(R.id.edit_serial_number);
        btnClearInput = (ImageView) findViewById(R.id.icon_search_delete);
        btnClearInput.setOnClickListener(new SerialNumberClearListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_finish) {
            String serial = editText.getText().toString().trim();
            if (TextUtils.isEmpty(serial)) {
                ToastUtil.showToast(this, "请输入有效的序列号");
            } else {
                Intent intent = new Intent();
                intent.putExtra("serial", serial);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
