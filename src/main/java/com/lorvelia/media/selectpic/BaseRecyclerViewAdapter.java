/*
 * Base adapter that keeps a list of items, reports the list size as the item count and forwards
 * each bind to bindItem with the item at that position.
 */
package com.lorvelia.media.selectpic;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, T2 extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<T2> {


    public List<T> items;

    protected BaseRecyclerViewAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(T2 t2, int i) {
        bindItem(t2, items.get(i), i);
    }


    public abstract void bindItem(T2 holder, T item, int position);

}
