/*
 * Vertical letter bar that draws a fixed list of initials in equal slots and reports the letter
 * under the finger to a LetterChangedListener. dispatchTouchEvent maps the touch height to a slot,
 * calls the listener only when the slot changes, and stores it in selectedIndex. onDraw then
 * highlights that slot and shades the background while a finger is down.
 */
package com.lorvelia.smarthome.location.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IndexView extends View {


    public interface LetterChangedListener {
        void onLetterChanged(String letter);
    }

    LetterChangedListener letterListener;
    String[] letters = new String[]{"↑", "A", "B", "C", "D", "F", "G", "H", "J", "K", "L", "M", "N", "Q", "S", "T", "W", "X", "Y", "Z"};
    int selectedIndex = -1;
    Paint paint = new Paint();
    boolean pressed = false;

    public IndexView(final Context context) {
        super(context);
    }

    public IndexView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (pressed) {
            //draw背景
            canvas.drawColor(Color.parseColor("#30000000"));
        }

        int height = getHeight();
        int width = getWidth();
        // The integer division happens before widening: height 610 with 20 letters gives a slot of
        // 30, not 30.5.
        float itemHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {

            paint.setColor(Color.parseColor("#666666"));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(itemHeight / 2);
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of slot i, itemHeight * (i + 1), with the text sized
            // to half a slot.
            float yPos = itemHeight * i + itemHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Reset clears the highlight colour and fake bold so they don't carry over to the next
            // letter.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int action = event.getAction();
        float y = event.getY();
        int selectedIndex = this.selectedIndex;
        LetterChangedListener listener = letterListener;
        // Scales y to a slot number, e.g. y = 95 on a 600 px view gives 95 / 600 * 20 = 3.16, slot
        // 3, "C". Touches above or below the view give slots outside 0..19, which are ignored
        // below.
        int touchY = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // The listener fires only on a change of slot, and with no listener set the
                // selection is not updated either.
                if (selectedIndex != touchY && listener != null) {
                    if (touchY >= 0 && touchY < letters.length) {
                        listener.onLetterChanged(letters[touchY]);
                        this.selectedIndex = touchY;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedIndex != touchY && listener != null) {
                    if (touchY >= 0 && touchY < letters.length) {
                        listener.onLetterChanged(letters[touchY]);
                        this.selectedIndex = touchY;
                        invalidate();
                    }
                }
                break;
            // Lifting the finger clears both the highlight and the background shading.
            case MotionEvent.ACTION_UP:
                pressed = false;
                this.selectedIndex = -1;
                invalidate();
                break;
        }
        // Consuming every event keeps the move and up events of a drag arriving here.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(LetterChangedListener listener) {
        this.letterListener = listener;
    }
}
