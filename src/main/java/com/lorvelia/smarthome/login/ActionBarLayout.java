package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;

/**
 * The custom action bar of the check screens: back button, centred title and a confirm button on
 * the right. Back closes the activity unless another listener is set.
 */
public class ActionBarLayout extends RelativeLayout {

    private ImageView backBtn;
    private TextView titleText;
    private TextView confirmBtn;

    public ActionBarLayout(Context context) {
        this(context, null);
    }

    public ActionBarLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        backBtn = new ImageView(context);
        backBtn.setImageResource(R.drawable.abc_ic_ab_back_material);
        backBtn.setPadding(padding, padding, padding, padding);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backBtn, backParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        confirmBtn = new TextView(context);
        confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmBtn.setGravity(Gravity.CENTER);
        confirmBtn.setPadding(padding, 0, padding, 0);
        LayoutParams confirmParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        confirmParams.addRule(ALIGN_PARENT_RIGHT);
        addView(confirmBtn, confirmParams);

        backBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
    }

    public void setTitleText(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitleText(int titleId) {
        titleText.setText(titleId);
    }

    public void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    public TextView getConfirmBtn() {
        return confirmBtn;
    }

    public void hideConfirmBtn() {
        confirmBtn.setVisibility(View.GONE);
    }

    public void setBackOnclickListener(OnClickListener listener) {
        backBtn.setOnClickListener(listener);
    }
}
