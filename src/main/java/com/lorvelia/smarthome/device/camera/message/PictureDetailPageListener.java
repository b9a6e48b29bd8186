/*
 * Page listener for the picture detail pager. Each time a page is selected, it records that page's
 * alarm in the activity's readList if the alarm is still unread, building the list of alarms that
 * were viewed.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.support.v4.view.ViewPager;

/*
  页面切换，报警消息标记为已读
 */
class PictureDetailPageListener implements ViewPager.OnPageChangeListener {

    final TPictureDetailActivity activity;

    PictureDetailPageListener(TPictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (null != activity.ezAlarmInfoList) {
            // The position indexes ezAlarmInfoList directly, so pager pages must match that list
            // one to one. The contains check keeps each alarm in readList only once, and an isRead
            // value of 0 filters out alarms that are already read.
            if (null != activity.ezAlarmInfoList && !activity.readList.contains(activity.ezAlarmInfoList.get(position)) &&
                    activity.ezAlarmInfoList.get(position).getIsRead() == 0) {
                activity.readList.add(activity.ezAlarmInfoList.get(position));
            }

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
