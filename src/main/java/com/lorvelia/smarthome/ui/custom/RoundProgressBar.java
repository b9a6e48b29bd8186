/*
 * Draws a circular countdown gauge: a filled background disc, a ring (or a disc when filled) in
 * the progress color, an optional centered "Ns" label, and an arc whose sweep shrinks as value
 * rises toward max. Attributes are read once in the constructor. setValue clamps against the
 * current max and schedules a redraw that works from any thread.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.util.common.LogUtils;

public class RoundProgressBar extends View {
	private int progressColor, arcColor, backgroundColor, textColor, startAngle = -90;
	/**
	 * 圆环的宽度
	 */
	private float borderWidth, halfBorderWidth;
	/**
	 * 当前进度
	 */
	private int value;
	/**
	 * 最大进度
	 */
	private int max;
	/**
	 * 是否显示中间的进度
	 */
	private int style;
	/**
	 * 是否实心
	 */
	private boolean filled;
	
	private float textSize;
	/**
	 * 中心线向下偏移的距离
	 */
	private int textOffset;
	
	private Paint paint;
	
	private Paint.Style paintStyle;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();

		// Styleable entries are read by index: 0 border width, 1 progress color, 2 background
		// color, 3 arc color, 4 text color, 5 text size and 6 style.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		// 获取自定义属性和默认值
		progressColor = typedArray.getColor(1, Color.WHITE);
		arcColor = typedArray.getColor(3, Color.GRAY);
		textColor = typedArray.getColor(4, Color.GRAY);
		backgroundColor = typedArray.getColor(2, Color.WHITE);
		
		textSize = typedArray.getDimension(5,getResources().getDimensionPixelSize(R.dimen.round_progress_text_size));
		// Pushing the baseline down by 40% of the text size roughly centers the digits vertically
		// on the circle's center.
		textOffset=(int) (textSize*0.4f);
		
		borderWidth = typedArray.getDimension(0,getResources().getDimensionPixelSize(R.dimen.round_progress_border_width));
		halfBorderWidth=borderWidth*0.5f;
		// Style 1, the default, shows the label and style 2 fills the arc and ring; any other
		// value gives neither.
		style = typedArray.getInteger(6, 1);
		filled = style == 2;
		paintStyle = filled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE;
		typedArray.recycle();
	}

	public int getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Clamps to 0..max using the max at the time of the call, so setMax must come first. With the
	 * initial max of 0, every value becomes 0; with max 100, a call with 150 stores 100.
	 */
	public synchronized void setValue(int value) {
		this.value = Math.min(Math.max(value,0),max);
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width=getWidth();
		// Only the width is used, so the circle assumes a square view. For width 200 and border
		// 10, the center is 100, the ring radius 95 and the background disc radius 85.
		int center= (int) (width*0.5f);
		int radius=(int) (center-halfBorderWidth);
		int radiusBackground=(int) (center-halfBorderWidth-borderWidth);
		
		//画背景圈
		paint.setColor(backgroundColor);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(borderWidth);
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(center, center, radiusBackground, paint); // 绘制内层圆
		
		//画圆
		paint.setColor(progressColor);
		paint.setStyle(paintStyle);
		paint.setStrokeWidth(borderWidth);
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(center, center, radius, paint); // 绘制外层圆
		
		// Percentage of max. If max is 0, the float division gives NaN, which the int cast turns
		// into 0.
		int p= (int) (((float)value*100)/((float)max));
		LogUtils.logError(p+" "+max);
		if (style==1) {
			paint.setStrokeWidth(0);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
			float textWidth = paint.measureText(value + "s") * 0.5f; // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
			// A zero value draws an empty label, so nothing shows in the middle.
			if(value!=0){
				canvas.drawText(value + "s", center - textWidth, center + textOffset, paint); // 画出进度值
			}else{
				canvas.drawText("", center - textWidth, center + textOffset, paint);
			}
		
		}
		if(value>0){
			paint.setStrokeWidth(borderWidth);
			paint.setColor(arcColor);
			final RectF rect=new RectF(center-radius,center-radius, center+radius,center+radius);
			paint.setStyle(paintStyle);
			// The sweep is the remaining share, drawn clockwise from 12 o'clock: value 30 of 100
			// gives p 30 and a 252-degree arc. With filled true, the arc is drawn as a wedge
			// through the center.
			canvas.drawArc(rect, startAngle, (int) (360*(1-p/100.0f)), filled, paint); // 根据进度画圆弧
		}
	}
}
