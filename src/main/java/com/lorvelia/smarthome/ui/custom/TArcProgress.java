/*
 * Draws a ProgressBar as a ring of short radial ticks with a gap of mDegree degrees at the bottom.
 * The first ticks are colored by getProgress()/getMax() and the rest in the unreached color. Its
 * size comes from the setters: onMeasure uses mRadius and mBoardWidth when a dimension is not
 * fixed, onSizeChanged builds mArcRectf from them, and onDraw reads that rectangle. So setmRadius,
 * setmBoardWidth and a positive setmTickDensity are needed before layout and drawing.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 刻度弧形进度条
 */
public class TArcProgress extends ProgressBar {


    private RectF mArcRectf;
    //**轨道的半径*//*
    private float mRadius;
    //**边框宽度*//*
    private int mBoardWidth;
    //**未到达进度的颜色*//*
    private int mUnmProgressColor;
    //**进度颜色*//*
    private int mProgressColor;

    //**刻度的宽度*//*
    private int mTickWidth;
    //每个刻度之间的角度间隔
    private float mTickDensity;
    //画刻度的画笔
    private Paint mLinePaint;
    private final int DEFAULT_OFFSETDEGREE = 90;
    /**
     * Width of the bottom gap in degrees; 90 leaves 270 degrees for ticks.
     */
    private int mDegree = DEFAULT_OFFSETDEGREE;//**缺口的角度*//*


    public TArcProgress(Context context) {
        this(context, null);
    }


    public TArcProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TArcProgress(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The stroke width is copied here, and again into this paint by setmTickWidth.
        mLinePaint.setStrokeWidth(mTickWidth);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These hold measure modes, not sizes. Any mode other than EXACTLY is replaced by an exact
        // size of 2*radius + 2*border, e.g. 220 px for radius 100 and border 10.
        int width = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec);

        super.onMeasure(width != MeasureSpec.EXACTLY ? MeasureSpec.makeMeasureSpec((int) (mRadius * 2 + mBoardWidth * 2), MeasureSpec.EXACTLY) : widthMeasureSpec,
                height != MeasureSpec.EXACTLY ? MeasureSpec.makeMeasureSpec((int) (mRadius * 2 + mBoardWidth * 2), MeasureSpec.EXACTLY) : heightMeasureSpec);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Saving and restoring around the rotations keeps them from carrying into later drawing on
        // this canvas.
        canvas.save();

//        画的百分比
        float cc = getProgress() * 1.0f / getMax();

        // Ring center: with radius 100 and border 10, the rect's right edge is 210, giving 105 + 5
        // = 110. The integer division of mBoardWidth drops a half pixel for odd widths.
        float centerWidth = mArcRectf.right / 2.0f + mBoardWidth / 2;
        float centerHeight = mArcRectf.right / 2.0f + mBoardWidth / 2;
//        半个缺口角度
        int halfDegree = mDegree / 2;
//        刻度的个数
        int tickNum = (int) ((360 - mDegree) / mTickDensity);
//        进度条的个数
        int progressTick = (int) (cc * tickNum);
//      旋转画布
        canvas.rotate(halfDegree + 180, centerWidth, centerHeight);

//        画刻度
        for (int i = 0; i < tickNum; i++) {
            // With the default 270-degree span and a density of 5 there are 54 ticks, and progress
            // 50 of 100 colors the first 27 with mProgressColor.
            if (i < progressTick) {
                mLinePaint.setColor(mProgressColor);
            } else {
                mLinePaint.setColor(mUnmProgressColor);
            }
            // Each tick is a vertical line at the top of the ring, centered on y = mBoardWidth and
            // mBoardWidth long (y from 15 to 5 for border 10), drawn before the canvas is turned.
            canvas.drawLine(centerWidth, mBoardWidth + mBoardWidth / 2, centerWidth, mBoardWidth - mBoardWidth / 2, mLinePaint);
            // Rotating by mTickDensity after each tick moves clockwise. The initial turn of
            // halfDegree + 180 (225 for a 90-degree gap) puts the first tick at the lower left, so
            // the ticks end at the lower right and the gap is centered at the bottom.
            canvas.rotate(mTickDensity, centerWidth, centerHeight);
        }

        canvas.restore();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rebuilt on every size change from mRadius and mBoardWidth rather than from w and h;
        // onDraw needs it to be set.
        mArcRectf = new RectF(0, 0, mRadius * 2 + mBoardWidth,
                mRadius * 2 + mBoardWidth);
    }

    /**
     * 设置半径
     * @param mRadius
     */
    public void setmRadius(float mRadius) {
        this.mRadius = mRadius;
    }

    /**
     * 设置边框宽度
     * @param mBoardWidth
     */
    public void setmBoardWidth(int mBoardWidth) {
        this.mBoardWidth = mBoardWidth;
    }

    /**
     * 设置显示未接触过的颜色
     * @param mUnmProgressColor
     */
    public void setmUnmProgressColor(int mUnmProgressColor) {
        this.mUnmProgressColor = mUnmProgressColor;
    }

    /**
     * 设置选中的颜色
     * @param mProgressColor
     */
    public void setmProgressColor(int mProgressColor) {
        this.mProgressColor = mProgressColor;
    }

    /**
     * 设置刻度的宽度
     * @param mTickWidth
     */
    public void setmTickWidth(int mTickWidth) {
        this.mTickWidth = mTickWidth;
        // Applied to the paint at once because onDraw never resets the stroke width.
        mLinePaint.setStrokeWidth(mTickWidth);
    }

    /**
     * 设置刻度的间距
     * @param mTickDensity
     */
    public void setmTickDensity(float mTickDensity) {
        this.mTickDensity = mTickDensity;
    }
}
