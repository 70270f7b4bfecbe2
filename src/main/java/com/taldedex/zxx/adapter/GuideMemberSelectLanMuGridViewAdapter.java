/*
 * Feeds a grid of GuideLanMuBean entries, drawing each as a rounded label whose background
 * drawable and text colour follow the bean's select flag. setList supplies or replaces the list
 * and triggers a redraw. getList returns that same list reference. Cells reuse their inflated view
 * through a ViewHolder kept in the view's plain tag.
 */
package com.taldedex.zxx.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.GuideLanMuBean;

import java.util.List;

/**
 * 选择导诊成员的栏目列表
 */
public class GuideMemberSelectLanMuGridViewAdapter extends BaseAdapter {

    private Context mContext;

    private LayoutInflater inflater;

    private List<GuideLanMuBean> list;

    public GuideMemberSelectLanMuGridViewAdapter(Context ctx){
        this.mContext = ctx;
        this.inflater = LayoutInflater.from(ctx);

    }

    @Override
    public int getCount() {
        // The list stays null until setList is called, so the grid shows no cells instead of
        // failing.
        if(list == null){
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<GuideLanMuBean> getList(){
        return list;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A cell is inflated and its holder stored in the tag only when no recycled view is
        // offered. Otherwise the holder is read back from the tag.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_guide_member_select_lanmu_gridview, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.selectName = convertView.findViewById(R.id.item_guide_select_lanmu_name);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GuideLanMuBean bean = list.get(position);
        if(bean != null){
            // Both branches set the background and the text colour, so a recycled cell never keeps
            // the previous entry's selected or unselected look.
            if(bean.getSelectFlag()){
                viewHolder.selectName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_background_blue_circle_bg));
                viewHolder.selectName.setTextColor(mContext.getResources().getColor(R.color.white));
            }else{
                viewHolder.selectName.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_circle_blue_line_50_bg));
                viewHolder.selectName.setTextColor(mContext.getResources().getColor(R.color.background_color));
            }
            viewHolder.selectName.setText(bean.getCodeMeaning());
            // Labels of seven or more characters drop from 15sp to 12sp, and a null label keeps
            // 15sp. For example, a six-character name stays at 15sp and a seven-character one gets
            // 12sp.
            if(bean.getCodeMeaning() != null && bean.getCodeMeaning().length() >= 7){
                viewHolder.selectName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }else{
                viewHolder.selectName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
        }

        return convertView;
    }

    class ViewHolder{
        public TextView selectName;
    }

    /**
     * Stores the list by reference and redraws. Passing null empties the grid.
     */
    public void setList(List<GuideLanMuBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
}
