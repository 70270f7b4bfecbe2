// Stand-in for the othershe CalendarView library (com.othershe.calendarview), not served by any registry:
// the month pages of a CalendarView. notifyDataSetChanged redraws the pages (after the app changed
// the specify map); setCurrentMonthPos names the page the app means.
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.othershe.calendarview.bean.DateBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarPagerAdapter extends PagerAdapter {

    private final CalendarView calendarView;
    private final int count;
    private final List<MonthView> pages = new ArrayList<>();
    private int currentMonthPos;

    CalendarPagerAdapter(CalendarView calendarView, int count) {
        this.calendarView = calendarView;
        this.count = Math.max(count, 1);
    }

    public void setCurrentMonthPos(int position) {
        currentMonthPos = position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        refreshPages();
    }

    void refreshPages() {
        for (MonthView page : pages) {
            page.invalidate();
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MonthView page = new MonthView(container.getContext(), calendarView, calendarView.monthAt(position));
        container.addView(page);
        pages.add(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pages.remove(object);
    }

    /** One month: 6 rows of 7 days starting on Sunday. */
    static class MonthView extends View {
        private final CalendarView calendarView;
        private final DateBean[] days = new DateBean[42];
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;

        MonthView(Context context, CalendarView calendarView, int[] month) {
            super(context);
            this.calendarView = calendarView;
            density = context.getResources().getDisplayMetrics().density;
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(month[0], month[1] - 1, 1);
            c.add(Calendar.DAY_OF_MONTH, 1 - c.get(Calendar.DAY_OF_WEEK));
            for (int i = 0; i < days.length; i++) {
                int y = c.get(Calendar.YEAR);
                int m = c.get(Calendar.MONTH) + 1;
                int type = y * 12 + m < month[0] * 12 + month[1] ? 0 : (y * 12 + m > month[0] * 12 + month[1] ? 2 : 1);
                days[i] = new DateBean(y, m, c.get(Calendar.DAY_OF_MONTH), type);
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }

        /**
         * Draws only the solar day number and the specify text, in fixed colours, with no lunar
         * line, unlike the library, whose day cells can show lunar dates and take their colours
         * from the view's attributes.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth() / 7f;
            float h = getHeight() / 6f;
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < days.length; i++) {
                DateBean day = days[i];
                float cx = (i % 7 + 0.5f) * w;
                float cy = (i / 7 + 0.5f) * h;
                boolean chosen = day.getType() == 1 && calendarView.isChosen(day.getSolar());
                if (chosen) {
                    paint.setColor(0xff1e91f3);
                    canvas.drawCircle(cx, cy, Math.min(w, h) * 0.45f, paint);
                }
                boolean grey = day.getType() != 1 || calendarView.isDisabled(day.getSolar());
                paint.setColor(chosen ? Color.WHITE : grey ? 0xffbbbbbb : 0xff333333);
                paint.setTextSize(15 * density);
                canvas.drawText(String.valueOf(day.getSolar()[2]), cx, cy, paint);
                String text = calendarView.specifyText(day.getSolar());
                if (text != null && day.getType() == 1) {
                    paint.setColor(chosen ? Color.WHITE : 0xfff5a623);
                    paint.setTextSize(10 * density);
                    canvas.drawText(text, cx, cy + 13 * density, paint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                int col = (int) (event.getX() / (getWidth() / 7f));
                int row = (int) (event.getY() / (getHeight() / 6f));
                int index = row * 7 + col;
                if (col >= 0 && col < 7 && index >= 0 && index < days.length
                        && !calendarView.isDisabled(days[index].getSolar())) {
                    calendarView.onDayTapped(this, days[index]);
                }
                performClick();
            }
            return true;
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }
}
