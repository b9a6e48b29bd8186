/*
 * Edits one of the heater's two reservation slots, the time and target temperature, and saves it
 * to the device. Intent extras give the slot number, the device, its type id and the current time
 * and temperature texts, which initData turns into the houre, min and temp strings. The plus and
 * minus buttons step temp within 35–75, and the time row opens a picker whose TimePickListener
 * writes houre and min back. The finish menu item calls save, which sends four status entries
 * through HaierDeviceApi, and OrderSaveCallback returns the result to the caller.
 */
package com.lorvelia.smarthome.haier.waterheater.model;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.api.HaierDeviceApi;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.haier.TDeviceStatus;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.view.TimePikerWithMillDialog;

import java.util.ArrayList;
import java.util.List;

public class TWaterHeaterOrderActivity extends TBaseActivity implements View.OnClickListener {

    private List<TDeviceStatus> tDeviceStatusList;
    private ImageView sub,add;
    private TextView tvTemp,txtStartime;
    private RelativeLayout starTime;
    /**
     * Slot index: 0 is the first reservation, and any other value, including the default -1, is
     * treated as the second.
     */
    int num;
    /**
     * Package-private because TimePickListener writes houre and min and OrderSaveCallback reads
     * all three. They hold text, e.g. "07", "30", "50".
     */
    String houre,min,temp;
    private TDevice device;
    private String typeId,time;
    private TDeviceStatus hourStatus;
    private TDeviceStatus minStatus;
    private TDeviceStatus tempStatus;
    private TDeviceStatus orderStatus;
    /**
     * Read from the Intent and set to true by OrderSaveCallback before it is returned.
     */
    boolean isNewOrdered;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_heater_order);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();

        sub = (ImageView) findViewById(R.id.iv_water_heater_order_sub);
        add = (ImageView) findViewById(R.id.iv_water_heater_order_add);
        sub.setOnClickListener(this);
        add.setOnClickListener(this);
        tvTemp = (TextView) findViewById(R.id.tv_water_heater_order_temp);
        txtStartime = (TextView) findViewById(R.id.tv_water_heater_time);
        starTime = (RelativeLayout) findViewById(R.id.startime_layout);
        starTime.setOnClickListener(this);

    }

    @Override
    public void initData() {
        num = getIntent().getIntExtra("num", -1);
        if (num == 0){
            setPageTitle("预约一");
        }else{
            setPageTitle("预约二");
        }

        device = (TDevice) getIntent().getSerializableExtra("device");
        typeId = getIntent().getStringExtra("deviceid");
        temp = getIntent().getStringExtra("temp");
        // A text starting with "-", such as "--℃", means no temperature is set, so 35, the lowest
        // allowed value, is used.
        if (temp.startsWith("-")){
            temp = "35";
            tvTemp.setText("35");
        }else {
            // Removes the unit so the label and temp hold a parseable number, e.g. "50℃" becomes
            // "50".
            temp = temp.replace("℃", "");
            tvTemp.setText(temp);
        }
        // Defaults that keep Integer.parseInt in selectime working when no time has been set.
        houre = "0";
        min = "0";
        time = getIntent().getStringExtra("time");
        // A placeholder such as "--:--" means unset; otherwise "07:30" is split into houre "07"
        // and min "30".
        if (time.startsWith("-")){
            txtStartime.setText("未设定");
        }else {
            txtStartime.setText(time);
            String[] tt = time.split(":");
            houre = tt[0];
            min = tt[1];
        }

        isNewOrdered = getIntent().getBooleanExtra("isNewOrdered",false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.startime_layout:
                selectime(txtStartime);
                break;
                case R.id.iv_water_heater_order_sub:
                    subTemp(tvTemp);
                    break;
                case R.id.iv_water_heater_order_add:
                    addTemp(tvTemp);
                    break;
            default:
                break;
        }
    }

    private void addTemp(TextView tv){
        // The label, not the field, is the source, so it must always hold a plain integer.
        int t = Integer.parseInt(tv.getText().toString());
        int temp = t + 1;
        // Caps at 75: 74 gives 75, and 75 stays 75.
        temp = (temp < 75) ? temp : 75;
        this.temp = temp +"";
        tv.setText(this.temp);
    }

    private void subTemp(TextView tv){
        int t = Integer.parseInt(tv.getText().toString());
        int temp = t - 1;
        // Floors at 35: 36 gives 35, and 35 stays 35.
        temp = (temp > 35) ? temp : 35;
        this.temp = temp +"";
        tv.setText(this.temp);
    }

    public void selectime(TextView txttime){

        final TimePikerWithMillDialog timePikerWithMillDialog = new TimePikerWithMillDialog(this);
        timePikerWithMillDialog.show();
        // Only hour and minute are edited here. The preset values come from houre and min, where
        // "07" parses to 7.
        timePikerWithMillDialog.hideMill();
        timePikerWithMillDialog.setMinute(Integer.parseInt(min));
        timePikerWithMillDialog.setHoure(Integer.parseInt(houre));
        // The listener updates houre, min and the passed label when the user confirms.
        timePikerWithMillDialog.setOnDialogClickListener(new TimePickListener(this, timePikerWithMillDialog, txttime));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Consumes the finish action after starting the save.
        if (item.getItemId() == R.id.action_finish) {
            save();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void save() {
        // The loading dialog is shown before validation, so the unset-time branch has to close it
        // again.
        showLoadding("请稍后");
        // "未设定" is the text initData and the picker leave when no time has been chosen.
        if (TextUtils.equals(txtStartime.getText().toString().trim(), "未设定")){
            dismissLoadding();
            ToastUtil.showToast(this, "请预约洗浴时间");
        } else {
            tDeviceStatusList = new ArrayList<>();
            // Slot 0 writes the resn1 fields and any other slot writes the resn2 fields; both set
            // grResnCfg to "0".
            if (num == 0) {
                hourStatus = new TDeviceStatus("resn1TimeHH", houre);
                minStatus = new TDeviceStatus("resn1TimeMM", min);
                tempStatus = new TDeviceStatus("resn1Temperature", temp);
                orderStatus = new TDeviceStatus("grResnCfg", "0");
            } else {
                hourStatus = new TDeviceStatus("resn2TimeHH", houre);
                minStatus = new TDeviceStatus("resn2TimeMM", min);
                tempStatus = new TDeviceStatus("resn2Temperature", temp);
                orderStatus = new TDeviceStatus("grResnCfg", "0");
            }
            // Sent in this order: hour, minute, temperature, config.
            tDeviceStatusList.add(hourStatus);
            tDeviceStatusList.add(minStatus);
            tDeviceStatusList.add(tempStatus);
            tDeviceStatusList.add(orderStatus);
            HaierDeviceApi haierDeviceApi = new HaierDeviceApi();
            // OrderSaveCallback closes the loading dialog and, on success, returns the values to the
            // caller.
            haierDeviceApi.operateDevice(device.getOpenid(), TApplication.getUserAccount().getSession(), typeId, tDeviceStatusList, null, new OrderSaveCallback(this));
        }
    }
}
