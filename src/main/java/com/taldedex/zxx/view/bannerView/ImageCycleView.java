/*
 * Banner carousel built inside a FrameLayout: a paging ViewPager fills the view, and a translucent
 * strip across the bottom holds a one-line title and a row of dots. setImageResources copies the
 * titles and URLs, builds one dot per URL, installs a new adapter and paints the indicator for
 * page 0. The adapter creates one ImageView per page and passes image loading and clicks to the
 * listener. Every page change repaints the title and dots. startImageCycle posts a main-thread
 * task that advances one page every 3 seconds and wraps after the last page; stopImageTimerTask or
 * detaching from the window removes that task.
 */
package com.taldedex.zxx.view.bannerView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：图片由监听者加载，每 3 秒自动翻到下一张（最后一张后回到第一张），
 * 底部显示当前图片的标题与圆点，可隐藏；点击图片回调其位置。
 */
public class ImageCycleView extends FrameLayout {

    public enum CYCLE_T {
        CYCLE_VIEW_NORMAL
    }

    /**
     * displayImage is called once per page as the adapter creates it, so the implementation must
     * load the URL into the given ImageView itself; onImageClick receives the page index.
     */
    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }

    /**
     * Delay before the first automatic advance and between later ones, in milliseconds.
     */
    private static final long INTERVAL_MS = 3000;

    private final PagingViewPager viewPager;
    private final LinearLayout bottomLayout;
    private final TextView titleView;
    private final LinearLayout dotsLayout;
    /**
     * Bound to the main looper so the cycle task runs on the UI thread, where the pager may be
     * touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * titles and urls are matched by index, but the page count comes from urls only: extra titles
     * are never shown, and pages without a title show an empty string.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();
    private ImageCycleViewListener listener;
    private CYCLE_T cycleType = CYCLE_T.CYCLE_VIEW_NORMAL;

    /**
     * Self-rescheduling task: each run posts itself again, so one post from startImageCycle keeps
     * it going until removeCallbacks is called.
     */
    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 image there is nothing to advance to, but the task still reposts itself.
            // Example: 3 images on page 2 → (2 + 1) % 3 = 0, so it animates back to the first
            // page.
            if (urls.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size(), true);
            }
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new PagingViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 8 dp converted to pixels; the strip uses half of it as vertical padding.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        bottomLayout = new LinearLayout(context);
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.setGravity(Gravity.CENTER_VERTICAL);
        bottomLayout.setBackgroundColor(0x66000000);
        bottomLayout.setPadding(padding, padding / 2, padding, padding / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        // Width 0 with weight 1 gives the title all the space left of the dots, and a single line
        // keeps the strip height fixed.
        bottomLayout.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        dotsLayout = new LinearLayout(context);
        bottomLayout.addView(dotsLayout);
        // Added after the pager so it draws on top of the images, anchored to the bottom edge.
        addView(bottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Keeps the title and dots in step whether the page changed by swipe or by the cycle task.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void setCycle_T(CYCLE_T cycleType) {
        this.cycleType = cycleType;
    }

    /**
     * Replaces all content; a null list is treated as empty. The listener is stored before the
     * adapter is set because the adapter calls it while creating pages.
     */
    public void setImageResources(List<String> titleList, List<String> urlList, ImageCycleViewListener listener) {
        this.listener = listener;
        titles.clear();
        urls.clear();
        if (titleList != null) {
            titles.addAll(titleList);
        }
        if (urlList != null) {
            urls.addAll(urlList);
        }
        // Removing the old dots stops repeated calls from piling them up; each dot is 6 dp with a
        // left margin of half its size.
        dotsLayout.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size / 2;
            dotsLayout.addView(dot, lp);
        }
        // A new adapter makes the pager rebuild its pages from the new lists; showIndicator(0)
        // then paints the first page's title and dot directly.
        viewPager.setAdapter(new CyclePagerAdapter());
        showIndicator(0);
    }

    /**
     * Each call gives every dot a new oval background, white for the selected position and
     * translucent white for the others; positions beyond titles show an empty title.
     */
    private void showIndicator(int position) {
        titleView.setText(position < titles.size() ? titles.get(position) : "");
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            dotsLayout.getChildAt(i).setBackground(circle);
        }
    }

    /** 隐藏底部的标题与圆点 */
    public void hideBottom(boolean hide) {
        bottomLayout.setVisibility(hide ? GONE : VISIBLE);
    }

    /**
     * Removing first leaves at most one pending task, so calling start twice does not double the
     * speed.
     */
    public void startImageCycle() {
        handler.removeCallbacks(cycleTask);
        handler.postDelayed(cycleTask, INTERVAL_MS);
    }

    public void stopImageTimerTask() {
        handler.removeCallbacks(cycleTask);
    }

    /** 是否允许手指左右滑动 */
    public void setPagingEnabled(boolean enabled) {
        // Only blocks finger swipes; setCurrentItem from the cycle task still moves pages.
        viewPager.pagingEnabled = enabled;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending task so the handler stops advancing this view once it has left the
        // window.
        stopImageTimerTask();
        super.onDetachedFromWindow();
    }

    /**
     * Pages are created when the pager asks for them and removed when it destroys them; the page
     * view itself is the key object, which is why isViewFromObject compares identity.
     */
    private class CyclePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position is captured when the page is created, so a click reports that page's index
            // in urls.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(position, v);
                }
            });
            // Without a listener the ImageView stays empty.
            if (listener != null) {
                listener.displayImage(urls.get(position), imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * When pagingEnabled is false, returning false from both touch methods means the pager neither
     * steals nor handles drags.
     */
    private static class PagingViewPager extends ViewPager {
        boolean pagingEnabled = true;

        PagingViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return pagingEnabled && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return pagingEnabled && super.onTouchEvent(ev);
        }
    }
}
