/*
 * Supplies the two device-manage pages to a ViewPager. Each position maps to one entry in titles,
 * which serves both as the tab label and as the category passed to
 * TDevManageListFragment.newInstance. These strings must therefore match the ones that fragment
 * compares against.
 */
package com.lorvelia.smarthome.router;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class TDevManagePagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles = {"在线设备", "黑名单列表"};

    public TDevManagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return TDevManageListFragment.newInstance(titles[position]);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
