/*
 * Shows a picture under a dark mask with a square window, lets the user pan and zoom it, and cuts
 * out whatever lies in the window. One Matrix, scaleMatrix, holds the whole picture transform.
 * Pinch (onScale), drag (onTouch) and the stepped ZoomAnimation all post changes to it, call
 * checkBorder to slide the picture back over the frame, and then hand it to the view with
 * setImageMatrix. onGlobalLayout sets the starting transform once both a picture and a size exist,
 * and clip renders the picture through the same matrix, so the crop matches what is on screen.
 */
package com.lorvelia.media.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Picture to crop: pinch or double tap to zoom, drag to move. A square frame in the middle of the
 * view marks what clip() cuts out; the picture always covers the frame.
 */
public class TCropZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Upper bound that onScale clamps pinch zoom to; initScale is the lower bound.
     */
    public static final float SCALE_MAX = 4.0f;
    public final float SCALE_MID = 2.0f;

    /** Scale at which the picture just covers the frame. */
    public float initScale = 1.0f;
    /** A double-tap zoom is under way. */
    public boolean isAutoScale;

    /**
     * Scratch array for Matrix.getValues, reused by getScale so each call avoids a new allocation.
     */
    private final float[] matrixValues = new float[9];
    private final Matrix scaleMatrix = new Matrix();
    private final ScaleGestureDetector scaleGestureDetector;
    private final GestureDetector gestureDetector;
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();

    /**
     * True until onGlobalLayout has set the starting transform; after that, later layout passes
     * leave the user's zoom and pan alone.
     */
    private boolean once = true;
    /**
     * Gap between the frame and the nearer pair of view edges, on each side: the frame side is
     * min(width, height) minus twice this value.
     */
    private int horizontalPadding;
    /**
     * Pointer count of the previous touch event; onTouch compares against it to spot a finger
     * going down or up mid-gesture.
     */
    private int lastPointerCount;
    private float lastX;
    private float lastY;
    private boolean isCanDrag;
    /**
     * Distance the pointer centroid must move before a drag starts moving the picture.
     */
    private final int touchSlop;

    public TCropZoomImageView(Context context) {
        this(context, null);
    }

    public TCropZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        // At a density of 3, 20dp becomes 60px, so a view 1080px wide in portrait gets a 960px
        // frame.
        horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        // onTouch feeds each event to this detector first, and an event it consumes never reaches
        // pinch or drag handling.
        gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
        scaleGestureDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
        // Translucent black that onDraw paints over everything outside the frame.
        maskPaint.setColor(Color.parseColor("#aa000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Stroke-only paint, so onDraw outlines the frame without filling it.
        borderPaint.setStrokeWidth(2);
    }

    /**
     * Zooms step by step to the target scale around (x, y), one step per frame.
     */
    public class ZoomAnimation implements Runnable {
        /**
         * Each step scales by 7% up or down. Going from 1.0 to 2.0 takes eleven steps (1.07^10 ≈
         * 1.97, 1.07^11 ≈ 2.10), and the final branch of run then trims the overshoot.
         */
        static final float BIGGER = 1.07f;
        static final float SMALLER = 0.93f;
        private final float targetScale;
        private final float tmpScale;
        private final float x;
        private final float y;

        public ZoomAnimation(float targetScale, float x, float y) {
            this.targetScale = targetScale;
            this.x = x;
            this.y = y;
            // The direction is chosen once from the scale at construction and holds for the whole
            // animation.
            tmpScale = getScale() < targetScale ? BIGGER : SMALLER;
        }

        @Override
        public void run() {
            scaleMatrix.postScale(tmpScale, tmpScale, x, y);
            checkBorder();
            setImageMatrix(scaleMatrix);
            float currentScale = getScale();
            // Keeps stepping until the target has been reached or passed, running again after 16
            // ms (about one frame at 60 Hz).
            if ((tmpScale > 1f && currentScale < targetScale) || (tmpScale < 1f && targetScale < currentScale)) {
                postDelayed(this, 16);
            } else {
                // Corrects the last step's overshoot exactly: at 2.10 with a target of 2.0 the
                // factor is about 0.952. checkBorder only translates, so it leaves the scale at
                // the target.
                float deltaScale = targetScale / currentScale;
                scaleMatrix.postScale(deltaScale, deltaScale, x, y);
                checkBorder();
                setImageMatrix(scaleMatrix);
                isAutoScale = false;
            }
        }
    }

    /**
     * Every shown change to scaleMatrix is a reset, a translate or a postScale with the same
     * factor on both axes, so MSCALE_X is the uniform zoom level.
     */
    public final float getScale() {
        scaleMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        if (getDrawable() == null) {
            return true;
        }
        // Only growth below the maximum or shrinking above the minimum is applied. Out-of-range
        // factors are clamped: at scale 3.5 a factor of 1.2 would give 4.2, so it becomes 4 / 3.5
        // ≈ 1.143. Returning true makes the detector measure the next factor from this event.
        if ((scale < SCALE_MAX && scaleFactor > 1.0f) || (scale > initScale && scaleFactor < 1.0f)) {
            if (scaleFactor * scale < initScale) {
                scaleFactor = initScale / scale;
            }
            if (scaleFactor * scale > SCALE_MAX) {
                scaleFactor = SCALE_MAX / scale;
            }
            scaleMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            checkBorder();
            setImageMatrix(scaleMatrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A consumed double tap skips pinch and drag handling for that event.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleGestureDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        final int pointerCount = event.getPointerCount();
        // Averages all pointers: two fingers at (100, 200) and (300, 400) give (200, 300), so a
        // two-finger drag moves the picture too.
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;
        // Adding or lifting a finger makes the centroid jump. Rebasing lastX and lastY here, and
        // requiring the slop again, keeps that jump from moving the picture.
        if (pointerCount != lastPointerCount) {
            isCanDrag = false;
            lastX = x;
            lastY = y;
        }
        lastPointerCount = pointerCount;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (!isCanDrag) {
                    // Once the slop is exceeded, dragging stays on until the pointer count
                    // changes.
                    isCanDrag = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                if (isCanDrag && getDrawable() != null) {
                    // Moves by the centroid's change since the previous event, not since the
                    // gesture began.
                    scaleMatrix.postTranslate(dx, dy);
                    checkBorder();
                    setImageMatrix(scaleMatrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the count makes the next gesture's first event rebase lastX and lastY.
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached; onDetachedFromWindow removes it again.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    /**
     * Once laid out with a picture: scale it to cover the frame and center it.
     */
    @Override
    public void onGlobalLayout() {
        Drawable d = getDrawable();
        // Waits until both a picture and a laid-out width exist; before layout getWidth() is 0.
        if (!once || d == null || getWidth() == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // Example: a 1080×1920 view with 60px padding gives a 960px frame. A 2000×1000 picture
        // then gets max(0.48, 0.96) = 0.96, so its height fills the frame and its 1920px width
        // overflows it. The larger ratio is what keeps both sides covered.
        int frame = Math.min(width, height) - 2 * horizontalPadding;
        float scale = Math.max(frame * 1.0f / dw, frame * 1.0f / dh);
        initScale = scale;
        scaleMatrix.reset();
        // Centering the unscaled picture first and then scaling about the view center leaves it
        // centered. initScale also becomes onScale's lower limit.
        scaleMatrix.postTranslate((width - dw) / 2f, (height - dh) / 2f);
        scaleMatrix.postScale(scale, scale, width / 2f, height / 2f);
        setImageMatrix(scaleMatrix);
        once = false;
    }

    /**
     * The square frame, in view coordinates.
     */
    public RectF getFrameRect() {
        // Centered square: for a 1080×1920 view with 60px padding it spans left 60, top 480, right
        // 1020, bottom 1440.
        int frame = Math.min(getWidth(), getHeight()) - 2 * horizontalPadding;
        float left = (getWidth() - frame) / 2f;
        float top = (getHeight() - frame) / 2f;
        return new RectF(left, top, left + frame, top + frame);
    }

    /**
     * The part of the picture inside the frame.
     */
    public Bitmap clip() {
        // Draws only the picture through scaleMatrix, without the mask or border from onDraw, into
        // a view-sized bitmap. Parts not covered by the picture stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable d = getDrawable();
        if (d != null) {
            canvas.concat(scaleMatrix);
            d.draw(canvas);
        }
        RectF frame = getFrameRect();
        // The float frame edges are truncated to whole pixels for the sub-bitmap.
        return Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top, (int) frame.width(), (int) frame.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF frame = getFrameRect();
        // Four bands tile everything outside the frame without overlap: full-width strips above
        // and below, then left and right pieces spanning only the frame's height.
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(frame, borderPaint);
    }

    /**
     * Keeps the frame covered by the picture.
     */
    private void checkBorder() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Maps the picture's intrinsic bounds through the current matrix to get its on-screen
        // rectangle.
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        scaleMatrix.mapRect(rect);
        RectF frame = getFrameRect();
        float deltaX = 0;
        float deltaY = 0;
        // Each axis gets at most one shift, and the left or top gap is checked first. For example,
        // a frame left of 60 and a picture left of 100 gives deltaX = -40. Callers must call
        // setImageMatrix afterwards, since this only edits scaleMatrix.
        if (rect.left > frame.left) {
            deltaX = frame.left - rect.left;
        } else if (rect.right < frame.right) {
            deltaX = frame.right - rect.right;
        }
        if (rect.top > frame.top) {
            deltaY = frame.top - rect.top;
        } else if (rect.bottom < frame.bottom) {
            deltaY = frame.bottom - rect.bottom;
        }
        scaleMatrix.postTranslate(deltaX, deltaY);
    }
}
