package com.lorvelia.smarthome.haier.experiencecenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.haier.waterheater.model.TWaterHeaterRecyclerViewAdapter;
import com.lorvelia.smarthome.haier.waterheater.model.WaterHeaterContract;
import com.lorvelia.smarthome.haier.waterheater.presenter.HeaterPresenter;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Experience-center water heater: the same screen as the device one, but the state lives only
 * here, so power, temperature and the two reservations can be tried without a device.
 */
public class TWaterHeaterActivity extends TBaseActivity implements View.OnClickListener, TWaterHeaterRecyclerViewAdapter.OrderItemListener, WaterHeaterContract.View2<WaterHeaterContract.Presenter> {

    private static final int ORDER_REQUEST = 100;

    private LinearLayout background;
    private RelativeLayout rlStatus;
    private LinearLayout llStatus;
    private ImageView sub, add, power;
    private TextView currentTempBig, currentTempSmall, heatingStatus;
    RecyclerView recyclerView;
    TWaterHeaterRecyclerViewAdapter.OrderViewHolder orderViewHolder;
    private TWaterHeaterRecyclerViewAdapter adapter;
    private Map<String, Object> map = new HashMap<>();
    private HeaterPresenter presenter;
    boolean isOpen = false;
    private int targetTemp = 50;
    private int currentTemp = 45;

    @Override
    public void setPresenter(WaterHeaterContract.Presenter presenter) {
        if (this.presenter == null) {
            this.presenter = (HeaterPresenter) presenter;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new HeaterPresenter(this);
        setContentView(R.layout.activity_water_heater);
        initView();
        presenter.fetchStatus();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("电热水器");
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.icon_back_press);
        findViewById(R.id.toolbar_divider).setVisibility(View.GONE);
        background = (LinearLayout) findViewById(R.id.ll_water_heater_bg);
        rlStatus = (RelativeLayout) findViewById(R.id.rl_water_heater_status);
        llStatus = (LinearLayout) findViewById(R.id.ll_water_heater_status);
        sub = (ImageView) findViewById(R.id.iv_water_heater_sub);
        add = (ImageView) findViewById(R.id.iv_water_heater_add);
        power = (ImageView) findViewById(R.id.iv_water_heater_power);
        sub.setOnClickListener(this);
        add.setOnClickListener(this);
        power.setOnClickListener(this);
        currentTempBig = (TextView) findViewById(R.id.tv_water_heater_temp_big);
        currentTempSmall = (TextView) findViewById(R.id.tv_waterheater_temp_small);
        heatingStatus = (TextView) findViewById(R.id.tv_water_heater_status);
        recyclerView = (RecyclerView) findViewById(R.id.rv_water_heater);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        map.put("r1Runing", false);
        map.put("r1TimeHH", "00");
        map.put("r1TimeMM", "00");
        map.put("r1Temp", "50");
        map.put("r2Runing", false);
        map.put("r2TimeHH", "00");
        map.put("r2TimeMM", "00");
        map.put("r2Temp", "50");
        adapter = new TWaterHeaterRecyclerViewAdapter(context, map, presenter);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_water_heater_sub:
                presenter.decreaseTemp();
                break;
            case R.id.iv_water_heater_add:
                presenter.increaseTemp();
                break;
            case R.id.iv_water_heater_power:
                presenter.togglePower();
                break;
        }
    }

    @Override
    public void getStatus() {
        // Nothing to load: the experience screen starts from its own defaults.
        presenter.refresh();
    }

    @Override
    public void refreshUI() {
        if (isOpen) {
            background.setBackgroundResource(R.drawable.waterheater_on_bg_color);
            power.setImageResource(R.drawable.icon_power_off);
            rlStatus.setVisibility(View.VISIBLE);
            llStatus.setVisibility(View.GONE);
        } else {
            background.setBackgroundResource(R.drawable.aircondition_off_bg_color);
            power.setImageResource(R.drawable.icon_water_heater_power);
            rlStatus.setVisibility(View.INVISIBLE);
            llStatus.setVisibility(View.VISIBLE);
        }
        currentTempSmall.setText("当前水温：" + currentTemp + "℃");
        currentTempBig.setText(targetTemp + "");
        heatingStatus.setText(currentTemp >= targetTemp ? "正在保温" : "正在加热");
        adapter.notifyDataSetChanged();
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new OrderButtonsLayoutListener(this));
        boolean running = (boolean) map.get("r1Runing") || (boolean) map.get("r2Runing");
        add.setVisibility(running ? View.INVISIBLE : View.VISIBLE);
        sub.setVisibility(running ? View.INVISIBLE : View.VISIBLE);
        add.setEnabled(isOpen);
        sub.setEnabled(isOpen);
    }

    @Override
    public void powerSwitch() {
        isOpen = !isOpen;
        presenter.refresh();
    }

    @Override
    public void add() {
        targetTemp = targetTemp < 75 ? targetTemp + 1 : 75;
        presenter.refresh();
    }

    @Override
    public void sub() {
        targetTemp = targetTemp > 35 ? targetTemp - 1 : 35;
        presenter.refresh();
    }

    /**
     * The row's switch was flipped: the reservation runs while it is checked.
     */
    @Override
    public void order(int position) {
        orderViewHolder = (TWaterHeaterRecyclerViewAdapter.OrderViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(position));
        map.put(position == 0 ? "r1Runing" : "r2Runing", orderViewHolder.switchView.isChecked());
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                presenter.refresh();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!isOpen) {
            return;
        }
        TWaterHeaterRecyclerViewAdapter.OrderViewHolder holder = (TWaterHeaterRecyclerViewAdapter.OrderViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(position));
        Intent intent = new Intent(this, TWaterHeaterOrderActivity.class);
        intent.putExtra("num", position);
        intent.putExtra("time", holder.timeView.getText().toString());
        intent.putExtra("temp", holder.tempView.getText().toString());
        startActivityForResult(intent, ORDER_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ORDER_REQUEST && data != null && data.getBooleanExtra("isNewOrdered", false)) {
            int num = data.getIntExtra("num", -1);
            if (num == 0 || num == 1) {
                String prefix = num == 0 ? "r1" : "r2";
                map.put(prefix + "Runing", true);
                map.put(prefix + "TimeHH", data.getStringExtra("houre"));
                map.put(prefix + "TimeMM", data.getStringExtra("min"));
                map.put(prefix + "Temp", data.getStringExtra("temp"));
                presenter.refresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }
}
