/*
 * Pager adapter that serves fragments from a list shared with MainActivity and builds each tab's
 * custom view from a title array and a fixed icon table. getPageTitle returns null, so TabLayout
 * draws no title text of its own, and the titles appear only in the custom views.
 */
package com.lorvelia.smarthome.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.base.TBaseFragment;

import java.util.List;

public class TMainPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * This is the same list object MainActivity holds, so clearing it in onDestroy and then
     * calling notifyDataSetChanged makes getCount 0.
     */
    private List<TBaseFragment> fragments;
    private Context context;
    private CharSequence[] titles;
    /**
     * Indexed by tab position, so createTabView throws for a position past 3, or when titles has
     * fewer entries than there are pages.
     */
    private int[] iconResIds = {
            R.drawable.icon_home_selector,
            R.drawable.icon_device_selector,
            R.drawable.icon_smart_selector,
            R.drawable.icon_user_selector
    };

    public TMainPagerAdapter(Context context, FragmentManager fm, List<TBaseFragment> fragments, CharSequence[] titles) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    public View createTabView(int position) {
        // Inflated with a null parent because TabLayout attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_main_activity, null);
        ((TextView) (view.findViewById(R.id.tab_text))).setText(titles[position]);
        ((ImageView) (view.findViewById(R.id.tab_icon))).setImageResource(iconResIds[position]);
        return view;
    }
}
