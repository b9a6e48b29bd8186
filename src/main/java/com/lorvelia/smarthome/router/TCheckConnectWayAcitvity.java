/*
 * Shows spinning scan circles while it asks the router for its guide status through
 * GuideStatusCallback. It then leaves for either the connection-setup screen, carrying the
 * detected link type, or the exception screen. Both exits close this activity through finish,
 * which cancels the rotations before the activity goes away.
 */
package com.lorvelia.smarthome.router;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.RouterApi;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TCheckConnectWayAcitvity extends TBaseActivity {

    private Animation rotate;
    private Animation rotateInverse;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_connectway);
        // finish depends on initAnim having run, because cancelAnim reads both animation fields
        // that initAnim sets.
        initView();
        initAnim();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("检测上网方式");
        RouterApi api = new RouterApi();
        api.fetchGuideStatus(new GuideStatusCallback(this));
    }

    private void initAnim() {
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
        // Circles 2 and 3 share one clockwise animation object, and circle 1 runs the reverse one.
        // Both use a linear interpolator, so they turn at a constant speed.
        imgCircle2.startAnimation(rotate);
        imgCircle3.startAnimation(rotate);
        imgCircle1.startAnimation(rotateInverse);
    }

    private void cancelAnim() {
        rotate.cancel();
        rotateInverse.cancel();
    }

    /**
     * The status is passed on as the "link_type" extra, and this screen is closed so that Back
     * does not return to the check.
     */
    final void startConnectSetting(String status) {
        Intent intent = new Intent(this, TSetConnectWayActivity.class);
        intent.putExtra("link_type", status);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the exception screen and closes this one, so the check is not repeated when the user
     * goes back.
     */
    final void foundException() {
        Intent intent = new Intent(this, TDetectExceptionActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void finish() {
        cancelAnim();
        super.finish();
    }
}
