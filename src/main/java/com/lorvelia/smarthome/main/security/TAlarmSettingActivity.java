/*
 * Shows the alarm settings screen. initView reads the arming delay, stored in seconds under the
 * "delay_defence_time" preference, and writes a hint built from it; three rows then route clicks.
 * The condition row and the timing row open their own activities. The delay row opens a list
 * dialog of the longClickContent labels, and the chosen index goes to DelayChoiceListener.
 */
package com.lorvelia.smarthome.main.security;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.PrefsUtils;

public class TAlarmSettingActivity extends TBaseActivity implements View.OnClickListener {

	/**
	 * Order matters: initView maps a stored 0 to index 0 and 300 to index 4, so moving labels
	 * changes the hint as well as the dialog.
	 */
	CharSequence[] longClickContent = new CharSequence[] { "立即布防", "5秒后布防", "30秒后布防", "60秒后布防", "5分钟后布防" };
	private RelativeLayout triggerCondition;
	private RelativeLayout delayDefence;
	private RelativeLayout timingDefence;
	TextView txtDelayHint;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_setting);
		initView();
	}

	@Override
	protected void initView() {
		setToolbar();
		int delay = PrefsUtils.getInt("delay_defence_time", this);
		txtDelayHint = (TextView) findViewById(R.id.txt_delay_status);
		triggerCondition = (RelativeLayout) findViewById(R.id.rl_trigger_condition);
		delayDefence = (RelativeLayout) findViewById(R.id.rl_delay_defence);
		timingDefence = (RelativeLayout) findViewById(R.id.rl_timing_defence);
		triggerCondition.setOnClickListener(this);
		delayDefence.setOnClickListener(this);
		timingDefence.setOnClickListener(this);
		String hint = "点击布防后，";
		// Any value other than 0 or 300 is printed as seconds, so a stored 30 gives the hint
		// prefix followed by "30秒后布防".
		switch (delay) {
			case 0:
				//立即布防
				hint += longClickContent[0];
				break;
			case 300:
				//5分钟后布防
				hint += longClickContent[4];
				break;
			default:
				//N秒后布防
				hint += delay + "秒后布防";
				break;
		}
		txtDelayHint.setText(hint);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_trigger_condition:
				//触发条件
				startActivity(new Intent(this, TSelectAlarmConditionActivity.class));
				break;
			case R.id.rl_delay_defence:
				//延迟布防
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setItems(longClickContent, new DelayChoiceListener(this));
				builder.create().show();
				break;
			case R.id.rl_timing_defence:
				//定时布防
				startActivity(new Intent(this, TimingDefenceActivity.class));
				break;
		}
	}
}
