/*
 * Shows groups of test item records. Each group row has a title, a record time and a tappable
 * header that opens the merged detail screen for its test number. Below the header is a hand-built
 * list of items with value, unit, reference value and a high or low arrow. Tapping an item opens a
 * numeric or string chart screen, chosen by its type flag. A null or empty list collapses to one
 * placeholder row whose tap goes to the registered listener. Every navigation reads the member id
 * by casting the context to HealthConclusionActivity, so the adapter must be built with that
 * activity.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.activity.AssayMergeDetailActivity;
import com.taldedex.zxx.yjx.activity.HealthConclusionActivity;
import com.taldedex.zxx.yjx.activity.HealthConclusionNumberAssayItemCurveChartActivity;
import com.taldedex.zxx.yjx.activity.HealthConclusionStringAssayItemCurveChartActivity;
import com.taldedex.zxx.yjx.entity.ExceptionIndicatorBean;
import com.taldedex.zxx.yjx.entity.ExceptionIndicatorDataBean;

import java.util.ArrayList;
import java.util.List;

public class ExceptionIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private String mType;
    /**
     * After setData this is the caller's own list, and getData returns that same reference; it may
     * be null.
     */
    private List<ExceptionIndicatorDataBean> dataList = new ArrayList();
    private onRecyclerViewListener onRecyclerViewListener;

    public ExceptionIndicatorAdapter(Context mContext,String mType) {
        this.mContext = mContext;
        this.mType=mType;
    }
    public static final int VIEW_TYPE_EMPTY = 0;//空
    public static final int VIEW_TYPE_ITEM = 1;//列表
    /**
     * Only called for group holders, so the placeholder's position 0 never indexes an empty or
     * null list.
     */
    private ExceptionIndicatorDataBean getItem(int position) {
        return dataList.get(position);
    }

    public List<ExceptionIndicatorDataBean> getData(){
        return dataList;
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one row, the placeholder; otherwise there is one row
        // per group.
        return dataList==null||dataList.size()==0?1:dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the test in getItemCount, so the single placeholder row and the empty type
        // always go together.
        return dataList==null||dataList.size()==0?VIEW_TYPE_EMPTY:VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewPicHolder){
            ExceptionIndicatorDataBean itemBean = getItem(position);
            if ((itemBean != null)){
                ViewPicHolder m = (ViewPicHolder)holder;
                String title = itemBean.getqTitle();
                String recordTime = itemBean.getRecordTime();
                m.title.setText(title);
                m.time.setText(recordTime);
                String sourceSysCode = itemBean.getSourceSysCode();
                // Final so the header listener can capture it; each bind installs a new listener
                // that holds this row's test number.
                final String testNo = itemBean.getTestNo();
                String sourceTableSid = itemBean.getSourceTableSid();
                m.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, AssayMergeDetailActivity.class);
                        // The cast requires mContext to be a HealthConclusionActivity; any other
                        // context throws ClassCastException when the header is tapped.
                        intent.putExtra("memberId",((HealthConclusionActivity)mContext).getMemberId());
                        intent.putExtra("testNo",testNo);
                        mContext.startActivity(intent);
                    }
                });
                List<ExceptionIndicatorBean> list = itemBean.getFpUserItemRecords();
                // A recycled holder still holds the item rows from its last bind, so they are
                // removed before new ones are built.
                m.contentLayout.removeAllViews();
                if ((list != null && list.size() > 0)){
                    for (final ExceptionIndicatorBean itemBean2 : list) {
                        // Inflates against contentLayout without attaching, so the view gets that
                        // parent's layout params and is added only after it is filled in.
                        View childView = LayoutInflater.from(mContext).inflate(R.layout.item_exception_indicator_item_layout, m.contentLayout, false);
                        TextView childItemName = childView.findViewById(R.id.exception_indicator_item_name);
                        TextView childItemAnswer = childView.findViewById(R.id.exception_indicator_item_answer);
                        TextView childItemUnit = childView.findViewById(R.id.exception_indicator_item_unit);
                        TextView childItemRefValue=childView.findViewById(R.id.exception_indicator_item_refvalue);
                        childItemName.setText(itemBean2.getItemTitle());
                        childItemAnswer.setText(itemBean2.getAnswer());
                        String units = itemBean2.getUnits();
                        if (!TextUtils.isEmpty(units)){
                            // Only the text before the first "@" is shown. "mmol/L@x" shows
                            // "mmol/L", and "@x" splits to ["", "x"] and shows an empty unit. "@"
                            // alone splits to an empty array, so the whole string "@" is shown.
                            if (units.contains("@")){
                                String[] split = units.split("@");
                                if (split.length>=1){
                                    childItemUnit.setText(split[0]);
                                }else {
                                    childItemUnit.setText(units);
                                }
                            }else {
                                childItemUnit.setText(units);
                            }
                        }else {
                            childItemUnit.setText("");
                        }
                        String abnormalIndicator = itemBean2.getAbnormalIndicator();
                        // Sets the right-hand drawable of the value: "L" shows the down icon and
                        // "H" the up arrow. Any other value, null included, shows no icon.
                        if ("L".equals(abnormalIndicator)){
                            childItemAnswer.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.blue_down_icon),null);
                        }else if ("H".equals(abnormalIndicator)){
                            childItemAnswer.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getResources().getDrawable(R.drawable.red_up_arrow2),null);
                        }else {
                            childItemAnswer.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                        }
                        // The reference value is shown as given, with no formatting.
                        childItemRefValue.setText(itemBean2.getConsultValue());
                        //条目点击事件
                        childView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Nothing opens unless the item id is non-empty. Flag "N" opens
                                // the number chart and "S" the string chart, both with the same
                                // itemId, id, title and memberId extras. Any other flag, or null,
                                // makes the tap do nothing.
                                String typeFlag = itemBean2.getTypeFlag();//检验项类型
                                if (!TextUtils.isEmpty(itemBean2.getItemId())){//检验项id不为空时
                                    if ("N".equals(typeFlag)){//数值型
                                        Intent intent = new Intent(mContext, HealthConclusionNumberAssayItemCurveChartActivity.class);
                                        intent.putExtra("itemId",itemBean2.getItemId());
                                        intent.putExtra("id",itemBean2.getId());
                                        intent.putExtra("title",itemBean2.getItemTitle());
                                        // Same HealthConclusionActivity cast as the header; this
                                        // is evaluated only when the item is tapped.
                                        intent.putExtra("memberId",((HealthConclusionActivity)mContext).getMemberId());
                                        mContext.startActivity(intent);
                                    }else if ("S".equals(typeFlag)){//字符型
                                        Intent intent = new Intent(mContext, HealthConclusionStringAssayItemCurveChartActivity.class);
                                        intent.putExtra("itemId",itemBean2.getItemId());
                                        intent.putExtra("id",itemBean2.getId());
                                        intent.putExtra("title",itemBean2.getItemTitle());
                                        intent.putExtra("memberId",((HealthConclusionActivity)mContext).getMemberId());
                                        mContext.startActivity(intent);
                                    }
                                }
                            }
                        });
                        m.contentLayout.addView(childView);
                    }
                }

            }
        }else if (holder instanceof ViewEmptyHolder){
            ViewEmptyHolder m = (ViewEmptyHolder)holder;
            // The listener is read when the tap happens, so it must already be set by then, though
            // it may be registered after binding.
            m.emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewListener.addRecord();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // VIEW_TYPE_EMPTY gets the placeholder layout, and every other type gets the group layout.
        if (viewType==VIEW_TYPE_EMPTY){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_conclusion_exception_indicator_empty_layout, parent, false);
            return new ViewEmptyHolder(view);
        }else {
            return new ViewPicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_exception_indicator_layout, parent, false));
        }

    }

    public class ViewEmptyHolder extends RecyclerView.ViewHolder {
        TextView emptyTv;
        LinearLayout emptyLayout;
        public ViewEmptyHolder(View itemView) {
            super(itemView);
            emptyTv=itemView.findViewById(R.id.item_health_conclusion_empty_title);
            emptyLayout=itemView.findViewById(R.id.item_health_conclusion_empty_layout);
        }
    }

    public class ViewPicHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        LinearLayout topLayout;
        LinearLayout contentLayout;
        public ViewPicHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.item_exception_indicator_title);
            time=itemView.findViewById(R.id.item_exception_indicator_time);
            topLayout=itemView.findViewById(R.id.item_exception_indicator_top_ayout);
            contentLayout=itemView.findViewById(R.id.item_exception_indicator_content_layout);
        }
    }

    /**
     * Keeps the list by reference and redraws all rows; null or empty shows the placeholder.
     */
    public void setData(List<com.taldedex.zxx.yjx.entity.ExceptionIndicatorDataBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }


    /**
     * 设置空布局点击的监听
     *
     * @param onRecyclerViewListener param
     */
    public void setOnRecyclerViewListener(onRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public interface onRecyclerViewListener {
        void addRecord();
    }
}
