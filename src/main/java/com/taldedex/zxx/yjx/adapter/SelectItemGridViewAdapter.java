/*
 * Grid adapter that draws one name tile per SelectItemBean, styling each tile from the bean's
 * selection flag and shrinking the text for long names. The list stays null, and the grid empty,
 * until setList is called. getList returns that same list object, so changes made through it
 * appear after the next notifyDataSetChanged.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.SelectItemBean;

import java.util.List;

public class SelectItemGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SelectItemBean> list;
    private Context mContext;

    public SelectItemGridViewAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list reports zero tiles, so the grid can be attached before any data arrives.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public List<SelectItemBean> getList() {
        return list;
    }

    @Override
    public View getView(int i, View convertview, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertview == null) {
            convertview = (LinearLayout) inflater.inflate(R.layout.item_select_item_gridview, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.itemLayout = (LinearLayout) convertview.findViewById(R.id.item_select_name_layout);
            viewHolder.selectName = (TextView) convertview.findViewById(R.id.item_select_name);
            convertview.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertview.getTag();
        }
        SelectItemBean selectItemBean = list.get(i);
        if (selectItemBean != null) {
            // Selected tiles get the filled background with white text, and others the outlined
            // white background with c3 text; both branches set both values, so a recycled tile
            // never keeps its old style.
            if (selectItemBean.getSelectFlag()) {
                viewHolder.itemLayout.setBackgroundResource(R.drawable.shape_blue2_5radius_bg);
                viewHolder.selectName.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                viewHolder.itemLayout.setBackgroundResource(R.drawable.shape_blue_line_5_radius_white_bg);
                viewHolder.selectName.setTextColor(mContext.getResources().getColor(R.color.c3));
            }
            viewHolder.selectName.setText(selectItemBean.getName());
            //超过七个字符字号改为11sp，否则为14sp
            if (selectItemBean.getName() != null && selectItemBean.getName().length() > 7) {
                // Names longer than seven characters get 11sp, e.g. an eight-character name; seven
                // or fewer characters, or a null name, get 14sp.
                viewHolder.selectName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            } else {
                viewHolder.selectName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }
        return convertview;
    }

    class ViewHolder {
        public LinearLayout itemLayout;
        public TextView selectName;
    }

    /**
     * Keeps the caller's list and redraws the grid.
     */
    public void setList(List<SelectItemBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


}
