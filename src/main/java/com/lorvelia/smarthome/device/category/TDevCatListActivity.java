/*
 * Shows the first-level device categories in a three-column grid, from which the user opens a
 * category or starts a QR scan. The presenter fills the grid from the local database on creation
 * and again on every resume. showData copies each result into catList, which the adapter shares,
 * and notifies the adapter. Tapping a category queries its sub-devices and starts
 * TSubDevListActivity with them. The room id from the launching intent is stored in the static
 * AddDeviceState.selectedRoomId.
 */
package com.lorvelia.smarthome.device.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.device.add.common.AddDeviceState;
import com.lorvelia.smarthome.net.entity.device.DeviceCat;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.RecyclerSpace;
import com.lorvelia.smarthome.util.common.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一级设备广场
 * 选择品类并执行扫描
 */
public class TDevCatListActivity extends TBaseActivity implements DevCatAdapter.DevCatItemCallback, DevCatListContract.DevCatListView {

    private RecyclerView recyclerView;
    /**
     * The adapter keeps this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<DeviceCat> catList = new ArrayList<>();
    private DevCatAdapter adapter;
    private ImageView scanButton;
    private String devId;
    private DevCatListPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_catlist);
        // Forwarded unchanged to the sub-device screen when a category is tapped.
        devId = getIntent().getStringExtra("devId");
        initView();
        // Becomes -1 when the launching intent carries no roomid extra.
        AddDeviceState.selectedRoomId = getIntent().getIntExtra("roomid", -1);
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("添加设备");
        toolbar.setBackgroundResource(R.color.transparent);
        toolbar_divider.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.mipmap.icon_back_press);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        // The presenter is given this activity as its view, and loadCats calls back into showData
        // right away.
        presenter = new DevCatListPresenter(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_cat_dev);
        adapter = new DevCatAdapter(catList);

        // The adapter has to exist before this call, because showData notifies it. The data is in
        // catList before the adapter is attached to the RecyclerView.
        presenter.loadCats();
        recyclerView.setAdapter(adapter);
        // Three columns, so seven categories fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        final RecyclerSpace space = new RecyclerSpace(2);
        space.setColor(R.color.main_color_e3);
        recyclerView.addItemDecoration(space);
        adapter.setItemClickListener(this);
        scanButton = (ImageView) findViewById(R.id.image_scan_button);
        scanButton.setOnClickListener(new ScanClickListener(this));
    }


    /**
     * 查看子设备列表
     */
    @Override
    public void onItemClick(View view, int position, int catId) {
        Intent intent = new Intent(this, TSubDevListActivity.class);
        // Selects the sub-devices whose category_id equals the tapped category's id. The list
        // travels whole in the intent, so the next screen runs no query of its own.
        com.litesuits.orm.db.assit.QueryBuilder query = new com.litesuits.orm.db.assit.QueryBuilder<>(SubDevice.class)
                .where("category_id = ?", catId);
        List<SubDevice> list = null;
        list = TApplication.getLiteOrm().query(query);
        intent.putExtra("subList", (Serializable) list);
        intent.putExtra("devId", devId);
        // Positions in catList match the adapter rows, since the adapter shows this same list.
        intent.putExtra("catName", catList.get(position).getCatname());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first resume right after onCreate, so categories load twice at start.
        // After that they reload whenever the screen returns to the front.
        presenter.loadCats();
    }

    @Override
    public void showData(List data) {
        this.catList.clear();
        this.catList.addAll(data);
        List<DeviceCat> removes = new ArrayList<>();
        // Filtering happens only when getUserIdIfChanged returns a non-empty string. Then entries
        // with sn "Camera" or "Tu8tu_Router" are dropped from the copied list.
        if (!TextUtils.isEmpty(CommonUtils.getUserIdIfChanged())) {
            for (DeviceCat deviceCat : this.catList) {
                if (TextUtils.equals("Camera", deviceCat.getSn()) || TextUtils.equals("Tu8tu_Router", deviceCat.getSn())) {
                    // Matches are collected first and removed afterwards, because removing inside
                    // the for-each would throw ConcurrentModificationException.
                    removes.add(deviceCat);
                }
            }
            this.catList.removeAll(removes);
            removes.clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg, int code) {
    }

    @Override
    public void showEmpty(String msg, int code) {
    }

    @Override
    public void setPresenter(Object o) {

    }

    @Override
    protected void onDestroy() {
        // Detaching first means the presenter no longer holds this activity once it is destroyed.
        presenter.detachView();
        if (catList != null) {
            catList.clear();
            catList = null;
        }
        super.onDestroy();
    }
}
