/*
 * Serves a fixed list of ready-made page Views to a ViewPager and uses each View itself as the
 * item key, so adding, removing and matching a page all work on the same object.
 */
package com.lorvelia.smarthome.welcomeguide;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TGuideViewPagerAdapter extends PagerAdapter{

	private List<View> views;
	
	public TGuideViewPagerAdapter(List<View> views){
		this.views = views;
	}
	
	@Override
	public int getCount() {
		// A null list yields zero pages instead of throwing.
		return views != null ? views.size() : 0;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// An identity check is enough here because instantiateItem returns the page View itself as
		// the key.
		return view == ((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container).addView(views.get(position), 0);
		return views.get(position);
	}

}
