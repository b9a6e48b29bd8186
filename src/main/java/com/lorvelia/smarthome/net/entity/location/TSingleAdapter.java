/*
 * Generic Android list adapter that holds a list of items of type K and reuses row views by
 * keeping a holder of type T in each view's tag. getView builds a new row through createView and
 * then createViewHolder only when no recycled view is passed in. Otherwise it reads the holder
 * back from the tag. In both cases setViewHolder then binds the current item to that holder.
 */
package com.lorvelia.smarthome.net.entity.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class TSingleAdapter<T, K> extends BaseAdapter {


    private Context context;
    private LayoutInflater inflater;
    private List<K> datas;

    public TSingleAdapter(Context context, List<K> datas) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    public K get(int position) {
        return datas.get(position);
    }

    public List<K> getDatas() {
        return datas;
    }

    /**
     * Only the list reference is replaced; no change notification is sent from this method.
     */
    public void setDatas(List<K> datas) {
        this.datas = datas;
    }

    private T t;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        System.currentTimeMillis();
        K k = null;
        // A position at or past the list size leaves k null, so both createViewHolder and
        // setViewHolder can receive a null item.
        if (position < datas.size())
            k = datas.get(position);
        T holder;
        if (view == null) {
            view = createView(inflater, parent, position);
            holder = createViewHolder(view, k, position);
            view.setTag(holder);
        } else {
            // Unchecked cast that relies on the recycled view having been created by this adapter,
            // whose views all get a holder tag.
            holder = (T) view.getTag();
        }
        setViewHolder(holder, k, position);
        System.currentTimeMillis();
        return view;
    }

    public abstract T createViewHolder(View v, K data, int position);

    public abstract void setViewHolder(T holder, K data, int position);

    public abstract View createView(LayoutInflater inflater, ViewGroup root, int position);

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }
}
