/*
 * Click listener that keeps the TShareListFragment it was created for in a field.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.view.View;

class ShareListClickListener implements View.OnClickListener {

    final TShareListFragment fragment;

    ShareListClickListener(TShareListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
    }
}
