/*
 * Shows a three-page swipeable walkthrough and then opens the login screen. Each page layout is
 * inflated, given its background image and collected into one list for the pager adapter. Only the
 * last page's button is wired, and tapping it starts login and closes this screen.
 */
package com.lorvelia.smarthome.welcomeguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.login.TLoginActivity;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class TWelcomeGuideActivity extends TBaseActivity
	implements View.OnClickListener{

	private List<View> views;
	private ViewPager viewPager;
	private Button next;
	private TGuideViewPagerAdapter adapter;
	private static final int[] images = {
		R.drawable.walkthroughs_1, 
		R.drawable.walkthroughs_2,
		R.drawable.walkthroughs_3
	};
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_guide);
		
		initView();
	}

	@Override
	protected void initView() {
		final int[] layoutIds = {
			R.layout.activity_welcome_guide_one,
			R.layout.activity_welcome_guide_two, 
			R.layout.activity_welcome_guide_three
		};
		
		views = new ArrayList<>();
		// images is read with the same index, so it must stay as long as layoutIds and in matching
		// order.
		for(int i = 0; i < layoutIds.length; i++) {
			View view = LayoutInflater.from(this).inflate(layoutIds[i], null);
			ImageView backImg = (ImageView) view.findViewById(R.id.backImg);
			Glide.with(context).load(images[i]).into(backImg);
			views.add(view);
		}
		viewPager = (ViewPager) findViewById(R.id.vp_guide);
		
		// Only the third page is searched, so that layout must contain the button; otherwise next
		// is null and setting its listener throws.
		next = (Button) views.get(views.size() - 1).findViewById(R.id.btn_welcome_guide_next);
		adapter = new TGuideViewPagerAdapter(views);
		viewPager.setAdapter(adapter);
		next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_welcome_guide_next:
				startActivity(new Intent(this, TLoginActivity.class));
				// finish takes the walkthrough off the back stack, so pressing Back from login
				// does not return here.
				finish();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Clearing the list before notifying makes the adapter report zero pages to the pager.
		views.clear();
		adapter.notifyDataSetChanged();
		
		next.setOnClickListener(null);
		views = null;
		adapter = null;
		viewPager = null;
	}
}
