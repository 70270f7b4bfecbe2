/*
 * Binds one channel-feed entry into a list row that holds four alternative sub-layouts: no
 * picture, one picture, a picture grid and video. The views are looked up once in
 * onInitializeView, so it must run before setData. setData picks a branch by the entry's collect
 * type. For the article type, the cover type goes through showView to choose the visible layout,
 * and then that layout's views are filled. For the video type, the video layout is filled instead.
 * Tapping the row opens the detail screen for that collect type and then closes any open swipe
 * item.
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
import com.taldedex.zxx.activity.HealthClassroomDetailActivity;
import com.taldedex.zxx.activity.HealthConsultDetailActivity;
import com.taldedex.zxx.adapter.ChannelDynamicAdapter;
import com.taldedex.zxx.adapter.HealthConsultGridViewAdapter;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.ChannelDynamicConsultBean;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.TimeFormatter;
import com.taldedex.zxx.view.swipelayout.SwipeLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 栏目列表
 *
 */
public class ChannelDynamicHolder extends BaseViewHolder<ChannelDynamicConsultBean> {

    private String TAG = "ChannelDynamicHolder==";
    private Context mContext;
    private ChannelDynamicAdapter mAdapter;
    /**
     * Side length in px for one picture: (screen width − 4 × 12dp) / 3, which fits three pictures
     * and four 12dp gaps across. For example, a 1080px screen at density 3 gives (1080 − 4 × 36) /
     * 3 = 312.
     */
    private final int width;

    TextView onePicContentTv;
    TextView onePicTimeTv;
    TextView onePicReadingNumTv;
    TextView onePicDataSourceTv;
    ImageView onePicImg;

    TextView threePicContentTv;
    TextView threePicTimeTv;
    TextView threePicReadingNumTv;
    TextView threePicDataSourceTv;

    TextView noPicContentTv;
    TextView noPicTimeTv;
    TextView noPicReadingNumTv;
    TextView noPicDataSourceTv;

    LinearLayout onePicLayout;
    LinearLayout threePicLayout;
    LinearLayout noPicLayout;

    /**
     * Created once in the constructor and reused on every bind of this holder; the grid is pointed
     * at it each time the grid layout is used.
     */
    private HealthConsultGridViewAdapter itemGridViewAdapter;
    private GridView gridview;

    //关注--左1右
    TextView videoSpeakerTv, videoContentTv, videoReadNumTv, videotimeTv;
    ImageView videoImg;
    LinearLayout videoLayout;
    LinearLayout swipelayout;


    public ChannelDynamicHolder(ViewGroup parent, Context context, ChannelDynamicAdapter myAdapter) {
        super(parent, R.layout.item_my_dynamic_channel_layout);
        mContext = context;
        mAdapter = myAdapter;
        itemGridViewAdapter = new HealthConsultGridViewAdapter(mContext);
        //图片的宽度
        this.width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 12) * 4) / 3;
    }

    /**
     * 控制那个layout可见
     *
     * @param coverType
     */
    private void showView(String coverType) {

        // Makes exactly one of the four layouts VISIBLE and the other three GONE. Every branch
        // sets all four, because a recycled row keeps the visibility left by its previous bind. A
        // null or unknown cover type falls through to the no-picture layout.
        if ("10110030010000001".equals(coverType)) {//无图
            noPicLayout.setVisibility(View.VISIBLE);
            threePicLayout.setVisibility(View.GONE);
            onePicLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        } else if ("10110030010000002".equals(coverType)) {//1图
            onePicLayout.setVisibility(View.VISIBLE);
            threePicLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        } else if ("10110030010000003".equals(coverType)) {//三图
            threePicLayout.setVisibility(View.VISIBLE);
            onePicLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        } else if ("10110030010000004".equals(coverType)) {//小1图
            threePicLayout.setVisibility(View.VISIBLE);
            onePicLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        } else if ("video".equals(coverType)) {//视频
            videoLayout.setVisibility(View.VISIBLE);
            onePicLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.GONE);
            threePicLayout.setVisibility(View.GONE);
        } else {
            noPicLayout.setVisibility(View.VISIBLE);//默认显示无图模式
            threePicLayout.setVisibility(View.GONE);
            onePicLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns an input like "yyyy-MM-dd HH:mm:ss" into "yyyy.MM.dd" and drops the time of day. A
     * null or empty input, or one that fails to parse, returns "" because tempStr keeps its
     * initial value. Both formatters are built fresh on every call.
     */
    public String getFormatReleaseTime(String releaseTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //定义输入的时间格式
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy.MM.dd"); //定义要转成的时间格式
        Date d = null;
        String tempStr = "";
        try {
            if (!TextUtils.isEmpty(releaseTime)) {
                d = simpleDateFormat.parse(releaseTime);
                tempStr = simpleDateFormat2.format(d);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return tempStr;
    }


    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // swipelayout is the view that receives the row click listener set in setData.
        swipelayout = (LinearLayout) findViewById(R.id.item_my_collect_content_layout);
        threePicLayout = (LinearLayout) findViewById(R.id.type_my_collect_three_pic);

        gridview = (GridView) findViewById(R.id.item_health_consult_gridview);
        threePicContentTv = (TextView) findViewById(R.id.item_three_health_consult_content_tv);
        threePicTimeTv = (TextView) findViewById(R.id.item_three_health_consult_content_time_tv);
        threePicReadingNumTv = (TextView) findViewById(R.id.item_three_health_consult_content_reading_tv);
        threePicDataSourceTv = (TextView) findViewById(R.id.item_three_health_consult_data_source_tv);


        onePicLayout = (LinearLayout) findViewById(R.id.type_my_collect_one_pic);
        onePicContentTv = (TextView) findViewById(R.id.item_health_consult_content_tv);
        onePicImg = (ImageView) findViewById(R.id.item_health_consult_right_img);
        onePicTimeTv = (TextView) findViewById(R.id.item_health_consult_content_time_tv);
        onePicReadingNumTv = (TextView) findViewById(R.id.item_health_consult_content_reading_tv);
        onePicDataSourceTv = (TextView) findViewById(R.id.item_health_consult_data_source_tv);


        noPicLayout = (LinearLayout) findViewById(R.id.type_my_collect_no_pic);
        noPicContentTv = (TextView) findViewById(R.id.item_health_consult_no_pic_content_tv);
        noPicTimeTv = (TextView) findViewById(R.id.item_health_consult_no_pic_content_time_tv);
        noPicReadingNumTv = (TextView) findViewById(R.id.item_health_consult_no_pic_content_reading_tv);
        noPicDataSourceTv = (TextView) findViewById(R.id.item_health_consult_no_pic_data_source_tv);

        //左1右
        videoLayout = (LinearLayout) findViewById(R.id.type_my_collect_one_left_pi);
         videoContentTv = (TextView) findViewById(R.id.item_health_classroom_type_content_tv);
        videoSpeakerTv = (TextView) findViewById(R.id.item_health_classroom_type_speaker_tv);
        videoImg = (ImageView) findViewById(R.id.item_health_classroom_type_right_img);
        videoReadNumTv = (TextView) findViewById(R.id.item_health_classroom_type_content_read_num_tv);
        videotimeTv = (TextView) itemView.findViewById(R.id.item_health_classroom_type_time_tv);
    }

    @Override
    public void onItemViewClick(ChannelDynamicConsultBean object) {
        super.onItemViewClick(object);
    }

    @Override
    public void setData(final ChannelDynamicConsultBean bean) {
        super.setData(bean);
        // A null bean skips all binding, but the click listener below is still attached.
        if (bean != null) {
            //关注资讯接口和视频通用
            String collectType = bean.getCollectType();
            String[] picUrls = bean.getPicUrls();//封面图-九宫格

            // Only two collect types change the views. For any other type, the row keeps whatever
            // content and visibility the previous bind left.
            if ("3010900101002".equals(collectType)) {
                final String coverType = bean.getCoverType();//封面样式 10110030010000001
                showView(coverType);
                // These checks repeat showView's codes so that text goes into the layout that
                // showView just made visible.
                if ("10110030010000001".equals(coverType)) {//无图
                    noPicContentTv.setText(bean.getTitle());//标题
                    noPicReadingNumTv.setText("阅读 " + bean.getViewNum());//阅读量
                    noPicDataSourceTv.setText(bean.getDataSource());//来源
                } else if ("10110030010000002".equals(coverType)) {//1图

                    // The image is resized to width × width × 7/11 before loading, using integer
                    // division. With width 312 that is 312 × 198, since 2184 / 11 = 198.5
                    // truncates to 198. With no picture URLs, both the size and the image are left
                    // as they were.
                    if (picUrls != null && picUrls.length > 0) {
                        ViewGroup.LayoutParams layoutParams = onePicImg.getLayoutParams();
                        layoutParams.height = width * 7 / 11;
                        layoutParams.width = width;
                        onePicImg.setLayoutParams(layoutParams);
                        ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), picUrls[0], onePicImg, R.drawable.default_110_70);
                    }
                    onePicContentTv.setText(bean.getTitle());//标题
                    onePicReadingNumTv.setText("阅读 " + bean.getViewNum());//阅读量
                    onePicDataSourceTv.setText(bean.getDataSource());//来源

                } else if ("10110030010000003".equals(coverType)
                        || "10110030010000004".equals(coverType)) {//三图
                    // The adapter and the 12dp column spacing are reapplied on every bind. The
                    // image list is replaced only when URLs exist, so an empty or null array
                    // leaves the adapter's previous list.
                    gridview.setAdapter(itemGridViewAdapter);
                    gridview.setHorizontalSpacing(DensityUtils.dip2px(mContext, 12.0F));
                    if (picUrls != null && picUrls.length > 0) {
                        itemGridViewAdapter.setImgList(picUrls);
                        itemGridViewAdapter.notifyDataSetChanged();
                    }
                    threePicContentTv.setText(bean.getTitle());
                    threePicReadingNumTv.setText("阅读 " + bean.getViewNum());
                    threePicDataSourceTv.setText(bean.getDataSource());

                } else {
                    // A cover type matching none of the codes is shown in the no-picture layout by
                    // showView, so the title and read count go there. The data source is not set
                    // in this branch.
                    noPicContentTv.setText(bean.getTitle());
                    noPicReadingNumTv.setText("阅读 " + bean.getViewNum());
                }

            } else if ("3010900101003".equals(collectType)) {//视频
                // For this collect type the cover type is ignored and the video layout is always
                // shown.
                showView("video");
                if (picUrls != null && picUrls.length > 0) {
                    ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), picUrls[0], videoImg, R.drawable.default_110_70);
                }
                videoContentTv.setText(bean.getTitle());
                // The speaker and play-count texts are set only when their values are non-empty.
                // Otherwise the views keep their earlier text.
                if (!TextUtils.isEmpty(bean.getLecturerName())) {
                    //主讲人
                    videoSpeakerTv.setText("主讲人:" + bean.getLecturerName());
                }
                if (!TextUtils.isEmpty(bean.getViewNum())) {
                    videoReadNumTv.setText("播放次数:" + bean.getViewNum());
                }
                String durationTime = bean.getDuration();
                //处理视频时长
                if (!TextUtils.isEmpty(durationTime)) {
                    try {
                        // The duration must be a plain integer string. Something like "12.5" makes
                        // Integer.valueOf throw, the catch below swallows it, and the time text
                        // stays unchanged.
                        String formatTime = TimeFormatter.formatDuration(Integer.valueOf(durationTime));
                        videotimeTv.setText(formatTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // A new listener replaces the old one on every bind. It captures this bind's bean, so a
        // click always acts on the entry last shown in the row.
        swipelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String collectType = bean.getCollectType();
                if ("3010900101002".equals(collectType)) {//资讯
                    Intent intent = new Intent(mContext, HealthConsultDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("title", bean.getTitle());
                    intent.putExtra("htmlUrl", bean.getArticleUrl());
                    // The position is read when the click happens, not when the row is bound, so
                    // it reflects the row's current place in the adapter.
                    intent.putExtra("position", getAdapterPosition());
                    intent.putExtra("code", "channelDynamicArticle");
                    mContext.startActivity(intent);
                } else if ("3010900101003".equals(collectType)) {//视频
                    Intent intent = new Intent(mContext, HealthClassroomDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("position", getAdapterPosition());
                    intent.putExtra("code", "channelDynamicVideo");
                    mContext.startActivity(intent);
                }
                // Runs after either launch, and also when the collect type matches neither branch.
                SwipeLayoutManager.getInstance().closeOpenInstance();
            }
        });
    }
}
