/*
 * Binds one conference into a row with a cover image, title, address, start–end time and a status
 * badge. A tap opens the conference detail screen with the conference id as the "id" extra.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.ConferenceServiceDetailActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.ConferenceListBean;
import com.taldedex.zxx.utils.ImageLoader;

/**
 * 群体会议服务
 */
public class ConferenceServiceHolder extends BaseViewHolder<ConferenceListBean> {


    private Context mContext;

    ImageView pictrue_iv;
    TextView title_tv, status_tv;
    TextView address_tv;
    TextView time_tv;
    ImageView entering_flag_iv;

    public ConferenceServiceHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_conference_service);
        this.mContext = context;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        pictrue_iv = (ImageView) findViewById(R.id.pictrue_iv);
        title_tv = (TextView) findViewById(R.id.title_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
        status_tv = (TextView) findViewById(R.id.status_tv);
        entering_flag_iv= (ImageView) findViewById(R.id.entering_flag_iv);

    }

    @Override
    public void onItemViewClick(ConferenceListBean data) {
        super.onItemViewClick(data);
        Intent intent = new Intent(mContext, ConferenceServiceDetailActivity.class);
        intent.putExtra("id", data.getId());
        mContext.startActivity(intent);
    }

    @Override
    public void setData(ConferenceListBean data) {
        super.setData(data);
        // Unlike the other holders here, setData has no null check, so it expects a non-null bean.
        ImageLoader.loadImage(ZxxApplication.getInstance(), data.getCoverUrl(), pictrue_iv);
        title_tv.setText(data.getTitle());
        address_tv.setText(data.getAddress());
        // Start and end are joined with "-" exactly as the bean holds them, with no reformatting.
        // A null value shows as "null".
        time_tv.setText(data.getConfStartTime() + "-" + data.getConfEndTime());

        //根据会议状态显示标记图
        String status=data.getStatus();
        // Four status codes share one badge, and each of the other two has its own. Any other
        // status leaves the badge image that the view already had.
        if ("10110020010000001".equals(status)||"10110020010000002".equals(status)
                ||"10110020010000003".equals(status)||"10110020010000004".equals(status)){
            entering_flag_iv.setImageResource(R.drawable.con_no_start_icon);
        }else if ("10110020010000005".equals(status)){
            entering_flag_iv.setImageResource(R.drawable.entering);
        }else if ("10110020010000006".equals(status)){
            entering_flag_iv.setImageResource(R.drawable.con_end_icon);
        }

    }

}
