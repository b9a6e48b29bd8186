package com.lorvelia.smarthome.scene.newscene;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.scene.build.TSceneUtil;
import com.lorvelia.smarthome.scene.build.TriggerCondition;
import com.lorvelia.smarthome.scene.build.TriggerDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Sets the time of a timed scene: hour and minute pickers plus weekday repeats. It returns a
 * "triggerdevice" extra with one condition: type 4 ("ddd" day mask + HHmm) when days repeat,
 * otherwise type 6 (yyMMddHHmm) for the next time the clock reaches the picked time. An existing
 * timing trigger comes in as "triggerdevice_time".
 */
public class TDeviceNotifiTimeSetingActivity extends TBaseActivity {

    NumberPicker hourPicker, minutePicker;
    /**
     * Bit order as in TDeviceTimeSetingActivity: index 0 (Sunday) is the highest of the seven
     * bits, index 6 (Monday) the lowest.
     */
    CheckBox[] cbs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_notifi_timesetting);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("定时执行");
        hourPicker = findView(R.id.picker_hour);
        minutePicker = findView(R.id.picker_minute);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(new TwoDigitFormatter(this));
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(new TwoDigitPadFormatter(this));
        cbs = new CheckBox[]{(CheckBox) findView(R.id.ck_seven), (CheckBox) findView(R.id.ck_six),
                (CheckBox) findView(R.id.ck_five), (CheckBox) findView(R.id.ck_four),
                (CheckBox) findView(R.id.ck_three), (CheckBox) findView(R.id.ck_two),
                (CheckBox) findView(R.id.ck_one)};
    }

    @Override
    public void initData() {
        Calendar now = Calendar.getInstance();
        hourPicker.setValue(now.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(now.get(Calendar.MINUTE));
        TriggerDevice old = (TriggerDevice) getIntent().getSerializableExtra("triggerdevice_time");
        if (old != null && old.getConditionList() != null && old.getConditionList().size() > 0) {
            String value = old.getConditionList().get(0).getValue();
            String[] hm = TSceneUtil.getHoureMinute(value).split(":");
            hourPicker.setValue(Integer.parseInt(hm[0]));
            minutePicker.setValue(Integer.parseInt(hm[1]));
            if (value != null && value.length() == 7) {
                String bits = Integer.toBinaryString(Integer.parseInt(value.substring(0, 3)));
                while (bits.length() < 7) {
                    bits = "0" + bits;
                }
                for (int i = 0; i < cbs.length; i++) {
                    cbs[i].setChecked(bits.charAt(i) == '1');
                }
            }
        }
    }

    private String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private void saveTime() {
        int hour = hourPicker.getValue();
        int minute = minutePicker.getValue();
        StringBuilder bits = new StringBuilder();
        for (CheckBox cb : cbs) {
            bits.append(cb.isChecked() ? "1" : "0");
        }
        TriggerCondition condition = new TriggerCondition();
        if (bits.indexOf("1") >= 0) {
            condition.setType(4);
            String week = String.valueOf(TSceneUtil.timeConverNumber(bits.toString()));
            while (week.length() < 3) {
                week = "0" + week;
            }
            condition.setValue(week + twoDigits(hour) + twoDigits(minute));
        } else {
            // Runs once: today if the time is still ahead, otherwise tomorrow.
            Calendar calendar = Calendar.getInstance();
            Calendar target = (Calendar) calendar.clone();
            target.set(Calendar.HOUR_OF_DAY, hour);
            target.set(Calendar.MINUTE, minute);
            target.set(Calendar.SECOND, 0);
            if (!target.after(calendar)) {
                target.add(Calendar.DATE, 1);
            }
            condition.setType(6);
            condition.setValue(new SimpleDateFormat("yyMMddHHmm").format(target.getTime()));
        }
        TriggerDevice triggerDevice = new TriggerDevice();
        triggerDevice.setRulType(0);
        List<TriggerCondition> conditions = new ArrayList<>();
        conditions.add(condition);
        triggerDevice.setConditionList(conditions);
        Intent intent = new Intent();
        intent.putExtra("triggerdevice", triggerDevice);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_finish) {
            saveTime();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
