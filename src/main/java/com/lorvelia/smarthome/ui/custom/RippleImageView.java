/*
 * Stacks three circle images under a centre icon, all centred and filling the view. Each circle
 * has its own scale-and-fade set that repeats forever. startWaveAnimation starts the first set at
 * once and posts messages 1 and 2 to RippleHandler 700 and 1400 ms later; stopWaveAnimation
 * removes pending messages and clears the circles. The centre icon also serves as a loading
 * spinner through showLoadding and dismissLoadding.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelia.smarthome.R;

/**
 * 水波: a centre image with three circles that grow and fade one after another.
 */
public class RippleImageView extends RelativeLayout {

    private static final int SIZE = 3;// 显示几个圆圈
    /**
     * With three circles, each cycle lasts 3 × 700 = 2100 ms, so the delays of 700 and 1400 ms are
     * one third and two thirds of a cycle.
     */
    private static final int SHOW_SPACING_TIME = 700;// 间隔

    /**
     * imgs[i] is paired with mAnimationSet[i]; both arrays have SIZE entries.
     */
    ImageView[] imgs = new ImageView[SIZE];
    AnimationSet[] mAnimationSet = new AnimationSet[SIZE];
    boolean isPlayAnimation = false;

    private ImageView imgBg;
    private final RippleHandler mHandler = new RippleHandler(this);

    public RippleImageView(Context context) {
        super(context);
        initView(context);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        p.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
        for (int i = 0; i < SIZE; i++) {
            imgs[i] = new ImageView(context);
            imgs[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imgs[i].setImageResource(R.drawable.ripple_circle);
            imgs[i].setVisibility(View.INVISIBLE);
            // The circles are added before imgBg, and later children draw on top, so the centre
            // icon covers them.
            addView(imgs[i], p);
            mAnimationSet[i] = createAnimation();
        }
        imgBg = new ImageView(context);
        imgBg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imgBg.setImageResource(R.mipmap.icon_voice_in);
        addView(imgBg, p);
    }

    private AnimationSet createAnimation() {
        // true makes the set share one interpolator across its scale and its fade.
        AnimationSet set = new AnimationSet(true);
        // Grows each circle about its centre from its own size to three times that size, while
        // alpha falls from 1 to 0.1.
        ScaleAnimation scale = new ScaleAnimation(1f, 3f, 1f, 3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(SHOW_SPACING_TIME * SIZE);
        scale.setRepeatCount(Animation.INFINITE);
        AlphaAnimation alpha = new AlphaAnimation(1f, 0.1f);
        alpha.setDuration(SHOW_SPACING_TIME * SIZE);
        alpha.setRepeatCount(Animation.INFINITE);
        set.addAnimation(scale);
        set.addAnimation(alpha);
        // Each set reports to a RippleAnimationListener that holds this view.
        set.setAnimationListener(new RippleAnimationListener(this));
        return set;
    }

    public void startWaveAnimation() {
        isPlayAnimation = true;
        for (ImageView img : imgs) {
            // All circles become visible at once, including those whose start is delayed.
            img.setVisibility(View.VISIBLE);
        }
        imgs[0].startAnimation(mAnimationSet[0]);
        mHandler.sendEmptyMessageDelayed(1, SHOW_SPACING_TIME);
        mHandler.sendEmptyMessageDelayed(2, SHOW_SPACING_TIME * 2);
    }

    public void stopWaveAnimation() {
        // Removing the queued messages keeps a delayed message from arriving after the stop.
        mHandler.removeMessages(1);
        mHandler.removeMessages(2);
        for (ImageView img : imgs) {
            img.clearAnimation();
            // INVISIBLE rather than GONE keeps the circles in the layout.
            img.setVisibility(View.INVISIBLE);
        }
        isPlayAnimation = false;
    }

    public boolean isPlayAnimation() {
        return isPlayAnimation;
    }

    /**
     * Stops the ripple, spins res at constant speed and blocks clicks; dismissLoadding undoes all three.
     */
    public void showLoadding(int res) {
        // The ripple is stopped first so that only the spinner moves.
        stopWaveAnimation();
        imgBg.setImageResource(res);
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        // Linear interpolation gives a constant speed of one turn per second.
        rotate.setInterpolator(new LinearInterpolator());// 匀速
        imgBg.startAnimation(rotate);
        // The view cannot be clicked while loading; dismissLoadding makes it clickable again.
        setClickable(false);
    }

    public void dismissLoadding() {
        // Restores the default icon but does not restart the ripple.
        imgBg.clearAnimation();
        imgBg.setImageResource(R.mipmap.icon_voice_in);
        setClickable(true);
    }
}
