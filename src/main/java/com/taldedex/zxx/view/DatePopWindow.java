/*
 * Builds a month calendar popup below an anchor view, with its title showing the displayed year
 * and month. Choosing a day or tapping "today" dismisses the popup and forwards a DateBean to the
 * caller's single-choose listener. The arrow buttons page the calendar, and each page change
 * updates the title and is forwarded to the caller's pager listener. On API 24+, the height is the
 * screen area under the view, both at construction and again in showAsDropDown.
 */
package com.taldedex.zxx.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;

/**
 * 日历弹出窗
 * 
 */
public class DatePopWindow extends PopupWindow {

	/**
	 * context must be an Activity, because getScreenHeight casts it. selectedDate sets the title,
	 * the initial month and the pre-selected day.
	 */
	public DatePopWindow(View view, Context context, final String selectedDate,
			String[] dates, final OnPagerChangeListener onPagerChangeListener,
			final OnSingleChooseListener onSingleChooseListener) {
		super(context);

		/**
		 * 弹出窗高度为view以下的屏幕高度
		 */
		int [] location = new int[2];
		view.getLocationOnScreen(location);

		// location[1] is the view's top y on screen. For example, screen 1920 and y 300 give height
		// 1620.
		int y = location[1];
		int height = getScreenHeight(context) - y;

		// 设置弹出窗宽度
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		// Only API 24+ gets the explicit height. Older versions use MATCH_PARENT.
		if(android.os.Build.VERSION.SDK_INT>=24){
			this.setHeight(height);
		}else {
			this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		}


		LayoutInflater inflater = LayoutInflater.from(context);
		View mMenuView = inflater.inflate(R.layout.adddate_dialog_radio,
				null, false);
		this.setOutsideTouchable(false);
		this.setContentView(mMenuView);
		View main = mMenuView.findViewById(R.id.activity_main);

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
		// 设置弹出窗体可点击
		this.setTouchable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.datedialogAnim);

		// A tap on the top area closes the popup without calling either listener.
		mMenuView.findViewById(R.id.activity_main_top).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						DatePopWindow.this.dismiss();
					}
				});

		main.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		int[] result = CalendarUtil.getCurrentDate();

		final TextView title = mMenuView.findViewById(R.id.title);
		result = CalendarUtil.strToArray(selectedDate);
		// Index 0 is shown as the year (年) and index 1 as the month (月).
		title.setText(result[0] + "年" + result[1] + "月");

		final CalendarView calendarView = mMenuView.findViewById(R.id.calendar);
		// Every setter runs before init(), which then builds the calendar from these bounds, the
		// disabled range and the selected date.
		calendarView.setStartEndDate("2016.1", "2058.12")
				.setDisableStartEndDate("2016.10.10", "2058.10.10")
				.setInitDate(selectedDate).setSingleDate(selectedDate).init();

		calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
			@Override
			public void onPagerChanged(int[] date) {
				// The caller's listener runs before the title is updated, and it is skipped when
				// null.
				if(onPagerChangeListener!=null){
					onPagerChangeListener.onPagerChanged(date);
				}
				title.setText(date[0] + "年" + date[1] + "月");
			}
		});

		calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {

			@Override
			public void onSingleChoose(View view, DateBean date) {
				// The popup is dismissed before the caller is notified.
				DatePopWindow.this.dismiss();
				if(onSingleChooseListener!=null){
					onSingleChooseListener.onSingleChoose(view, date);
				}
			}
		});

		mMenuView.findViewById(R.id.left_button).setOnClickListener(
				new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calendarView.lastMonth();
			}
		});
		mMenuView.findViewById(R.id.right_button).setOnClickListener(
				new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				calendarView.nextMonth();
			}
		});

		mMenuView.findViewById(R.id.text_go_today).setOnClickListener(
				new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Moves the calendar to today and dismisses it. It then builds a DateBean from
				// getCurrentDate's fields 0 to 2 and passes it to the caller as if that day had
				// been chosen.
				calendarView.today();
				DatePopWindow.this.dismiss();
				int[] result = CalendarUtil.getCurrentDate();
				DateBean dateBean = new DateBean();
				dateBean.setSolar(result[0], result[1], result[2]);
				if(onSingleChooseListener!=null){
					onSingleChooseListener.onSingleChoose(v, dateBean);
				}
			}
		});
	}

    /**
     * Returns the display height in pixels from the Activity's default display. It throws
     * ClassCastException when context is not an Activity.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }
	// Android 7.0及以上，高度设为anchor以下的屏幕高度
	@Override
	public void showAsDropDown(View anchor) {
		// Recalculates the height at show time from the anchor's visible bottom edge. For example,
		// a display height of 2000 and a bottom of 450 give 1550.
		if(Build.VERSION.SDK_INT>=24){
			Rect visibleFrame = new Rect();

			anchor.getGlobalVisibleRect(visibleFrame);
			int height = anchor.getResources().getDisplayMetrics().heightPixels -visibleFrame.bottom;
			setHeight(height);
		}
		super.showAsDropDown(anchor);
	}
}
