/*
 * Lists evaluation service records in a RecyclerView with one row layout that shows each record's
 * product title and modification date. setData replaces the whole list and refreshes the view;
 * onCreateViewHolder always inflates the same layout and onBindViewHolder fills it. Tapping a row
 * opens AddEvaluationActivity for that record, passing its id under the key "id".
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.AddEvaluationActivity;
import com.taldedex.zxx.yjx.entity.EvaluationServiceBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class EvaluationResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sole view type, so every row shares one layout and holders are recycled between all rows.
     */
    private static final int TYPE = 0;
    /**
     * Starts empty so the adapter can be shown before setData; setData swaps in the caller's list
     * by reference.
     */
    private List<EvaluationServiceBean> dataList = new ArrayList<>();
    private Context mContext;
    private ItemClickListener itemClickListener;

    private EvaluationServiceBean getItem(int position) {
        return dataList.get(position);
    }

    public EvaluationResultListAdapter(Context context) {
        this.mContext = context;
    }

    public List<EvaluationServiceBean> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setData(List<EvaluationServiceBean> mdataList) {
        this.dataList = mdataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EvaluationServiceBean bean = getItem(position);
        if (holder instanceof ViewTypeHolder) {
            ViewTypeHolder viewtypeholder = (ViewTypeHolder) holder;
            viewtypeholder.titleTv.setText(bean.getProductTitle());
            // modifyTime is a string of epoch milliseconds, formatted in the device's default time
            // zone; e.g. "86400000" is exactly one day after the epoch.
            if (bean.getModifyTime() != null) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    String d = sdf.format(new Long(Long.parseLong(bean.getModifyTime())));
                    viewtypeholder.timeTv.setText(d);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Clearing the text keeps a recycled row from showing an earlier record's date.
                viewtypeholder.timeTv.setText("");
            }
            // The click is set on the inner layout, not on itemView, and starts the activity
            // straight from the adapter's context.
            viewtypeholder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AddEvaluationActivity.class);
                    intent.putExtra("id", bean.getId());
                    mContext.startActivity(intent);
                }
            });
        }
        // Keeps the bound record on the row view for code that has only the view.
        holder.itemView.setTag(bean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewTypeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_evaluation_result_service_layout, parent, false));
    }

    public class ViewTypeHolder extends RecyclerView.ViewHolder {
        TextView timeTv;
        TextView titleTv;
        private LinearLayout itemLayout;

        public ViewTypeHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.item_fp_service_evaluation_result_time_tv);
            titleTv = (TextView) itemView.findViewById(R.id.item_fp_service_evaluation_result_title_tv);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_fp_service_evaluation_result_layout);

        }
    }

    public interface ItemClickListener {
        void onItemClicked(View view, int position);
    }

    //item设置点击事件，设置
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
