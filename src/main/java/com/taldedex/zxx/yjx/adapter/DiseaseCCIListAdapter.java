/*
 * Fills a RecyclerView with disease category entries, each row showing category title, disease
 * titles and score, or a single placeholder row when the list is null or empty. Each row's colours
 * and icon come from two bean flags, score hit and edit flag; the edit flag also decides whether
 * the row accepts taps. Row taps go to OnItemOnClick with the bean and position, and placeholder
 * taps go to OnEmptyClick, both on the listener set through setOnRecyclerViewListener.
 * getItemCount and getItemViewType share one emptiness test, so item rows appear only for a
 * non-empty list.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.DiseaseCCIBean;

import java.util.ArrayList;
import java.util.List;

public class DiseaseCCIListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DiseaseCCIBean> dataList = new ArrayList<DiseaseCCIBean>();
    private Context mContext;
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public DiseaseCCIListAdapter(Context mContext) {
        this.mContext = mContext;
    }


    private DiseaseCCIBean getItem(int pos) {
        return dataList.get(pos);
    }

    public List<DiseaseCCIBean> getData(){
        return dataList;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports one row for the placeholder: 0 entries give 1, and 5
        // entries give 5.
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
            final DiseaseCCIBean bean = getItem(position);
            if(bean!=null){
                ViewPicHolder viewPicHolder = (ViewPicHolder)holder;
                String name = bean.getDiseaseCategoryTitle();
                String disease  = bean.getDiseaseTitles();
                String value  = bean.getScore();
                viewPicHolder.name.setText(name);
                viewPicHolder.disease.setText(disease);
                viewPicHolder.value.setText(value);
                // Both flags are unboxed in the conditions below, so the bean must supply non-null
                // values.
                Boolean isScore = bean.getScoreHit();
                Boolean flag = bean.getEditFlag();
                // Every branch sets all three text colours and the icon, so a recycled row never
                // keeps another row's look. Hit rows turn orange, with the icon picked by the edit
                // flag. Rows that are not hit get the unselected icon, dark title and disease
                // text, and a lighter score.
                if(isScore){
                    viewPicHolder.name.setTextColor(Color.parseColor("#ff9933"));
                    viewPicHolder.disease.setTextColor(Color.parseColor("#ff9933"));
                    viewPicHolder.value.setTextColor(Color.parseColor("#ff9933"));
                    if(flag){
                        viewPicHolder.img.setImageResource(R.drawable.yes_choosed_mass_msg);
                    }else{
                        viewPicHolder.img.setImageResource(R.drawable.shape_oriange_oval_circle_16_bg);
                    }
                }else{
                    viewPicHolder.img.setImageResource(R.drawable.no_choose_mass_msg);
                    viewPicHolder.name.setTextColor(Color.parseColor("#333333"));
                    viewPicHolder.disease.setTextColor(Color.parseColor("#333333"));
                    viewPicHolder.value.setTextColor(Color.parseColor("#999999"));
                }

                // Only rows whose edit flag is true take taps; disabled rows keep the listener but
                // receive no clicks.
                if(flag){
                    viewPicHolder.itemLayout.setEnabled(true);
                }else{
                    viewPicHolder.itemLayout.setEnabled(false);
                }
                viewPicHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the bean captured at bind time together with that bind's
                        // position.
                        onRecyclerViewListener.OnItemOnClick(bean,position);
                    }
                });

            }
        }else if(holder instanceof ViewEmptyHolder){
            ViewEmptyHolder viewEmptyHolder =(ViewEmptyHolder)holder;
            // This placeholder has no mode or status; it always forwards taps to OnEmptyClick.
            viewEmptyHolder.emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRecyclerViewListener.OnEmptyClick();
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
                    .inflate(R.layout.item_health_conclusion_cci_empty_layout, viewGroup, false);
            return new ViewEmptyHolder(view);
        }
        return new ViewPicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_health_conclusion_disease_charlson_layout, viewGroup, false));
    }

    /**
     * Stores the caller's list reference and redraws every row; a null or empty list shows the
     * placeholder.
     */
    public void setData(List<DiseaseCCIBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    private DiseaseCCIListAdapter.onRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(DiseaseCCIListAdapter.onRecyclerViewListener listener) {
        onRecyclerViewListener = listener;
    }


    /**
     * Callbacks for row and placeholder taps; implementers handle both.
     */
    public interface onRecyclerViewListener {
        public void OnItemOnClick(DiseaseCCIBean diseaseCCIBean,int position);
        public void OnEmptyClick();
    }


    /**
     * Row views for one entry; itemLayout is the tap target, and its enabled state follows the
     * edit flag.
     */
    public class ViewPicHolder extends RecyclerView.ViewHolder {
        TextView name,disease,value;
        LinearLayout itemLayout;
        ImageView img;
        public ViewPicHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_disease_charlson_content_layout);
            name = (TextView) itemView.findViewById(R.id.item_disease_charlson_name);
            disease = (TextView) itemView.findViewById(R.id.item_disease_charlson_disease);
            value = (TextView) itemView.findViewById(R.id.item_disease_charlson_value);
            img = (ImageView) itemView.findViewById(R.id.item_disease_charlson_img);

        }
    }


    public class ViewEmptyHolder extends RecyclerView.ViewHolder{
        LinearLayout emptyLayout;
        public ViewEmptyHolder(View itemView) {
            super(itemView);
            emptyLayout = (LinearLayout) itemView.findViewById(R.id.item_health_conclusion_cci_empty_layout);

        }
    }


}
