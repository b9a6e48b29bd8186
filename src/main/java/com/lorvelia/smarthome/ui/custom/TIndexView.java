/*
 * Vertical A–Z index bar. It draws each letter in an equal-height cell and maps the touch Y
 * position to a cell. While a finger is down it reports each newly entered letter to a listener
 * and redraws, in bold, the letter under the finger. Lifting the finger clears the selection and
 * the translucent background.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvelia.smarthome.util.common.DensityUtil;

public class TIndexView extends View {
    /**
     * The fixed order of this array is what the cell index maps to, so index 0 is the top cell.
     */
    String[] letters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    OnTouchingLetterChangedListener listener;
    /**
     * -1 means no letter is selected; it is reset to -1 when the finger lifts.
     */
    int selectedIndex = -1;
    Paint paint = new Paint();
    /**
     * Set on down and cleared on up; while it is set, onDraw paints a translucent background.
     */
    boolean touching = false;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public TIndexView(Context context) {
        super(context);
    }

    public TIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TIndexView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(Color.parseColor("#80ffffff"));
        }
        int height = getHeight();
        int width = getWidth();
        // This is integer division before the float conversion. A 500 px view gives 500 / 26 = 19
        // px cells and leaves 6 px unused at the bottom.
        float singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.parseColor("#2097ff"));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(DensityUtil.toPx(getContext(), 11));
            if (i == selectedIndex) {
                // The selected letter keeps the normal color and differs only by fake bold.
                paint.setColor(Color.parseColor("#2097ff"));
                paint.setFakeBoldText(true);
            }
            // Centers each letter horizontally by subtracting half its measured text width.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of each cell, so with 20 px cells letter 0 is drawn
            // at y = 20 and letter 1 at y = 40.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Resetting clears the fake bold so it does not carry over to the next letter.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Maps Y to a cell index. Example: y = 250 in a 520 px view gives 250 / 520 * 26 = 12.5,
        // truncated to 12, which is "M". Touches above or below the view fall outside 0–25 and are
        // dropped by the range checks.
        final int c = (int) (y / getHeight() * letters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Only a change of cell is reported. With no listener set, the selection and the
                // bold highlight never change.
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {

                        listener.onTouchingLetterChanged(letters[c]);
                        selectedIndex = c;
                        invalidate();

                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldChoose != c && listener != null) {
                    if (c >= 0 && c < letters.length) {

                        listener.onTouchingLetterChanged(letters[c]);
                        selectedIndex = c;
                        invalidate();

                    }
                }
                break;
            // Only ACTION_UP clears the touching state and the selection; other actions leave them
            // as they are.
            case MotionEvent.ACTION_UP:

                touching = false;
                selectedIndex = -1;
                invalidate();
                break;
        }
        // Every event is consumed here without calling super, so this view's own onTouchEvent is
        // never invoked through this dispatch.
        return true;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

}
