/*
 * Draws expanding, fading concentric rings centered in the view. The parallel alphas and radii
 * lists hold one entry per ring as decimal strings. While running, each frame grows every ring's
 * radius by one pixel, spawns a ring when the newest reaches a third of maxWidth, drops the oldest
 * once count rings exist, and then invalidates again. startAnimation seeds a ring and sets
 * running; stopAnimation empties both lists.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

//多层同心圆的自定义View
public class WhewView extends View {

    /**
     * Its color comes from the color field; its alpha, style and stroke width are set again for
     * each ring in onDraw.
     */
    private Paint paint;
    //圆圈扩散的最大半径增量
    private int maxWidth = DensityUtil.toPx(TApplication.getContext(), 255);
    //圆圈的数量
    private int count = 4;
    //圆圈的颜色
    private int color = getResources().getColor(R.color.main_color_style);

    /**
     * While true, onDraw mutates the ring lists and schedules the next frame.
     */
    private boolean running = false;

    /**
     * Kept index-aligned with radii. Both lists are always added to and removed from together.
     */
    private List<String> alphas = new ArrayList<>();

    private List<String> radii = new ArrayList<>();

    public WhewView(Context context) {
        super(context);
        // Seeds one ring, so a first draw before startAnimation shows a single ring at the base
        // radius.
        initCircles();
    }

    public WhewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCircles();
    }

    public WhewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCircles();
    }

    //初始化圆
    private void initCircles() {
        paint = new Paint();
        paint.setColor(color);
        alphas.add("255");
        radii.add("0");
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        setBackgroundColor(Color.TRANSPARENT);


        // l is fixed before the loop, so lists changed later in this frame do not affect this
        // pass.
        for (int i = 0, l = radii.size(); i < l; i++) {
            //透明度
            int alpha = Integer.parseInt(alphas.get(i));

            //当前所在圆的半径
            int cR = Integer.parseInt(radii.get(i));
            //设置透明度
            paint.setAlpha(alpha);
            //仅描边
            paint.setStyle(Paint.Style.STROKE);
            //设置描边宽度
            paint.setStrokeWidth(DensityUtil.toPx(TApplication.getContext(), 1));
            //绘制圆圈
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, cR + 80, paint);

            if (running && alpha > 0 && cR < maxWidth) {
                //按圆的序号设置透明度
                alphas.set(i, "" + (50 * (i * i + 1)));
                //每次绘制半径增1
                radii.set(i, "" + (cR + 1));
            }
        }

        //动态生成第n个圆
        if (running && Integer.parseInt(radii.get(radii.size() - 1)) == (maxWidth / 3)) {
            alphas.add("255");
            radii.add("0");
        }

        //圆的个数达到上限之后，清除第一个圆
        if (running && radii.size() == count) {
            // With count 4, adding the fourth ring removes the oldest at once, so at most three
            // rings remain after each frame.
            radii.remove(0);
            alphas.remove(0);
        }

        // Invalidating on every frame keeps the rings moving until stopAnimation clears running.
        if (running)
            invalidate();
    }

    public void startAnimation() {
        // Adds a ring on top of any already present, so calling it twice without stopping seeds
        // two rings at radius 0.
        initCircles();
        running = true;
        invalidate();
    }

    public void stopAnimation() {
        // After clearing, onDraw draws nothing until startAnimation seeds a ring again.
        radii.clear();
        alphas.clear();
        running = false;
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    public void setPaintColor(int color) {
        this.color = color;
        // Updates the paint at once; the next frame uses the new color.
        paint.setColor(color);
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        // Also moves the spawn threshold, which is maxWidth / 3 using integer division.
        this.maxWidth = maxWidth;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // The removal check compares the ring count for equality with this value on each frame.
        this.count = count;
    }
}
