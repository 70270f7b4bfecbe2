/*
 * Binds one health-article list row to one of three layouts (text only, a single side image, or an
 * image grid), chosen by the bean's cover-type code. Tapping the row or a grid cell opens
 * HealthConsultDetailActivity. The constructor computes the image width once from the screen size.
 * onInitializeView must run before setData, because showView and setData use the views it finds.
 * showView picks the visible layout, and setData then fills the same layout, so both must map each
 * code to the same layout.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.HealthConsultDetailActivity;
import com.taldedex.zxx.adapter.HealthConsultGridViewAdapter;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HealthConsultBean;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.ScreenUtils;

public class DiseaseMangeContentHolder extends BaseViewHolder<HealthConsultBean> {
    private Context mContext;
    /**
     * One grid adapter per holder, reused for every bean this holder binds; setData replaces its
     * picture array instead of building a new adapter.
     */
    private HealthConsultGridViewAdapter itemGridViewAdapter;
    private GridView gridview;

    /**
     * Pixel width of one of three images sharing the screen width with four 12dp gaps; e.g. a
     * 1080px screen where 12dp is 36px gives (1080 - 144) / 3 = 312.
     */
    private final int width;

    LinearLayout threePicLayout;
    TextView threePicContentTv;
    TextView threePicTimeTv;
    TextView threePicReadingNumTv;

    LinearLayout onePicLayout;
    TextView onePicContentTv;
    ImageView onePicImg;
    TextView onePicTimeTv;
    TextView onePicReadingNumTv;

    LinearLayout noPicLayout;
    TextView noPicContentTv;
    TextView noPicTimeTv;
    TextView noPicReadingNumTv;

    /**
     * Code from the creator, passed unchanged as the "code" extra with every detail launch.
     */
    private String mCode;

    public DiseaseMangeContentHolder(ViewGroup parent, Context context, String code) {
        super(parent, R.layout.item_disease_manage_content_layout);
        mContext = context;
        mCode = code;
        itemGridViewAdapter = new HealthConsultGridViewAdapter(mContext);
        width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 12) * 4) / 3;
    }

    /**
     * Shows exactly one layout and hides the other two, so a recycled row never shows two at once;
     * the last two codes both pick the grid, and an unknown or null code falls back to the
     * text-only layout, matching the final else in setData.
     */
    private void showView(String coverType) {
        if ("10110030010000001".equals(coverType)) {
            noPicLayout.setVisibility(View.VISIBLE);
            threePicLayout.setVisibility(View.GONE);
            onePicLayout.setVisibility(View.GONE);
        } else if ("10110030010000002".equals(coverType)) {
            onePicLayout.setVisibility(View.VISIBLE);
            threePicLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.GONE);
        } else if ("10110030010000003".equals(coverType)) {
            threePicLayout.setVisibility(View.VISIBLE);
            onePicLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.GONE);
        } else if ("10110030010000004".equals(coverType)) {
            threePicLayout.setVisibility(View.VISIBLE);
            onePicLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.GONE);
        } else {
            noPicLayout.setVisibility(View.VISIBLE);
            threePicLayout.setVisibility(View.GONE);
            onePicLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        threePicLayout = (LinearLayout) findViewById(R.id.type_health_consult_three_pic);
        gridview = (GridView) findViewById(R.id.item_health_consult_gridview);
        threePicContentTv = (TextView) findViewById(R.id.item_three_health_consult_content_tv);
        threePicTimeTv = (TextView) findViewById(R.id.item_three_health_consult_content_time_tv);
        threePicReadingNumTv = (TextView) findViewById(R.id.item_three_health_consult_content_reading_tv);

        onePicLayout = (LinearLayout) findViewById(R.id.type_health_consult_one_pic);
        onePicContentTv = (TextView) findViewById(R.id.item_health_consult_content_tv);
        onePicImg = (ImageView) findViewById(R.id.item_health_consult_right_img);
        onePicTimeTv = (TextView) findViewById(R.id.item_health_consult_content_time_tv);
        onePicReadingNumTv = (TextView) findViewById(R.id.item_health_consult_content_reading_tv);

        noPicLayout = (LinearLayout) findViewById(R.id.type_health_consult_no_pic);
        noPicContentTv = (TextView) findViewById(R.id.item_health_consult_no_pic_content_tv);
        noPicTimeTv = (TextView) findViewById(R.id.item_health_consult_no_pic_content_time_tv);
        noPicReadingNumTv = (TextView) findViewById(R.id.item_health_consult_no_pic_content_reading_tv);
    }

    @Override
    public void onItemViewClick(HealthConsultBean object) {
        super.onItemViewClick(object);
        // The extras are the id, title, article URL, this row's adapter position and the code; a
        // grid-cell tap sends the same set.
        Intent intent = new Intent(mContext, HealthConsultDetailActivity.class);
        intent.putExtra("id", object.getId());
        intent.putExtra("title", object.getTitle());
        intent.putExtra("htmlUrl", object.getArticleUrl());
        intent.putExtra("position", getAdapterPosition());
        intent.putExtra("code", mCode);
        mContext.startActivity(intent);
    }

    @Override
    public void setData(HealthConsultBean bean) {
        super.setData(bean);
        // A null bean changes nothing, so every view keeps what the previous binding set.
        if (bean != null) {
            String coverType = bean.getCoverType();
            String[] picUrls = bean.getPicUrls();
            showView(coverType);
            if ("10110030010000001".equals(coverType)) {//无图
                noPicContentTv.setText(bean.getTitle());
                noPicReadingNumTv.setText("阅读 " + bean.getViewNum());
            } else if ("10110030010000002".equals(coverType)) {//单图
                // An empty or null picture list leaves the image with its old size and content
                // from an earlier bound row.
                if (picUrls != null && picUrls.length > 0) {
                    ViewGroup.LayoutParams params = onePicImg.getLayoutParams();
                    // Keeps an 11:7 shape on the shared width; with width 312 the height is 312 *
                    // 7 / 11 = 198 after integer division.
                    params.height = width * 7 / 11;
                    params.width = width;
                    onePicImg.setLayoutParams(params);
                    ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), picUrls[0], onePicImg, R.drawable.default_110_70);
                }
                onePicContentTv.setText(bean.getTitle());
                onePicReadingNumTv.setText("阅读 " + bean.getViewNum());
            } else if ("10110030010000003".equals(coverType) || "10110030010000004".equals(coverType)) {//三图
                // The adapter is re-attached and its list replaced on every bind, because the
                // holder is recycled across rows with different pictures.
                gridview.setAdapter(itemGridViewAdapter);
                gridview.setHorizontalSpacing(DensityUtils.dip2px(mContext, 12));
                itemGridViewAdapter.setImgList(picUrls);
                itemGridViewAdapter.notifyDataSetChanged();
                threePicContentTv.setText(bean.getTitle());
                threePicReadingNumTv.setText("阅读 " + bean.getViewNum());
                // The grid handles taps on its cells itself, so it needs its own listener to reach
                // the same detail screen as a row tap; the listener captures this bean, and each
                // bind replaces it.
                gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, HealthConsultDetailActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("title", bean.getTitle());
                        intent.putExtra("htmlUrl", bean.getArticleUrl());
                        intent.putExtra("position", getAdapterPosition());
                        intent.putExtra("code", mCode);
                        mContext.startActivity(intent);
                    }
                });
            } else {//无图
                noPicContentTv.setText(bean.getTitle());
                noPicReadingNumTv.setText("阅读 " + bean.getViewNum());
            }
        }
    }
}
