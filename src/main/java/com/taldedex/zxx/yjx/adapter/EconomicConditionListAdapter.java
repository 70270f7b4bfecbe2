/*
 * Shows economic condition entries in a RecyclerView, each row with a name and its value as a
 * whole-number percentage, or a single placeholder row when the list is null or empty. The mode
 * from the constructor and the status passed with setData together decide the placeholder text,
 * whether its button shows and whether it takes taps. Row taps call onItemOnclick and placeholder
 * taps call addRecord on the listener from setOnRecyclerViewListener. getItemCount and
 * getItemViewType share one emptiness test, as in the other list adapters.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.EconomicConditionItemBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EconomicConditionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<EconomicConditionItemBean> dataList = new ArrayList<EconomicConditionItemBean>();
    private Context mContext;
    /**
     * mStaus starts at "0", so before setData the placeholder uses the non-"1" text. setData
     * overwrites it, and a null status also falls into the non-"1" branches.
     */
    private String mType,mStaus = "0";
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;


    public EconomicConditionListAdapter(Context mContext,String type) {
        this.mContext = mContext;
        this.mType = type;
    }


    private EconomicConditionItemBean getItem(int pos) {
        return dataList.get(pos);
    }

    public List<EconomicConditionItemBean> getData(){
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null || dataList.size() == 0 ? 1 : dataList.size();
    }


    @Override
    public int getItemViewType(int position) {
        return dataList == null || dataList.size() == 0 ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewPicHolder){
            // Reached only for the item type, which exists only when the list is non-empty, so
            // position is inside dataList.
            final EconomicConditionItemBean bean = getItem(position);
            if(bean!=null){
                ViewPicHolder viewPicHolder = (ViewPicHolder)holder;
                viewPicHolder.name.setText(bean.getName());
                String nums = bean.getValue();
                // An empty value clears num, so a recycled row shows no earlier percentage.
                if(!TextUtils.isEmpty(nums)){
                    // Non-numeric text makes Float.valueOf throw NumberFormatException. Example:
                    // "0.256" becomes 25.599998 after ×100, which the pattern prints with no
                    // decimals as "26", giving "26%". "12.5" gives "1,250%" because of the
                    // grouping, whose separator symbol follows the default locale.
                    Float num = Float.valueOf(nums);
                    DecimalFormat df = new DecimalFormat("###,###,##0");
                    viewPicHolder.num.setText(df.format(num*100)+"%");
                }else{
                    viewPicHolder.num.setText("");
                }
                // The row listener passes neither bean nor position; onItemOnclick takes no
                // arguments.
                viewPicHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRecyclerViewListener.onItemOnclick();
                    }
                });
            }
        }else if(holder instanceof ViewEmptyHolder){
            ViewEmptyHolder viewEmptyHolder =(ViewEmptyHolder)holder;
            // In look mode the placeholder never takes taps and shows no button; status "1" picks
            // the in-progress text, and any other status the not-collected text.
            if("look".equals(mType)){// 查看
                viewEmptyHolder.emptyLayout.setEnabled(false);
                viewEmptyHolder.emptyBtnTv.setVisibility(View.GONE);
                if("1".equals(mStaus)){
                    viewEmptyHolder.emptyDesTv.setText("信息已收集，处理中...");
                }else{
                    viewEmptyHolder.emptyDesTv.setText("当前未收集");
                }
            }else{
                // Outside look mode, status "1" also disables the placeholder and hides its
                // button. Each branch sets text, enabled state and visibility because holders are
                // recycled.
                viewEmptyHolder.emptyBtnTv.setText("记录经济状况");
                if("1".equals(mStaus)){
                    viewEmptyHolder.emptyDesTv.setText("信息已收集，处理中...");
                    viewEmptyHolder.emptyLayout.setEnabled(false);
                    viewEmptyHolder.emptyBtnTv.setVisibility(View.GONE);
                }else{
                    viewEmptyHolder.emptyDesTv.setText("当前未收集");
                    viewEmptyHolder.emptyLayout.setEnabled(true);
                    viewEmptyHolder.emptyBtnTv.setVisibility(View.VISIBLE);
                }
            }
            // A disabled layout receives no taps, so addRecord fires only outside look mode and
            // only when the status is not "1".
            viewEmptyHolder.emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRecyclerViewListener.addRecord();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 通过i的不同来创建不同的View
        if (i == VIEW_TYPE_EMPTY) {
            // 加载item页面，然后创建一个viewholder
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_health_conclusion_empty_layout, viewGroup, false);
            return new ViewEmptyHolder(view);
        }
        return new ViewPicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_health_conclusion_economic_condition_listview, viewGroup, false));
    }

    /**
     * Stores the caller's list reference and the status together; the placeholder reflects the new
     * status once notifyDataSetChanged rebinds it.
     */
    public void setData(List<EconomicConditionItemBean> dataList,String status){
        this.dataList = dataList;
        mStaus = status;
        notifyDataSetChanged();
    }

    private EconomicConditionListAdapter.onRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(EconomicConditionListAdapter.onRecyclerViewListener listener) {
        onRecyclerViewListener = listener;
    }


    public interface onRecyclerViewListener {
        public void onItemOnclick();
        public void addRecord();

    }


    /**
     * Row views for one entry; layout is the tap target that triggers onItemOnclick.
     */
    public class ViewPicHolder extends RecyclerView.ViewHolder {
        TextView name,num;
        RelativeLayout layout;
        public ViewPicHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.economic_condition_name);
            num = (TextView) itemView.findViewById(R.id.economic_condition_num);
            layout = (RelativeLayout) itemView.findViewById(R.id.economic_condition_layout);

        }
    }

    public class ViewEmptyHolder extends RecyclerView.ViewHolder{
        TextView emptyBtnTv,emptyDesTv;
        LinearLayout emptyLayout;
        public ViewEmptyHolder(View itemView) {
            super(itemView);
            emptyDesTv = (TextView) itemView.findViewById(R.id.item_health_conclusion_empty_des_title);
            emptyBtnTv = (TextView) itemView.findViewById(R.id.item_health_conclusion_empty_title);
            emptyLayout = (LinearLayout) itemView.findViewById(R.id.item_health_conclusion_empty_layout);

        }
    }

}
