/*
 * Hosts the device-manage tabs. onCreate sets the layout, then initView wires the toolbar, the
 * title and a ViewPager backed by TDevManagePagerAdapter. setupWithViewPager then makes the
 * TabLayout build one tab per page, using getPageTitle for the labels.
 */
package com.lorvelia.smarthome.router;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TDeviceManageActivity extends TBaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TDevManagePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_manage);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("设备管理");
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Uses this activity's support FragmentManager, so the page fragments belong to this
        // activity.
        pagerAdapter = new TDevManagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
