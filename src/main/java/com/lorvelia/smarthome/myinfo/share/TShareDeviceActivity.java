/*
 * Hosts the device-sharing page: a TabLayout over a ViewPager whose pages come from a
 * TSharePagerAdapter built on a new TShareList. initView reads the number of stored gateways once.
 * onCreateOptionsMenu uses that count to decide whether the share_device menu appears, and
 * choosing that item opens TAccountSearchAcitvity. The toolbar's navigation click is handled by
 * MainNavigationClickListener.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.net.entity.share.TShareList;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TShareDeviceActivity extends TBaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private TabLayout tabLayout;

    private ViewPager viewPager;

    private TShareList shareLists;

    private int gatewayCount;

    private TSharePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_device);
        initView();
    }

    @Override
    protected void initView() {

        setToolbar();

        setPageTitle("设备共享");

        tabLayout = (TabLayout) findViewById(R.id.tablayout);

        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // This is read in initView, which onCreate runs before the options menu is built, so the
        // menu sees this value. It is never refreshed, so gateways added while the page is open do
        // not make the menu appear.
        gatewayCount = (int) TApplication.getLiteOrm().queryCount(TGateWay.class);

        shareLists = new TShareList();

        pagerAdapter = new TSharePagerAdapter(getSupportFragmentManager(), shareLists);

        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);

        // Must come after setToolbar, because it uses the toolbar that setToolbar sets up.
        toolbar.setNavigationOnClickListener(new MainNavigationClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (gatewayCount > 0)
            getMenuInflater().inflate(R.menu.share_device, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.share_device:
                startActivity(new Intent(this, TAccountSearchAcitvity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {

    }
}
