/*
 * Binds one remind row: it shows the execution date, the title and a row of member views, and
 * opens one of three write screens when the write area is tapped. The base class calls
 * onInitializeView to look up the child views, then calls setData for each bean bound to the
 * holder. The write screen is started for result on the hosting activity with request code 101, so
 * that activity receives the result when the screen closes.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.yjx.activity.AssayRemindWriteActivity;
import com.taldedex.zxx.yjx.activity.CheckRemindWriteActivity;
import com.taldedex.zxx.yjx.activity.QuestionnaireWriteActivity;
import com.taldedex.zxx.yjx.activity.SignFpRemindListActivity;
import com.taldedex.zxx.yjx.adapter.SignFpPlanRemindListAdapter;
import com.taldedex.zxx.yjx.entity.AccountMemberBean;
import com.taldedex.zxx.yjx.entity.SignFpRemindBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class SignFpPlanRemindListHolder extends BaseViewHolder<SignFpRemindBean> {
    private String TAG = "FpPlanRemindListHolder===";
    private Context mContext;
    private TextView timeTv;
    private TextView titleTv;
    private RelativeLayout writeLayout;

    /**
     * Container that gets one inflated member view per AccountMemberBean on each bind.
     */
    private LinearLayout scrollContentTv;
    private final SignFpPlanRemindListAdapter mAdapter;
    private View topLayout;

    public SignFpPlanRemindListHolder(ViewGroup parent, Context context, SignFpPlanRemindListAdapter adapter) {
        super(parent, R.layout.item_fp_remind_layout);
        this.mContext = context;
        mAdapter = adapter;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        writeLayout = itemView.findViewById(R.id.item_fp_remind_write_Layout);
        timeTv = itemView.findViewById(R.id.item_fp_remind_time_tv);
        titleTv = itemView.findViewById(R.id.item_fp_remind_title_tv);
        scrollContentTv = itemView.findViewById(R.id.item_fp_remind_content_layout);
        topLayout = itemView.findViewById(R.id.item_sign_fp_remind_list_top_layout);
    }

    @Override
    public void onItemViewClick(SignFpRemindBean object) {
        super.onItemViewClick(object);
    }

    @Override
    public void setData(final SignFpRemindBean bean) {
        super.setData(bean);
        if (bean != null) {
            // Only the row at adapter position 0 shows the top layout, so it works as a list
            // header. Holders are recycled, so both branches must set visibility; otherwise a
            // holder first used for row 0 would keep the header when reused lower down.
            if (getAdapterPosition() == 0) {
                topLayout.setVisibility(View.VISIBLE);
            } else {
                topLayout.setVisibility(View.GONE);
            }
            // The exec time is read as a string of epoch milliseconds and formatted as yyyy/MM/dd.
            // A non-numeric string throws NumberFormatException inside the try, and the error is
            // only logged.
            if (bean.getExecTime() != null) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    String createTime = sdf.format(new Long(Long.parseLong(bean.getExecTime())));
                    timeTv.setText(createTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                timeTv.setText("");
            }
            titleTv.setText(bean.getqTitle());
            List<AccountMemberBean> list = bean.getAccountPvs();
            if (list != null) {
                // Old member views are removed before new ones are added, so a recycled holder
                // does not build up members from earlier beans.
                scrollContentTv.removeAllViews();
                for (AccountMemberBean item : list) {
                    // The view is inflated with attachToRoot false so it takes the container's
                    // layout params, and it is then added explicitly at the end of the loop.
                    View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_fp_remind_duty_team_layout, scrollContentTv, false);
                    TextView nameTv = itemView.findViewById(R.id.item_sign_fp_plan_remind_team_member_name_tv);
                    ImageView headImg = itemView.findViewById(R.id.item_sign_fp_remind_duty_team_member_head_img);
                    // The member bean is kept as the view's tag.
                    itemView.setTag(item);
                    nameTv.setText(item.getName());
                    ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), item.getPicUrl(), headImg);
                    scrollContentTv.addView(itemView);
                }
            }
            // The listener is set again on each bind and captures the final bean, so a tap always
            // acts on the bean bound at that moment.
            writeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = null;
                    String type = bean.getqType();
                    // qType is compared with three fixed codes, each mapped to its own write
                    // activity. Any other value, including null, leaves the intent null, and the
                    // tap does nothing.
                    if ("100100300000001".equals(type)) {
                        intent = new Intent(mContext, QuestionnaireWriteActivity.class);
                    } else if ("100100300000002".equals(type)) {
                        intent = new Intent(mContext, AssayRemindWriteActivity.class);
                    } else if ("100100300000003".equals(type)) {
                        intent = new Intent(mContext, CheckRemindWriteActivity.class);
                    }
                    // The context must be a SignFpRemindListActivity because of the cast used to
                    // start the activity. The id and group id are passed as the "id" and
                    // "targetId" extras.
                    if (intent != null) {
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("targetId", bean.getGroupId());
                        ((SignFpRemindListActivity) mContext).startActivityForResult(intent, 101);
                    }
                }
            });
        }
    }
}
