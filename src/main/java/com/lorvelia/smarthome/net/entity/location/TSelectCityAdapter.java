/*
 * Feeds a sticky-header city list: each row shows a city's name, and rows are grouped under
 * headers that show the city's index. The row views come from the createView, createViewHolder and
 * setViewHolder overrides of TSingleAdapter. The header methods read the same list the adapter was
 * built with.
 */
package com.lorvelia.smarthome.net.entity.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelia.smarthome.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class TSelectCityAdapter extends TSingleAdapter<TSelectCityAdapter.ViewHolder,TCity> implements StickyListHeadersAdapter {
	 LayoutInflater layoutInflater;
	 private List<TCity> cities;

	public TSelectCityAdapter(Context mcontext, List<TCity> mlist) {
		super(mcontext, mlist);
		layoutInflater = LayoutInflater.from(mcontext);
		this.cities = mlist;
	}

	@Override
	public ViewHolder createViewHolder(View convertView, TCity data,int type) {
		ViewHolder holder = new ViewHolder();
		holder.txtName = (TextView) convertView
				.findViewById(R.id.cityname);
		return holder;
	}

	@Override
	public View createView(LayoutInflater layoutInflater, ViewGroup container,int type) {
		return layoutInflater
				.inflate(R.layout.activity_selectcity_item, null);
	}

	@Override
	public void setViewHolder(ViewHolder holder, final TCity data,int position) {
		holder.txtName.setText(data.getName());
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		// A header view is inflated on every call, and the passed convertView is not reused.
		convertView = layoutInflater.inflate(R.layout.activity_selectcity_itemheader,null);
		TextView txt_groupname = (TextView) convertView.findViewById(R.id.gourpname);
		txt_groupname.setText(cities.get(position).getIndex());
		return convertView;
	}

	/**
	 * 根据城市首字母分组
	 * @param position
	 * @return
	 */
	@Override
	public long getHeaderId(int position) {
		// The first character, widened to long, is the group id, so index "B" gives 66 and all
		// rows sharing a first character share one header. The list must already be sorted by
		// index for each group to form one run.
		return cities.get(position).getIndex().charAt(0);
	}

	static class ViewHolder {
		TextView txtName;
	}

}
