/*
 * Reacts to the index bar by showing the overlay with the touched letter and hiding it three
 * seconds after the last change. It also scrolls the list to the first row for that letter.
 */
package com.lorvelia.smarthome.location.view;

import android.view.View;

class IndexLetterListener implements IndexView.LetterChangedListener {

    final TCitySelectActivity activity;

    IndexLetterListener(TCitySelectActivity activity) {
        this.activity=activity;
    }


    @Override
    public void onLetterChanged(final String letter) {
        if (!activity.mShowing) {
            activity.mShowing = true;
            activity.mDialogTextView.setVisibility(View.VISIBLE);
        }
        activity.mDialogTextView.setText(letter);
        // Removing first restarts the 3000 ms timer, so the overlay stays up while the finger
        // keeps moving.
        activity.mHandler.removeCallbacks(activity.removeOverly);
        activity.mHandler.postDelayed(activity.removeOverly, 3000);
        if ("↑".equals(letter)) {
            activity.stickyListHeadersListView.setSelection(0);
        } else {
            // Because index and cities share positions, indexOf gives the first row whose index
            // string starts with this letter.
            activity.stickyListHeadersListView.setSelection(activity.index.indexOf(letter));
        }
    }
}
