/*
 * Screen for picking a start time, an end time and weekdays for a device trigger, returned to the
 * caller as a TriggerDevice that holds a start and an end TriggerCondition. onCreate builds the
 * views, loads any existing times from the launching intent and sets the toolbar. Tapping a time
 * row opens a picker, and TimePickDialogListener writes the chosen time back into the shared
 * startHour/startMin/endHour/endMin fields and the labels. The finish menu item checks that at
 * least one day is set before changeTime builds the result and closes the screen.
 */
package com.lorvelia.smarthome.scene.newscene;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.scene.build.TSceneUtil;
import com.lorvelia.smarthome.scene.build.TriggerCondition;
import com.lorvelia.smarthome.scene.build.TriggerDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.view.TimePikerWithMillDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TDeviceTimeSetingActivity extends TBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private RelativeLayout layoutStartTime, layoutEndTime;
    TextView txtEndtime;
    private TextView txtStartime;
    /**
     * The order of cbs, from seven down to one, fixes each box's bit in the week mask.
     */
    CheckBox cbFive, cbFour, cbThree, cbTwo, cbOne, cbSix, cbSeven;
    CheckBox[] cbs;
    /**
     * These are two-digit strings such as "08". They are joined straight into condition values and
     * are also parsed as ints by selectime.
     */
    String startHour, startMin, endHour, endMin;

    @Override
    protected void initView() {
        layoutStartTime = (RelativeLayout) findViewById(R.id.startime_layout);
        layoutEndTime = (RelativeLayout) findViewById(R.id.endtime_layout);
        txtEndtime = (TextView) findViewById(R.id.txt_endtime);
        txtStartime = (TextView) findViewById(R.id.txt_starttime);
        cbFive = (CheckBox) findViewById(R.id.ck_five);
        cbFour = (CheckBox) findViewById(R.id.ck_four);
        cbThree = (CheckBox) findViewById(R.id.ck_three);
        cbTwo = (CheckBox) findViewById(R.id.ck_two);
        cbOne = (CheckBox) findViewById(R.id.ck_one);
        cbSix = (CheckBox) findViewById(R.id.ck_six);
        cbSeven = (CheckBox) findViewById(R.id.ck_seven);

        layoutStartTime.setOnClickListener(this);
        layoutEndTime.setOnClickListener(this);

        // Index 0 is the most significant bit of the week mask: cbSeven stands for 64 and cbOne
        // for 1.
        cbs = new CheckBox[]{cbSeven, cbSix, cbFive, cbFour, cbThree, cbTwo, cbOne};


        for (CheckBox item : cbs) {

            item.setOnCheckedChangeListener(new DayCheckedListener(this,item));

        }

    }

    /**
     * Counts the checked boxes. When none are left, it checks the given box again (the one just
     * cleared), shows a toast and returns false. Checking the box again fires DayCheckedListener
     * once more; that call counts one box and passes.
     */
    final boolean checkSelectDays(CheckBox checkBox) {
        int checkCount = 0;
        for (CheckBox item : cbs) {
            if (item.isChecked()) {
                checkCount++;
            }

        }
        if (checkCount == 0) {
            // The menu path passes null, so in that case only the toast and the false result
            // apply.
            if(checkBox != null){
                checkBox.setChecked(true);
            }
            ToastUtil.showToast(this, "请至少选择一天");
            return false;
        }
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_finish) {
            // A failed day check still returns true, so the tap is consumed and the screen stays
            // open.
            if (!checkSelectDays(null)) {
                return true;
            }
            changeTime();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void changeTime() {

        Intent i = new Intent();
        TriggerDevice triggerDevice = new TriggerDevice();
        triggerDevice.setRulType(0);
        String weektime = getweektime();
        TriggerCondition startCondition = new TriggerCondition();
        TriggerCondition endCondition = new TriggerCondition();
        // weektime包含1，表示以星期为单位
        if (weektime.contains("1")) {
            startCondition.setType(4);
            String starweek = Integer.parseInt(getweektime(), 2) + "";
            // Pads the mask to three digits; seven bits give at most 127, so no longer value can
            // occur.
            if (starweek.length() == 1) {
                starweek = "00" + starweek;
            } else if (starweek.length() == 2) {
                starweek = "0" + starweek;
            }
            startCondition.setValue(starweek + startHour + startMin);
            endCondition.setType(4);
            String endweek = Integer.parseInt(getweektime(), 2) + "";
            if (endweek.length() == 1) {
                endweek = "00" + endweek;
            } else if (endweek.length() == 2) {
                endweek = "0" + endweek;
            }
            endCondition.setValue(endweek + endHour + endMin);
        } else {
            // 表示以日期为单位

            startCondition.setType(6);
            endCondition.setType(6);
            //得到第一次输入的时间，当前时间
            SimpleDateFormat format = new SimpleDateFormat("yyMMdd");
            // Date form, type 6: each value is a yyMMdd day stamp for today followed by HHmm.
            String nowtime = format.format(new Date());
            String starttime = nowtime + startHour + startMin;


            //对比起始时间与终点时间
            String end = endHour + ":" + endMin;
            String endtime;

            // Plain string comparison works here because both sides are zero-padded HH:mm. A start
            // label of 22:00 against an end of 06:00 compares greater, so the end stamp moves to
            // tomorrow. Equal times also move the end to the next day.
            if (txtStartime.getText().toString().compareTo(end) >= 0) {
                //所选终点时间小于起始时间，则需要终点时间增加一天
                Date d = new Date();
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(d);
                calendar.add(calendar.DATE, 1);
                Date tonum = calendar.getTime();
                endtime = format.format(tonum) + endHour + endMin;

            } else {
                endtime = nowtime + endHour + endMin;

            }

            startCondition.setValue(starttime);
            endCondition.setValue(endtime);
        }

        List<TriggerCondition> triggerConList = new ArrayList<TriggerCondition>();
        triggerConList.add(startCondition);
        triggerConList.add(endCondition);

        triggerDevice.setConditionList(triggerConList);
        // The result goes back to the caller under the extra key triggerdevice with RESULT_OK, and
        // the screen then closes.
        i.putExtra("triggerdevice", triggerDevice);
        setResult(RESULT_OK, i);

        super.finish();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // An incoming startime extra means existing times are being edited, and endtime is read
        // alongside it.
        if (intent.hasExtra("startime")) {
            String starttime = intent.getStringExtra("startime");//重复次数+time

            String endtime = intent.getStringExtra("endtime");
            LogUtils.logInfo("osmd:starime:" + starttime + " endtime:" + endtime);

            // The result of getHoureMinute is split on ':' and its first two parts are taken as
            // hour and minute, so it has to be in an H:M form.
            String[] splistart = TSceneUtil.getHoureMinute(starttime).split(":");
            startHour = splistart[0];
            startMin = splistart[1];


            String[] splistend = TSceneUtil.getHoureMinute(endtime).split(":");
            endHour = splistend[0];
            endMin = splistend[1];

            txtStartime.setText(TSceneUtil.getHoureMinute(starttime));

            // When the start is later than the end, the end label is marked as the next day, which
            // matches what TimePickDialogListener shows after a pick.
            if (TSceneUtil.getHoureMinute(starttime).compareTo(TSceneUtil.getHoureMinute(endtime)) > 0) {
                txtEndtime.setText("第二天 " + TSceneUtil.getHoureMinute(endtime));
            } else {
                txtEndtime.setText(TSceneUtil.getHoureMinute(endtime));
            }

            // A start value of seven characters is in the weekly form: a three-digit mask, then
            // HHmm. The mask is turned back into seven bits, and each 1 checks the box at that
            // index of cbs. Example: "005" gives 5, then "101", padded to "0000101", which checks
            // cbThree and cbOne.
            if (starttime.length() == 7) {
                String timesstart = starttime.substring(0, 3);

                int starinst = Integer.parseInt(timesstart);

                String timesstartbi = Integer.toBinaryString(starinst);//按周来计算45---》101101

                int n = 7 - timesstartbi.length();

                String newbi = timesstartbi;
                for (int t = 0; t < n; t++) {

                    newbi = "0" + newbi;
                }
                char[] c_time = newbi.toCharArray();

                for (int i = 0; i < c_time.length; i++) {


                    if (c_time[i] == '1') {
                        // Checking a box here fires DayCheckedListener. That listener only steps
                        // in when no box is checked, so the loaded boxes stay as they were set.
                        cbs[i].setChecked(true);
                    }

                }
            }

        } else {

            // For a new trigger, the labels read as not set and all fields are "00", so the picker
            // opens at midnight and the fields can still be parsed.
            txtStartime.setText("未设定");
            txtEndtime.setText("未设定");
            startHour = "00";
            startMin = "00";
            endHour = "00";
            endMin = "00";

        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_timesetting);
        // setContentView has to come first so that initView's lookups find the views. initView has
        // to run before initData, because initData fills those views and uses cbs.
        initView();
        initData();
        setToolbar();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startime_layout:
                // The boolean tells the dialog listener which end is being edited: true means the
                // start.
                selectime(txtStartime, startHour, startMin, true);
                break;
            case R.id.endtime_layout:
                selectime(txtEndtime, endHour, endMin, false);
                break;
        }

    }

    public void selectime(final TextView txt, String hour, String minute, final boolean checked) {

        // The picker is shown first, then hideMill is called and the stored hour and minute are
        // set. The listener dismisses the dialog on confirm or cancel.
        final TimePikerWithMillDialog dialog = new TimePikerWithMillDialog(TDeviceTimeSetingActivity.this);
        dialog.show();
        dialog.hideMill();
        dialog.setMinute(Integer.parseInt(minute));
        dialog.setHoure(Integer.parseInt(hour));
        dialog.setOnDialogClickListener(new TimePickDialogListener(this, dialog, checked, txt));

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


    }

    /**
     * Builds the seven-character mask string in cbs order, with '1' for a checked box and '0'
     * otherwise; with only cbOne checked it returns "0000001".
     */
    public String getweektime() {
        char[] weekChars = new char[7];
        int i = 0;
        for (CheckBox item : cbs) {
            if (i > 6) {
                break;
            }
            if (item.isChecked()) {
                weekChars[i] = '1';

                LogUtils.logInfo("osmd:" + item.isChecked());
            } else {
                weekChars[i] = '0';
            }

            i++;


        }
        LogUtils.logInfo("osmd:" + new String(weekChars));
        return new String(weekChars);
    }
}
