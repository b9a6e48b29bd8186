/*
 * Supplies two pages to a view pager, one per title, each a TShareListFragment built with that
 * title as its category and the same TShareList. The order of titles sets the page order: position
 * 0 is sent shares and position 1 is received shares.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorvelia.smarthome.net.entity.share.TShareList;

public class TSharePagerAdapter extends FragmentStatePagerAdapter{

    /**
     * These strings are also the category keys that TShareListFragment compares against, so
     * changing one changes which query its page runs.
     */
    private String[] titles = {"发出的共享", "接受的共享"};
    private TShareList shareList;

    public TSharePagerAdapter(FragmentManager fm, TShareList sharelist) {
        super(fm);
        this.shareList = sharelist;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter can destroy pages, and a new fragment is built each time
        // getItem is called for a position.
        return TShareListFragment.newInstance(titles[position],shareList);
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
