/*
 * Compares the router's current and offered firmware versions taken from the "router_status"
 * extra. It colours each version string with a span and shows the update button only when a
 * different new version exists; without a status or current version the screen closes. Update
 * progress runs through UpdateProgressHandler messages: startUpdate drives message 2, startLoad
 * drives message 1, and loadUpdateProcess schedules UpdateStatusPollRunnable 3 seconds later
 * unless loading is complete. finish clears both message types.
 */
package com.lorvelia.smarthome.router;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.router.TRouterStatus;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TRouterUpdateActivity  extends TBaseActivity{

	TextView txtUpdateProgressInfo;
	TextView txtVersionTips;
	TextView txtInfo;
	ProgressBar progressbar;
	Button btnUpdate;
	private TRouterStatus status;
	private boolean isloading;
	/**
	 * Holds the offered version only when an update is shown; it stays null when the firmware is
	 * already current.
	 */
	String newVersion;
	boolean isupdating;

	/**
	 * Left empty; onCreate does all view setup itself.
	 */
	@Override
	protected void initView() {
	}

	@Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routerupdate);
		setToolbar();
		status = (TRouterStatus) getIntent().getSerializableExtra("router_status");
		txtUpdateProgressInfo = (TextView) findViewById(R.id.txt_update_progress);
		txtVersionTips = (TextView) findViewById(R.id.txt_version_tips);
		txtInfo = (TextView) findViewById(R.id.txt_ifo);
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		btnUpdate = (Button) findViewById(R.id.btn_update);
		// The empty and non-null checks must come first because the version strings are
		// concatenated and compared below.
		if (status !=null  && !TextUtils.isEmpty(status.getCurrentVersion())) {
			if (status.getNewVersion() != null && !status.getCurrentVersion().equals(status.getNewVersion())) {
				String tips = "当前版本：V"+status.getCurrentVersion()+"\n检查到新版本：V"+status.getNewVersion();
				// Span bounds come from the first occurrence of "V" plus the version. For current
				// "1.0", the span starts at that text's index in the first line and covers 4
				// characters.
				int indexOld = tips.indexOf("V"+status.getCurrentVersion());
				int endIndexOld = indexOld + ("V"+status.getCurrentVersion()).length();
				int indexNew = tips.indexOf("V"+status.getNewVersion());
				int endIndexNew = indexNew + ("V"+status.getNewVersion()).length();
				Spannable spannable = new SpannableString(tips);
				spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_style)),indexOld,endIndexOld, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_style)),indexNew,endIndexNew, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				txtVersionTips.setText(spannable);
				btnUpdate.setVisibility(View.VISIBLE);
				newVersion = status.getNewVersion();
			}else {
				String tips = "当前版本：V"+status.getCurrentVersion()+",已是最新版本";
				int indexOld = tips.indexOf("V"+status.getCurrentVersion());
				int endIndexOld = indexOld + ("V"+status.getCurrentVersion()).length();
				Spannable spannable = new SpannableString(tips);
				spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_style)),indexOld,endIndexOld, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				txtVersionTips.setText(spannable);
				btnUpdate.setVisibility(View.GONE);
			}
            // The listener is attached even when the button is hidden, so it is in place if the
            // button is shown later.
            btnUpdate.setOnClickListener(new UpdateClickListener(this));
		}else {
			Toast.makeText(this,"路由状态获取失败，请重试",Toast.LENGTH_SHORT).show();
			finish();
		}
		
	}


	/**
	 * Created as a field initializer, so it exists before onCreate and any method that posts to
	 * it.
	 */
	Handler handler = new UpdateProgressHandler(this);
   
   
    
    public void startUpdate() {
    	// Stops the message-1 loading ticks before switching the bar to the 360-step upgrade
    	// scale, starting at 2. The first message-2 tick is sent one second later.
    	handler.removeMessages(1);
		progressbar.setMax(360);
		progressbar.setProgress(2);
		handler.sendEmptyMessageDelayed(2, 1000);
		txtUpdateProgressInfo.setText("正在升级，请不要关闭电源或者按重置按钮！");
    }
    
    boolean loadingcomplete = false;
    
    final void startLoad() {
    	// The bar is rescaled to 60 steps for the loading phase, and message 1 is sent at once.
    	progressbar.setMax(60);
		isloading = true;
    	handler.sendEmptyMessage(1);
    	loadUpdateProcess(loadingcomplete);
    }
    
    /**
     * The poll is scheduled only while loading is incomplete; each call posts one new runnable
     * after a 3000 ms delay.
     */
    final void loadUpdateProcess(boolean loadingcomplete) {
    	if (!loadingcomplete)
    		handler.postDelayed(new UpdateStatusPollRunnable(this), 3000);
    }


    @Override
	public void finish() {
		super.finish();
		handler.removeMessages(1);
		handler.removeMessages(2);
	}
}
