/*
 * Binds a video list entry to a row that shows its first picture, name and creation time. Tapping
 * the row opens the video detail screen with the item's id and collection state. The result comes
 * back to the hosting list screen under request code 10040, so the holder must be built with a
 * VideoListActivity2 context.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.VideoDetailActivity;
import com.taldedex.zxx.activity.VideoListActivity2;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.MsgItemBean;
import com.taldedex.zxx.utils.ImageLoader;

public class VideoListHolder2 extends BaseViewHolder<MsgItemBean> {
    public VideoListHolder2(ViewGroup mViews, Context context) {
        super(mViews, R.layout.item_video_list2);
        mContext = context;
    }

    private InputMethodManager imm;
    private Context mContext;

    @Override
    public void setData(MsgItemBean bean) {
        super.setData(bean);
        // Only the first picture URL is loaded; a null or empty list starts no load.
        if (bean.getPicUrls() != null && bean.getPicUrls().size() > 0) {
            ImageLoader.loadImage(ZxxApplication.getInstance(),  bean.getPicUrls().get(0), college_first_iv);
        }
        college_first_title_tv.setText(bean.getName());
        college_first_time_tv.setText(bean.getCreateTime());
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        college_first_title_tv = (TextView) findViewById(R.id.college_first_title_tv);
        college_first_iv = (ImageView) findViewById(R.id.college_first_iv);
        college_first_time_tv = (TextView) findViewById(R.id.college_first_time_tv);
    }

    @Override
    public void onItemViewClick(MsgItemBean bean) {
        super.onItemViewClick(bean);
        // Only id, isCollect and collectId are passed; no title or type extras are sent.
        Intent intent = new Intent(mContext, VideoDetailActivity.class);
        intent.putExtra("id",bean.getId());
        intent.putExtra("isCollect", bean.getIsCollect());
        intent.putExtra("collectId", bean.getCollectId());
        ((VideoListActivity2) mContext).startActivityForResult(intent, 10040);
    }

    TextView college_first_title_tv;
    ImageView college_first_iv;
    TextView college_first_time_tv;
}
