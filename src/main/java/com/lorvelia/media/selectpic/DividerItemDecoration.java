/*
 * Draws the theme's list divider beneath and to the right of each visible child of a RecyclerView
 * and reserves space for it through item offsets. The drawable is read lazily by loadDivider,
 * which every drawing and offset method calls first, so it is ready whichever of them runs first.
 */
package com.lorvelia.media.selectpic;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;

    private void loadDivider(RecyclerView parent) {
        // Loaded once per decoration; the TypedArray is recycled right after reading because it is
        // a pooled resource.
        if (divider == null) {
            final TypedArray a = parent.getContext().obtainStyledAttributes(ATTRS);
            divider = a.getDrawable(0);
            a.recycle();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Both passes run on each draw, so lines appear both under and beside the children.
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }


    public void drawVertical(Canvas c, RecyclerView parent) {
        loadDivider(parent);
        final int left = parent.getPaddingLeft();
        // Horizontal lines span the parent's width inside its left and right padding.
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the child's translation keeps the line attached to the child during move
            // animations; for example bottom 200, bottom margin 4 and translationY 2.4 give a top
            // of 206.
            final int top = child.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(child));
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }


    public void drawHorizontal(Canvas c, RecyclerView parent) {
        loadDivider(parent);
        final int top = parent.getPaddingTop();
        // Vertical lines span the parent's height inside its top and bottom padding.
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin +
                    Math.round(ViewCompat.getTranslationX(child));
            final int right = left + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        loadDivider(parent);
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }
}
