/*
 * A picker with year, month, day and hour wheels, built from an inflated layout, plus cancel and
 * search text views whose clicks go to an OnTimeClickListener. The selection lives in four
 * zero-padded strings. The wheel listener classes rewrite these strings on each change, and
 * getSelectedDate parses them back into a Date. Constructors must call init before resetWheels,
 * because init looks up the wheels and sets the date range and the strings that resetWheels reads.
 * A change of year or month rebuilds the day wheel through resetDayWheelAdapter, so the day
 * wheel's length matches that month.
 */
package com.lorvelia.smarthome.device.camera.lc.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.lc.common.datepicker.AbstractWheel;
import com.lorvelia.smarthome.device.camera.lc.common.datepicker.WheelVerticalView;
import com.lorvelia.smarthome.device.camera.lc.common.datepicker.adapter.NumericWheelAdapter;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TimePicker extends LinearLayout {
	
	
	private static final String TAG = "DatePicker";
	
	private AbstractWheel mYearWheel;
	private AbstractWheel mMonthWheel;
	private AbstractWheel mDayWheel;
	private AbstractWheel mHourWheel;
	
	private TextView mCancel;
	private TextView mNotice;
	private TextView mSearch;
	
	// 最小日期
	Date mMinDate;
	// 最大日期
	private Date mMaxDate;
	// 当前日期
	String mCurrentYear;
	/**
	 * Month, day and hour are two-digit strings: month 01-12, day from 01, hour 00-23. They are
	 * joined to the four-digit year for parsing, so the padding keeps every field at a fixed
	 * position.
	 */
	String mCurrentMonth;
	String mCurrentDay;
	String mCurrentHour;
	
	public TimePicker(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_common_timepicker, this);
		// init must run first: it finds the wheels and sets mMinDate, mMaxDate and the current
		// strings, all of which resetWheels dereferences.
		init();
		resetWheels();
	}
	
	public TimePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.widget_common_timepicker, this);
		init();
		resetWheels();
		WheelVerticalView wheel = (WheelVerticalView) mYearWheel;
		wheel.getTopDivider();
		wheel.getBottomDivider();
	}
	
	/**
	 * 设置传入最大最小日期
	 * @param minDate
	 * @param maxDate
	 */
	public void setMinMaxDate(Date minDate, Date maxDate) {
		// Each setter rebuilds every wheel but keeps the current strings, so the year wheel
		// position is recomputed against the new minimum year.
		mMinDate = minDate;
		mMaxDate = maxDate;
		resetWheels();
	}
	
	/**
	 * 设置传入最小日期
	 * @param minDate
	 */
	public void setMinDate(Date minDate) {
		mMinDate = minDate;
		resetWheels();
	}
	
	/**
	 * 设置传入最大日期
	 * @param maxDate
	 */
	public void setMaxDate(Date maxDate) {
		mMaxDate = maxDate;
		resetWheels();
	}
	
	/**
	 * 设置左右文字内容
	 * @param left
	 * @param middle
	 * @param right
	 */
	public void setText(String left, String middle, String right) {
		mCancel.setText(left);
		mNotice.setText(middle);
		mSearch.setText(right);
	}
	
	/**
	 * 获取当前选中的日期
	 * @return
	 */
	public Date getSelectedDate() {
		Date ret = null;
		java.text.DateFormat format = new SimpleDateFormat("yyyyMMdd HH");
		// Builds a string such as "20240305 14" that matches the "yyyyMMdd HH" pattern above.
		String date = mCurrentYear + mCurrentMonth + mCurrentDay + " " + mCurrentHour;
		try {
			ret = format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// A failed parse leaves ret null, so callers get the current time rather than null.
		if (ret == null) {
			ret = new Date();
		}
		return ret;
	}
	
	private void init() {
		Date curr = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(curr);
		calendar.add(Calendar.YEAR, 0);
		// The upper bound is the current moment; adding zero years leaves it unchanged.
		mMaxDate = calendar.getTime();
		String dateStr = new SimpleDateFormat(CommonUtils.dateTimePattern).format(curr);
		dateStr = dateStr.replace("-", "");
		String year = dateStr.substring(0, 4);
		// After dashes are stripped, the first four characters are read as the year. per is the
		// offset back to 2015: in 2024 it is -9, so the range starts in 2015. In 2015 or earlier
		// per would be zero or positive and is forced to -1, which always leaves at least one year
		// before now.
		int per = 2015 - Integer.parseInt(year);
		per = per >= 0 ? -1 : per;
		calendar.add(Calendar.YEAR, per);
		mMinDate = calendar.getTime();
		// Fills the current strings from the present time. The pattern puts a space at index 8, so
		// the hour sits at characters 9 and 10.
		configDateParams(curr, "yyyyMMdd HH");
		
		mYearWheel = (AbstractWheel) findViewById(R.id.year_wheel);
		mMonthWheel = (AbstractWheel) findViewById(R.id.month_wheel);
		mDayWheel = (AbstractWheel) findViewById(R.id.day_wheel);
		mHourWheel = (AbstractWheel) findViewById(R.id.hour_wheel);
		mCancel = (TextView) findViewById(R.id.cancel);
		mNotice = (TextView) findViewById(R.id.notice);
		mSearch = (TextView) findViewById(R.id.search);
		mCancel.setOnClickListener(new TimePickerLeftClickListener(this));
		mSearch.setOnClickListener(new TimePickerRightClickListener(this));
	}
	
	/**
	 * 格式化日期
	 * @param date
	 * @param pattern
	 */
	private void configDateParams(Date date, String pattern) {
		// 设置日期
		String dateStr = new SimpleDateFormat(pattern).format(date).replace("-", "");
		// Slices fixed positions after dashes are removed. For "20240305 14", the year is 0-4, the
		// month 4-6, the day 6-8 and the hour 9-11, skipping the separator at index 8. Any pattern
		// passed in must produce this layout once dashes are gone.
		mCurrentYear = dateStr.substring(0, 4);
		mCurrentMonth = dateStr.substring(4, 6);
		mCurrentDay = dateStr.substring(6, 8);
		mCurrentHour = dateStr.substring(9, 11);
	}
	
	/**
	 * 重置年月日wheel
	 */
	private void resetWheels() {
		if (mYearWheel == null) {
			LogUtils.logDebug("tag:mYearWheel is null");
		}
		// The year adapter spans the calendar years of mMinDate through mMaxDate; getYear is years
		// since 1900, hence the added 1900.
		NumericWheelAdapter yearAdapter = new NumericWheelAdapter(getContext(), mMinDate.getYear()+1900, mMaxDate.getYear()+1900, "%04d");
		mYearWheel.setViewAdapter(yearAdapter);
		mYearWheel.setCyclic(false);
		mYearWheel.setInterpolator(new AnticipateOvershootInterpolator());
		TimePickerYearListener yearListener = new TimePickerYearListener(this);
		mYearWheel.addChangingListener(yearListener);
		int current = Integer.valueOf(mCurrentYear);
		// The wheel index is the current year minus the minimum year, so a minimum of 2015 and a
		// current year of 2024 select index 9.
		mYearWheel.setCurrentItem(current - (mMinDate.getYear()+1900));
		
		int month = Integer.valueOf(mCurrentMonth);
		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(getContext(), 1, 12, "%02d");
		mMonthWheel.setViewAdapter(monthAdapter);
		mMonthWheel.setCyclic(true);
		mMonthWheel.setInterpolator(new AnticipateOvershootInterpolator());
		TimePickerMonthListener monthListener = new TimePickerMonthListener(this);
		mMonthWheel.addChangingListener(monthListener);
		
		int hour = Integer.valueOf(mCurrentHour);
		// The month wheel is zero-based, so month 3 sits at index 2.
		mMonthWheel.setCurrentItem(month - 1);
		
		// Builds the day wheel from mCurrentYear and mCurrentMonth, which decide how many days it
		// offers.
		resetDayWheelAdapter();
		
		NumericWheelAdapter hourAdapter = new NumericWheelAdapter(getContext(), 0, 23, "%02d");
		mHourWheel.setViewAdapter(hourAdapter);
		mHourWheel.setCyclic(true);
		mHourWheel.setInterpolator(new AnticipateOvershootInterpolator());
		TimePickerHourListener hourListener = new TimePickerHourListener(this);
		mHourWheel.addChangingListener(hourListener);
		// The hour adapter starts at 0, so the wheel index equals the hour itself.
		mHourWheel.setCurrentItem(hour);
	}
	
	/**
	 * 重置日期Wheel
	 */
	final void resetDayWheelAdapter() {
		int day = Integer.valueOf(mCurrentDay);
		int maxDayOfMonth;
		// Parses year plus month, for example "202402", only to find that month's length. A parse
		// failure falls back to the current month.
		java.text.DateFormat format = new SimpleDateFormat("yyyyMM");
		String date = mCurrentYear + mCurrentMonth;
		Calendar cal = Calendar.getInstance();
		Date ret = null;
		try {
			ret = format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (ret != null) {
			cal.setTime(ret);
		} else {
			cal.setTime(new Date());
		}
		
		// getActualMaximum gives 29 for February 2024 and 31 for March 2024.
		maxDayOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(getContext(), 1, maxDayOfMonth, "%02d");
		mDayWheel.setViewAdapter(dayAdapter);
		mDayWheel.setCyclic(true);
		mDayWheel.setInterpolator(new AnticipateOvershootInterpolator());
		TimePickerDayListener dayListener = new TimePickerDayListener(this);
		mDayWheel.addChangingListener(dayListener);
		// Clamps when the new month is shorter: day 31 moved into a 30-day month selects index 29,
		// which is day 30. This method does not rewrite mCurrentDay itself.
		if (day > maxDayOfMonth) {
			mDayWheel.setCurrentItem(maxDayOfMonth - 1);
		} else {
			mDayWheel.setCurrentItem(day - 1);
		}
	}
	
	/**
	 * Package-private so the click listener classes can reach it; while it is null, clicks are
	 * ignored.
	 */
	OnTimeClickListener mListener;
	
	public void setOnTimeClickListener(OnTimeClickListener listener) {
		mListener = listener;
	}
	
	/**
	 * Receives 0 from the cancel view's listener and ID_RIGHT (1) from the search view's listener,
	 * both wired in init.
	 */
	public interface OnTimeClickListener {
		public void onTimeClick(int id);
	}
	
	public void setCurrentStatus(String dateTimeStr) {
		// A null or empty string means now, taken from CommonUtils.currentDateTime.
		if (TextUtils.isEmpty(dateTimeStr)) {
			dateTimeStr = CommonUtils.currentDateTime();
		}
		java.text.DateFormat format = new SimpleDateFormat(CommonUtils.dateTimePattern);
		Date date = null;
		try {
			date = format.parse(dateTimeStr);
		} catch (ParseException e) {
			e.printStackTrace();
			// An unparseable string falls back to the current Date instead of failing.
			date = new Date();
		}
		// The same pattern feeds the fixed-position slicing, so CommonUtils.dateTimePattern must
		// yield the yyyyMMdd HH layout once dashes are removed.
		configDateParams(date, CommonUtils.dateTimePattern);
		resetWheels();
	}
	
	/**
	 * ID_LEFT matches the literal 0 that TimePickerLeftClickListener passes.
	 */
	public static final int ID_LEFT = 0;
	public static final int ID_RIGHT = 1;


}
