/*
 * Runs a router network diagnosis while scan circles spin, then shows one of three outcomes: the
 * router works, the router has no outside connection (with a panel of reasons), or the check
 * failed. initView hides the result views, starts the animation and sends the first request. The
 * recheck button goes to CheckRetryClickListener, and replies arrive through CheckNetCallback,
 * which also gets the time the request started.
 */
package com.lorvelia.smarthome.router;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.RouterApi;
import com.lorvelia.smarthome.net.entity.router.TRouterCheckResult;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TCheckErrorActivity extends TBaseActivity {

    ImageView imgLink;
    private Drawable imgLinkDefault;
    private TextView txtCheckResult;
    private Animation rotate;
    private Animation rotateInverse;
    private RelativeLayout layoutScanGif;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_error);
        initView();
    }

    /**
     * Each call reloads both animations and makes the scan layout visible again; cancelAnim undoes
     * both steps.
     */
    final void initAnim() {
        layoutScanGif.setVisibility(View.VISIBLE);
        //旋转动画
        rotate = AnimationUtils.loadAnimation(this, R.anim.scan_rotate);
        //逆时针旋转动画
        rotateInverse = AnimationUtils.loadAnimation(this, R.anim.scan_inverse_rotate);
        ImageView imgCircle1 = (ImageView) findViewById(R.id.gif_circle_1);
        ImageView imgCircle2 = (ImageView) findViewById(R.id.gif_circle_2);
        ImageView imgCircle3 = (ImageView) findViewById(R.id.gif_circle_3);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotateInverse.setInterpolator(lin);
        imgCircle2.startAnimation(rotate);
        imgCircle3.startAnimation(rotate);
        imgCircle1.startAnimation(rotateInverse);
    }

    private void cancelAnim() {
        rotate.cancel();
        rotateInverse.cancel();
        layoutScanGif.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        setToolbar();
        txtCheckResult = (TextView) findViewById(R.id.txtCheckResult);
        imgLink = (ImageView) findViewById(R.id.image_link);
        // Keeps the layout's original link drawable, so a later successful check can restore it
        // after a failure image has been shown.
        imgLinkDefault = imgLink.getDrawable();
        layoutScanGif = (RelativeLayout) findViewById(R.id.rl_scan_gif);
        findViewById(R.id.net_reason_layout).setVisibility(View.GONE);
        imgLink.setVisibility(View.GONE);
        initAnim();
        findViewById(R.id.btn_recheck).setOnClickListener(new CheckRetryClickListener(this));
        checkNet();
    }

    final void checkNet() {
        // The start time is taken before the request is sent and is handed to the callback with
        // it.
        final long time = System.currentTimeMillis();
        new RouterApi().fetchDiagnosis(new CheckNetCallback(this, time));
    }

    /**
     * A result is shown only when getSuccess() is "0". In that case, getResult() of "1" means the
     * router works, and any other value shows the reason panel. Any other success value is handled
     * the same way as a failed request. Both strings are compared with equals, so neither may be
     * null.
     */
    final void doOnResponse(TRouterCheckResult result) {
        cancelAnim();
        if (result.getSuccess().equals("0")) {
            imgLink.setVisibility(View.VISIBLE);
            findViewById(R.id.btn_recheck).setVisibility(View.VISIBLE);
            findViewById(R.id.check_tip).setVisibility(View.GONE);
            if (result.getResult().equals("1")) {
                txtCheckResult.setText("路由器工作正常");
                imgLink.setImageDrawable(imgLinkDefault);
                findViewById(R.id.net_reason_layout).setVisibility(View.GONE);
            } else {
                txtCheckResult.setText("路由器无法连接外网");
                imgLink.setImageResource(R.drawable.gif_link_11);
                findViewById(R.id.net_reason_layout).setVisibility(View.VISIBLE);
            }
        } else {
            doOnFailure();
        }
    }

    /**
     * Shows the failure image, the recheck button and the text "检测失败", and leaves
     * net_reason_layout with whatever visibility it already had.
     */
    final void doOnFailure() {
        cancelAnim();
        imgLink.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_recheck).setVisibility(View.VISIBLE);
        findViewById(R.id.check_tip).setVisibility(View.GONE);
        imgLink.setImageResource(R.drawable.gif_link_11);
        txtCheckResult.setText("检测失败");
    }
}
