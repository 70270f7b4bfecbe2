/*
 * Feeds a grid of avatar-only cells from a list of CircleDetailUserBean, using the same list
 * handling and recycling as the name-and-avatar grid adapter. The difference is in getView. An
 * entry whose group-master flag is set shows the fixed add_circle_friend_icon drawable, and every
 * other entry loads its avatar. Entries in the list are shown in list order.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.CircleDetailUserBean;
import com.taldedex.zxx.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CircleGroupGridViewAdapter2 extends BaseAdapter {

    private static final String TAG = "CircleGroupGridViewAdapter==";

    private Context mContext;
    private LayoutInflater inflater;
    private List<CircleDetailUserBean> list = new ArrayList<>();
    private String mCreator;
    public OnDiscussionMemberHeadDeleteListener onDiscussionMemberHeadDeleteListener;

    public interface OnDiscussionMemberHeadDeleteListener {
        public void OnMemberDeleteListener(CircleDetailUserBean discussionMember);
    }

    public CircleGroupGridViewAdapter2(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnDiscussionMemberHeadListener(OnDiscussionMemberHeadDeleteListener listener){
        this.onDiscussionMemberHeadDeleteListener = listener;
    }

    /**
     * Stores the given reference, which may be null, and redraws the grid from it.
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
        // Treats a null list as an empty grid.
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
        if (convertView == null) {
            // Inflates a layout that differs from the name-and-avatar adapter's, and only its head
            // image is looked up.
            convertView = inflater.inflate(R.layout.item_circle_group_member_gridview2, parent, false);
            holder = new ViewHolder();
            holder.headImg = (ImageView) convertView.findViewById(R.id.circle_group_member_head_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CircleDetailUserBean userBean = list.get(position);
        // A null entry skips binding, so a recycled cell keeps its previous image.
        if (userBean != null) {
            // The flagged entry gets a bundled drawable set at once, with no image loading,
            // whatever its head picture field holds.
            if(userBean.isGroupMasterFlag()){
                holder.headImg.setImageResource(R.drawable.add_circle_friend_icon);
            }else{
                ImageLoader.loadUserAvatar(ZxxApplication.getInstance(),userBean.getHeadPic(),holder.headImg);
            }
        }
        return convertView;
    }


    class ViewHolder {
        public ImageView headImg;
    }
}
