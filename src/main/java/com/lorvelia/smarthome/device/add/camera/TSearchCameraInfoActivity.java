/*
 * Lets the user type a device serial number when a QR code cannot be read, then looks up the
 * camera. initView reads the "device_sn" extra. The toolbar find action checks that both the typed
 * text and that extra are non-empty before it shows a loading dialog and calls
 * DeviceApi.getCameraInfo with SearchCameraListener. The clear icon and the text watcher are
 * handled by helper listeners that receive this activity.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TSearchCameraInfoActivity extends TBaseActivity {

    EditText  editText;
    ImageView btnClearInput;
    /**
     * Value of the "device_sn" intent extra; when it is null or empty, find shows a message
     * instead of sending a request.
     */
    String    sn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_account);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("输入设备序列号");
        sn = getIntent().getStringExtra("device_sn");
        editText = (EditText) findViewById(R.id.edit_search_account);
        btnClearInput = (ImageView) findViewById(R.id.icon_search_delete);
        btnClearInput.setOnClickListener(new ClearSearchTextListener(this));
        editText.setHint("二维码不清晰？输入设备的序列号试试");
        editText.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.find, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.find:
                find();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 查找操作
     */
    private void find() {
        // The typed text is checked first, so an empty field gets its own message even when the
        // extra is also missing.
        if (TextUtils.isEmpty(editText.getText()
                                      .toString())) {
            Toast.makeText(this, "请输入有效的序列号", Toast.LENGTH_SHORT)
                 .show();
        } else if (TextUtils.isEmpty(sn)) {
            Toast.makeText(this, "获取设备序列号为空，请退出重试", Toast.LENGTH_SHORT)
                 .show();
        } else {
            showLoadding(getString(R.string.loaddding_message));
            // The typed text goes as the second argument and the extra as the third, with the
            // first and fourth left null.
            new DeviceApi().getCameraInfo(null, editText.getText()
                                                        .toString(),
                                          sn, null, new SearchCameraListener(this));
        }

    }

}
