/*
 * Shows a full-screen pager for a list of image URLs passed in the launching intent, starting at a
 * given index. Each page is a zoomable PhotoView filled by Glide, and its load outcome is recorded
 * in loadedFlags. One centre image above the pager shows a rotating spinner or an error picture
 * for whichever page is current. currentIndex links these: Glide callbacks touch the centre image
 * only when their page is current, and onPageSelected moves currentIndex and updates the "n/total"
 * counter. The save button writes the current image to the gallery and asks for storage permission
 * below Android Q.
 */
package com.taldedex.zxx.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.utils.ImageSaver;
import com.taldedex.zxx.view.photoview.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

/**
 * 相册查看类
 */
public class PhotoBrowserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife in onCreate, then given extra top padding for the status bar.
     */
    @BindView(R.id.custom_top_layout)
    RelativeLayout customTopLayout;
    private RelativeLayout crossLayout;
    private TextView saveText, orderText;
    private ViewPager viewPager;
    private ImageView centerImage;
    /**
     * Empty until onCreate replaces it with the "imgList" intent extra.
     */
    private String[] imageUrls = new String[0];
    /**
     * Stays -1 until onCreate reads "index" (default 0). After that, onPageSelected keeps it in
     * step with the pager, and the Glide callbacks read it to decide whether to update the centre
     * image.
     */
    private int currentIndex = -1;
    /**
     * There is one slot per URL. A slot holds its own index once its image has loaded, -2 if its
     * load failed, and -1 otherwise. "Loaded" is tested as loadedFlags[i] == i; for example, slot 3 being loaded means
     * loadedFlags[3] == 3.
     */
    private int[] loadedFlags = null;
    /**
     * Read from the "flag" extra. When true, the save button and the page counter are hidden.
     */
    private boolean hideControls = false;
    /**
     * Created on first use and reused for every later spinner.
     */
    private ObjectAnimator loadingAnimator;
    /**
     * The page the pager last reported as primary. It is set in setPrimaryItem and cleared in
     * onDestroy.
     */
    private View currentView;

    /**
     * 保存图片
     */
    private void saveImage() {
        // With no URLs, the empty default falls through to the failure toast below.
        String url = "";
        if (imageUrls != null && imageUrls.length > 0) {
            // currentIndex follows the pager, so this is the URL of the page on screen.
            url = imageUrls[currentIndex];
        }

        if (TextUtils.isEmpty(url)) {
            showToast("获取图片地址失败");
            return;
        }
        // On success the callback passes the saved location as val, and it is shown in the toast.
        ImageSaver.saveImageToGallery(this, url, new ImageSaver.SaveCallback<String>() {
            @Override
            public void onFailure() {
                showToast("图片保存失败");
            }

            @Override
            public void onSuccess(String val) {
                showToast("图片保存成功至相册\n" + val);
            }
        });
    }

    /**
     * 显示加载错误图片
     */
    private void showLoadError() {
        // The spinner is stopped first so the error picture is not left rotating.
        centerImage.setVisibility(View.VISIBLE);
        stopAnimations();
        centerImage.setImageResource(R.drawable.load_error);
    }

    /**
     * 显示加载图动画
     */
    private void showLoadingAnimation() {
        centerImage.setVisibility(View.VISIBLE);
        centerImage.setImageResource(R.drawable.loading);
        // The animator is built only once: one full turn every 2000 ms, repeating forever.
        if (loadingAnimator == null) {
            loadingAnimator = ObjectAnimator.ofFloat(centerImage, "rotation", 0f, 360f);
            loadingAnimator.setDuration(2000);
            loadingAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            // setAutoCancel exists from API 18. It cancels a running animator on the same target
            // and property when another starts.
            if (Build.VERSION.SDK_INT >= 18) {
                loadingAnimator.setAutoCancel(true);
            }
        }
        // start() runs the rotation again from 0° on every call.
        loadingAnimator.start();
    }

    /**
     * 隐藏加载图动画
     */
    private void hideLoading() {
        // Used when the current page's image has arrived, so both the spinner and the centre image
        // go away.
        stopAnimations();
        centerImage.setVisibility(View.GONE);
    }

    /**
     * Sets every slot to -1, meaning neither loaded nor failed. It runs once, right after the
     * array is sized in onCreate.
     */
    private void resetLoadedFlags() {
        for (int i = 0; i < loadedFlags.length; i++) {
            loadedFlags[i] = -1;
        }
    }

    private void markLoaded(int index) {
        loadedFlags[index] = index;
    }


    /**
     * Runs when the pager destroys a page. This also clears a -2 failure mark, so a page scrolled
     * back into range shows the spinner until Glide reports again.
     */
    private void markUnloaded(int index) {
        loadedFlags[index] = -1;
    }

    /**
     * Cancels both the rotation animator and any view Animation attached to the centre image.
     */
    private void stopAnimations() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        if (centerImage.getAnimation() != null) {
            centerImage.getAnimation().cancel();
        }
    }

    /**
     * 检查权限并保存图片到相册
     */
    public void checkPermissionAndSave() {
        // On Android 10 and above the save runs with no permission request. Below that it waits
        // for WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //安卓Q及以上直接保存
            saveImage();
        } else {
            // Request code 2 with an empty rationale. If permission is denied, both denial
            // callbacks do nothing, so the image is not saved and no message is shown.
            requestPermissionWithCallback(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "",
                    new PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            saveImage();
                        }

                        @Override
                        public void onAllDenied(List<String> deniedPermissions) {

                        }

                        @Override
                        public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {

                        }
                    });
        }
    }

    @Override
    public void finish() {
        super.finish();
        //覆盖系统动画
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        // crossIv is the close area and saveTv starts the permission-checked save. Other ids are
        // ignored.
        switch (view.getId()) {
            case R.id.crossIv:
                finish();
                break;
            case R.id.saveTv:
                checkPermissionAndSave();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browser);
        ButterKnife.bind(this);
        // Hides the base screen's top bar and pushes the custom top layout below the status bar.
        hideGone(top_main_layout);
        addStatusHeightDynamically(customTopLayout);

        // The intent must carry "imgList". Its length sizes loadedFlags and sets the pager's page
        // count.
        imageUrls = getIntent().getStringArrayExtra("imgList");
        // This index is used directly to index loadedFlags below, so it must lie inside the URL
        // array.
        currentIndex = getIntent().getIntExtra("index", 0);
        hideControls = getIntent().getBooleanExtra("flag", false);
        loadedFlags = new int[imageUrls.length];
        resetLoadedFlags();
        orderText = (TextView) findViewById(R.id.photoOrderTv);
        saveText = (TextView) findViewById(R.id.saveTv);
        saveText.setOnClickListener(this);

        centerImage = (ImageView) findViewById(R.id.centerIv);
        crossLayout = (RelativeLayout) findViewById(R.id.crossIv);
        crossLayout.setOnClickListener(this);

        if (hideControls) {
            saveText.setVisibility(View.GONE);
            orderText.setVisibility(View.GONE);
        }

        viewPager = (ViewPager) findViewById(R.id.pager);
        // A 15 dp gap between pages, in pixels. For example, density 3.0 gives 45 px.
        int pageMargin = (int) (getResources().getDisplayMetrics().density * 15);
        viewPager.setPageMargin(pageMargin);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Forgetting the load state here makes a recreated page show the spinner until its
                // new Glide request reports back.
                markUnloaded(position);
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // The count includes blank URLs, which still occupy a page position.
                return imageUrls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // For a null or empty URL no view is created, and null is returned as the page
                // key. onPageSelected shows the error image for such a page.
                if (imageUrls[position] != null && !"".equals(imageUrls[position])) {
                    PhotoView image = new PhotoView(PhotoBrowserActivity.this);
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // Target.SIZE_ORIGINAL asks Glide for the image at its own pixel size rather
                    // than the view's size, which keeps detail when the PhotoView is zoomed.
                    Glide.with(PhotoBrowserActivity.this)
                            .load(imageUrls[position])
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)

                            .fitCenter()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // The failure is recorded for the page. The spinner is only
                                    // swapped for the error image when the failing page is the one
                                    // on screen.
                                    loadedFlags[position] = -2;
                                    if (position == currentIndex) {
                                        hideLoading();
                                        showLoadError();
                                    }
                                    // Returning false lets Glide carry on with its normal failure
                                    // handling.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // position is captured per page, so the right slot is marked
                                    // even if the user has already swiped elsewhere.
                                    markLoaded(position);
                                    if (position == currentIndex) {
                                        hideLoading();
                                    }
                                    // Returning false lets Glide still set the drawable into the
                                    // PhotoView.
                                    return false;
                                }
                            }).into(image);

                    container.addView(image);
                    return image;
                } else {
                    return null;
                }
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // The pager calls this repeatedly; it only records the current page view.
                currentView = (View) object;
            }
        });

        // Selecting the start page happens before the page-change listener is added, so
        // onPageSelected is not called for it. The lines below repeat that listener's work by
        // hand.
        viewPager.setCurrentItem(currentIndex);
        // The tag mirrors the current index, as onPageSelected does on each change.
        viewPager.setTag(currentIndex);
        // Shows the spinner unless the start page is already marked loaded. Right after
        // setAdapter, that is normally the case.
        if (loadedFlags[currentIndex] != currentIndex) {
            showLoadingAnimation();
        }
        // The counter is 1-based: index 0 of 5 images shows "1/5".
        orderText.setText(currentIndex + 1 + "/" + imageUrls.length);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Failure or a blank URL wins first, then not-loaded, then loaded. For i = 2:
                // loadedFlags[2] == -2 shows the error, -1 shows the spinner, and 2 hides the
                // centre image.
                if (loadedFlags[i] == -2 || TextUtils.isEmpty(imageUrls[i])) {
                    showLoadError();
                } else if (loadedFlags[i] != i) {
                    showLoadingAnimation();
                } else {
                    hideLoading();
                }
                // Updated only after the centre image is set, so later Glide callbacks compare
                // against the page now on screen.
                currentIndex = i;
                orderText.setText(i + 1 + "/" + imageUrls.length);
                viewPager.setTag(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the infinite rotation and releases the pager's page views as the activity is
        // destroyed.
        stopAnimations();
        currentView = null;
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager = null;
        }
    }
}
