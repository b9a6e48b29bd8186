package com.lorvelia.smarthome.haier.experiencecenter;

import android.content.Intent;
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
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.view.TimePikerWithMillDialog;

/**
 * Experience-center reservation editor: start time and temperature of reservation "num". The
 * values go back to TWaterHeaterActivity as extras; no device is involved.
 */
public class TWaterHeaterOrderActivity extends TBaseActivity implements View.OnClickListener {

    private ImageView sub, add;
    private TextView tvTemp, txtStartime;
    private RelativeLayout starTime;
    int num;
    String houre, min, temp;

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
        setPageTitle(num == 0 ? "预约一" : "预约二");
        temp = getIntent().getStringExtra("temp");
        if (temp == null || temp.startsWith("-")) {
            temp = "35";
        } else {
            temp = temp.replace("℃", "");
        }
        tvTemp.setText(temp);
        houre = "0";
        min = "0";
        String time = getIntent().getStringExtra("time");
        if (time == null || time.startsWith("-")) {
            txtStartime.setText("未设定");
        } else {
            txtStartime.setText(time);
            String[] tt = time.split(":");
            houre = tt[0];
            min = tt[1];
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startime_layout:
                TimePikerWithMillDialog dialog = new TimePikerWithMillDialog(this);
                dialog.show();
                dialog.hideMill();
                dialog.setMinute(Integer.parseInt(min));
                dialog.setHoure(Integer.parseInt(houre));
                dialog.setOnDialogClickListener(new TimePickerCallback(this, dialog, txtStartime));
                break;
            case R.id.iv_water_heater_order_sub:
                temp = Math.max(35, Integer.parseInt(tvTemp.getText().toString()) - 1) + "";
                tvTemp.setText(temp);
                break;
            case R.id.iv_water_heater_order_add:
                temp = Math.min(75, Integer.parseInt(tvTemp.getText().toString()) + 1) + "";
                tvTemp.setText(temp);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_finish) {
            if (TextUtils.equals(txtStartime.getText().toString().trim(), "未设定")) {
                ToastUtil.showToast(this, "请预约洗浴时间");
            } else {
                Intent intent = new Intent();
                intent.putExtra("isNewOrdered", true);
                intent.putExtra("num", num);
                intent.putExtra("houre", houre);
                intent.putExtra("min", min);
                intent.putExtra("temp", temp);
                setResult(RESULT_OK, intent);
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
