/*
 * Base RecyclerView adapter typed by its view holder, which must extend BaseRecyclerViewHolder,
 * and by a data type D.
 */
package com.lorvelia.smarthome.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class TBaseRecyclerAdapter<T extends TBaseRecyclerAdapter.BaseRecyclerViewHolder, D> extends RecyclerView.Adapter<T> {

    public static class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

        protected BaseRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
