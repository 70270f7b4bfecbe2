/*
 * Binds a health-consult article into a feed row that holds three alternative layouts: text only,
 * one picture beside the text, or a picture grid, plus a section title on the first article row.
 * showView picks the visible layout from the bean's cover type code, and setData then fills only
 * that layout's fields, so both methods must test the same codes. Tapping a row opens
 * HealthConsultDetailActivity with the article's id, title, URL and adapter position. The adapter
 * passed in is only asked whether it has a header, which decides which position counts as the
 * first article.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.HealthConsultDetailActivity;
import com.taldedex.zxx.adapter.HealthConsultAdapter;
import com.taldedex.zxx.adapter.HealthConsultGridViewAdapter;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HealthConsultBean;
import com.taldedex.zxx.utils.DateUtils2;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.ScreenUtils;

public class HealthConsultHolder extends BaseViewHolder<HealthConsultBean> {
    private GridView gridview;
    TextView threePicTimeTv;
    TextView threePicReadingNumTv;
    TextView threePicContentTv;
    TextView noPicTimeTv;
    TextView noPicReadingNumTv;
    TextView noPicContentTv;
    LinearLayout threePicLayout;
    LinearLayout noPicLayout;
    TextView onePicTimeTv;
    TextView onePicReadingNumTv;
    TextView onePicContentTv;
    ImageView onePicImg;
    LinearLayout onePicLayout;
    LinearLayout topTitleLayout;
    private Context mContext;
    /**
     * Created once per holder and reattached to the grid on each three- or six-picture bind.
     */
    private HealthConsultGridViewAdapter itemGridViewAdapter;
    /**
     * Width of one picture cell in pixels, also used as the width of the single-picture image.
     */
    private final int width;
    private HealthConsultAdapter healthConsultAdapter;

    public HealthConsultHolder(ViewGroup parent, Context context, HealthConsultAdapter adapter) {
        super(parent, R.layout.item_health_consult_layout);
        mContext = context;
        healthConsultAdapter = adapter;
        itemGridViewAdapter = new HealthConsultGridViewAdapter(mContext);
        // The screen width minus four 12dp gaps, split three ways. If 12dp is 36px on a 1080px
        // screen, (1080 - 144) / 3 = 312.
        width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 12f) * 4) / 3;
    }

    private void showView(String coverType) {
        // Each branch shows exactly one of the three layouts and sets the other two to GONE, so a
        // recycled row never shows two at once. The three- and six-picture codes share the grid
        // layout, and a null or unknown code falls back to text only.
        if ("10110030010000001".equals(coverType)) {
//            无图
            noPicLayout.setVisibility(View.VISIBLE);
            threePicLayout.setVisibility(View.GONE);
            onePicLayout.setVisibility(View.GONE);
        } else if ("10110030010000002".equals(coverType)) {
//            一张图
            onePicLayout.setVisibility(View.VISIBLE);
            threePicLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.GONE);
        } else if ("10110030010000003".equals(coverType)) {
//            三张图
            threePicLayout.setVisibility(View.VISIBLE);
            onePicLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.GONE);
        } else if ("10110030010000004".equals(coverType)) {
//            六张图
            threePicLayout.setVisibility(View.VISIBLE);
            onePicLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.GONE);
        } else {
//            默认无图
            noPicLayout.setVisibility(View.VISIBLE);
            threePicLayout.setVisibility(View.GONE);
            onePicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置时间
     */
    public String getFormatReleaseTime(String createTime) {
        // Converts the release time string with DateUtils2 into a timestamp, then into relative
        // text. Null or empty input returns "", and any exception during conversion is caught,
        // printed and also returns "".
        try {
            if (!TextUtils.isEmpty(createTime)) {
                Long intoTime = DateUtils2.toTimestamp(createTime);
                return DateUtils2.formatRelativeTime(intoTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        topTitleLayout = (LinearLayout) findViewById(R.id.health_consult_top_title_layout);
//      三图
        threePicLayout = (LinearLayout) findViewById(R.id.type_health_consult_three_pic);
        gridview = (GridView) findViewById(R.id.item_health_consult_gridview);
        threePicContentTv = (TextView) findViewById(R.id.item_three_health_consult_content_tv);
        threePicTimeTv = (TextView) findViewById(R.id.item_three_health_consult_content_time_tv);
        threePicReadingNumTv = (TextView) findViewById(R.id.item_three_health_consult_content_reading_tv);
//      一图
        onePicLayout = (LinearLayout) findViewById(R.id.type_health_consult_one_pic);
        onePicContentTv = (TextView) findViewById(R.id.item_health_consult_content_tv);
        onePicImg = (ImageView) findViewById(R.id.item_health_consult_right_img);
        onePicTimeTv = (TextView) findViewById(R.id.item_health_consult_content_time_tv);
        onePicReadingNumTv = (TextView) findViewById(R.id.item_health_consult_content_reading_tv);
//      无图
        noPicLayout = (LinearLayout) findViewById(R.id.type_health_consult_no_pic);
        noPicContentTv = (TextView) findViewById(R.id.item_health_consult_no_pic_content_tv);
        noPicTimeTv = (TextView) findViewById(R.id.item_health_consult_no_pic_content_time_tv);
        noPicReadingNumTv = (TextView) findViewById(R.id.item_health_consult_no_pic_content_reading_tv);
    }

    @Override
    public void onItemViewClick(HealthConsultBean object) {
        super.onItemViewClick(object);
        // The position extra is the raw adapter position, so it includes the header offset when a
        // header is present.
        Intent intent = new Intent(mContext, HealthConsultDetailActivity.class);
        intent.putExtra("id", object.getId());
        intent.putExtra("title", object.getTitle());
        intent.putExtra("htmlUrl", object.getArticleUrl());
        intent.putExtra("position", getAdapterPosition());
        intent.putExtra("code", "homeFrag");
        mContext.startActivity(intent);
    }

    @Override
    public void setData(final HealthConsultBean obj) {
        super.setData(obj);
        int adapterPosition = this.getAdapterPosition();
        // The title goes on the first article row. That is position 1 when a header fills position
        // 0, and position 0 otherwise. Other rows set it to GONE explicitly because a recycled
        // view keeps its last visibility.
        if (healthConsultAdapter.isHasHeader()) {
            if (adapterPosition == 1) {
                topTitleLayout.setVisibility(View.VISIBLE);
            } else {
                topTitleLayout.setVisibility(View.GONE);
            }
        } else {
            if (adapterPosition == 0) {
                topTitleLayout.setVisibility(View.VISIBLE);
            } else {
                topTitleLayout.setVisibility(View.GONE);
            }
        }
//      图片模式（10110030010000001 无图）（10110030010000002 一张图）
// （10110030010000003三张图）（10110030010000004六张图）
        if (obj != null) {
            String coverType = obj.getCoverType();
            String[] picUrls = obj.getPicUrls();
            showView(coverType);
            // These branches test the same codes as showView, so each one fills only the layout
            // that was just made visible.
            if ("10110030010000001".equals(coverType)) {
//            无图
                noPicContentTv.setText(obj.getTitle());
                noPicReadingNumTv.setText("阅读 " + obj.getViewNum());
                noPicTimeTv.setText(getFormatReleaseTime(obj.getReleaseTime()));
            } else if ("10110030010000002".equals(coverType)) {
//            一张图
                if (picUrls != null && picUrls.length > 0) {
                    ViewGroup.LayoutParams layoutParams = onePicImg.getLayoutParams();
                    layoutParams.height = width * 7 / 11;
                    layoutParams.width = width;
                    onePicImg.setLayoutParams(layoutParams);
                    // Shows default_110_70 until the first URL loads, using the application
                    // context rather than the holder's context.
                    ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(),
                            picUrls[0], onePicImg, R.drawable.default_110_70);
                }
                onePicContentTv.setText(obj.getTitle());
                onePicReadingNumTv.setText("阅读 " + obj.getViewNum());
                onePicTimeTv.setText(getFormatReleaseTime(obj.getReleaseTime()));
            } else if ("10110030010000003".equals(coverType) || "10110030010000004".equals
                    (coverType)) {
//            三张图、六张图
                gridview.setAdapter(itemGridViewAdapter);
                // The 12dp horizontal spacing matches the 12dp gaps used to compute width.
                gridview.setHorizontalSpacing(DensityUtils.dip2px(mContext, 12f));
                if (picUrls != null && picUrls.length > 0) {
                    itemGridViewAdapter.setImgList(picUrls);
                    itemGridViewAdapter.notifyDataSetChanged();
                }
                threePicContentTv.setText(obj.getTitle());
                threePicReadingNumTv.setText("阅读 " + obj.getViewNum());
                threePicTimeTv.setText(getFormatReleaseTime(obj.getReleaseTime()));
            }else {
//            默认无图
                noPicContentTv.setText(obj.getTitle());
                noPicReadingNumTv.setText("阅读 " + obj.getViewNum());
                noPicTimeTv.setText(getFormatReleaseTime(obj.getReleaseTime()));
            }
        }
    }

}
