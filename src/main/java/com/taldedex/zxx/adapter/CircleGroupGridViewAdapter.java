/*
 * Supplies a grid with one cell per CircleDetailUserBean, showing that member's name and avatar.
 * setList swaps in the backing list and asks the grid to redraw. getCount, getItem and getView all
 * read that same list, so the positions they use agree. Cells are recycled through a ViewHolder
 * stored as each view's tag, so the child views are looked up only when a cell is first inflated.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.CircleDetailUserBean;
import com.taldedex.zxx.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CircleGroupGridViewAdapter extends BaseAdapter {

    private static final String TAG = "CircleGroupGridViewAdapter==";

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Starts empty, so the grid shows no cells before setList is called.
     */
    private List<CircleDetailUserBean> list = new ArrayList<>();
    private String mCreator;
    public OnDiscussionMemberHeadDeleteListener onDiscussionMemberHeadDeleteListener;

    public interface OnDiscussionMemberHeadDeleteListener {
        public void OnMemberDeleteListener(CircleDetailUserBean discussionMember);
    }

    public CircleGroupGridViewAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnDiscussionMemberHeadListener(OnDiscussionMemberHeadDeleteListener listener){
        this.onDiscussionMemberHeadDeleteListener = listener;
    }

    /**
     * Keeps the caller's list reference itself. Later edits the caller makes to that list appear
     * at the next redraw, and a null list shows as zero cells.
     */
    public void setList(List<CircleDetailUserBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setCreator(String creator) {
        this.mCreator = creator;
    }

    public List<CircleDetailUserBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list from setList counts as zero cells instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the grid has no cell to recycle. Passing false leaves attaching
        // the cell to the grid while still using the parent's layout params.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_circle_group_member_gridview, parent, false);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.circle_group_member_name_tv);
            holder.headImg = (ImageView) convertView.findViewById(R.id.circle_group_member_head_img);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.discussion_member_head_item_layout);
            convertView.setTag(holder);
        } else {
            // A recycled cell carries the holder that was tagged on it when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        CircleDetailUserBean userBean = list.get(position);
        // A null entry leaves a recycled cell showing whatever name and avatar it last displayed.
        if (userBean != null) {
            holder.nameTv.setText(userBean.getUserName());
            // The avatar is loaded with the application instance as its context.
            ImageLoader.loadUserAvatar(ZxxApplication.getInstance(),userBean.getHeadPic(),holder.headImg);
        }
        return convertView;
    }


    class ViewHolder {
        public TextView nameTv;
        public ImageView headImg;
        public RelativeLayout itemLayout;
    }
}
