/*
 * Shows group members with an avatar, name, an optional role title and a creator badge; a tap
 * opens a member detail screen. setMemberList copies the given list and refreshes every row. The
 * two section methods map between list positions and the member's first character, for jumping to
 * a letter. Role visibility and tap behaviour depend on matching getUserType against fixed
 * constants.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.yjx.activity.PrimaryNurseActivity;
import com.taldedex.zxx.yjx.entity.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class CheckManageGroupMemberAdapter extends RecyclerView.Adapter<CheckManageGroupMemberAdapter.MemberViewHolder> {

    private Context context;
    /**
     * Null until setMemberList is called. getItemCount reads it directly, so the list must be set
     * before the RecyclerView lays out.
     */
    private List<GroupMemberInfo> memberList;
    private String TAG = "CheckManageGroupMemberAdapter==";
    private OnRemoveClickListener onRemoveClickListener;

    public CheckManageGroupMemberAdapter(Context context) {
        this.context = context;
    }

    private GroupMemberInfo getItem(int position) {
        return memberList.get(position);
    }

    public List<GroupMemberInfo> getDataList() {
        return memberList;
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    /**
     * Scans in order and returns the first member whose first character's code equals
     * sectionIndex, or -1 if none match. For example, with first chars A, B, B, sectionIndex 'B'
     * (66) returns 1.
     */
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            GroupMemberInfo groupMemberInfo = getDataList().get(i);
            char firstC = groupMemberInfo.getFirstChar();
            if (firstC == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the member's first character widened to its int code, the value
     * getPositionForSection searches for.
     */
    public int getSectionForPosition(int position) {
        GroupMemberInfo groupMemberInfo = getDataList().get(position);
        return groupMemberInfo.getFirstChar();
    }

    public void setMemberList(List<GroupMemberInfo> memberList) {
        // The list is copied, so later changes to the caller's list do not show. A null argument
        // throws NullPointerException from the ArrayList constructor.
        this.memberList = new ArrayList<>(memberList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        final GroupMemberInfo bean = getItem(position);
        // A null entry leaves the holder untouched, so a recycled row keeps its previous content.
        if (holder instanceof MemberViewHolder && bean != null) {
            // The role title shows only for this user type. Otherwise it is hidden and cleared, so
            // a recycled row does not keep it.
            if ("100100900000001".equals(bean.getUserType())){
                holder.roleTitle.setVisibility(View.VISIBLE);
                holder.roleTitle.setText(bean.getRoleTitle());
            } else {
                holder.roleTitle.setVisibility(View.GONE);
                holder.roleTitle.setText("");
            }
            String headPic = bean.getHeadPic();
            headPic = ServerUrls.withMaxImageStyle(headPic);
            ImageLoader.loadRoundedUserAvatar(context, headPic, holder.headImg, DensityUtils.dip2px(context, 5.0F));
            holder.nameTv.setText(bean.getUserName());
            // The creator badge shows only when the user id is non-empty and equals the group
            // creator id. Every other case hides and clears it.
            if (!TextUtils.isEmpty(bean.getUserId())) {
                if (bean.getUserId().equals(bean.getGroupCreaterId())) {
                    holder.creator.setVisibility(View.VISIBLE);
                    holder.creator.setText("群主");
                } else {
                    holder.creator.setVisibility(View.GONE);
                    holder.creator.setText("");
                }
            } else {
                holder.creator.setVisibility(View.GONE);
                holder.creator.setText("");
            }
            // A tap opens PrimaryNurseActivity with the member's user id for every user type
            // except the one compared below. For that type the tap does nothing.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"100100900000002".equals(bean.getUserType())){
                        Intent intent = new Intent(context, PrimaryNurseActivity.class);
                        intent.putExtra("accountId",bean.getUserId());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, with attachToRoot false
        // so RecyclerView attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_group_member_layout, parent, false);
        return new MemberViewHolder(view);
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        ImageView headImg;
        TextView nameTv;
        TextView creator;
        TextView roleTitle;
        LinearLayout itemLayout;

        public MemberViewHolder(View itemView) {
            super(itemView);
            headImg = itemView.findViewById(R.id.iv_check_group_member_avatar);
            nameTv = itemView.findViewById(R.id.tv_check_group_member_name);
            creator = itemView.findViewById(R.id.tct_group_member_group_creator_tv);
            roleTitle = itemView.findViewById(R.id.tv_check_group_member_role);
            itemLayout = itemView.findViewById(R.id.iv_check_group_member_item_layout);
        }
    }

    public interface OnRemoveClickListener {
        void onRemove(int position, GroupMemberInfo groupMemberInfo);
    }
}
