/*
 * Lets the user pick the device whose state triggers a scene, or the timed-execution entry.
 * onCreate builds the list and init then reads the "triggerdevice" and "scenetype" extras. For an
 * edited scene, init goes straight to the web condition page (request 1) or the time setting page
 * (request 3). onActivityResult wraps the returned TriggerDevice into a list and hands it back to
 * the caller with the scene type. The sceneType field records which path was taken so the result
 * can report it.
 */
package com.lorvelia.smarthome.scene;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.scene.build.TSceneUtil;
import com.lorvelia.smarthome.scene.build.TriggerDevice;
import com.lorvelia.smarthome.scene.newscene.TDeviceNotifiTimeSetingActivity;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.web.TWebActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TAddSceneSelectDeviceActivity extends TBaseActivity
{

    /**
     * This holds the trigger list passed in for editing, and later the list built from the
     * returned result.
     */
    List<TriggerDevice> triggerDevices;
    TSceneSelectDeviceAdapter adapter;

    List<TDevice> deviceList;
    /**
     * The scene type recorded by init and sent back with the result. It stays 0 if init returns
     * early because the trigger list is empty.
     */
    int sceneType;

    DataBase liteOrm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addscenedevselect);
        setToolbar();

        deviceList = new ArrayList<TDevice>();

        // The database switch is made before getLiteOrm, so the device query below runs against
        // the database that switch selects.
        TApplication.change2ShareDb();
        liteOrm = TApplication.getLiteOrm();
        QueryBuilder<TDevice> deviceQuery=new QueryBuilder<TDevice>(TDevice.class);
        // Only devices whose hide column is 0 are offered.
        deviceQuery.where("hide=?",0);
        List<TDevice> listTDevice = liteOrm.query(deviceQuery);

        // A synthetic entry for timed execution; the adapter recognises it by this exact name and
        // by its position 0.
        TDevice device = new TDevice();
        device.setDevname("定时执行");
        device.setCover("2130903152");

        if(listTDevice != null && listTDevice.size() > 0)
        {
            for(TDevice temp:listTDevice)
            {
                // only devices whose first sub device can act as a trigger
                List<SubDevice> listSubDevice = TApplication.getLiteOrm().query(new QueryBuilder<>(SubDevice.class).where("sn=?", temp.getSn()));
                // A device with no sub devices is skipped, and only the first sub device's
                // istrigger value decides whether the device is included.
                if (listSubDevice != null && listSubDevice.size() > 0)
                {
                    SubDevice subDevice = listSubDevice.get(0);
                    if (subDevice.getIstrigger()==1)
                    {
                        deviceList.add(temp);
                    }
                }
            }
        }

        // The entry is inserted at index 0 after filtering, so it is always first even when no
        // device qualifies.
        deviceList.add(0,device);

        adapter = new TSceneSelectDeviceAdapter(deviceList, this);
        adapter.setOnItemClickListener(new DeviceSelectListener(this));
        RecyclerView recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        init();
    }

    /**
     * init chooses the path from the intent. With a "triggerdevice" extra the scene is being
     * edited: type 1 only records the type, type 0 opens the device's web condition page, and type
     * 2 opens the time setting page. Without that extra, the given type (default 1) is simply
     * recorded for the list.
     */
    public void init()
    {
        if(getIntent().hasExtra("triggerdevice")){
            // This local variable shadows the field, which is why the branches assign
            // this.sceneType explicitly.
            int sceneType=getIntent().getIntExtra("scenetype",1);
            adapter.setSceneType(sceneType);
            adapter.notifyDataSetChanged();
            if (sceneType == 1)
            {
                this.sceneType=1;
            } else
            {
                triggerDevices = (List<TriggerDevice>) getIntent().getSerializableExtra("triggerdevice");

                // Types 0 and 2 need an existing trigger list; when it is missing or empty, init
                // returns and leaves the selection list on screen.
                if (triggerDevices == null || triggerDevices.size() == 0)
                {
                    return;
                }

                if (sceneType == 0.0)
                {
                    this.sceneType=0;
                    Intent intent = new Intent(TAddSceneSelectDeviceActivity.this, TWebActivity.class);
                    LogUtils.logInfo("osmd:进来的"+getIntent().getLongExtra("deviceid",-1));
                    // A missing "deviceid" extra reads as -1, and then no page is opened.
                    long devid=getIntent().getLongExtra("deviceid",-1);
                    if (devid!=-1)
                    {
                        TDevice device=TApplication.getLiteOrm().queryById(devid,TDevice.class);
                        if (device!=null)
                        {
                            String url=device.getUrl();
                            // When the device has no URL of its own, the first sub device's select
                            // URL is used instead.
                            if (TextUtils.isEmpty(url))
                            {
                                List<SubDevice> listSubDevice=TApplication.getLiteOrm().query(new QueryBuilder<>(SubDevice.class).where("sn=?",device.getSn()));
                                if (listSubDevice!=null&&listSubDevice.size()>0)
                                {
                                    url=listSubDevice.get(0).getSelecturl();
                                }
                            }
                            // The page parameters are appended to the URL; for example, url
                            // "p?x=1" and devid 5 give "p?x=1&html=1&devid=5&type=1&data="
                            // followed by the JSON of the first trigger's condition list.
                            intent.putExtra("url", url+ "&html=1&devid=" + device.getDevid()+"&type="+1+"&data="+new Gson().toJson(triggerDevices.get(0).getConditionList()));
                            LogUtils.logInfo("osmd:"+url);
                            startActivityForResult(intent, 1);
                        }
                    }
                } else if (sceneType == 2.0)
                {
                    this.sceneType=2;
                    Intent intent = new Intent(TAddSceneSelectDeviceActivity.this, TDeviceNotifiTimeSetingActivity.class);
                    intent.putExtra("scenetype", 2);
                    // The earlier time setting is forwarded only when the caller supplied it, so
                    // the time page can start from it.
                    if (getIntent().hasExtra("triggerdevice_time"))
                    {
                        intent.putExtra("triggerdevice_time",getIntent().getSerializableExtra("triggerdevice_time"));
                    }
                    startActivityForResult(intent, 3);
                }
            }
        }else{
            int sceneType=getIntent().getIntExtra("scenetype",1);
            this.sceneType=sceneType;
            adapter.setSceneType(sceneType);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 选择完成
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave this activity open on the list.
        if (resultCode == RESULT_OK)
        {
            if(requestCode == 3)
            {
                // The time page returns a single TriggerDevice, and it is wrapped as a one-element
                // list.
                TriggerDevice triggerDevice = (TriggerDevice) data.getSerializableExtra("triggerdevice");

                LogUtils.logInfo("osmd:"+triggerDevice.getDevId()+"---sceneType"+sceneType);

                triggerDevices = new ArrayList<>();
                triggerDevices.add(triggerDevice);

                // The same result intent is reused, so anything else the child put in it also
                // reaches this activity's caller.
                data.putExtra("scenetype",sceneType);
                // The cast selects putExtra's Serializable overload for the ArrayList.
                data.putExtra("triggerdevice", (Serializable) triggerDevices);

                setResult(RESULT_OK, data);
                finish();
            }
            else if (requestCode == 1)
            {
                TriggerDevice triggerDevice = (TriggerDevice) data.getSerializableExtra("triggerdevice");

                boolean needAddDefault = false;

                // needAddDefault is true unless the previous list held two or more triggers. With
                // two or more, the new list holds only the returned trigger.
                if (triggerDevices != null && triggerDevices.size() > 1)
                {

                } else
                {
                    needAddDefault = true;
                }

                triggerDevices = new ArrayList<>();
                // The returned trigger always goes first; when needAddDefault is set, a default
                // trigger from TSceneUtil goes second, giving a two-element list.
                triggerDevices.add(0, triggerDevice);

                if (needAddDefault)
                {
                    TriggerDevice defaultTriggerDevice = TSceneUtil.createDefaultTriggerDevice();
                    triggerDevices.add(1, defaultTriggerDevice);
                }

                data.putExtra("scenetype",sceneType);
                data.putExtra("triggerdevice", (Serializable) triggerDevices);

                setResult(RESULT_OK, data);
                finish();
            }

        }
    }


    @Override
    protected void initView()
    {

    }
}
