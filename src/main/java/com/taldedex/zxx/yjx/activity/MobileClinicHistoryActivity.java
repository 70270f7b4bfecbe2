/*
 * Shows a two-page history screen. initView builds one MobileClinicHistoryFragment per entry of
 * payStatuses, gives it that entry and the matching statuses entry as arguments, and hands the
 * list to a pager adapter. The two header TextViews and the pager stay in step: tapping a header
 * moves the pager, and the page-change listener restyles both headers for the page now shown.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.yjx.adapter.MyPagerAdapter;
import com.taldedex.zxx.yjx.fragment.MobileClinicHistoryFragment;

import java.util.ArrayList;

public class MobileClinicHistoryActivity extends BaseActivity {

    private MyPagerAdapter pagerAdapter;

    @BindView(R.id.mobile_clinic_history_viewPager)
    ViewPager mViewPager;
    @BindView(R.id.mobile_clinic_history_uncomplete)
    TextView mMobileClinicHistoryUncomplete;
    @BindView(R.id.mobile_clinic_history_complete)
    TextView mMobileClinicHistoryComplete;

    //不同的页面 不同的支付状态
    String[] payStatuses = {"2", "1"};
    /**
     * Read in parallel with payStatuses by index, so both arrays need the same length. The loop is
     * bounded by payStatuses, so a shorter statuses array would throw
     * ArrayIndexOutOfBoundsException. Page 0 gets payStatus "2" with status "3", and page 1 gets
     * "1" with "3".
     */
    String[] statuses = {"3", "3"};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private String logTag = "MobileClinicHistoryActivity==";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_clinic_history_layout);
        // Binding has to follow setContentView, because it looks up the annotated views in the
        // content just set. initView then relies on mViewPager being non-null.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        showView(main_left_icon);
        main_title.setText("我的移动门诊记录");
        //根据支付状态，创建两个 fragment 页面
        for (int i = 0; i < payStatuses.length; i++) {
            // A fresh Bundle is made for each page, so every fragment keeps its own arguments
            // instead of sharing one Bundle that the next pass of the loop would overwrite.
            Bundle bundle = new Bundle();
            bundle.putString("payStatus", payStatuses[i]);
            bundle.putString("status", statuses[i]);
            MobileClinicHistoryFragment clinicHistoryFragment = new MobileClinicHistoryFragment();
            clinicHistoryFragment.setArguments(bundle);
            fragments.add(clinicHistoryFragment);
        }
        //使用适配器将ViewPager与Fragment绑定在一起  注意传参FragmentManager  注意 是 getSupportFragmentManager() 而不是 getFragmentManager()
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        //设置滑动监听事件
        mViewPager.setOnPageChangeListener(pageChangeListener);
    }

    // 滑动监听
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only positions 0 and 1 are handled. Each branch swaps text colour and background
            // between the two headers so that exactly one looks selected, and any other position
            // leaves the headers unchanged.
            if (position == 0) {
                mMobileClinicHistoryUncomplete.setTextColor(getResources().getColor(R.color.white));
                mMobileClinicHistoryComplete.setTextColor(getResources().getColor(R.color.background_color));
                mMobileClinicHistoryUncomplete.setBackgroundResource(R.drawable.shape_bg_blue_left_top_bottom_radius_bg);
                mMobileClinicHistoryComplete.setBackgroundResource(R.drawable.shape_blue_right_bottom_line_bg);
            }
            if (position == 1) {
                mMobileClinicHistoryUncomplete.setTextColor(getResources().getColor(R.color.background_color));
                mMobileClinicHistoryComplete.setTextColor(getResources().getColor(R.color.white));
                mMobileClinicHistoryUncomplete.setBackgroundResource(R.drawable.shape_blue_left_bottom_line_bg);
                mMobileClinicHistoryComplete.setBackgroundResource(R.drawable.shape_bg_blue_right_top_bottom_radius_bg);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @OnClick({R.id.mobile_clinic_history_uncomplete, R.id.mobile_clinic_history_complete})
    public void onClick(View view) {
        // setCurrentItem leads to onPageSelected only when the page actually changes, so header
        // styling is updated by the listener rather than here. Tapping the header that is already
        // selected changes nothing.
        switch (view.getId()) {
            case R.id.mobile_clinic_history_uncomplete:
                //0 未完成门诊记录
                mViewPager.setCurrentItem(0);
                break;
            case R.id.mobile_clinic_history_complete:
                //1 已完成门诊记录
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
