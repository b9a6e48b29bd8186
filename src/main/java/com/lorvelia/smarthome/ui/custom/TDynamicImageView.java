/*
 * ImageView that sets its height from the drawable's aspect ratio at the width it is given. With
 * no drawable it measures normally.
 */
package com.lorvelia.smarthome.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TDynamicImageView extends ImageView {
    public TDynamicImageView(Context context) {
        super(context);
    }

    public TDynamicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TDynamicImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            // Example: a 400×200 drawable with a width spec of 1080 px gives a height of 200 *
            // 1080 / 400 = 540. If the width spec carries size 0, the height becomes 0.
            int height = d.getIntrinsicHeight();
            int width = d.getIntrinsicWidth();

            // Keep the drawable's aspect ratio for the measured width
            int specHeight = (int) (height * MeasureSpec.getSize(widthMeasureSpec) * 1.0
                    / width);

            // The EXACTLY spec makes the view take the computed height whatever height spec the
            // parent offered.
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
