/*
 * Keeps the preview's done label and check icon in step with the page the user lands on. Scroll
 * offset and scroll state callbacks are ignored.
 */
package com.lorvelia.media.selectpic;

import android.support.v4.view.ViewPager;

import com.lorvelia.media.R;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final TPreviewActivity activity;

    PreviewPageChangeListener(TPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With a limit of 0 the label is left as it was written during setup.
        if (activity.MaxCOUNT != 0) {
            activity.setOkText(activity.SelectedNumber);
        }
        // Reads the flag of the newly shown picture, correcting an icon that page creation may
        // have set for a neighbouring page.
        if (activity.data.get(position).isHaselected()) {
            activity.mkimg.setImageResource(R.drawable.pic_selected);
        } else {
            activity.mkimg.setImageResource(R.drawable.pic_selecte_normal);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
