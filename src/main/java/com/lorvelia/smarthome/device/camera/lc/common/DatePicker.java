/*
 * Year/month/day picker built from the shared time picker layout, with the hour wheel hidden. The
 * constructor runs init, which sets the range from one year ago up to today and selects today, and
 * then resetWheels, which builds the wheel adapters from that state. setMinMaxDate rebuilds the
 * wheels for a new range. The selection is kept as the strings mCurrentYear, mCurrentMonth and
 * mCurrentDay, which getSelectedDate parses back into a Date and resetDayWheelAdapter reads to
 * size the day wheel.
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.lc.common.datepicker.AbstractWheel;
import com.lorvelia.smarthome.device.camera.lc.common.datepicker.adapter.NumericWheelAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Three-wheel year/month/day picker, the day-only sibling of TimePicker (same layout, hour wheel
 * hidden). Year index 0 is the year of mMinDate; month and day index 0 is "01".
 */
public class DatePicker extends LinearLayout {
    public static final int ID_LEFT = 0;
    public static final int ID_RIGHT = 1;

    private AbstractWheel mYearWheel;
    private AbstractWheel mMonthWheel;
    private AbstractWheel mDayWheel;
    private TextView mCancel;
    private TextView mNotice;
    private TextView mSearch;

    /**
     * Has package access, like the selection strings and mListener, so other classes in this
     * package can read and change them.
     */
    Date mMinDate;
    private Date mMaxDate;
    /**
     * Zero-padded strings: four digits for the year and two for month and day, e.g. "2024", "02",
     * "09".
     */
    String mCurrentYear;
    String mCurrentMonth;
    String mCurrentDay;
    OnDateClickListener mListener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must contain every view that init looks up. init must run before resetWheels,
        // because resetWheels uses the wheel fields that init sets.
        LayoutInflater.from(context).inflate(R.layout.widget_common_timepicker, this);
        init();
        resetWheels();
    }

    /**
     * The selection strings are kept as they are; a selected year outside the new range is clamped
     * by the non-cyclic year wheel.
     */
    public void setMinMaxDate(Date minDate, Date maxDate) {
        mMinDate = minDate;
        mMaxDate = maxDate;
        resetWheels();
    }

    public void setText(String left, String middle, String right) {
        mCancel.setText(left);
        mNotice.setText(middle);
        mSearch.setText(right);
    }

    public Date getSelectedDate() {
        try {
            // The three strings join into text such as "20240229"; if parsing fails, the current
            // time is returned instead.
            return new SimpleDateFormat("yyyyMMdd").parse(mCurrentYear + mCurrentMonth + mCurrentDay);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        mListener = listener;
    }

    public interface OnDateClickListener {
        void onDateClick(int id);
    }

    private void init() {
        Date curr = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(curr);
        mMaxDate = calendar.getTime();
        // Default range: the maximum is now and the minimum is exactly one year earlier.
        calendar.add(Calendar.YEAR, -1);
        mMinDate = calendar.getTime();
        String dateStr = new SimpleDateFormat("yyyyMMdd").format(curr);
        mCurrentYear = dateStr.substring(0, 4);
        mCurrentMonth = dateStr.substring(4, 6);
        mCurrentDay = dateStr.substring(6, 8);

        mYearWheel = (AbstractWheel) findViewById(R.id.year_wheel);
        mMonthWheel = (AbstractWheel) findViewById(R.id.month_wheel);
        mDayWheel = (AbstractWheel) findViewById(R.id.day_wheel);
        View hourWheel = findViewById(R.id.hour_wheel);
        if (hourWheel != null) {
            hourWheel.setVisibility(View.GONE);
        }
        mCancel = (TextView) findViewById(R.id.cancel);
        mNotice = (TextView) findViewById(R.id.notice);
        mSearch = (TextView) findViewById(R.id.search);
        mCancel.setOnClickListener(new DatePickerLeftClickListener(this));
        mSearch.setOnClickListener(new DatePickerRightClickListener(this));
        mYearWheel.addChangingListener(new DatePickerYearListener(this));
        mMonthWheel.addChangingListener(new DatePickerMonthListener(this));
        mDayWheel.addChangingListener(new DatePickerDayListener(this));
    }

    private void resetWheels() {
        // Date.getYear counts from 1900, hence the +1900 on both ends of the range.
        mYearWheel.setViewAdapter(new NumericWheelAdapter(getContext(), mMinDate.getYear() + 1900, mMaxDate.getYear() + 1900, "%04d"));
        mYearWheel.setCyclic(false);
        mYearWheel.setInterpolator(new AnticipateOvershootInterpolator());
        // The year index is the offset from the minimum year: a minimum of 2023 and a current year
        // of "2024" give item 1.
        mYearWheel.setCurrentItem(Integer.valueOf(mCurrentYear) - (mMinDate.getYear() + 1900));

        mMonthWheel.setViewAdapter(new NumericWheelAdapter(getContext(), 1, 12, "%02d"));
        mMonthWheel.setCyclic(true);
        mMonthWheel.setInterpolator(new AnticipateOvershootInterpolator());
        // The month index is the month minus one, so "02" gives item 1.
        mMonthWheel.setCurrentItem(Integer.valueOf(mCurrentMonth) - 1);
        resetDayWheelAdapter();
    }

    /**
     * Sizes the day wheel for the selected year and month and keeps the day inside it, since the
     * number of days depends on both.
     */
    final void resetDayWheelAdapter() {
        int day = Integer.valueOf(mCurrentDay);
        Calendar cal = Calendar.getInstance();
        try {
            // Parsing only year and month gives the first day of that month, which is enough for
            // getActualMaximum.
            cal.setTime(new SimpleDateFormat("yyyyMM").parse(mCurrentYear + mCurrentMonth));
        } catch (ParseException e) {
            cal.setTime(new Date());
        }
        int maxDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        mDayWheel.setViewAdapter(new NumericWheelAdapter(getContext(), 1, maxDayOfMonth, "%02d"));
        mDayWheel.setCyclic(true);
        mDayWheel.setInterpolator(new AnticipateOvershootInterpolator());
        // A day past the end of the month is clamped: day 31 with "202402" gives a maximum of 29
        // and item 28. setViewAdapter has already clamped the current item without telling
        // listeners, so this call notifies them only if the item still differs.
        mDayWheel.setCurrentItem(Math.min(day, maxDayOfMonth) - 1);
    }
}
