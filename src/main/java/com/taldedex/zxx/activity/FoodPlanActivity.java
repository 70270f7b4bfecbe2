/*
 * Shows a meal plan for the current Sunday-to-Saturday week, with one pager page per day.
 * initDates fills seven yyyy-MM-dd strings and the day-of-month labels in the date strip, and
 * records today's index. initView then builds one FoodPlanFragment per date, hands them to
 * DayPagerAdapter and opens on today. Swiping and tapping a date both reach highlightDay, which
 * styles the strip and sets the action bar: past days hide it, today shows "next" and "copy", and
 * later days show only "next". "Next" posts UpdateFoodPlanFragEvent with the current page index,
 * and "copy" calls copyHealthRecipesRecord.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.eventbus.UpdateFoodPlanFragEvent;
import com.taldedex.zxx.fragment.FoodPlanFragment;
import com.taldedex.zxx.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodPlanActivity extends BaseActivity {
    @BindView(R.id.food_plan_date_layout)
    LinearLayout dateLayout;
    @BindView(R.id.food_plan_bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.food_plan_copy_layout)
    RelativeLayout copyLayout;
    @BindView(R.id.food_plan_next_layout)
    RelativeLayout nextLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.food_plan_sunday_date_tv)
    TextView mSundayTv;
    @BindView(R.id.food_plan_monday_date_tv)
    TextView mMondayTv;
    @BindView(R.id.food_plan_tuesday_date_tv)
    TextView mTuesdayTv;
    @BindView(R.id.food_plan_wednesday_date_tv)
    TextView mWednesdayTv;
    @BindView(R.id.food_plan_thursday_date_tv)
    TextView mThursdayTv;
    @BindView(R.id.food_plan_friday_date_tv)
    TextView mFridayTv;
    @BindView(R.id.food_plan_saturday_date_tv)
    TextView mSaturdayTv;

    /**
     * Fragments in date order, index 0 for Sunday through 6 for Saturday. initView refills this
     * list, and the adapter keeps its own copy.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String logTag = "FoodPlanActivity==";
    private DayPagerAdapter pagerAdapter;
    /**
     * Seven slots indexed by day of week, each holding a "yyyy-MM-dd" string; fillDate fills them
     * in place after initDates seeds empty strings.
     */
    private List<String> dates = new ArrayList<>();
    public boolean autoSelect = true;
    /**
     * Index of the visible page, 0–6. It starts at todayIndex and is updated on every page
     * selection, so the "next" event names the day on screen.
     */
    private int currentPosition;
    /**
     * Day-of-week index of today, 0 for Sunday to 6 for Saturday, used to sort pages into past,
     * today and future.
     */
    private int todayIndex;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private void initView() {
        showView(main_left_icon);
        main_title.setText("饮食计划");
        initDates();
        pagerAdapter = new DayPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Uses the same visibility rule as highlightDay so that swipes update the action
                // bar. For example, with todayIndex 3, page 1 hides everything, page 3 shows both
                // buttons and page 5 shows only "next".
                currentPosition = i;
                if (todayIndex == i) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    nextLayout.setVisibility(View.VISIBLE);
                    copyLayout.setVisibility(View.VISIBLE);
                } else if (i < todayIndex) {
                    bottomLayout.setVisibility(View.GONE);
                    nextLayout.setVisibility(View.GONE);
                    copyLayout.setVisibility(View.GONE);
                } else if (i > todayIndex) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    nextLayout.setVisibility(View.VISIBLE);
                    copyLayout.setVisibility(View.GONE);
                }
                highlightDay(i);
                LogUtil.logDebug(logTag, "position==" + i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With a limit of seven and seven pages, every day's fragment stays alive while the user
        // swipes.
        mViewPager.setOffscreenPageLimit(dates.size());
        // Clearing first means a second call builds seven fragments instead of appending seven
        // more.
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        for (int i = 0; i < dates.size(); i++) {
            Fragment mFragment = new FoodPlanFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives its date string under "time" and its position under "pos".
            bundle.putSerializable("time", dates.get(i));
            bundle.putInt("pos", i);
            mFragment.setArguments(bundle);
            fragments.add(mFragment);
        }
        pagerAdapter.updateData(fragments);
        // currentPosition already equals todayIndex from initDates, so the pager opens on today.
        mViewPager.setCurrentItem(currentPosition);
    }

    private void copyPlan() {
        showLoading();
        // Requests copyHealthRecipesRecord and shows its "mes" whether or not the result is "200".
        ZxxRequests.copyHealthRecipesRecord(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.optString("result").equals("200")) {
                        showToast(jsonObject.optString("mes"));
                    } else {
                        showToast(jsonObject.optString("mes"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any transport failure shows a generic retry message; the loading indicator is
                // closed on both paths.
                showToast("服务器错误，请重试");
                dismissLoading();
            }
        });
    }

    private void initDates() {
        // Seeding seven empty strings lets fillDate use set(index, ...) for any weekday without an
        // index error.
        dates.clear();
        for (int i = 0; i < 7; i++) {
            dates.add("");
        }
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives the
        // 0–6 slot used by dates, the pages and fillDate.
        todayIndex = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        currentPosition = todayIndex;
        // The strip is styled here, before the pager exists, so today is marked without relying on
        // a page-selection callback.
        highlightDay(todayIndex);
        int agoDays = todayIndex;
        // Walks from todayIndex days ago up to today. On a Wednesday, todayIndex is 3, so i runs
        // 3, 2, 1, 0 and fills Sunday through Wednesday.
        for (int i = agoDays; i >= 0; i--) {
            // i * 86400000 stays within int, since its largest value is 6 * 86400000 =
            // 518,400,000. Each step moves back whole 24-hour blocks from the current time.
            mCalendar.setTimeInMillis(System.currentTimeMillis() - (i * 86400000));
            fillDate(mCalendar);
        }
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // Recomputed from a fresh clock reading before the rest of the week is filled.
        todayIndex = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;
        // Continuing the Wednesday example, i runs 4, 5, 6, which adds 1, 2 and 3 days and fills
        // Thursday through Saturday.
        for (int i = todayIndex + 1; i < 7; i++) {
            mCalendar.setTimeInMillis(System.currentTimeMillis() + ((i - todayIndex) * 86400000));
            fillDate(mCalendar);
        }
    }

    /**
     * 切换当前日期
     */
    public void highlightDay(int index) {
        // A child's position in dateLayout is compared with index, so the strip's children must
        // run from Sunday first. Only RelativeLayout children are styled.
        int count = dateLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            if (dateLayout.getChildAt(i) instanceof RelativeLayout) {
                RelativeLayout relLayout = (RelativeLayout) dateLayout.getChildAt(i);
                // The selected day gets the solid circle drawable and white text, and the action
                // bar follows the same past/today/future rule as onPageSelected.
                if (index == i) {
                    for (int k = 0; k < count; k++) {
                        if (relLayout.getChildAt(k) instanceof ImageView) {
                            ((ImageView) relLayout.getChildAt(k)).setImageDrawable(getResources()
                                    .getDrawable(R.drawable.shape_50_tranparent_blue_circle_10_bg));
                        }
                        if (relLayout.getChildAt(k) instanceof TextView) {
                            ((TextView) relLayout.getChildAt(k)).setTextColor(getResources().getColor(R.color.white));
                        }

                        if (todayIndex == index) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            nextLayout.setVisibility(View.VISIBLE);
                            copyLayout.setVisibility(View.VISIBLE);
                        } else if (index < todayIndex) {
                            bottomLayout.setVisibility(View.GONE);
                            nextLayout.setVisibility(View.GONE);
                            copyLayout.setVisibility(View.GONE);
                        } else if (index > todayIndex) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            nextLayout.setVisibility(View.VISIBLE);
                            copyLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Unselected days are first reset to a white image and c3 text.
                    for (int k = 0; k < count; k++) {
                        if (relLayout.getChildAt(k) instanceof ImageView) {
                            ((ImageView) relLayout.getChildAt(k)).setImageDrawable(getResources()
                                    .getDrawable(R.color.white));
                        }
                        if (relLayout.getChildAt(k) instanceof TextView) {
                            ((TextView) relLayout.getChildAt(k)).setTextColor(getResources().getColor(R.color.c3));
                        }
                    }
                    // Today, when it is not selected, is then given the lighter circle so it stays
                    // visible as today.
                    if (i == todayIndex) {
                        for (int k = 0; k < count; k++) {
                            if (relLayout.getChildAt(k) instanceof ImageView) {
                                ((ImageView) relLayout.getChildAt(k)).setImageDrawable(getResources()
                                        .getDrawable(R.drawable.shape_20_tranparent_blue_circle_10_bg));
                            }
                            if (relLayout.getChildAt(k) instanceof TextView) {
                                ((TextView) relLayout.getChildAt(k)).setTextColor(getResources().getColor(R.color.c3));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The Calendar's day of week chooses both the label and the slot. For example, a Thursday that
     * is day 18 of its month sets mThursdayTv to "18" and dates[4] to that day's yyyy-MM-dd
     * string.
     */
    public void fillDate(Calendar mCalendar) {
        switch (mCalendar.get(Calendar.DAY_OF_WEEK) - 1) {
            case 0:
                mSundayTv.setText(mCalendar.get(Calendar.DATE) + "");
                dates.set(0, dateFormat.format(mCalendar.getTime()));
                break;
            case 1:
                mMondayTv.setText(mCalendar.get(Calendar.DATE) + "");
                dates.set(1, dateFormat.format(mCalendar.getTime()));
                break;
            case 2:
                mTuesdayTv.setText(mCalendar.get(Calendar.DATE) + "");
                dates.set(2, dateFormat.format(mCalendar.getTime()));
                break;
            case 3:
                mWednesdayTv.setText(mCalendar.get(Calendar.DATE) + "");
                dates.set(3, dateFormat.format(mCalendar.getTime()));
                break;
            case 4:
                mThursdayTv.setText(mCalendar.get(Calendar.DATE) + "");
                dates.set(4, dateFormat.format(mCalendar.getTime()));
                break;
            case 5:
                mFridayTv.setText(mCalendar.get(Calendar.DATE) + "");
                dates.set(5, dateFormat.format(mCalendar.getTime()));
                break;
            case 6:
                mSaturdayTv.setText(mCalendar.get(Calendar.DATE) + "");
                dates.set(6, dateFormat.format(mCalendar.getTime()));
                break;
        }
    }

    @OnClick({R.id.food_plan_monday_date_layout, R.id.food_plan_tuesday_date_layout,
            R.id.food_plan_wednesday_date_layout, R.id.food_plan_thursday_date_layout,
            R.id.food_plan_friday_date_layout, R.id.food_plan_saturday_date_layout,
            R.id.food_plan_sunday_date_layout, R.id.food_plan_next_layout, R.id.food_plan_copy_layout})
    public void onClick(View v) {
        // Each date cell moves the pager to its index and styles the strip at once; onPageSelected
        // then applies the same styling again.
        switch (v.getId()) {
            case R.id.food_plan_sunday_date_layout:
                mViewPager.setCurrentItem(0);
                highlightDay(0);
                break;
            case R.id.food_plan_monday_date_layout:
                mViewPager.setCurrentItem(1);
                highlightDay(1);
                break;
            case R.id.food_plan_tuesday_date_layout:
                mViewPager.setCurrentItem(2);
                highlightDay(2);
                break;
            case R.id.food_plan_wednesday_date_layout:
                mViewPager.setCurrentItem(3);
                highlightDay(3);
                break;
            case R.id.food_plan_thursday_date_layout:
                mViewPager.setCurrentItem(4);
                highlightDay(4);
                break;
            case R.id.food_plan_friday_date_layout:
                mViewPager.setCurrentItem(5);
                highlightDay(5);
                break;
            case R.id.food_plan_saturday_date_layout:
                mViewPager.setCurrentItem(6);
                highlightDay(6);
                break;

            case R.id.food_plan_next_layout:
                // The event carries currentPosition, the same index each fragment received as
                // "pos".
                EventBus.getDefault().post(new UpdateFoodPlanFragEvent("refresh", currentPosition));
                break;
            case R.id.food_plan_copy_layout:
                copyPlan();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_plan_layout);
        // Binding must come before initView, because initDates and highlightDay already use the
        // bound views.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Serves the fragments built in initView. Because getItemPosition returns POSITION_NONE,
     * notifyDataSetChanged rebuilds every page.
     */
    public class DayPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragmentList;

        public DayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The old list is always the adapter's own copy from updateData, so clearing it never
         * touches the caller's list.
         */
        private void setFragmentList(ArrayList<Fragment> fragmentList) {
            if (this.fragmentList != null) {
                this.fragmentList.clear();
            }
            this.fragmentList = fragmentList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Reports zero pages until updateData has run.
            return fragmentList == null ? 0 : fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // position must be below getCount; otherwise the list lookup throws.
            return fragmentList.get(position);
        }

        public void updateData(List<Fragment> data) {
            // Copying keeps the adapter independent of the caller's list, so a later initView
            // clearing the activity's fragments does not empty the pager's pages.
            ArrayList<Fragment> copy = new ArrayList<>();
            for (Fragment f : data)
                copy.add(f);
            setFragmentList(copy);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
