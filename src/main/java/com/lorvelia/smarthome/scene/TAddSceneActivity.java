package com.lorvelia.smarthome.scene;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.SceneApi;
import com.lorvelia.smarthome.scene.build.TAction;
import com.lorvelia.smarthome.scene.build.TRule;
import com.lorvelia.smarthome.scene.build.TScene;
import com.lorvelia.smarthome.scene.build.TSceneData;
import com.lorvelia.smarthome.scene.build.TSceneType;
import com.lorvelia.smarthome.scene.build.TriggerDevice;
import com.lorvelia.smarthome.scene.newscene.TAddTaskDeviceListActivity;
import com.lorvelia.smarthome.scene.newscene.TSceneAdapter;
import com.lorvelia.smarthome.scene.selectpic.TSelectSceneIconActivity;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.view.TimePikerWithMillDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates a scene, or edits the one passed as the "scene" extra: name, icon, the trigger
 * conditions (device or timing, hidden for manual scenes) and the ordered task list. Saving
 * creates or updates the scene on the server and posts it on MainThreadBus.
 */
public class TAddSceneActivity extends TBaseActivity implements View.OnClickListener {

    private static final int REQUEST_TRIGGER = 1;
    private static final int REQUEST_TASKS = 2;
    private static final int REQUEST_ACTION = 3;
    private static final int REQUEST_ICON = 4;
    private static final int REQUEST_NAME = 5;

    TScene scene;
    TRule rule;
    /**
     * The rule's own action list, shared with the adapter, so it is refilled in place.
     */
    List<TAction> actions;
    /**
     * The rule's trigger list, shared with the trigger adapter.
     */
    List<TriggerDevice> triggerDeviceList = new ArrayList<>();
    int sceneType = TSceneType.TYPE_HAND;
    /**
     * Position of the action opened from the list, read back when its page returns.
     */
    int edtPosition = -1;

    TSceneAdapter adapter;
    TriggerAdapter triggerAdapter;
    RecyclerView recyclerView;
    View addTaskAction;
    View layoutTrigger;
    private RecyclerView triggerRecyclerView;
    private View addTriggerView;
    private TextView nameText;
    private SimpleDraweeView iconImage;
    private CompoundButton typeSwitch;
    private boolean isEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addscene);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();
        nameText = findView(R.id.txt_scene_name);
        iconImage = findView(R.id.img_scene_icon);
        typeSwitch = findView(R.id.switch_scene_type);
        layoutTrigger = findView(R.id.layout_trigger);
        triggerRecyclerView = findView(R.id.trigger_recyclerview);
        addTriggerView = findView(R.id.add_trigger);
        recyclerView = findView(R.id.recyclerView);
        addTaskAction = findView(R.id.add_task_action);

        findView(R.id.layout_scene_name).setOnClickListener(this);
        iconImage.setOnClickListener(this);
        addTriggerView.setOnClickListener(this);
        addTaskAction.setOnClickListener(this);
        findView(R.id.btn_save).setOnClickListener(new CheckSaveClickListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        triggerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("scene")) {
            isEdit = true;
            scene = (TScene) intent.getSerializableExtra("scene");
        }
        if (scene != null && scene.getSceneData() != null && scene.getSceneData().getRuleList() != null
                && scene.getSceneData().getRuleList().size() > 0) {
            rule = scene.getSceneData().getRuleList().get(0);
            sceneType = scene.getSceneData().getSceneType();
        } else {
            if (scene == null) {
                scene = new TScene();
            }
            rule = new TRule();
            rule.init();
            sceneType = TSceneType.TYPE_HAND;
        }
        if (rule.getActions() == null || rule.getTriggerDevices() == null) {
            TRule fresh = new TRule();
            fresh.init();
            if (rule.getActions() == null) {
                rule.setActions(fresh.getActions());
            }
            if (rule.getTriggerDevices() == null) {
                rule.setTriggerDevices(fresh.getTriggerDevices());
            }
        }
        setPageTitle(isEdit ? "编辑场景" : "添加场景");
        actions = rule.getActions();
        triggerDeviceList = rule.getTriggerDevices();

        nameText.setText(TextUtils.isEmpty(scene.getName()) ? "" : scene.getName());
        if (!TextUtils.isEmpty(scene.getIcon())) {
            iconImage.setImageURI(Uri.parse(scene.getIcon()));
        }

        adapter = new TSceneAdapter(actions, this);
        adapter.setOnItemClickListener(new ActionItemClickListener(this));
        adapter.setOnItemLongClickListener(new ActionItemLongClickListener(this));
        recyclerView.setAdapter(adapter);

        triggerAdapter = new TriggerAdapter(this, triggerDeviceList);
        triggerAdapter.setOnItemClickListener(new TriggerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, TriggerDevice device) {
                selectTrigger(device);
            }
        });
        triggerAdapter.setOnItemLongClickListener(new TriggerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position, TriggerDevice device) {
                triggerDeviceList.remove(device);
                updateTriggerView();
            }
        });
        triggerRecyclerView.setAdapter(triggerAdapter);

        typeSwitch.setChecked(sceneType != TSceneType.TYPE_HAND);
        layoutTrigger.setVisibility(sceneType != TSceneType.TYPE_HAND ? View.VISIBLE : View.GONE);
        typeSwitch.setOnCheckedChangeListener(new SceneTypeSwitchListener(this));
        updateTriggerView();
        updateActionView();
    }

    /**
     * Shows the trigger list in the mode of the current scene type, or the add entry when empty.
     */
    final void updateTriggerView() {
        triggerAdapter.setMode(sceneType == TSceneType.TYPE_TIME ? 2 : 0);
        triggerAdapter.notifyDataSetChanged();
        if (triggerDeviceList.size() > 0) {
            triggerRecyclerView.setVisibility(View.VISIBLE);
            addTriggerView.setVisibility(View.GONE);
        } else {
            triggerRecyclerView.setVisibility(View.GONE);
            addTriggerView.setVisibility(View.VISIBLE);
        }
    }

    private void updateActionView() {
        if (actions.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            addTaskAction.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            addTaskAction.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the trigger picker; with a trigger it edits that one.
     */
    private void selectTrigger(TriggerDevice device) {
        Intent intent = new Intent(this, TAddSceneSelectDeviceActivity.class);
        intent.putExtra("scenetype", sceneType);
        if (device != null && triggerDeviceList.size() > 0) {
            intent.putExtra("triggerdevice", (Serializable) new ArrayList<>(triggerDeviceList));
            intent.putExtra("deviceid", device.getDevId());
            if (sceneType == TSceneType.TYPE_TIME) {
                intent.putExtra("triggerdevice_time", device);
            }
        }
        startActivityForResult(intent, REQUEST_TRIGGER);
    }

    /**
     * Opens the device list to pick the scene's tasks.
     */
    public void addTask() {
        Intent intent = new Intent(this, TAddTaskDeviceListActivity.class);
        intent.putExtra("actions", (Serializable) new ArrayList<>(actions));
        startActivityForResult(intent, REQUEST_TASKS);
    }

    /**
     * Lets the user pick the interval of one action; the hour becomes its timeout.
     */
    public void showTime(TAction action) {
        TimePikerWithMillDialog timePikerWithMillDialog = new TimePikerWithMillDialog(this);
        timePikerWithMillDialog.show();
        timePikerWithMillDialog.hideMill();
        timePikerWithMillDialog.setHoure(action.getTimeOut());
        timePikerWithMillDialog.setMinute(0);
        timePikerWithMillDialog.setOnDialogClickListener(new TimeoutPickerListener(this, timePikerWithMillDialog, action));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_scene_name) {
            Intent intent = new Intent(this, TEdtSceneNameActivity.class);
            intent.putExtra("name", nameText.getText().toString());
            startActivityForResult(intent, REQUEST_NAME);
        } else if (id == R.id.img_scene_icon) {
            startActivityForResult(new Intent(this, TSelectSceneIconActivity.class), REQUEST_ICON);
        } else if (id == R.id.add_trigger) {
            selectTrigger(null);
        } else if (id == R.id.add_task_action) {
            addTask();
        }
    }

    /**
     * Checks name, tasks and triggers, then creates or updates the scene.
     */
    public void checkToSave() {
        String name = nameText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请输入场景名称");
            return;
        }
        if (actions.size() == 0) {
            ToastUtil.showToast(this, "请添加任务");
            return;
        }
        if (sceneType != TSceneType.TYPE_HAND && triggerDeviceList.size() == 0) {
            ToastUtil.showToast(this, "请添加触发条件");
            return;
        }
        scene.setName(name);
        TSceneData sceneData = scene.getSceneData() == null ? new TSceneData() : scene.getSceneData();
        List<TRule> rules = new ArrayList<>();
        rules.add(rule);
        sceneData.setRuleList(rules);
        sceneData.setSceneType(sceneType);
        sceneData.setSceneEnable(1);
        scene.setSceneData(sceneData);

        showLoadding("正在保存...");
        if (isEdit) {
            new SceneApi().updateScene(scene, String.valueOf(scene.getNotice()), String.valueOf(scene.getGid()),
                    new UpdateSceneCallback(this, scene));
        } else {
            new SceneApi().createScene(scene, String.valueOf(scene.getGid()), CommonUtils.getUserIdIfChanged(),
                    new SaveSceneCallback(this, scene));
        }
    }

    /**
     * Hands the saved scene to the scene list, which adds or replaces it by id.
     */
    final void postTSceneToList(TScene scene) {
        MainThreadBus.getInstance().post(scene);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_TRIGGER:
                sceneType = data.getIntExtra("scenetype", sceneType);
                List<TriggerDevice> triggers = (List<TriggerDevice>) data.getSerializableExtra("triggerdevice");
                triggerDeviceList.clear();
                if (triggers != null) {
                    triggerDeviceList.addAll(triggers);
                }
                updateTriggerView();
                break;
            case REQUEST_TASKS:
                List<TAction> picked = (List<TAction>) data.getSerializableExtra("actions");
                actions.clear();
                if (picked != null) {
                    actions.addAll(picked);
                }
                updateActionView();
                break;
            case REQUEST_ACTION:
                TAction action = (TAction) data.getSerializableExtra("action");
                if (action != null && edtPosition >= 0 && edtPosition < actions.size()) {
                    TAction old = actions.get(edtPosition);
                    action.setTimeOut(old.getTimeOut());
                    actions.set(edtPosition, action);
                    adapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_ICON:
                String url = data.getStringExtra("pic_url");
                if (!TextUtils.isEmpty(url)) {
                    scene.setIcon(url);
                    iconImage.setImageURI(Uri.parse(url));
                }
                break;
            case REQUEST_NAME:
                nameText.setText(data.getStringExtra("name"));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        DialogUtil.showChoiceDialogWithListeners(this, "", "场景尚未保存，确定要离开吗？", "取消", "离开",
                new DismissDialogListener(this), new ExitConfirmListener(this));
    }
}
