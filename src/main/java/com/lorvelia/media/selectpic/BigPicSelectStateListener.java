/*
 * Listens for adapter select-state changes on behalf of TSelectPicInBigActivity;
 * onSelectStateChanged takes no action.
 */
package com.lorvelia.media.selectpic;

class BigPicSelectStateListener implements TPreviewActivity.MyAdapter.SelectStateListener {
    final TSelectPicInBigActivity activity;
    BigPicSelectStateListener(TSelectPicInBigActivity tSelectPicInBigActivity) {
        activity = tSelectPicInBigActivity;
    }

    @Override
    public void onSelectStateChanged(boolean selected) {

    }
}
