/*
 * Drives the one-second countdown after a successful reset command. Each message shows the
 * progress layout, redraws the message with leavetime highlighted as in ResetClickListener, then
 * decrements leavetime and either posts the next message or finishes.
 */
package com.lorvelia.smarthome.router;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lorvelia.smarthome.R;

class ResetCountdownHandler extends Handler {
    final TResetSystemActivity activity;
    ResetCountdownHandler(TResetSystemActivity activity) { super(); this.activity = activity; }
    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.layoutProgress.setVisibility(View.VISIBLE);
        String strTime = activity.leavetime + "";
        Spannable sb = new SpannableString("正在恢复出厂设置" + strTime + "秒后\n自动退出应用");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.orange));
        sb.setSpan(colorSpan, 8, 8 + strTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.txtInfo.setText(sb);
        activity.leavetime --;
        // The shown value is read before the decrement, so starting at 3 the screen shows 3, 2, 1
        // and 0, and the activity finishes on the message that showed 0.
        if (activity.leavetime < 0) {
            activity.finish();
            return;
        }
        sendEmptyMessageDelayed(1, 1000);
    }
}
