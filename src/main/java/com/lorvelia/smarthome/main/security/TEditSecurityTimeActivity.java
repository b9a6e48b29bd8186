/*
 * Edits one timed arming schedule kept as two scenes: a start scene whose defence action value is
 * 1 and an end scene whose value is 0. initData either decodes both scenes passed as intent extras
 * into the time labels and weekday boxes, or builds empty ones with every day checked. It must run
 * after initView because it uses the views and the cbs array. The time rows open a picker handled
 * by TimePickedListener; the finish menu validates, then changeTime encodes days and times into
 * one trigger condition per scene and creates or updates both scenes through DefenceApi.
 */
package com.lorvelia.smarthome.main.security;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.api.DefenceApi;
import com.lorvelia.smarthome.net.entity.defence.TAction;
import com.lorvelia.smarthome.net.entity.defence.TActionValue;
import com.lorvelia.smarthome.net.entity.defence.TRule;
import com.lorvelia.smarthome.net.entity.defence.TScene;
import com.lorvelia.smarthome.net.entity.defence.TSceneData;
import com.lorvelia.smarthome.net.entity.defence.TSceneUtil;
import com.lorvelia.smarthome.net.entity.defence.TriggerCondition;
import com.lorvelia.smarthome.net.entity.defence.TriggerDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.GsonUtils;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.view.TimePikerWithMillDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 设置定时布防的界面
 */
public class TEditSecurityTimeActivity extends TBaseActivity implements View.OnClickListener {
	private RelativeLayout layoutStartTime, layoutEndTime;
	private Button deleteTiming;

	/**
	 * 开始定时布防时间 结束定时布防时间
	 */
	TextView txtEndtime, txtStartime;

	/**
	 * 星期复选框
	 */
	CheckBox cbFive, cbFour, cbThree, cbTwo, cbOne, cbSix, cbSeven;

	/**
	 * 星期复选框数组
	 */
	CheckBox[] cbs;

	private List<TriggerDevice> triggerDevices;

	private TScene startScene, endScene;

	private TSceneData startData, endData;

	private List<TRule> startRules, endRules;

	private TRule startRule, endRule;

	private LinkedList<TAction> actions;

	/**
	 * 场景类型
	 */
	private int sceneType = -1;

	/**
	 * 时间( 时 分 )
	 */
	String startHour, startMin, endHour, endMin;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_timesetting);
		initView();
		initData();
		setToolbar();
	}

	@Override
	protected void initView() {
		layoutStartTime = (RelativeLayout) findViewById(R.id.startime_layout);
		layoutEndTime = (RelativeLayout) findViewById(R.id.endtime_layout);
		deleteTiming = (Button) findViewById(R.id.btn_delete_timing);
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
		deleteTiming.setOnClickListener(this);

		// The array runs from cbSeven to cbOne; getweektime writes bits in this order and initData
		// reads mask bits back by the same index, so both depend on this order.
		cbs = new CheckBox[] { cbSeven, cbSix, cbFive, cbFour, cbThree, cbTwo, cbOne };

		for (final CheckBox cb : cbs) {
			cb.setOnCheckedChangeListener(new CheckDaysListener(this, cb));
		}

	}

	//Checks that at least one day is selected; otherwise re-checks the given box and shows a hint
	final boolean checkSelectDays(CheckBox cb) {
		// The menu path passes null, so there it only shows the toast and returns false, which
		// keeps changeTime from running.
		boolean selected = false;
		for (View view : cbs) {
			CheckBox ck = (CheckBox) view;
			if (ck.isChecked()) {
				selected = true;
			}
		}
		if(!selected){
			if(cb != null){
				cb.setChecked(true);
			}
			ToastUtil.showToast(this, "请至少选择一天");
		}
		return selected;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_ok, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// "未设定" is the placeholder set by createStartScene and createEndScene, so saving is
		// refused until both times have been picked; the handler returns true for every item.
		if (item.getItemId() == R.id.action_finish) {
			//校验部分
			if(TextUtils.equals(txtStartime.getText().toString(), "未设定") ||
			TextUtils.equals(txtEndtime.getText().toString(), "未设定")){
				//时间没选择完整
				ToastUtil.showToast(this, "必须设置开始时间和结束时间");
			}else if(checkSelectDays(null)){
				changeTime();
			}
		}
		return true;
	}

	/**
	 * 根据选中的星期和时间设置开始、结束触发条件并提交
	 */
	private void changeTime() {
		// Both trigger devices use rule type 0 and get exactly one condition each below.
		TriggerDevice startDevice = new TriggerDevice();
		startDevice.setRulType(0);
		TriggerDevice endDevice = new TriggerDevice();
		endDevice.setRulType(0);

		// getweektime yields seven '0'/'1' characters in cbs order, so cbSeven is the leftmost
		// bit.
		String weektime = getweektime();

		TriggerCondition startTC = new TriggerCondition();
		TriggerCondition endTC = new TriggerCondition();
		//说明有星期的限制
		if (weektime.contains("1")) {

			startTC.setType(4);
			// The day mask is stored as a three-digit decimal: "0000101" parses to 5 and is padded
			// to "005", so with startHour "08" and startMin "30" the value is "0050830"; all days
			// give "1111111", which is 127 and needs no padding. The end value repeats this.
			String str = "" + Integer.parseInt(getweektime(), 2);
			if (str.length() == 1) {
				str = "00" + str;
			} else if (str.length() == 2) {
				str = "0" + str;
			}
			startTC.setValue(str + startHour + startMin);

			endTC.setType(4);
			String end = "" + Integer.parseInt(getweektime(), 2);
			if (end.length() == 1) {
				end = "00" + end;
			} else if (end.length() == 2) {
				end = "0" + end;
			}
			endTC.setValue(end + endHour + endMin);

		} else {//没有指定星期的话
			// Without day bits, the value is just hour followed by minute under type 5.
			startTC.setType(5);
			startTC.setValue(startHour + startMin);
			endTC.setType(5);
			endTC.setValue(endHour + endMin);
		}

		//开始时间等于结束时间时只提示，不提交
		if (TextUtils.equals(startTC.getValue(), endTC.getValue())) {
			ToastUtil.showToast(TApplication.getContext(), getString(R.string.scene_time_limit));
		} else {
			// Each rule gets its trigger devices replaced by one device holding one condition;
			// startRule and endRule are set by initData in both the edit and add paths.
			List<TriggerCondition> tcList = new ArrayList<TriggerCondition>();
			tcList.add(startTC);
			List<TriggerCondition> endTCList = new ArrayList<TriggerCondition>();
			endTCList.add(endTC);
			startDevice.setConditionList(tcList);
			endDevice.setConditionList(endTCList);
			startRule.getTriggerDevices().clear();
			startRule.getTriggerDevices().add(startDevice);
			endRule.getTriggerDevices().clear();
			endRule.getTriggerDevices().add(endDevice);
			// If either scene is missing or has id 0, both are sent as new scenes; only when both
			// ids are non-zero are they updated in place.
			if (startScene == null || startScene.getId() == 0 || endScene == null || endScene.getId() == 0) {
				submitScene();
			} else {
				updateScene();
			}
		}
	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		startScene = (TScene) (intent.getSerializableExtra("startTScene"));
		endScene = (TScene) (intent.getSerializableExtra("endTScene"));
		// Edit mode needs both extras; if either is missing, the page treats the schedule as new.
		if (startScene != null && endScene != null) {
			setPageTitle("编辑定时");
			deleteTiming.setVisibility(View.VISIBLE);
			startData = startScene.getSceneData();
			endData = endScene.getSceneData();
			if (startScene != null && endScene != null) {
				startRules = startData.getRuleList();
				endRules = endData.getRuleList();
				// Only the first rule of each scene is used; missing rule lists close the page.
				if ((startRules != null && startRules.size() > 0) & (endRules != null && endRules.size() > 0)) {
					startRule = startRules.get(0);
					endRule = endRules.get(0);
					triggerDevices = startRule.getTriggerDevices();
					// A rule without trigger devices gets one placeholder device with empty name,
					// room and icon, so get(0) below finds an entry.
					if (triggerDevices == null) {
						triggerDevices = new ArrayList<TriggerDevice>();
						TriggerDevice device = new TriggerDevice();
						device.setDevname("");
						device.setRoomname("");
						device.setIcon("");
						triggerDevices.add(device);
						startRule.addTriggerDevices(triggerDevices);
					}
					triggerDevices = endRule.getTriggerDevices();
					if (triggerDevices == null) {
						triggerDevices = new ArrayList<TriggerDevice>();
						TriggerDevice device = new TriggerDevice();
						device.setDevname("");
						device.setRoomname("");
						device.setIcon("");
						triggerDevices.add(device);
						endRule.addTriggerDevices(triggerDevices);
					}
					// The first condition of the first device holds the encoded value, with or
					// without the three-digit day prefix.
					String starttime = startRule.getTriggerDevices().get(0).getConditionList().get(0).getValue();
					String endtime = endRule.getTriggerDevices().get(0).getConditionList().get(0).getValue();
					LogUtils.logInfo("osmd:" + "starime:" + starttime + " endtime:" + endtime);
					String[] startime = TSceneUtil.getHoureMinute(starttime).split(":");
					startHour = startime[0];
					startMin = startime[1];
					String[] ssstartime = TSceneUtil.getHoureMinute(endtime).split(":");
					endHour = ssstartime[0];
					endMin = ssstartime[1];
					txtStartime.setText(TSceneUtil.getHoureMinute(starttime));
					//这种情况是跨夜（第二天）的情况
					if (TSceneUtil.getHoureMinute(starttime).compareTo(TSceneUtil.getHoureMinute(endtime)) > 0) {
						txtEndtime.setText("第二天 " + TSceneUtil.getHoureMinute(endtime));
					} else {
						txtEndtime.setText(TSceneUtil.getHoureMinute(endtime));
					}
					// Values longer than the four-digit time carry the day prefix: "0050830" gives
					// "005", then 5, binary "101", padded to "0000101", which checks cbs[4] and
					// cbs[6], that is cbThree and cbOne.
					if (starttime.length() > 4) {
						starttime = starttime.substring(0, 3);
						int tstartime = Integer.parseInt(starttime);
						String value = Integer.toBinaryString(tstartime);
						int a = 7 - value.length();
						for (int i = 0; i < a; i++) {
							value = "0" + value;
						}
						char[] arr = value.toCharArray();
						for (int i = 0; i < arr.length; i++) {
							if (arr[i] == '1') {
								if (i < cbs.length)
									cbs[i].setChecked(true);
							}
						}
					}
				} else {
					ToastUtil.showToast(this, "没有读取到可用的定时规则");
					finish();//直接关闭界面
				}
			} else {
				ToastUtil.showToast(this, "没有读取到对应的定时规则内容");
				finish();//直接关闭界面
			}
		} else {
			// New schedules start with every day selected and both times unset.
			setPageTitle("添加定时");
			createStartScene();
			createEndScene();
			for (CheckBox cb : cbs) {
				cb.setChecked(true);
			}
		}
	}

	private void createStartScene() {
		startScene = new TScene();
		startData = new TSceneData();
		startRules = new ArrayList<TRule>();

		startRule = new TRule();
		startRule.init();
		startRules.add(startRule);

		// actions and triggerDevices are shared fields reassigned here and again in
		// createEndScene, so after both calls they point at the end rule's lists.
		actions = startRule.getActions();
		TAction action = new TAction();
		TActionValue value = new TActionValue();

		action.setActionType("V1.2/organize/defence");

		// The uid is the stored user key when present, otherwise getUserId.
		if (!TextUtils.isEmpty(UserUtils.getStoredUserKey())) {
			value.setUid(UserUtils.getStoredUserKey());
		} else {
			value.setUid(UserUtils.getUserId());
		}
		// Action 1 marks the start scene; createEndScene uses 0 for the end scene and otherwise
		// builds the same structure.
		value.setAction(1);

		action.setActionValue(value);
		actions.addLast(action);
		sceneType = 5;
		startData.setSceneType(sceneType);
		startData.setRuleList(startRules);
		startData.setSceneEnable(1);
		startScene.setSceneData(startData);

		// The trigger list starts empty; changeTime fills it with the start device.
		triggerDevices = new ArrayList<TriggerDevice>();
		startRule.addTriggerDevices(triggerDevices);

		deleteTiming.setVisibility(View.GONE);
		txtStartime.setText("未设定");
	}

	private void createEndScene() {
		endScene = new TScene();
		endData = new TSceneData();
		endRules = new ArrayList<TRule>();

		endRule = new TRule();
		endRule.init();
		endRules.add(endRule);

		actions = endRule.getActions();
		TAction action = new TAction();
		TActionValue value = new TActionValue();

		action.setActionType("V1.2/organize/defence");

		if (!TextUtils.isEmpty(UserUtils.getStoredUserKey())) {
			value.setUid(UserUtils.getStoredUserKey());
		} else {
			value.setUid(UserUtils.getUserId());
		}
		value.setAction(0);

		action.setActionValue(value);
		actions.addLast(action);
		sceneType = 5;
		endData.setSceneType(sceneType);
		endData.setRuleList(endRules);
		endData.setSceneEnable(1);
		endScene.setSceneData(endData);

		triggerDevices = new ArrayList<TriggerDevice>();
		endRule.addTriggerDevices(triggerDevices);

		deleteTiming.setVisibility(View.GONE);
		txtEndtime.setText("未设定");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.startime_layout:
				selectime(txtStartime, startHour, startMin, true);
				break;

			case R.id.endtime_layout:
				selectime(txtEndtime, endHour, endMin, false);
				break;

			case R.id.btn_delete_timing:
				//删除定时规则
				showLoadding(getString(R.string.loaddding_message));
				// The button is visible only in edit mode, where both scenes carry ids from the
				// extras.
				new DefenceApi().setTimeDefendStatus(startScene.getId(), endScene.getId(), new DeleteTimingCallback(this));
				break;
		}
	}

	public void selectime(TextView textView, String hourr, String minn, final boolean load) {
		final TimePikerWithMillDialog timePickerDialog = new TimePikerWithMillDialog(this);
		timePickerDialog.show();
		//隐藏毫秒设置
		timePickerDialog.hideMill();

		// An empty hour or minute, as in a new schedule, opens the picker at 0.
		if (TextUtils.isEmpty(minn)) {
			timePickerDialog.setMinute(0);
		} else {
			timePickerDialog.setMinute(Integer.parseInt(minn));
		}

		if (TextUtils.isEmpty(hourr)) {
			timePickerDialog.setHoure(0);
		} else {
			timePickerDialog.setHoure(Integer.parseInt(hourr));
		}

		// TimePickedListener gets the dialog, the row's TextView and load, which is true for the
		// start row and false for the end row.
		timePickerDialog.setOnDialogClickListener(new TimePickedListener(this, timePickerDialog, load, textView));
	}

	/**
	 * 获得星期复选框的选中状态字符串
	 * 
	 * @return
	 */
	public String getweektime() {

		// For example, with only cbSeven and cbOne checked the result is "1000001"; the index
		// guard stops after seven boxes.
		char[] arr = new char[7];
		int index = 0;
		CheckBox box = null;
		for (View v : this.cbs) {
			index++;
			if (index > 7) {
				break;
			}
			box = (CheckBox) v;
			if (box.isChecked()) {
				arr[index - 1] = '1';
				LogUtils.logInfo("osmd:" + box.isChecked());
			} else {
				arr[index - 1] = '0';
			}

		}
		String tags = new String(arr);
		LogUtils.logInfo("osmd:" + tags);
		return tags;

	}

	/**
	 * 提交数据
	 */
	private void submitScene() {
		showLoadding(getString(R.string.loaddding_message));
		// Both scene data objects are serialized to JSON and sent in one request, after the
		// loading dialog is shown; CreateTimingCallback receives the reply.
		new DefenceApi().enableTimeDefend(GsonUtils.toJson(startScene.getSceneData()), GsonUtils.toJson(endScene.getSceneData()), new CreateTimingCallback(this));

	}

	/**
	 * 更新定时场景数据
	 */
	private void updateScene() {
		showLoadding(getString(R.string.loaddding_message));
		// The update also passes both scene ids and the start scene's enable flag for the pair.
		new DefenceApi().updateTimeDefendScene(GsonUtils.toJson(startScene.getSceneData()), GsonUtils.toJson(endScene.getSceneData()), startScene.getId(), endScene.getId(), startScene.getSceneData().getSceneEnable(), new UpdateTimingCallback(this));
	}

}
