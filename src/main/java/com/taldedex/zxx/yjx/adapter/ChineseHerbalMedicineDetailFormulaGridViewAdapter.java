/*
 * Grid adapter that shows the herbs of a formula, one cell each with name, amount with unit, and
 * comment. Data arrives through setList, which swaps the list reference and triggers a refresh.
 * Until then getCount reports 0, so the grid stays empty. Cells are recycled through a ViewHolder
 * kept in the view's default tag.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.ChineseHerbalMedicineFormulaBean;

import java.util.List;

public class ChineseHerbalMedicineDetailFormulaGridViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ChineseHerbalMedicineFormulaBean> list;

    public ChineseHerbalMedicineDetailFormulaGridViewAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object itself. Later changes to it show only after another
     * notifyDataSetChanged.
     */
    public void setList(List<ChineseHerbalMedicineFormulaBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    public List<ChineseHerbalMedicineFormulaBean> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the grid asks getView for nothing before setList.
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
        if (view == null) {
            view = inflater.inflate(R.layout.item_chinese_herbal_medicine_detail_formula_gridview, viewGroup, false);
            holder = new ViewHolder();
            holder.item_chinese_herbal_medicine_detail_formula_name = view.findViewById(R.id.item_chinese_herbal_medicine_detail_formula_name);
            holder.item_chinese_herbal_medicine_detail_formula_amount = view.findViewById(R.id.item_chinese_herbal_medicine_detail_formula_amount);
            holder.item_chinese_herbal_medicine_detail_formula_comment = view.findViewById(R.id.item_chinese_herbal_medicine_detail_formula_comment);
            holder.item_chinese_herbal_medicine_detail_formula_layout = view.findViewById(R.id.item_chinese_herbal_medicine_detail_formula_layout);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ChineseHerbalMedicineFormulaBean item = list.get(i);
        // A null entry leaves the recycled cell's texts from its previous item in place.
        if (item != null) {
            holder.item_chinese_herbal_medicine_detail_formula_name.setText(item.getMedicineName());
            // Amount and unit are joined with no separator.
            holder.item_chinese_herbal_medicine_detail_formula_amount.setText(item.getAmount() + item.getUnit());
            holder.item_chinese_herbal_medicine_detail_formula_comment.setText(item.getComment());
        }
        return view;

    }

    /**
     * Caches the cell's child views, so findViewById runs only when a cell is inflated.
     */
    class ViewHolder {
        LinearLayout item_chinese_herbal_medicine_detail_formula_layout;
        TextView item_chinese_herbal_medicine_detail_formula_name; // 方剂名称
        TextView item_chinese_herbal_medicine_detail_formula_amount;
        TextView item_chinese_herbal_medicine_detail_formula_comment;
    }
}
