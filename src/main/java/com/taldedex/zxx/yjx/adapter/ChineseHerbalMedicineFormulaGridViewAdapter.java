/*
 * Grid adapter that lists formula herbs by name and by amount with unit, without the comment
 * field. setList replaces the list and refreshes, and a null list yields zero cells. Each cell's
 * views are cached in a ViewHolder under the view's default tag.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.ChineseHerbalMedicineFormulaBean;

import java.util.List;

public class ChineseHerbalMedicineFormulaGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ChineseHerbalMedicineFormulaBean> list;

    public ChineseHerbalMedicineFormulaGridViewAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setList(List<ChineseHerbalMedicineFormulaBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list keeps the grid from asking getView for rows before setList.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // Views are looked up only when a cell is inflated; recycled cells reuse the holder from
        // their tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_chinese_herbal_medicine_formula_gridview, viewGroup, false);
            holder = new ViewHolder();
            holder.item_chinese_herbal_medicine_formula_name = view.findViewById(R.id.item_chinese_herbal_medicine_formula_name);
            holder.item_chinese_herbal_medicine_formula_amount = view.findViewById(R.id.item_chinese_herbal_medicine_formula_amount);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ChineseHerbalMedicineFormulaBean item = list.get(i);
        // Null entries are skipped, so the cell keeps whatever text it showed before being
        // recycled.
        if (item != null) {
            holder.item_chinese_herbal_medicine_formula_name.setText(item.getMedicineName());
            // The unit follows the amount directly, with no space.
            holder.item_chinese_herbal_medicine_formula_amount.setText(item.getAmount() + item.getUnit());
        }
        return view;

    }

    class ViewHolder {
        TextView item_chinese_herbal_medicine_formula_name; // 方剂名称
        TextView item_chinese_herbal_medicine_formula_amount;
    }
}
