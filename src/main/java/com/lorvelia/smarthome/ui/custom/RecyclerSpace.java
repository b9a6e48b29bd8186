/*
 * Adds a gap of `space` pixels around RecyclerView items and, in onDraw, paints strips into those
 * gaps with a drawable, a paint, both or neither, depending on which of them is non-null.
 * getItemOffsets and onDraw branch on the layout manager the same way. A LinearLayoutManager that
 * is not a GridLayoutManager is split by orientation. Any other layout manager takes the grid
 * path, where gridMode picks one of two grid drawers. The drawers only compute rectangles, and
 * each one is then passed to the drawable and to the paint.
 */
package com.lorvelia.smarthome.ui.custom;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerSpace extends RecyclerView.ItemDecoration {
    /**
     * When non-null, every strip is also filled with this paint, after the drawable has been
     * drawn.
     */
    private Paint dividerPaint;
    /**
     * When non-null, its bounds are reset to each strip just before it is drawn, so one drawable
     * serves every strip.
     */
    private Drawable divider;
    /**
     * Gap in pixels, used both as the item offset on each affected side and as the thickness of
     * each painted strip.
     */
    private int space;
    private int color = -1;
    /**
     * Chooses the grid drawer in onDraw: 0 selects drawGridDividers, and any other value selects
     * drawGridDividersFull.
     */
    private int gridMode;

    public RecyclerSpace(int space) {
        this.space = space;
    }

    /**
     * Stores a color resource id, not a resolved color value.
     */
    public void setColor(@ColorRes int color) {
        this.color = color;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With no layout manager, outRect is left as it was passed in, so the item gets no extra
        // offset.
        if (parent.getLayoutManager() != null) {
            // GridLayoutManager extends LinearLayoutManager, so it has to be excluded explicitly
            // for grids to reach the all-sides branch.
            if (parent.getLayoutManager() instanceof LinearLayoutManager &&
                    !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() ==
                        LinearLayoutManager.HORIZONTAL) {
                    // Horizontal lists get the gap on the left and right only. With space 8,
                    // neighbouring items end up 16 px apart because each adds its own side.
                    outRect.set(space, 0, space, 0);
                } else {
                    outRect.set(0, space, 0, space);
                }
            } else {
                // Grids and any other layout manager get the gap on all four sides.
                outRect.set(space, space, space, space);
            }
        }
    }

    /**
     * Item decorations draw beneath the item views, so the strips show only where the items leave
     * the offset gaps uncovered.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (parent.getLayoutManager() != null) {
            if (parent.getLayoutManager() instanceof LinearLayoutManager &&
                    !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() ==
                        LinearLayoutManager.HORIZONTAL) {
                    drawHorizontalDividers(c, parent);
                } else {
                    drawVerticalDividers(c, parent);
                }
            } else {
                if (gridMode == 0) {
                    drawGridDividers(c, parent);
                } else {
                    drawGridDividersFull(c, parent);
                }
            }
        }
    }

    /**
     * Draws a vertical strip, space wide, just right of each attached child, covering the parent's
     * height minus its padding. For a child ending at x=200 with no right margin and space 10, the
     * strip runs from x=200 to x=210.
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int spaceRight = child.getRight() + params.rightMargin;
            final int spaceLeft = spaceRight + space;
            if (divider != null) {
                divider.setBounds(spaceRight, top, spaceLeft, bottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(spaceRight, top, spaceLeft, bottom, dividerPaint);
            }
        }
    }

    /**
     * Draws a strip of height space just below each attached child, starting at its bottom plus
     * its bottom margin and spanning the width inside the horizontal padding.
     */
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int spaceBottom = child.getBottom() + params.bottomMargin;
            final int spaceTop = spaceBottom + space;
            if (divider != null) {
                divider.setBounds(left, spaceBottom, right, spaceTop);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(left, spaceBottom, right, spaceTop, dividerPaint);
            }

        }
    }

    private void drawGridDividers(Canvas canvas, RecyclerView parent) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        final int childCount = parent.getChildCount();
        //底部列数可能不全
        int lastIndex = (parent.getChildCount() / gridLayoutManager.getSpanCount() - 1) < 1 ? 1 : parent.getChildCount() / gridLayoutManager.getSpanCount() - 1;
        final int bottomLimit = lastIndex * gridLayoutManager.getSpanCount();
        // With fewer children than the span count there is a single row, and every child gets a
        // bottom strip.
        final int bottomLine = parent.getChildCount() < gridLayoutManager.getSpanCount() ? parent.getChildCount() : bottomLimit;
        //最右侧一列不画右边的分隔
        int rightLimit = gridLayoutManager.getSpanCount() - 1;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            if (i < bottomLine) {

                final int spaceTop = child.getBottom() + params.bottomMargin;
                final int spaceBottom = spaceTop + space;
                // The horizontal extent comes from the index, not from the child's left and right
                // edges. With margin 0, space 10, width 100 and i = 1, the strip runs from x=20 to
                // x=20+200+10=230.
                final int stayLeft = (i + 1) * (params.leftMargin + space);
                final int stayRight = stayLeft + child.getMeasuredWidth() * (i + 1) + space * i;
                if (divider != null) {
                    divider.setBounds(stayLeft, spaceTop, stayRight, spaceBottom);
                    divider.draw(canvas);
                }
                if (dividerPaint != null) {
                    canvas.drawRect(stayLeft, spaceTop, stayRight, spaceBottom, dividerPaint);
                }
            }

            // Index rightLimit is skipped, and the else branch then moves rightLimit ahead by 4.
            // With span count 4, this means indices 3, 7, 11 and so on get no right strip.
            if (i != rightLimit) {
                // The vertical extent comes from the row, i / spanCount. With topMargin 0, space
                // 10 and height 100, row 0 spans y=10 to y=120 and row 1 spans y=20 to y=230.
                final int stayTop = (i / gridLayoutManager.getSpanCount() + 1) * (params.topMargin + space);
                final int stayBottom = (i / gridLayoutManager.getSpanCount() + 1) * (child.getMeasuredHeight() + space) + space;
                // The strip starts at the child's right edge plus its right margin and is space
                // wide.
                final int spaceLeft = child.getRight() + params.rightMargin;
                final int spaceRight = spaceLeft + space;
                if (divider != null) {
                    divider.setBounds(spaceLeft, stayTop, spaceRight, stayBottom);
                    divider.draw(canvas);
                }
                if (dividerPaint != null) {
                    canvas.drawRect(spaceLeft, stayTop, spaceRight, stayBottom, dividerPaint);
                }

            } else {
                rightLimit += 4;
            }

        }
    }

    /**
     * Draws a bottom strip and a right strip for every attached child. It adds a top strip for
     * children in the first row (i < spanCount) and a left strip for children in the first column
     * (i % spanCount == 0), so the outer edges of the grid are covered too.
     */
    private void drawGridDividersFull(Canvas canvas, RecyclerView parent) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        final int childCount = parent.getChildCount();
        final int spanCount = gridLayoutManager.getSpanCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            final int spaceTop = child.getBottom() + params.bottomMargin;
            final int spaceBottom = spaceTop + space;
            // Unlike drawGridDividers, the left end here adds the child's own left padding and
            // does not scale with the index.
            final int stayLeft = params.leftMargin + child.getPaddingLeft() + space;
            final int stayRight = stayLeft + child.getMeasuredWidth() * (i + 1) + space * i;
            if (divider != null) {
                divider.setBounds(stayLeft, spaceTop, stayRight, spaceBottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(stayLeft, spaceTop, stayRight, spaceBottom, dividerPaint);
            }

            final int stayTop = (i / gridLayoutManager.getSpanCount() + 1) * (params.topMargin + space);
            final int stayBottom = (i / gridLayoutManager.getSpanCount() + 1) * (child.getMeasuredHeight() + space) + space;
            final int spaceLeft = child.getRight() + params.rightMargin;
            final int spaceRight = spaceLeft + space;
            if (divider != null) {
                divider.setBounds(spaceLeft, stayTop, spaceRight, stayBottom);
                divider.draw(canvas);
            }
            if (dividerPaint != null) {
                canvas.drawRect(spaceLeft, stayTop, spaceRight, stayBottom, dividerPaint);
            }

            if (i < spanCount) {

                // The top strip begins at the child's top plus its top margin and extends space
                // pixels downward.
                final int spaceTopTop = child.getTop() + params.topMargin;
                final int spaceBottomBottom = spaceTopTop + space;
                final int stayLeftLeft = (i + 1) * (params.leftMargin + space);
                final int stayRightRight = stayLeftLeft + child.getMeasuredWidth() * (i + 1) + space * i;
                if (divider != null) {
                    divider.setBounds(stayLeftLeft, spaceTopTop, stayRightRight, spaceBottomBottom);
                    divider.draw(canvas);
                }
                if (dividerPaint != null) {
                    canvas.drawRect(stayLeftLeft, spaceTopTop, stayRightRight, spaceBottomBottom, dividerPaint);
                }
            }

            if (i % spanCount == 0) {
                final int stayTopTop = (i / gridLayoutManager.getSpanCount() + 1) * (params.topMargin + space);
                final int stayBottomBottom = (i / gridLayoutManager.getSpanCount() + 1) * (child.getMeasuredHeight() + space) + space;
                // The left strip begins at the child's left edge plus its left margin and is space
                // wide. It uses the same row-based vertical extent as the right strip.
                final int spaceLeftLeft = child.getLeft() + params.leftMargin;
                final int spaceRightRight = spaceLeftLeft + space;
                if (divider != null) {
                    divider.setBounds(spaceLeftLeft, stayTopTop, spaceRightRight, stayBottomBottom);
                    divider.draw(canvas);
                }
                if (dividerPaint != null) {
                    canvas.drawRect(spaceLeftLeft, stayTopTop, spaceRightRight, stayBottomBottom, dividerPaint);
                }
            }

        }
    }

}
