/*
 * Restarts the network check when retry is tapped: it resets the animation, hides the link image,
 * the recheck button and the reason panel, and shows the check tip with the auto-detect label.
 */
package com.lorvelia.smarthome.router;

import android.view.View;
import android.widget.TextView;

import com.lorvelia.smarthome.R;

class CheckRetryClickListener implements View.OnClickListener {

    final TCheckErrorActivity activity;

    CheckRetryClickListener(TCheckErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initAnim();
        activity.imgLink.setVisibility(View.GONE);
        activity.findViewById(R.id.check_tip).setVisibility(View.VISIBLE);
        ((TextView) activity.findViewById(R.id.txtCheckResult)).setText("自动检测");
        activity.findViewById(R.id.btn_recheck).setVisibility(View.GONE);
        activity.findViewById(R.id.net_reason_layout).setVisibility(View.GONE);
        // checkNet runs last, after the views are reset, so the result it delivers lands on the
        // restored checking screen.
        activity.checkNet();
    }
}
