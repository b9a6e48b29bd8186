package com.lorvelia.media.selectpic.imageloader;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 扩展RecyclerView.ViewHolder
 */

public class BaseRecyclerViewAdapter extends RecyclerView.ViewHolder {

    /**
     * Protected, so instances come only from subclasses, which pass their item view.
     */
    protected BaseRecyclerViewAdapter(View itemView) {
        super(itemView);
    }
}
