/*
 * Edits one router client device that arrives as a TConnectDevice in the "router_info" extra.
 * initData parses the device's limit strings into a number plus a display unit and fills in the
 * labels and name. A dialog lets the user change the limits, and the save menu item sends the name
 * and limits through RouterApi.setDeviceRateLimit. uploadSpeed, downloadSpeed, upLoadUnit and
 * downLoadUnit are shared by parsing, the dialog and saving. initView must run before initData,
 * because initData writes into the views that initView looks up.
 */
package com.lorvelia.smarthome.router;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.RouterApi;
import com.lorvelia.smarthome.net.entity.router.TConnectDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.TNoSpaceTextView;
import com.lorvelia.smarthome.util.common.CommonUtils;

import java.util.ArrayList;

public class TRouterDeviceEditActivity extends TBaseActivity {


    private TextView txtIpAddress;
    private TextView txtMacAddress;
    private TextView txtConnectTime;
    TextView txtUpLoad;
    TextView txtDownLoad;
    /**
     * One filter instance is shared by both limit fields in the dialog.
     */
    private InputFilter speedInputFilter;


    SwitchCompat switchRateLimit;
    RelativeLayout layoutManualLimit;

    private Gson gson;
    private TNoSpaceTextView editRouterDeviceName;
    private ArrayAdapter<String> adapter;
    /**
     * Holds the device name read at save time.
     */
    private String s;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_edit);
        initView();
        initData();
    }

    /**
     * Unit labels in spinner order, KB/s at index 0 and MB/s at index 1. The unit fields must hold
     * one of these exact strings for indexOf to find a spinner position.
     */
    ArrayList<String> list = new ArrayList<>();

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("设备编辑");
        list.add("KB/s");
        list.add("MB/s");
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, list);
        editRouterDeviceName = (TNoSpaceTextView) findViewById(R.id.edit_router_name);
        switchRateLimit = (SwitchCompat) findViewById(R.id.switch_rate_limit);
        txtIpAddress = (TextView) findViewById(R.id.txt_ip_address);
        txtMacAddress = (TextView) findViewById(R.id.txt_mac_address);
        txtConnectTime = (TextView) findViewById(R.id.txt_connect_time);
        txtUpLoad = (TextView) findViewById(R.id.txt_upload_speed);
        txtDownLoad = (TextView) findViewById(R.id.txt_download_speed);
        layoutManualLimit = (RelativeLayout) findViewById(R.id.rl_manual_limit);
        layoutManualLimit.setOnClickListener(new RateLimitClickListener(this));
        // Built once here and reused each time the dialog is opened.
        speedInputFilter = new DecimalDigitsInputFilter(this);
    }

    /**
     * Kept so a second dialog is not opened while one is already showing.
     */
    AlertDialog dialog;

    /**
     * Inflates a new dialog view on each call and fills it with the current speeds and units. A
     * speed that is not positive shows as "0".
     */
    final void showRateLimitDialog() {
        if (dialog == null || !dialog.isShowing()) {
            View rateLimitDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_rate_limit, null);
            EditText editUpload = (EditText) rateLimitDialogView.findViewById(R.id.edit_upload_limit);
            EditText editDownload = (EditText) rateLimitDialogView.findViewById(R.id.edit_download_limit);
            Spinner spinnerUpLoad = (Spinner) rateLimitDialogView.findViewById(R.id.spinner_upload);
            Spinner spinnerDownLoad = (Spinner) rateLimitDialogView.findViewById(R.id.spinner_download);
            editUpload.setFilters(new InputFilter[]{speedInputFilter});
            editDownload.setFilters(new InputFilter[]{speedInputFilter});
            spinnerUpLoad.setAdapter(adapter);
            spinnerDownLoad.setAdapter(adapter);
            editUpload.addTextChangedListener(new UploadLimitTextWatcher(this, editUpload));
            editDownload.addTextChangedListener(new DownloadLimitTextWatcher(this, editDownload));
            TextView txt_cancel = (TextView) rateLimitDialogView.findViewById(R.id.txt_cancel);
            TextView txt_confirm = (TextView) rateLimitDialogView.findViewById(R.id.txt_confirm);
            if (uploadSpeed > 0) {
                editUpload.setText(uploadSpeed + "");
            } else {
                editUpload.setText("0");
            }
            if (downloadSpeed > 0) {
                editDownload.setText(downloadSpeed + "");
            } else {
                editDownload.setText("0");
            }
            // Places the cursor after the prefilled text so that typing appends to it.
            editUpload.setSelection(editUpload.getText().length());

            editDownload.setSelection(editDownload.getText().length());

            spinnerUpLoad.setSelection(list.indexOf(upLoadUnit));

            spinnerDownLoad.setSelection(list.indexOf(downLoadUnit));

            // The dialog is shown before the cancel and confirm handlers are wired. The confirm
            // listener receives both fields and both spinners so that it can read the user's
            // choices.
            dialog = new AlertDialog.Builder(this).setView(rateLimitDialogView).create();
            dialog.show();
            txt_cancel.setOnClickListener(new RateLimitCancelListener(this));
            txt_confirm.setOnClickListener(new RateLimitConfirmListener(this, editUpload, editDownload, spinnerUpLoad, spinnerDownLoad));
        }
    }


    /**
     * Speeds are in the matching unit field's unit; 0 means no limit.
     */
    double downloadSpeed;
    double uploadSpeed;
    TConnectDevice device;

    @Override
    public void initData() {
        super.initData();
        gson = new Gson();
        // Without the extra there is nothing to edit, so a toast is shown and the activity
        // finishes.
        device = (TConnectDevice) getIntent().getSerializableExtra("router_info");
        if (device == null) {
            Toast.makeText(this, "设备信息获取失败", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // limits come as e.g. "100KBps" or "2MBps"
            if (!TextUtils.isEmpty(device.getUpLimit())) {
                String upLoad = "0";
                if (device.getUpLimit().contains("KBps")) {
                    upLoadUnit = "KB/s";

                    // The text before the suffix is kept, so "100KBps" gives "100", which parses
                    // to 100.0.
                    upLoad = device.getUpLimit().split("KBps")[0].trim();
                } else if (device.getUpLimit().contains("MBps")) {
                    upLoadUnit = "MB/s";
                    upLoad = device.getUpLimit().split("MBps")[0].trim();

                } else {
                    // With an unknown suffix the unit falls back to KB/s and upLoad stays "0", so
                    // the limit parses as 0, which means unlimited.
                    upLoadUnit = "KB/s";
                }
                double v = Double.parseDouble(upLoad);
                // A positive limit in either direction turns on the rate-limit switch.
                if (v > 0) {
                    switchRateLimit.setChecked(true);
                    uploadSpeed = v;
                    txtUpLoad.setText("最大上传速度:" + v + upLoadUnit);
                } else {
                    uploadSpeed = 0;
                    txtUpLoad.setText("最大上传速度:不限速");
                }
            } else {
                uploadSpeed = 0;
                upLoadUnit = "KB/s";
                txtUpLoad.setText("最大上传速度:不限速");
            }

            if (!TextUtils.isEmpty(device.getDownLimit())) {
                String downLoad = "0";
                if (device.getDownLimit().contains("KBps")) {
                    downLoadUnit = "KB/s";

                    downLoad = device.getDownLimit().split("KBps")[0].trim();
                } else if (device.getDownLimit().contains("MBps")) {
                    downLoadUnit = "MB/s";
                    downLoad = device.getDownLimit().split("MBps")[0].trim();
                } else {
                    downLoadUnit = "KB/s";
                }
                // Same parsing as upload: for example "2MBps" gives downLoadUnit MB/s and
                // downloadSpeed 2.0.
                double v = Double.parseDouble(downLoad);

                if (v > 0) {
                    switchRateLimit.setChecked(true);
                    downloadSpeed = v;
                    txtDownLoad.setText("最大下载速度:" + v + downLoadUnit);
                } else {
                    downloadSpeed = 0;
                    txtDownLoad.setText("最大下载速度:不限速");
                }
            } else {
                downloadSpeed = 0;
                downLoadUnit = "KB/s";
                txtDownLoad.setText("最大下载速度:不限速");

            }
            txtIpAddress.setText("" + device.getIpAddress());
            txtMacAddress.setText("" + device.getMacAddress());
            if (TextUtils.isEmpty(device.getOnline())) {
                txtConnectTime.setText("0秒");
            } else {
                // online is parsed as a long and formatted by CommonUtils.formatDuration; an empty
                // value shows as zero seconds.
                txtConnectTime.setText("" + CommonUtils.formatDuration(Long.parseLong(device.getOnline())));
            }
            // The name is chosen in this order: nickname first, then host name, then a
            // placeholder.
            if (TextUtils.isEmpty(device.getNickName())) {
                if (TextUtils.isEmpty(device.getHostName())) {
                    editRouterDeviceName.setText("未知设备");
                } else {
                    editRouterDeviceName.setText(device.getHostName());
                }
            } else {
                editRouterDeviceName.setText(device.getNickName());
            }
            editRouterDeviceName.setSelection(editRouterDeviceName.getText().length());
            if (switchRateLimit.isChecked()) {
                layoutManualLimit.setVisibility(View.VISIBLE);
            } else {
                layoutManualLimit.setVisibility(View.GONE);
            }
            // The listener is attached only after the loaded state has been applied, so the
            // setChecked calls above do not reach it.
            switchRateLimit.setOnCheckedChangeListener(new RateLimitSwitchListener(this));
            // With both limits at 0 the switch is forced off and the manual row is hidden. Because
            // the listener is already attached, a change made here does reach
            // RateLimitSwitchListener.
            if (uploadSpeed == 0 && downloadSpeed == 0) {
                switchRateLimit.setChecked(false);
                layoutManualLimit.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = false;
        if (item.getItemId() == R.id.save) {
            save();
            b = true;
        } else {
            b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    private void save() {
        configManualLimit();
    }

    /**
     * Nothing is sent if CommonUtils.checkDeviceName rejects the name. Display units are turned
     * back into wire suffixes, and any unit other than the two known ones stays KBps. If the
     * switch is off, both limits are sent as 0.
     */
    private void configManualLimit() {
        double up = 0;
        double down = 0;
        if (CommonUtils.checkDeviceName(editRouterDeviceName, context)) {
            s = editRouterDeviceName.getText().toString();
            String uploadStr = "KBps";
            String downloadStr = "KBps";
            up = uploadSpeed;
            down = downloadSpeed;
            if ("KB/s".equals(upLoadUnit)) {
                uploadStr = "KBps";
            } else if ("MB/s".equals(upLoadUnit)) {
                uploadStr = "MBps";
            }
            if ("KB/s".equals(downLoadUnit)) {
                downloadStr = "KBps";
            } else if ("MB/s".equals(downLoadUnit)) {
                downloadStr = "MBps";
            }
            if (!switchRateLimit.isChecked()) {
                up = 0;
                down = 0;
            }
            // The value is a double joined to the suffix, so an upload of 2 in MB/s is sent as
            // "2.0MBps".
            String upload = up + uploadStr;
            String download = down + downloadStr;
            showLoadding(getResources().getString(R.string.loaddding_message));
            // The callback gets the exact strings that were sent.
            new RouterApi().setDeviceRateLimit(device.getMacAddress(), upload, download, s, new DeviceEditCallback(this, upload, download));
        }
    }


    /**
     * Both units default to KB/s and are overwritten by initData and by the dialog.
     */
    String upLoadUnit = "KB/s";
    String downLoadUnit = "KB/s";

}
