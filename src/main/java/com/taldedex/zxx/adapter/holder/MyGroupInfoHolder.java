/*
 * Shows a swipeable group-info row bound to an Integer whose value it does not read. Binding
 * attaches a delete handler to the swipe action, and that handler shows a toast through the host
 * activity. A click on the row goes to the shared SwipeLayoutManager instance to close an open
 * swipe layout.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.view.swipelayout.SwipeLayout;
import com.taldedex.zxx.view.swipelayout.SwipeLayoutManager;

public class MyGroupInfoHolder  extends BaseViewHolder<Integer> {
    ImageView like_content_iv;
    TextView like_title_tv;
    TextView like_content_tv;
    ImageView like_type_1_iv;
    TextView like_type_1_time_tv;
    ImageView like_type_1_play_iv;
    TextView like_type_2_title_tv;
    TextView like_type_2_content_tv;

    SwipeLayout swipelayout;
    TextView swipe_delete;
    private Context mContext;
    private InputMethodManager imm;

    public MyGroupInfoHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_my_group_info);
        mContext = context;
    }

    @Override
    public void setData(Integer data) {
        super.setData(data);

        // The listener is replaced on every bind. mContext must be a BaseActivity, or the cast in
        // the handler throws ClassCastException.
        swipe_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)mContext).showToast("删除");
            }
        });
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        swipelayout = findViewById(R.id.swipelayout);
        swipe_delete = findViewById(R.id.swipe_delete);
    }

    @Override
    public void onItemViewClick(Integer data) {
        super.onItemViewClick(data);
        // Goes through the singleton manager rather than this row's own swipelayout field.
        SwipeLayoutManager.getInstance().closeOpenInstance();
    }

}
