/*
 * A touch that stays on one valid item for 700 ms schedules StartDragRunnable; leaving the item,
 * lifting or cancelling removes it first. Once a drag runs (isDrag with a drag image),
 * onTouchEvent takes every move: the floating picture follows the finger, crossing onto another
 * valid item makes the DragCallback reorder and hide the new cell, and mScrollRunnable is posted
 * for border scrolling. Lifting ends the drag, shows all cells again, removes the picture and, if
 * the start and end positions differ, tells the OnItemMovedListener.
 */
package com.lorvelia.smarthome.room.channel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid whose items can be long-pressed and dragged to a new place; the others slide over with an
 * animation and the adapter (a DragCallback) reorders its data. Near the top or bottom border the grid
 * scrolls by itself.
 */
public class TDragGridView extends GridView {

    /**
     * How long the press must last before a drag starts; the start is cancelled if the finger
     * leaves the item or lifts sooner.
     */
    private static final long DRAG_RESPONSE_MS = 700;

    boolean isDrag = false;
    int mDownX;
    int mDownY;
    int moveX;
    int moveY;
    /**
     * The position of the dragged item; onStopDrag compares it with mDragStartPosition.
     */
    int mDragPosition;
    View mStartDragItemView = null;
    Bitmap mDragBitmap;
    /**
     * onSwapItem makes a swap only while this is true.
     */
    boolean mAnimationEnd = true;
    int mUpScrollBorder;
    int mDownScrollBorder;
    final Handler mHandler = new Handler();
    final Runnable mScrollRunnable = new AutoScrollRunnable(this);
    private final Runnable mLongClickRunnable = new StartDragRunnable(this);

    private ImageView mDragImageView;
    private final WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowLayoutParams;
    private final Vibrator mVibrator;
    /**
     * The mPoint2Item values are the finger's offset inside the pressed item, and the mOffset2
     * values are the grid's offset on screen. Together they place the drag image so that the item
     * stays under the finger at the same spot.
     */
    private int mPoint2ItemTop;
    private int mPoint2ItemLeft;
    private int mOffset2Top;
    private int mOffset2Left;
    private int mStatusHeight;
    /**
     * Starts at 1 so the modulo in animateReorder has a valid divisor before the first measure.
     */
    private int mNumColumns = 1;
    private DragCallback mDragAdapter;
    private OnItemMovedListener onItemMovedListener;

    /**
     * Told when a drag ends with the item at a new place.
     */
    public interface OnItemMovedListener {
        void onItemMoved(int fromPosition, int toPosition);
    }

    public TDragGridView(Context context) {
        this(context, null);
    }

    public TDragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getIdentifier looks up the platform's status_bar_height dimension at run time. An id of 0
     * means it was not found, and the height is then taken as 0; it is later subtracted from the
     * window y.
     */
    public TDragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        mStatusHeight = resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void setOnItemMovedListener(OnItemMovedListener onItemMovedListener) {
        this.onItemMovedListener = onItemMovedListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Only an adapter that implements DragCallback is told about reorders, hides and removals.
        // With any other adapter, the picture can still be dragged but the data stays in place and
        // deleteItem does nothing.
        if (adapter instanceof DragCallback) {
            mDragAdapter = (DragCallback) adapter;
        } else {
            mDragAdapter = null;
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        this.mNumColumns = numColumns;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a positive count is taken, since animateReorder uses mNumColumns as a modulus.
        if (getNumColumns() > 0) {
            mNumColumns = getNumColumns();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                mDragPosition = pointToPosition(mDownX, mDownY);
                // A press outside any item, or on a position the adapter rejects such as an add
                // cell, gets plain grid handling with no drag scheduled.
                if (mDragPosition == AdapterView.INVALID_POSITION
                        || (mDragAdapter != null && mDragAdapter.isInvalidPosition(mDragPosition))) {
                    return super.dispatchTouchEvent(ev);
                }
                mHandler.postDelayed(mLongClickRunnable, DRAG_RESPONSE_MS);
                // getChildAt takes an index among the visible children, hence the first visible
                // position is subtracted.
                mStartDragItemView = getChildAt(mDragPosition - getFirstVisiblePosition());
                mPoint2ItemTop = mDownY - mStartDragItemView.getTop();
                mPoint2ItemLeft = mDownX - mStartDragItemView.getLeft();
                // Raw minus local coordinate gives the grid's offset on screen. Example: a finger
                // at local y 450 over an item whose top is 400, in a grid at screen y 300, gives
                // mPoint2ItemTop 50 and mOffset2Top 300.
                mOffset2Top = (int) (ev.getRawY() - mDownY);
                mOffset2Left = (int) (ev.getRawX() - mDownX);
                // For a 1000 px tall grid, these are 200 and 800.
                mDownScrollBorder = getHeight() / 5;
                mUpScrollBorder = getHeight() * 4 / 5;
                mStartDragItemView.setDrawingCacheEnabled(true);
                // A new bitmap is made from the cache before the cache is destroyed. It stays null
                // when the item yields no cache, and the drag image then starts empty.
                Bitmap cache = mStartDragItemView.getDrawingCache();
                mDragBitmap = cache == null ? null : Bitmap.createBitmap(cache);
                mStartDragItemView.destroyDrawingCache();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                // Moving off the pressed item before the delay ends cancels the drag start, so a
                // swipe across items does not become a drag.
                if (!isTouchInItem(mStartDragItemView, x, y)) {
                    mHandler.removeCallbacks(mLongClickRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling stops both a pending drag start and any border scrolling.
                mHandler.removeCallbacks(mLongClickRunnable);
                mHandler.removeCallbacks(mScrollRunnable);
                break;
        }
        // The event is always passed on, so clicks and scrolling work as usual when no drag
        // starts.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchInItem(View dragView, int x, int y) {
        if (dragView == null) {
            return false;
        }
        int leftOffset = dragView.getLeft();
        int topOffset = dragView.getTop();
        // The item's edges count as inside.
        if (x < leftOffset || x > leftOffset + dragView.getWidth()) {
            return false;
        }
        return y >= topOffset && y <= topOffset + dragView.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While dragging, every event is consumed so the grid neither scrolls nor clicks. isDrag
        // is cleared only after onStopDrag has read the positions.
        if (isDrag && mDragImageView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();
                    onDragItem(moveX, moveY);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    onStopDrag();
                    isDrag = false;
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Shows the picture of the pressed item under the finger, in a window above the grid.
     */
    void createDragImage(Bitmap bitmap, int downX, int downY) {
        // A 50 ms vibration marks the start of the drag.
        if (mVibrator != null) {
            mVibrator.vibrate(50);
        }
        if (mDragAdapter != null) {
            mDragAdapter.setHideItem(mDragPosition);
        }
        // Kept so that onStopDrag can report the from and to positions.
        mDragStartPosition = mDragPosition;
        mWindowLayoutParams = new WindowManager.LayoutParams();
        mWindowLayoutParams.format = PixelFormat.TRANSLUCENT;
        mWindowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // With the down-press example numbers (finger y 450, mPoint2ItemTop 50, mOffset2Top 300),
        // y becomes 700 minus the status bar height, which is the item's top on screen in window
        // coordinates.
        mWindowLayoutParams.x = downX - mPoint2ItemLeft + mOffset2Left;
        mWindowLayoutParams.y = downY - mPoint2ItemTop + mOffset2Top - mStatusHeight;
        mWindowLayoutParams.alpha = 0.55f;
        mWindowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not touchable and not focusable, so the floating image never takes the finger's events
        // away from the grid.
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mDragImageView = new ImageView(getContext());
        if (bitmap != null) {
            mDragImageView.setImageBitmap(bitmap);
        }
        // A window manager failure is printed, and the drag goes on without a visible image.
        try {
            mWindowManager.addView(mDragImageView, mWindowLayoutParams);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * The position where the current drag began; it is set only in createDragImage.
     */
    private int mDragStartPosition;

    private void removeDragImage() {
        if (mDragImageView != null) {
            try {
                mWindowManager.removeView(mDragImageView);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Cleared so that a later call is a no-op and onTouchEvent stops treating events as a
            // drag.
            mDragImageView = null;
        }
    }

    private void onDragItem(int moveX, int moveY) {
        // The same formula as in createDragImage, applied to the current finger position.
        mWindowLayoutParams.x = moveX - mPoint2ItemLeft + mOffset2Left;
        mWindowLayoutParams.y = moveY - mPoint2ItemTop + mOffset2Top - mStatusHeight;
        try {
            mWindowManager.updateViewLayout(mDragImageView, mWindowLayoutParams);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        onSwapItem(moveX, moveY);
        // Scheduled again on every move; lifting or cancelling removes it.
        mHandler.post(mScrollRunnable);
    }

    private void onSwapItem(int moveX, int moveY) {
        final int tempPosition = pointToPosition(moveX, moveY);
        // A swap happens only onto a different valid item and only once the last reorder animation
        // has ended. This skips the add cell and the gaps between items.
        if (tempPosition != mDragPosition && tempPosition != AdapterView.INVALID_POSITION && mAnimationEnd
                && (mDragAdapter == null || !mDragAdapter.isInvalidPosition(tempPosition))) {
            if (mDragAdapter != null) {
                // The data moves first and the new cell is hidden. DragPositionPreDrawListener
                // gets tempPosition and runs before the next draw, after the grid has laid out the
                // new order.
                mDragAdapter.reorderItems(mDragPosition, tempPosition);
                mDragAdapter.setHideItem(tempPosition);
            }
            final ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new DragPositionPreDrawListener(this, observer, tempPosition));
        }
    }

    /**
     * Slides the items between oldPosition and newPosition one place towards oldPosition.
     */
    void animateReorder(final int oldPosition, final int newPosition) {
        // Forward, pos runs from oldPosition to newPosition-1, and each view starts from the place
        // of the item one further on. With 4 columns, pos 3 is in the last column, so its item
        // came from pos 4, the first cell of the next row: it starts 3 widths left and one height
        // down, while other cells start one width right.
        boolean isForward = newPosition > oldPosition;
        List<Animator> resultList = new ArrayList<>();
        if (isForward) {
            for (int pos = oldPosition; pos < newPosition; pos++) {
                View view = getChildAt(pos - getFirstVisiblePosition());
                // An item scrolled out of view has no child view and gets no animation.
                if (view == null) {
                    continue;
                }
                if ((pos + 1) % mNumColumns == 0) {
                    resultList.add(createTranslationAnimations(view, -view.getWidth() * (mNumColumns - 1), 0,
                            view.getHeight(), 0));
                } else {
                    resultList.add(createTranslationAnimations(view, view.getWidth(), 0, 0, 0));
                }
            }
        } else {
            // Backward, pos runs from oldPosition down to newPosition+1, and each item came from
            // one place earlier. With 4 columns, pos 4 is in the first column, so it starts 3
            // widths right and one height up, while other cells start one width left. (pos +
            // mNumColumns) % mNumColumns equals pos % mNumColumns for these non-negative
            // positions.
            for (int pos = oldPosition; pos > newPosition; pos--) {
                View view = getChildAt(pos - getFirstVisiblePosition());
                if (view == null) {
                    continue;
                }
                if ((pos + mNumColumns) % mNumColumns == 0) {
                    resultList.add(createTranslationAnimations(view, view.getWidth() * (mNumColumns - 1), 0,
                            -view.getHeight(), 0));
                } else {
                    resultList.add(createTranslationAnimations(view, -view.getWidth(), 0, 0, 0));
                }
            }
        }
        // All slides run together for 300 ms, and ReorderAnimatorListener receives the set's
        // callbacks.
        AnimatorSet resultSet = new AnimatorSet();
        resultSet.playTogether(resultList);
        resultSet.setDuration(300);
        resultSet.addListener(new ReorderAnimatorListener(this));
        resultSet.start();
    }

    /**
     * Animates both axes at once from the start offset to the end offset; with end 0, the view
     * slides back into its laid-out place.
     */
    private AnimatorSet createTranslationAnimations(View view, float startX, float endX, float startY, float endY) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "translationX", startX, endX);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "translationY", startY, endY);
        AnimatorSet animSetXY = new AnimatorSet();
        animSetXY.playTogether(animX, animY);
        return animSetXY;
    }

    private void onStopDrag() {
        // The cell at the drop position is made visible directly, and again through the adapter.
        View view = getChildAt(mDragPosition - getFirstVisiblePosition());
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (mDragAdapter != null) {
            mDragAdapter.setHideItem(-1);
        }
        removeDragImage();
        // Nothing is reported when the drag ends where it began.
        if (onItemMovedListener != null && mDragStartPosition != mDragPosition) {
            onItemMovedListener.onItemMoved(mDragStartPosition, mDragPosition);
        }
    }

    /**
     * Removes the item at position with the others sliding in after it.
     */
    public void deleteItem(final int position) {
        if (mDragAdapter == null) {
            return;
        }
        mDragAdapter.removeItem(position);
        final ViewTreeObserver observer = getViewTreeObserver();
        // ReorderPreDrawListener gets the removed position and runs before the next draw, once the
        // grid has laid out the shorter list.
        observer.addOnPreDrawListener(new ReorderPreDrawListener(this, observer, position));
    }

}
