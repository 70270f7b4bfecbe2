/*
 * Binds one saved entry in the favourites list to a row that holds four alternative content
 * layouts and a swipe-revealed delete button. onInitializeView looks up the views once. Each
 * setData call then picks a layout through showView, fills its text and images, and reattaches
 * click listeners that capture the bound bean. Confirming a delete calls cancelCollection, which
 * sends the request through ZxxRequests and, on success, removes the bean from the shared
 * MyCollectAdapter and posts a MyCollectRefreshEvent once that adapter is empty. The holder casts
 * its Context to MyCollectActivity for loading and toast calls, so it must be created from that
 * activity.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.HealthConsultDetailActivity;
import com.taldedex.zxx.activity.MyCollectActivity;
import com.taldedex.zxx.adapter.HealthConsultGridViewAdapter;
import com.taldedex.zxx.adapter.MyCollectAdapter;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.MyCollectBean;
import com.taldedex.zxx.eventbus.MyCollectItemOnClickEvent;
import com.taldedex.zxx.eventbus.MyCollectRefreshEvent;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.TimeFormatter;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.view.swipelayout.SwipeLayoutManager;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectHolder extends BaseViewHolder<MyCollectBean> {

    private String TAG = "MyCollectHolder==";
    private Context mContext;
    /**
     * Pixel width of one image cell, computed once in the constructor; it sizes the single-picture
     * thumbnail in setData.
     */
    private final int width;

    private GridView gridview;
    /**
     * One grid adapter per holder, reused across binds; setData reattaches it to the grid and
     * replaces its image list when the bean has pictures.
     */
    private HealthConsultGridViewAdapter itemGridViewAdapter;
    /**
     * The list adapter whose data cancelCollection removes from, and whose size decides whether
     * the refresh event is posted.
     */
    private MyCollectAdapter mAdapter;

    LinearLayout swipelayout;

    TextView swipe_delete;

    LinearLayout threePicLayout;
    TextView threePicContentTv;
    TextView threePicTimeTv;
    TextView threePicReadingNumTv;
    TextView threePicDataSourceTv;

    LinearLayout onePicLayout;
    TextView onePicContentTv;
    ImageView onePicImg;
    TextView onePicTimeTv;
    TextView onePicReadingNumTv;
    TextView onePicDataSourceTv;

    LinearLayout noPicLayout;
    TextView noPicContentTv;
    TextView noPicTimeTv;
    TextView noPicReadingNumTv;
    TextView noPicDataSourceTv;

    LinearLayout videoLayout;
    TextView videoContentTv;
    TextView videoSpeakerTv;
    ImageView videoImg;
    TextView videoReadNumTv;

    TextView videotimeTv;

    public MyCollectHolder(ViewGroup parent, Context context, MyCollectAdapter adapter) {
        super(parent, R.layout.item_my_collect_layout);
        mContext = context;
        mAdapter=adapter;
        itemGridViewAdapter = new HealthConsultGridViewAdapter(mContext);
        // Three cells and four 12dp gaps fill the screen width. For example, a 1080px screen at
        // density 3 gives (1080 - 36*4) / 3 = 312px per cell.
        width = (ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 12.0F)*4) / 3;
    }

    /**
     * 取消收藏
     *
     * @param collectId
     */
    private void cancelCollection(String collectId, final MyCollectBean bean) {
        ((MyCollectActivity) mContext).showLoading();
        // The loading indicator is shown before this call, and both listeners dismiss it, so it
        // clears whether the request succeeds or fails.
        ZxxRequests.cancelCollect(collectId,
                ZxxApplication.getInstance().getSpUtil().getUserId(),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug(TAG, response.toString());
                        ((MyCollectActivity) mContext).dismissLoading();
                        try {
                            JSONObject request = new JSONObject(response.toString());
                            String mes = request.optString("mes");
                            String result = request.optString("result");
                            // optString returns an empty string for a missing key, so a reply
                            // without "result" lands in the else branch and shows the server's
                            // "mes" text instead of throwing.
                            if (result.equals("200")) {
                                // The bean removed here is the one captured when the row was
                                // bound, not whatever the holder shows now.
                                mAdapter.remove(bean);
                                mAdapter.notifyDataSetChanged();
                                ((MyCollectActivity) mContext).showToast(mes);
                                // The event is posted only when this removal empties the list;
                                // removals that leave other items post nothing.
                                if (mAdapter.getDataList().size() == 0) {
                                    EventBus.getDefault().post(new MyCollectRefreshEvent("refresh"));
                                }
                            } else {
                                ((MyCollectActivity) mContext).showToast(request.optString("mes"));
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged: the indicator is already gone and
                            // no toast is shown.
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        ((MyCollectActivity) mContext).dismissLoading();
                        ((MyCollectActivity) mContext).showToast(mContext.getResources().getString(R.string.no_network));
                    }
                }
        );
    }


    /**
     * 图片的展示形式
     */
    private void showView(String coverType) {
        //无图
        if ("10110030010000001".equals(coverType)) {
            // Each branch makes exactly one of the four layouts visible and hides the other three,
            // so a recycled row never shows a layout left over from an earlier bind.
            noPicLayout.setVisibility(View.VISIBLE);
            threePicLayout.setVisibility(View.GONE);
            onePicLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        }
        //一张图
        else if ("10110030010000002".equals(coverType)) {
            onePicLayout.setVisibility(View.VISIBLE);
            threePicLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        }
        //三张图
        else if ("10110030010000003".equals(coverType)) {
            threePicLayout.setVisibility(View.VISIBLE);
            onePicLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        }
        else if ("10110030010000004".equals(coverType)) {
            // This cover code uses the same three-picture layout, matching setData, which fills
            // the grid for both codes.
            threePicLayout.setVisibility(View.VISIBLE);
            onePicLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        }
        else if ("video".equals(coverType)) {
            videoLayout.setVisibility(View.VISIBLE);
            onePicLayout.setVisibility(View.GONE);
            noPicLayout.setVisibility(View.GONE);
            threePicLayout.setVisibility(View.GONE);
        }
        else {
            // Any other cover type, including null, falls back to the no-picture layout. Calling
            // equals on the literals means a null coverType simply reaches this branch.
            noPicLayout.setVisibility(View.VISIBLE);
            threePicLayout.setVisibility(View.GONE);
            onePicLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reformats a timestamp of the form yyyy-MM-dd HH:mm:ss as yyyy.MM.dd. Null or empty input
     * returns an empty string, and so does input that fails to parse, after its stack trace is
     * printed.
     */
    public String getFormatReleaseTime(String originTime) {
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy.MM.dd");
        Date date = null;
        String dataString = "";
        try {
            if (!TextUtils.isEmpty(originTime)) {
                date = format1.parse(originTime);
                dataString = format2.format(date);
                return dataString;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dataString;
    }



    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // The lookups run once per holder, and setData relies on every field here being non-null.
        swipelayout=findViewById(R.id.item_my_collect_content_layout);
        swipe_delete=findViewById(R.id.swipe_delete);
        threePicLayout=findViewById(R.id.type_my_collect_three_pic);
        gridview=findViewById(R.id.item_health_consult_gridview);
        threePicContentTv=findViewById(R.id.item_three_health_consult_content_tv);
        threePicTimeTv=findViewById(R.id.item_three_health_consult_content_time_tv);
        threePicReadingNumTv=findViewById(R.id.item_three_health_consult_content_reading_tv);
        threePicDataSourceTv=findViewById(R.id.item_three_health_consult_data_source_tv);
        onePicLayout=findViewById(R.id.type_my_collect_one_pic);
        onePicContentTv=findViewById(R.id.item_health_consult_content_tv);
        onePicImg=findViewById(R.id.item_health_consult_right_img);
        onePicTimeTv=findViewById(R.id.item_health_consult_content_time_tv);
        onePicReadingNumTv=findViewById(R.id.item_health_consult_content_reading_tv);
        onePicDataSourceTv=findViewById(R.id.item_health_consult_data_source_tv);
        noPicLayout=findViewById(R.id.type_my_collect_no_pic);
        noPicContentTv=findViewById(R.id.item_health_consult_no_pic_content_tv);
        noPicTimeTv=findViewById(R.id.item_health_consult_no_pic_content_time_tv);
        noPicReadingNumTv=findViewById(R.id.item_health_consult_no_pic_content_reading_tv);
        noPicDataSourceTv=findViewById(R.id.item_health_consult_no_pic_data_source_tv);
        videoLayout=findViewById(R.id.type_my_collect_one_left_pi);
        videoContentTv=findViewById(R.id.item_health_classroom_type_content_tv);
        videoSpeakerTv=findViewById(R.id.item_health_classroom_type_speaker_tv);
        videoImg=findViewById(R.id.item_health_classroom_type_right_img);
        videoReadNumTv=findViewById(R.id.item_health_classroom_type_content_read_num_tv);
        videotimeTv=itemView.findViewById(R.id.item_health_classroom_type_time_tv);
    }

    @Override
    public void onItemViewClick(MyCollectBean object) {
        // Taps are handled by the listener that setData puts on swipelayout, not here.
        super.onItemViewClick(object);
    }

    @Override
    public void setData(final MyCollectBean object) {
        super.setData(object);
        if (object != null) {
            String collectType = object.getCollectType();
            String[] picUrls = object.getPicUrls();
            // The article type: its click opens HealthConsultDetailActivity. The cover type then
            // picks which of the four layouts is shown and filled.
            if ("3010900101002".equals(collectType)) {
                String coverType = object.getCoverType();
                showView(coverType);
                if ("10110030010000001".equals(coverType)) {
                    noPicContentTv.setText(object.getTitle());
                    noPicReadingNumTv.setText("阅读 " + object.getViewNum());
                    noPicDataSourceTv.setText(object.getDataSource());

                } else if ("10110030010000002".equals(coverType)) { //一张图
                    // The thumbnail is resized to width × width*7/11 before loading. With a 312px
                    // cell that is 312 × 198, since 2184/11 is truncated. Without picture URLs the
                    // image is neither resized nor loaded.
                    if (picUrls != null && picUrls.length > 0) {
                        ViewGroup.LayoutParams lp = onePicImg.getLayoutParams();
                        lp.height = (width * 7) / 11;
                        lp.width = width;
                        onePicImg.setLayoutParams(lp);
                        ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), picUrls[0], onePicImg, R.drawable.default_110_70);
                    }
                    onePicContentTv.setText(object.getTitle());
                    onePicReadingNumTv.setText("阅读 " + object.getViewNum());
                    onePicDataSourceTv.setText(object.getDataSource());

                } else if ("10110030010000003".equals(coverType) || "10110030010000004".equals(coverType)) {
                    // The adapter and spacing are reapplied on every bind; the 12dp spacing
                    // matches the gap used to compute the cell width.
                    gridview.setAdapter(itemGridViewAdapter);
                    gridview.setHorizontalSpacing(DensityUtils.dip2px(mContext, 12.0F));
                    if (picUrls!=null && picUrls.length>0) {
                        itemGridViewAdapter.setImgList(picUrls);
                        itemGridViewAdapter.notifyDataSetChanged();
                    }
                    threePicContentTv.setText(object.getTitle());
                    threePicReadingNumTv.setText("阅读 " + object.getViewNum());
                    threePicDataSourceTv.setText(object.getDataSource());

                } else {
                    // Unknown cover types were already routed to the no-picture layout by
                    // showView, so their title and view count go into that layout's views.
                    noPicContentTv.setText(object.getTitle());
                    noPicReadingNumTv.setText("阅读 " + object.getViewNum());
                }
            }
            else if ("3010900101003".equals(collectType)) {
                // The video type forces the video layout regardless of cover type. Its cover image
                // comes from the first picture URL, if any.
                showView("video");
                if (picUrls != null && picUrls.length > 0) {
                    ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), picUrls[0], videoImg, R.drawable.default_110_70);
                }
                videoContentTv.setText(object.getTitle());
                // The speaker and play-count lines are written only when their values are
                // non-empty; otherwise the views keep their current text.
                if (!TextUtils.isEmpty(object.getLecturerName())) {
                    videoSpeakerTv.setText("主讲人:" + object.getLecturerName());
                }
                if (!TextUtils.isEmpty(object.getViewNum())) {
                    videoReadNumTv.setText("播放次数:" + object.getViewNum());
                }
                String duration = object.getDuration();
                if (!TextUtils.isEmpty(duration)) {
                    String timeText;
                    try {
                        // Integer.valueOf throws on non-numeric text. The catch prints the trace
                        // and leaves the time view unchanged.
                        timeText = TimeFormatter.formatDuration(Integer.valueOf(duration));
                        videotimeTv.setText(timeText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Listeners are set again on every bind so that each closure captures the bean now shown
        // by this recycled holder.
        swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete runs only after the user confirms; cancelling just closes the dialog.
                final SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "确认删除吗?", "确定", "取消");
                dialog.show();
                dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        // The request starts before the dialog is dismissed and the open swipe row
                        // is closed; the list changes later, in the response callback.
                        cancelCollection(object.getCollectId(),object);
                        dialog.dismiss();
                        SwipeLayoutManager.getInstance().closeOpenInstance();
                    }
                });
            }
        });

        swipelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The article type opens the detail screen, passing this row's adapter position
                // and the code "myCollectArticle". The video type posts a
                // MyCollectItemOnClickEvent carrying the bean and position instead of starting an
                // activity. Any other type does nothing beyond closing the swipe.
                String collectType = object.getCollectType();
                if("3010900101002".equals(collectType)){
                    Intent intent = new Intent(mContext, HealthConsultDetailActivity.class);
                    intent.putExtra("id", object.getId());
                    intent.putExtra("title", object.getTitle());
                    intent.putExtra("htmlUrl", object.getArticleUrl());
                    intent.putExtra("position",getAdapterPosition());
                    intent.putExtra("code","myCollectArticle");
                    mContext.startActivity(intent);

                }else if ("3010900101003".equals(collectType)){
                    EventBus.getDefault().post(new MyCollectItemOnClickEvent(object,getAdapterPosition(),"myCollectVideo"));
                }

                // Runs after every tap, whatever the type, so an open swipe row is closed once its
                // content is used.
                SwipeLayoutManager.getInstance().closeOpenInstance();
            }
        });
    }
}
