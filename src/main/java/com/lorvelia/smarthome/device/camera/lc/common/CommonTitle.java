/*
 * A horizontal bar of two image buttons around a text title, built in code rather than inflated.
 * The constructor wires each button to a click helper object that is given this view. initView or
 * setTitle fills in the content, and setOnTitleClickListener sets who receives the taps.
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar with a left button, a title and a right button; button taps go to the listener as
 * ID_LEFT (0) or ID_RIGHT (1).
 */
public class CommonTitle extends LinearLayout {
    public static final int ID_LEFT = 0;
    public static final int ID_RIGHT = 1;

    private final ImageView leftButton;
    private final TextView titleText;
    private final ImageView rightButton;
    /**
     * Has package access and stays null until setOnTitleClickListener is called.
     */
    OnTitleClickListener mListener;

    public CommonTitle(Context context) {
        this(context, null);
    }

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftButton = new ImageView(context);
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        rightButton = new ImageView(context);
        addView(leftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Zero width with weight 1 makes the title take all the width left between the two
        // buttons, where its gravity centres the text.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        leftButton.setOnClickListener(new CommonTitleLeftClickListener(this));
        rightButton.setOnClickListener(new CommonTitleRightClickListener(this));
    }

    /**
     * Both resource ids must name drawables; all three values replace whatever was shown before.
     */
    public void initView(int leftResId, int rightResId, String title) {
        leftButton.setImageResource(leftResId);
        rightButton.setImageResource(rightResId);
        titleText.setText(title);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        mListener = listener;
    }

    public interface OnTitleClickListener {
        void onTitleClick(int id);
    }
}
