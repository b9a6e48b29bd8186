/*
 * Builds a centered voice button in a RelativeLayout: a WhewView wave layer with an ImageView icon
 * on top, both sized to three times the configured image width and height. startWaveAnimation,
 * stopWaveAnimation and isPlayAnimation pass straight to the wave view. showLoadding hides the
 * waves, spins an icon supplied by the caller and blocks clicks. dismissLoadding puts back the
 * voice icon, the waves and clickability.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.DensityUtil;

/**
 * 水波
 */
public class RippleImageView2 extends RelativeLayout {
	private ImageView img_bg; // 背景图片

	private WhewView whewView;

	private static final int SHOW_SPACING_TIME = 700;// 间隔
	private int show_spacing_time = SHOW_SPACING_TIME;// 间隔

	private float imageViewWidth = IMAMGEVIEW_SIZE;// 图片的宽
	private float imageViewHeigth = IMAMGEVIEW_SIZE;// 图片的高

	private static final int SIZE = 3;// 显示几个圆圈

	private ImageView[] imgs = new ImageView[SIZE];

	/**
	 * Default image size of 60 dp, resolved once through the application context when the class is
	 * first loaded, so that context must already exist by then.
	 */
	private static final int IMAMGEVIEW_SIZE = (DensityUtil.dip2px(TApplication.getContext(), 60));

	public RippleImageView2(Context context) {
		super(context);

		initView(context);
	}

	public RippleImageView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before initView because setLayout sizes both children from
		// imageViewWidth and imageViewHeigth.
		getAttributeSet(context, attrs);

		initView(context);
	}

	/**
	 * 获取属性值
	 * 
	 * @param context
	 * @param attrs
	 */
	private void getAttributeSet(Context context, AttributeSet attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.custume_ripple_imageview);
		// Attributes are read by position within the styleable: index 0 is the spacing time, 1 the
		// width and 2 the height, each falling back to its default.
		show_spacing_time = array.getInt(0, SHOW_SPACING_TIME);
		imageViewWidth = array.getDimension(1, IMAMGEVIEW_SIZE);

		imageViewHeigth = array.getDimension(2, IMAMGEVIEW_SIZE);

		array.recycle();
	}

	/**
	 * 初始化控件
	 * 
	 * @param context
	 */
	private void initView(final Context context) {

		setLayout(context);

	}

	private void setLayout(final Context context) {
		// With the default 60 dp, the layer is 180 dp square. The same params object is reused for
		// the icon, so both are centered on the same point.
		LayoutParams p = new LayoutParams((int) (imageViewWidth * 3), (int) (imageViewHeigth * 3));
		p.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
		whewView = new WhewView(context);
		whewView.setMaxWidth((int) imageViewWidth);
		whewView.setPaintColor(getResources().getColor(R.color.main_color_style));
		addView(whewView, p);

		img_bg = new ImageView(context);
		img_bg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		img_bg.setImageResource(R.mipmap.icon_voice_in);
		// Added after the wave view, so the icon is drawn above the waves.
		addView(img_bg, p);

	}

	private static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public void startWaveAnimation() {
		whewView.startAnimation();
	}

	public void stopWaveAnimation() {
		whewView.stopAnimation();
	}

	public boolean isPlayAnimation() {
		return whewView.isRunning();
	}

	public void showLoadding(int res) {
		whewView.setVisibility(View.GONE);
		img_bg.setImageResource(res);

		// A new animation is loaded on each call before it is started on the icon.
		Animation rotateAnimation = AnimationUtils.loadAnimation(TApplication.getContext(), R.anim.scan_rotate);

		rotateAnimation.setInterpolator(new LinearInterpolator());// 匀速
		img_bg.startAnimation(rotateAnimation);
		setClickable(false);
	}

	public void dismissLoadding() {
		img_bg.clearAnimation();
		img_bg.setImageResource(R.mipmap.icon_voice_in);
		whewView.setVisibility(View.VISIBLE);
		setClickable(true);
	}

}
