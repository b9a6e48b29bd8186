/*
 * Builds its content in code as a vertical layout: a full-width TextView with a centred arrow
 * ImageView below it, the arrow hidden at first. Layout, message and click handling are done by
 * FoldLayoutListener, FoldHandler and FoldClickListener. Each is created with this view and shares
 * its fields: the line counts, heights, isFirstLoad and isExp, the holder with both child views,
 * and the two arrow animations.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;

/**
 * A text with an arrow icon below it: shows defaultLineCounts lines and, when the text is longer, a tap
 * unfolds / folds it line by line while the arrow turns.
 */
public class FoldTextView extends LinearLayout {

    int defaultLineCounts = 3;
    int realLineCounts;
    int realHeight;
    int foldHeight;
    boolean isFirstLoad = true;
    /**
     * The state a tap moves away from; true before any tap.
     */
    boolean isExp = true;
    final View myView;
    /**
     * Holds the two child views created in the constructor.
     */
    final FoldTextViewHolder mFoldTextViewHolder = new FoldTextViewHolder();
    final Animation expIconAnimation;
    final Animation foldIconAnimation;
    final FoldHandler mHander = new FoldHandler(this);
    final FoldClickListener foldOnclick = new FoldClickListener(this);

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        myView = this;
        mFoldTextViewHolder.textView = new TextView(context);
        addView(mFoldTextViewHolder.textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFoldTextViewHolder.iconView = new ImageView(context);
        mFoldTextViewHolder.iconView.setImageResource(R.mipmap.icon_arrow_down);
        mFoldTextViewHolder.iconView.setVisibility(View.GONE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(mFoldTextViewHolder.iconView, iconParams);

        // Both turns pivot on the arrow's centre and last 300 ms. Fill-after keeps the arrow at
        // its end angle, so the expand turn leaves it rotated 180 degrees and the fold turn brings
        // it back to 0.
        expIconAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        expIconAnimation.setDuration(300);
        expIconAnimation.setFillAfter(true);
        foldIconAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        foldIconAnimation.setDuration(300);
        foldIconAnimation.setFillAfter(true);

        // Registered once per view and never removed here, so it runs on every layout pass of the
        // tree.
        getViewTreeObserver().addOnGlobalLayoutListener(new FoldLayoutListener(this));
    }

    public void setText(CharSequence text) {
        // Marks the new text as not yet laid out and lifts the line limit, so the next layout sees
        // the text at full length.
        isFirstLoad = true;
        mFoldTextViewHolder.textView.setMaxLines(Integer.MAX_VALUE);
        mFoldTextViewHolder.textView.setText(text);
    }

    public void setDefaultLineCounts(int defaultLineCounts) {
        // Only stores the count; no layout is requested here.
        this.defaultLineCounts = defaultLineCounts;
    }

    static class FoldTextViewHolder {
        TextView textView;
        ImageView iconView;
    }
}
