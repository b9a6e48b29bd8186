/*
 * Shows the selected or normal check icon on the preview screen whenever the pager adapter reports
 * the selection flag of a page it has just created.
 */
package com.lorvelia.media.selectpic;

import com.lorvelia.media.R;

class PreviewSelectStateListener implements TPreviewActivity.MyAdapter.SelectStateListener {
    final TPreviewActivity activity;

    PreviewSelectStateListener(TPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectStateChanged(boolean state) {
        if (state) {
            activity.mkimg.setImageResource(R.drawable.pic_selected);
        } else {
            activity.mkimg.setImageResource(R.drawable.pic_selecte_normal);
        }
    }
}
