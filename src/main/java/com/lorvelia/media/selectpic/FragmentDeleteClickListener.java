/*
 * Click handler for the delete view on each preview page, keeping a reference to that page's
 * fragment.
 */
package com.lorvelia.media.selectpic;

import android.view.View;

class FragmentDeleteClickListener implements View.OnClickListener {
    final TPreviewActivity.ArrayListFragment fragment;

    FragmentDeleteClickListener(TPreviewActivity.ArrayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
