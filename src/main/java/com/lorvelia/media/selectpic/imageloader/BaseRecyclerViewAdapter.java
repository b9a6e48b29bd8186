package com.lorvelia.media.selectpic.imageloader;

import android.support.v7.widget.RecyclerView;

/**
 * 扩展RecyclerView.ViewHolder
 */

public class BaseRecyclerViewAdapter extends RecyclerView.ViewHolder {

    /**
     * Protected, so instances come only from subclasses; no item view is passed.
     */
    protected BaseRecyclerViewAdapter() {
        super(null);
    }
}
