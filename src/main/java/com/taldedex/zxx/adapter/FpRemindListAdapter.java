/*
 * Lists reminder items in a RecyclerView, each row showing a title, an execution date and one
 * small view per account member with name and avatar. setData replaces the list and refreshes the
 * view; onBindViewHolder rebuilds the member views on every bind. Tapping a row's write area picks
 * one of three form activities by the item's type code and passes it the item id and group id.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.DoctorNurseBean;
import com.taldedex.zxx.entity.FpRemindBean;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.yjx.activity.AssayRemindWriteActivity;
import com.taldedex.zxx.yjx.activity.CheckRemindWriteActivity;
import com.taldedex.zxx.yjx.activity.QuestionnaireWriteActivity;
import com.taldedex.zxx.yjx.entity.AccountMemberBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FpRemindListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sole view type, so all rows share one layout and are recycled into each other.
     */
    private static final int TYPE = 0;
    private List<FpRemindBean> dataList = new ArrayList<>();
    private Context mContext;
    private ItemClickListener itemClickListener;

    private FpRemindBean getItem(int position) {
        return dataList.get(position);
    }


    public FpRemindListAdapter(Context context) {
        this.mContext = context;
    }

    public List<FpRemindBean> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setData(List<FpRemindBean> mdataList) {
        this.dataList = mdataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FpRemindBean itemBean = getItem(position);
        if (holder instanceof ViewTypeHolder) {
            ViewTypeHolder viewtypeholder = (ViewTypeHolder) holder;
            viewtypeholder.titleTv.setText(itemBean.getqTitle());
            // execTime is a string of epoch milliseconds, formatted in the device's default time
            // zone; e.g. "86400000" is one day after the epoch.
            if (itemBean.getExecTime() != null) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    String d = sdf.format(new Long(Long.parseLong(itemBean.getExecTime())));
                    viewtypeholder.timeTv.setText(d);
                } catch (Exception e) {
                    // A value that does not parse as a long ends here, and the date text is left
                    // unchanged.
                    e.printStackTrace();
                }
            } else {
                viewtypeholder.timeTv.setText("");
            }

            // Members to show; null shows none.
            List<AccountMemberBean> listUserBean = itemBean.getAccountPvs();

            // The member views of a previously bound row are removed first, also when accountPvs
            // is null.
            //移除所有控件
            viewtypeholder.scrollContentTv.removeAllViews();
            if (listUserBean != null) {
                for (AccountMemberBean memberBean : listUserBean) {
                    // Inflated against the container with attachToRoot false so the container's
                    // layout params apply, then added explicitly below.
                    View item = LayoutInflater.from(mContext).inflate(R.layout.item_sign_fp_remind_duty_team_layout, viewtypeholder.scrollContentTv, false);
                    TextView name_tv = item.findViewById(R.id.item_sign_fp_plan_remind_team_member_name_tv);
                    ImageView head_img = item.findViewById(R.id.item_sign_fp_remind_duty_team_member_head_img);

                    // Each member view carries its AccountMemberBean as its tag.
                    item.setTag(memberBean);
                    name_tv.setText(memberBean.getName());
                    // Loaded into the avatar view through the app-wide image loader.
                    ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), memberBean.getPicUrl(), head_img);
                    viewtypeholder.scrollContentTv.addView(item);
                }
            }

            viewtypeholder.writeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The type is read when the area is tapped, from the item this row was bound
                    // to.
                    String type = itemBean.getqType();
                    Intent intent = null;
                    // Each of the three type codes selects one form activity; the codes are
                    // compared as literals, so a null type matches none.
                    if ("100100300000001".equals(type)) {
                        intent = new Intent(mContext, QuestionnaireWriteActivity.class);
                    } else if ("100100300000002".equals(type)) {
                        intent = new Intent(mContext, AssayRemindWriteActivity.class);
                    } else if ("100100300000003".equals(type)) {
                        intent = new Intent(mContext, CheckRemindWriteActivity.class);
                    }

                    // An unknown or null type opens nothing.
                    if (intent != null) {
                        intent.putExtra("id", itemBean.getId());
                        // The item's group id travels under the key "targetId", next to its own id
                        // under "id".
                        intent.putExtra("targetId", itemBean.getGroupId());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        // Keeps the bound item on the row view for code that has only the view.
        holder.itemView.setTag(itemBean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewTypeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fp_remind_home_layout, parent, false));
    }

    public class ViewTypeHolder extends RecyclerView.ViewHolder {
        RelativeLayout writeLayout;
        TextView timeTv;
        TextView titleTv;
        /**
         * Container the member views are added to and cleared from on each bind.
         */
        LinearLayout scrollContentTv;

        public ViewTypeHolder(View itemView) {
            super(itemView);
            writeLayout = itemView.findViewById(R.id.item_fp_remind_write_Layout);
            timeTv = (TextView) itemView.findViewById(R.id.item_fp_remind_time_tv);
            titleTv = (TextView) itemView.findViewById(R.id.item_fp_remind_title_tv);
            scrollContentTv = (LinearLayout) itemView.findViewById(R.id.item_fp_remind_content_layout);
        }
    }

    public interface ItemClickListener {
        void onItemClicked(View view, int position);
    }

    //item设置点击事件，设置
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void setTakenCareTeamList(List<DoctorNurseBean> data) {
    }

}
