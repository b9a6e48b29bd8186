package com.lorvelia.smarthome.haier.aircondition.model;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.custom.MyCustomButton;

import java.util.List;
import java.util.Map;

/**
 * Grid of the air conditioner's feature buttons. Each entry of the list is a map with an "icon"
 * (drawable id) and a "text". Every grid child is itself a MyCustomButton with the id
 * btn_mycustombutton, which the screens cast and look up. The buttons start non-clickable so the
 * touch reaches the grid's item click listener.
 */
public class TAirConditionAdapter extends BaseAdapter {

    private Context context;
    private List list;

    public TAirConditionAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCustomButton button;
        if (convertView instanceof MyCustomButton) {
            button = (MyCustomButton) convertView;
        } else {
            button = new MyCustomButton(context);
            button.setId(R.id.btn_mycustombutton);
            button.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            button.setBackgroundColor(Color.TRANSPARENT);
            button.setGravity(Gravity.CENTER);
            button.setClickable(false);
            button.setFocusable(false);
        }
        Map map = (Map) list.get(position);
        button.setText((String) map.get("text"));
        button.setDrawableTop((Integer) map.get("icon"));
        return button;
    }
}
