/*
 * Keeps the requested hour, minute and milliseconds in fields, because the wheels exist only after
 * onCreate runs on the first show. Each setter stores the raw value and, once the wheels exist,
 * also moves its wheel to the clamped value. onCreate builds the wheels from the stored fields and
 * applies any earlier hideMill. confirm reads the wheels back into the fields, builds the time
 * text and hands everything to the listener. When a listener is set, neither button dismisses the
 * dialog, so the listener must do it.
 */
package com.lorvelia.smarthome.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/**
 * Picks a time as hour, minute and (unless hidden) millisecond wheels. The values may be set before or
 * after show(); the listener gets "HH:mm" (or "HH:mm.SSS"), the hour twice, the minute and the
 * milliseconds.
 */
public class TimePikerWithMillDialog extends Dialog {

    public interface OnDialogClickListener {
        void onCancel();

        /**
         * The same hour value arrives in both houre and hourint.
         */
        void onConfirm(String time, int houre, int hourint, int minute, int mill);
    }

    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private NumberPicker millPicker;
    private TextView millLabel;
    private OnDialogClickListener onDialogClickListener;
    /**
     * Holds the raw value until confirm reads the wheel, so setHoure(30) keeps 30 here while the
     * wheel shows 23.
     */
    private int houre;
    private int minute;
    private int mill;
    private boolean millHidden;

    public TimePikerWithMillDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        // Seeds each wheel from values set before show(), clamped into its range.
        hourPicker = createPicker(context, 23, houre);
        minutePicker = createPicker(context, 59, minute);
        millPicker = createPicker(context, 999, mill);
        wheels.addView(hourPicker);
        wheels.addView(label(context, ":"));
        wheels.addView(minutePicker);
        millLabel = label(context, ".");
        wheels.addView(millLabel);
        wheels.addView(millPicker);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes here only when no listener is set.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCancel();
                } else {
                    dismiss();
                }
            }
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, half);
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
        // Needed for a hideMill call made before show(), when the wheels did not yet exist.
        applyMillVisibility();
    }

    private static NumberPicker createPicker(Context context, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // Out-of-range values are pinned to the ends, e.g. 75 on the minute wheel shows 59 and -3
        // shows 0.
        picker.setValue(Math.max(0, Math.min(max, value)));
        return picker;
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    private void confirm() {
        // Before onCreate the wheels are null, so the stored fields are reported as set, even out
        // of range.
        if (hourPicker != null) {
            houre = hourPicker.getValue();
            minute = minutePicker.getValue();
            // A hidden millisecond wheel is reported as 0, whatever it shows.
            mill = millHidden ? 0 : millPicker.getValue();
        }
        // E.g. hour 9, minute 5 and 42 ms give "09:05.042", or "09:05" when milliseconds are
        // hidden.
        String time = String.format(Locale.getDefault(), "%02d:%02d", houre, minute);
        if (!millHidden) {
            time = time + String.format(Locale.getDefault(), ".%03d", mill);
        }
        if (onDialogClickListener != null) {
            onDialogClickListener.onConfirm(time, houre, houre, minute, mill);
        } else {
            dismiss();
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setHoure(int houre) {
        this.houre = houre;
        if (hourPicker != null) {
            hourPicker.setValue(Math.max(0, Math.min(23, houre)));
        }
    }

    public void setMinute(int minute) {
        this.minute = minute;
        if (minutePicker != null) {
            minutePicker.setValue(Math.max(0, Math.min(59, minute)));
        }
    }

    public void setMill(int mill) {
        this.mill = mill;
        if (millPicker != null) {
            millPicker.setValue(Math.max(0, Math.min(999, mill)));
        }
    }

    /**
     * 隐藏毫秒设置
     */
    public void hideMill() {
        millHidden = true;
        applyMillVisibility();
    }

    private void applyMillVisibility() {
        // millLabel is created together with millPicker in onCreate, so checking the picker also
        // covers the label.
        if (millPicker != null) {
            millPicker.setVisibility(millHidden ? View.GONE : View.VISIBLE);
            millLabel.setVisibility(millHidden ? View.GONE : View.VISIBLE);
        }
    }
}
