/*
 * Drives the upgrade progress bar with two self-repeating messages on the activity's handler.
 * Message 1 advances the bar one step per tick and calls startUpdate when the bar is full. Any
 * other message cancels pending 1 messages and marks isupdating. Message 2 advances the bar once a
 * second, shows the percentage and, when the bar is full, replaces the progress views with a line
 * naming newVersion.
 */
package com.lorvelia.smarthome.router;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lorvelia.smarthome.R;

//进度
class UpdateProgressHandler extends Handler {

    final TRouterUpdateActivity activity;

    UpdateProgressHandler(TRouterUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        //第一个阶段的跑动
        if (msg.what == 1) {
            // Each 1 message adds one step and queues the next: 200 ms apart once loadingcomplete
            // is true, 1000 ms apart before that.
            activity.progressbar.setProgress(activity.progressbar.getProgress() + 1);

            if (activity.loadingcomplete) {
                activity.handler.sendEmptyMessageDelayed(1, 200);
            } else {
                activity.handler.sendEmptyMessageDelayed(1, 1000);
            }
            // startUpdate runs after the next tick is queued; pending 1 messages are cleared only
            // when a message other than 1 arrives.
            if (activity.progressbar.getProgress() >= activity.progressbar.getMax()) {
                activity.startUpdate();
            }
        }
        //更新阶段
        else {
            activity.handler.removeMessages(1);
            activity.isupdating = true;

            if (msg.what == 2) {
                // Each 2 message adds one step and queues the next one second later.
                activity.progressbar.setProgress(activity.progressbar.getProgress() + 1);
                activity.handler.sendEmptyMessageDelayed(2, 1000);
                if (activity.progressbar.getProgress() >= activity.progressbar.getMax()) {
                    activity.txtInfo.setText("正在升级中，已完成100%");
                } else {
                    // Int arithmetic: progress 37 of max 150 gives 3700 / 150 = 24, so 24% is
                    // shown; the value is already whole before the casts.
                    activity.txtInfo.setText("正在升级中，已完成" + (int) ((float) (activity.progressbar.getProgress() * 100 / activity.progressbar.getMax())) + "%");
                }
                if (activity.progressbar.getProgress() >= activity.progressbar.getMax()) {
                    // Cancels the 2 queued just above, which ends the loop at full.
                    activity.handler.removeMessages(2);
                    String temp = "当前版本" + "V" + activity.newVersion + "，" + "已是最新版本";
                    // start and end bracket the "V" + newVersion text, so only that part takes
                    // main_color_style.
                    int start = temp.indexOf("V" + activity.newVersion);
                    int end = start + ("V" + activity.newVersion).length();
                    Spannable span = new SpannableString(temp);
                    span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.main_color_style)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    activity.txtVersionTips.setVisibility(View.VISIBLE);
                    activity.txtVersionTips.setText(span);
                    activity.txtUpdateProgressInfo.setVisibility(View.GONE);
                    activity.txtInfo.setVisibility(View.GONE);
                    activity.btnUpdate.setVisibility(View.GONE);
                    activity.progressbar.setVisibility(View.GONE);
                }
            }
        }
    }
}
