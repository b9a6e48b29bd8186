/*
 * On click, starts a factory reset. It writes the countdown message into txtInfo and disables the
 * reset button so the command is not sent twice. It then asks RouterApi to reset, and
 * ResetResultCallback handles the reply.
 */
package com.lorvelia.smarthome.router;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.RouterApi;

class ResetClickListener implements View.OnClickListener {
    final TResetSystemActivity activity;
    ResetClickListener(TResetSystemActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        String strTime = activity.leavetime + "";
        Spannable sb = new SpannableString("正在恢复出厂设置" + strTime + "秒后\n自动退出应用");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.orange));
        // The colour span starts at index 8, right after the eight-character prefix, and covers
        // only the digits; for leavetime 10 it spans indices 8 to 10.
        sb.setSpan(colorSpan, 8, 8 + strTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.txtInfo.setText(sb);
        activity.btnReset.setClickable(false);
        new RouterApi().resetToDefault(new ResetResultCallback(this));
    }
}
