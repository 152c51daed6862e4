/*
 * Shows one month as a 7-column grid of days and returns the date the user taps. onCreate reads
 * year, 1-based month and day from the intent, defaulting to today, and passes them to
 * showMonthDay. showMonthDay rebuilds the list of Date cells, including greyed days from the
 * neighbouring months, and installs a fresh CalenderDateAdapter. The previous and next buttons
 * step YEAR and MONTH through getDate and redraw. A tap on a cell or on the right title area
 * finishes with a "date" extra holding a Date.
 */
package com.weldalia.score.match;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.weldalia.score.R;
import com.weldalia.score.base.BaseSlideActivity;
import com.weldalia.score.entity.Date;
import com.weldalia.score.utils.MyLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class CalenderActivity extends BaseSlideActivity implements
		AdapterView.OnItemClickListener {

	private GridView mCalender;
	private CalenderDateAdapter mCalenderDateAdapter;
	private TextView mDate;
	private Button mBtn_pre;
	private Button mBtn_next;

	/**
	 * Currently shown year, 1-based month and day; showMonthDay overwrites all three on every
	 * redraw, and getDate steps from YEAR and MONTH.
	 */
	private int YEAR;
	private int MONTH;
	private int DAY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlideContentView(R.layout.activity_calender);
		((TextView) mView.findViewById(R.id.title)).setText(getResources()
				.getString(R.string.choosedate_title));
		YEAR = this.getIntent().getIntExtra("year", Calendar.getInstance().get(Calendar.YEAR));
		MONTH = this.getIntent().getIntExtra("month", Calendar.getInstance().get(Calendar.MONTH) + 1);
		DAY= this.getIntent().getIntExtra("day", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

		showMonthDay(YEAR,MONTH,DAY);
	}

	

	/**
	 * Returns {year, month} of the previous month for mode 1 or the next month for mode 2,
	 * wrapping across years; any other mode returns null, which the click handler checks. Example:
	 * YEAR 2023, MONTH 1, mode 1 gives {2022, 12}.
	 */
	private Integer[] getDate(int mode) {
		Integer[] date = null;
		if (mode == 1) {
			date = new Integer[2];
			if (MONTH == 1) {
				date[0] = YEAR - 1;
				date[1] = 12;
			} else {
				date[0] = YEAR;
				date[1] = MONTH -1;
			}
		} else if (mode == 2) {
			date = new Integer[2];
			if (MONTH == 12) {
				date[0] = YEAR + 1;
				date[1] = 1;
			} else {
				date[0] = YEAR;
				date[1] = MONTH + 1;
			}
		}
		return date;
	}

	private void showMonthDay(int year, int month, int day) {
		this.YEAR = year;
		this.MONTH = month;
		this.DAY = day;
		int pre_month;
		int next_month;
		int pre_days_of_month;
		int max_days_of_next;
		MyLog.e("年月日", "=========>" + year + month + day);
		boolean isPreYear = false;
		boolean isNextYear = false;
		pre_month = month - 1;
		next_month = month + 1;
		// getWeek gives 0 for Sunday up to 6 for Saturday, so the weekday of the 1st is also the
		// count of leading cells from the previous month; a Sunday start becomes 7, so a full row
		// of the previous month is shown.
		int week = getWeek(year, month, 1);
		if (week == 0)
			week = 7;
		int max_days_of_month = getDaynumOfMonth(year, month);
		int tHis_month_of_last = getWeek(year, month, max_days_of_month);
		if (tHis_month_of_last == 7)
			tHis_month_of_last = 0;
		// Trailing next-month cells fill out the last row: 6 minus the last day's weekday, or a
		// full 7 when the month ends on Saturday. Example: a 31-day month starting Wednesday has
		// week 3, ends Friday (5), gets 1 trailing cell, so 3 + 31 + 1 = 35 cells.
		tHis_month_of_last = 6 - tHis_month_of_last;
		if (tHis_month_of_last == 0)
			tHis_month_of_last = 7;
		if (month == 1) {
			pre_month = 12;
			isPreYear = true;
			pre_days_of_month = getDaynumOfMonth(year - 1, 12);
			max_days_of_next = getDaynumOfMonth(year, month + 1);
		} else if (month == 12) {
			isNextYear = true;
			next_month = 1;
			pre_days_of_month = getDaynumOfMonth(year, month - 1);
			max_days_of_next = getDaynumOfMonth(year + 1, 1);
		} else {
			pre_days_of_month = getDaynumOfMonth(year, month - 1);
			max_days_of_next = getDaynumOfMonth(year, month + 1);
		}

		mDate.setText(year + "年" + month + "月");
		mBtn_pre.setText(pre_month + "月");
		mBtn_next.setText(next_month + "月");

		ArrayList<Date> dates = new ArrayList<Date>();
		for (int i = 1; i <=max_days_of_month + week + tHis_month_of_last; i++) {
			Date date = new Date();
			if (i <= week) {
				date.setYear(isPreYear ? year - 1 : year);
				date.setMonth(pre_month);
				// Counts back from the previous month's last day: with week 3 and a 30-day
				// previous month, i = 1, 2, 3 give 28, 29, 30.
				date.setDay((pre_days_of_month - (week - i)));
				date.setWeak(getWeek(isPreYear ? year - 1 : year, pre_month,
						(pre_days_of_month - (week - i))));
				date.setSeleted(false);
				date.setToday(false);
				date.setHistroy(true);
			} else if (i > max_days_of_month + week) {
				date.setYear(isNextYear ? year + 1 : year);
				date.setMonth(next_month);
				date.setDay(i - max_days_of_month - week);
				date.setWeak(getWeek(isNextYear ? year + 1 : year, next_month,
						i - max_days_of_month - week));
				date.setSeleted(false);
				date.setToday(false);
				date.setHistroy(true);
			} else {
				date.setYear(year);
				date.setMonth(month);
				date.setDay(i - week);
				date.setSeleted(false);
				date.setHistroy(false);
				// Only cells of the shown month can be marked as today, by comparing with the
				// device's current year, month and day.
				if (Calendar.getInstance().get(Calendar.YEAR) == year && Calendar.getInstance().get(Calendar.MONTH) + 1 == month && Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == date.getDay()) {
					date.setToday(true);
				} else {
					date.setToday(false);
				}
			}
			Log.e("week", date.getWeak() + "");
			dates.add(date);
		}
		mCalenderDateAdapter = new CalenderDateAdapter(mContext, dates);
		mCalender.setAdapter(mCalenderDateAdapter);
		mCalender.setNumColumns(7);
	}

	/**
	 * Returns Calendar.DAY_OF_WEEK minus 1, so 0 is Sunday and 6 Saturday. The string is built
	 * unpadded, such as "2023-3-5", and parsed against yyyy-MM-dd; if parsing fails the trace is
	 * printed and 1 is returned.
	 */
	private int getWeek(int year, int month, int day) {
		int week = 1;
		SimpleDateFormat f2 = new SimpleDateFormat("yyyy-MM-dd");
		final Calendar c = Calendar.getInstance();
		try {
			c.setTime(f2.parse(year + "-" + month + "-" + day));
			week = c.get(Calendar.DAY_OF_WEEK) - 1;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return week;
	}

	/**
	 * 获取月份天数
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	private int getDaynumOfMonth(int year, int month) {
		// A month outside 1 to 12 keeps the initial 1. February follows the Gregorian leap rule:
		// 2024 and 2000 give 29, 1900 and 2023 give 28.
		int day = 1;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			day = 30;
			break;
		case 2:
			if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
				day = 29;
			} else {
				day = 28;
			}
			break;
		default:
			break;
		}
		return day;
	}

	@Override
	protected void initView() {
		mCalender = (GridView) mView.findViewById(R.id.calender);
		mDate = (TextView) mView.findViewById(R.id.date);
		mBtn_pre = (Button) mView.findViewById(R.id.pre_month_btn);
		mBtn_next = (Button) mView.findViewById(R.id.next_month_btn);
	}

	@Override
	protected void addListener() {
		mCalender.setOnItemClickListener(this);
		mBtn_pre.setOnClickListener(this);
		mBtn_next.setOnClickListener(this);
		mView.findViewById(R.id.l).setOnClickListener(this);
		mView.findViewById(R.id.lbutton).setOnClickListener(this);
		mView.findViewById(R.id.r).setOnClickListener(this);
		mView.findViewById(R.id.rTitle).setOnClickListener(this);
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.next_month_btn:
			Integer[] date = getDate(2);
			if (date != null)
				showMonthDay(date[0], date[1], -1);
			break;
		case R.id.pre_month_btn:
			 Integer[] date2 = getDate(1);
			if (date2 != null)
				showMonthDay(date2[0], date2[1], -1);
			break;
		case R.id.l:
		case R.id.lbutton:
			exit();
			break;
		case R.id.r:
		case R.id.rTitle:
			Intent i = new Intent();
			Bundle b = new Bundle();
			Date d = new Date();
			d.setYear(Calendar.getInstance().get(Calendar.YEAR));
			d.setMonth(Calendar.getInstance().get(Calendar.MONTH)+1);
			d.setDay(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
			b.putSerializable("date",d);
			i.putExtras(b);
			setResult(RESULT_CANCELED, i);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// This is the same list the grid draws, so flipping the flags and notifying the adapter
		// repaints the selection before the activity closes.
		ArrayList<Date> dates = mCalenderDateAdapter.getData();
		Date date = dates.get(position);
		for (int i = 0; i < dates.size(); i++) {
			if (i == position) {
				dates.get(i).setSeleted(true);
			} else {
				dates.get(i).setSeleted(false);
			}
		}
		mCalenderDateAdapter.notifyDataSetChanged();
		Intent i = new Intent();
		Bundle b = new Bundle();
		b.putSerializable("date",date);
		i.putExtras(b);
		// The tapped Date, padding days from neighbouring months included, goes back in the "date"
		// extra under RESULT_CANCELED, the same code the right title area uses.
		setResult(RESULT_CANCELED, i);
		finish();
	}

}
