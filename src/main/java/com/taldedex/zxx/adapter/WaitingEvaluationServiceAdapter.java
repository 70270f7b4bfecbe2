/*
 * Shows EvaluationServiceBean entries as a single-type list where each row gives the product title
 * and a modify date, and tapping a row opens AddEvaluationActivity for that entry. setData swaps
 * in the caller's list and refreshes everything, onCreateViewHolder inflates one layout into
 * ViewTypeHolder, and onBindViewHolder fills that holder from dataList by position. getData
 * returns the same list object the adapter reads, so changes made to it appear only after a notify
 * call.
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

public class WaitingEvaluationServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE = 0;
    /**
     * Starts empty so getItemCount is 0 before setData; setData replaces this reference with the
     * caller's list rather than copying it.
     */
    private List<EvaluationServiceBean> dataList = new ArrayList<>();
    private ItemClickListener itemClickListener;
    private Context mContext;

    public WaitingEvaluationServiceAdapter(Context context) {
        this.mContext = context;
    }

    private EvaluationServiceBean getItem(int position) {
        return dataList.get(position);
    }

    public List<EvaluationServiceBean> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EvaluationServiceBean bean = getItem(position);
        if (holder instanceof ViewTypeHolder) {
            ViewTypeHolder holder2 = (ViewTypeHolder) holder;
            holder2.titleTv.setText(bean.getProductTitle());
            // modifyTime is read as epoch milliseconds held in a string and shown as yyyy/MM/dd in
            // the device's default time zone; a non-numeric value throws inside the try, is
            // printed, and leaves timeTv with whatever text it had.
            if (bean.getModifyTime()!=null) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                    Long longNum = new Long(Long.parseLong(bean.getModifyTime()));
                    String dateStr = sdf.format(longNum);
                    holder2.timeTv.setText(dateStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder2.timeTv.setText("");
            }
            // The bean is captured on each bind, so the click sends the id of the entry currently
            // shown in this row as the "id" extra.
            holder2.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, AddEvaluationActivity.class);
                    intent.putExtra("id", bean.getId());
                    mContext.startActivity(intent);
                }
            });
        }
        // Attaches the bound bean to the row view so it can be read back from the view with
        // getTag.
        holder.itemView.setTag(bean);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_waiting_evaluation_service_layout, parent, false);
        return new ViewTypeHolder(view);
    }

    public void setData(List<EvaluationServiceBean> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Every position reports type 0, matching the one holder class that onCreateViewHolder builds.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE;
    }

    public class ViewTypeHolder extends RecyclerView.ViewHolder {
        TextView timeTv;
        TextView titleTv;
        private LinearLayout itemLayout;

        public ViewTypeHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.item_waiting_evaluation_service_time_tv);
            titleTv = (TextView) itemView.findViewById(R.id.item_waiting_evaluation_service_title_tv);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_waiting_evaluation_service_layout);
        }
    }

    public interface ItemClickListener {
        void onItemClicked(View view, int position);
    }
}
