/*
 * Feeds a ViewPager with one big-image fragment per alarm, taken from whichever of two alarm lists
 * it was given.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lorvelia.smarthome.net.entity.camera.lc.AlarmMessageInfo;
import com.videogo.openapi.bean.EZAlarmInfo;

import java.util.List;

public class TBigImagePagerAdapter extends FragmentStatePagerAdapter {

    private List<AlarmMessageInfo> alarmList;
    private List<EZAlarmInfo> ezAlarmList;

    public TBigImagePagerAdapter(FragmentManager fm, List<AlarmMessageInfo> alarmList, List<EZAlarmInfo> ezAlarmList) {
        super(fm);
        // Only one list is kept: a non-null first list wins and the second is then ignored, so
        // getItem and getCount branch on alarmList alone. Example: given both lists, every page
        // comes from the first.
        if (alarmList != null) {
            this.alarmList = alarmList;
        } else {
            this.ezAlarmList = ezAlarmList;
        }
    }


    @Override
    public Fragment getItem(int position) {
        return alarmList != null ? TBigImageFragment.newInstance(alarmList.get(position), null) : TBigImageFragment.newInstance(null, ezAlarmList.get(position));
    }

    @Override
    public int getCount() {
        return alarmList != null ? alarmList.size() : ezAlarmList.size();
    }
}
