/*
 * Binds one Chinese herbal medicine prescription history record to a list row, including a grid of
 * its formula entries, and opens the detail screen when the row is tapped. The constructor creates
 * one grid adapter per holder. Each setData call attaches that adapter to the grid and replaces
 * its list with the bean's extras list, so the grid holds only the current item's entries. A tap
 * sends the bean to ChineseHerbalMedicinePrescriptionHistoryDetailActivity under the key
 * "chineseHerbalMedicine".
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.yjx.activity.ChineseHerbalMedicinePrescriptionHistoryDetailActivity;
import com.taldedex.zxx.yjx.adapter.ChineseHerbalMedicineFormulaGridViewAdapter;
import com.taldedex.zxx.yjx.entity.ChineseHerbalMedicineBean;

/**
 * @Description: 中药开方历史
 */
public class ChineseHerbalMedicineHistoryHolder extends BaseViewHolder<ChineseHerbalMedicineBean> {

	private Context mContext;
	private String TAG = "ChineseHerbalMedicineHistoryHolder==";
	private TextView item_chinese_herbal_medicine_category;
	private TextView item_chinese_herbal_medicine_medicalInsurance;
	private MyGridView item_chinese_herbal_medicine_formala_gv;
	/**
	 * Belongs to this holder and is reused on every bind rather than recreated for each item.
	 */
	private ChineseHerbalMedicineFormulaGridViewAdapter chineseHerbalMedicineFormulaAdapter;
	private TextView item_chinese_herbal_medicine_amount;
	private TextView item_chinese_herbal_medicine_comment;

	public ChineseHerbalMedicineHistoryHolder(ViewGroup viewGroup, Context context) {
		super(viewGroup, R.layout.item_chinese_herbal_medicine_history_list_recycleview);
		mContext = context;
		// Created with the stored context; setData attaches it to the grid.
		chineseHerbalMedicineFormulaAdapter = new ChineseHerbalMedicineFormulaGridViewAdapter(mContext);
	}

	@Override
	public void onInitializeView() {
		super.onInitializeView();
		item_chinese_herbal_medicine_category = findViewById(R.id.item_chinese_herbal_medicine_category);
		item_chinese_herbal_medicine_medicalInsurance = findViewById(R.id.item_chinese_herbal_medicine_medicalInsurance);
		item_chinese_herbal_medicine_formala_gv = findViewById(R.id.item_chinese_herbal_medicine_formala_gv);
		item_chinese_herbal_medicine_amount = findViewById(R.id.item_chinese_herbal_medicine_amount);
		item_chinese_herbal_medicine_comment = findViewById(R.id.item_chinese_herbal_medicine_comment);
	}

	@Override
	public void onItemViewClick(ChineseHerbalMedicineBean data) {
		super.onItemViewClick(data);
		Intent intent = new Intent(mContext, ChineseHerbalMedicinePrescriptionHistoryDetailActivity.class);
		intent.putExtra("chineseHerbalMedicine", data);
		mContext.startActivity(intent);
	}

	@Override
	public void setData(final ChineseHerbalMedicineBean data) {
		super.setData(data);
		if (data != null) {
			// Category codes "0", "1" and "2" each map to a fixed label. Any other code, including
			// null, leaves the label's previous text in place.
			if ("0".equals(data.getCategory())) {
				item_chinese_herbal_medicine_category.setText("中草药");
			} else if ("1".equals(data.getCategory())) {
				item_chinese_herbal_medicine_category.setText("配方颗粒");
			} else if ("2".equals(data.getCategory())) {
				item_chinese_herbal_medicine_category.setText("饮片颗粒");
			}
			// "Y" shows the badge; any other value, including null, hides it.
			if ("Y".equals(data.getMedicalInsurance())) {
				item_chinese_herbal_medicine_medicalInsurance.setVisibility(View.VISIBLE);
			} else {
				item_chinese_herbal_medicine_medicalInsurance.setVisibility(View.GONE);
			}
			// The same adapter instance is set on every bind, and setList then replaces its
			// entries with this item's extras.
			item_chinese_herbal_medicine_formala_gv.setAdapter(chineseHerbalMedicineFormulaAdapter);
			chineseHerbalMedicineFormulaAdapter.setList(data.getExtrasList());
			// A spacing of 10 is passed through DensityUtils.dip2px with the context, and the
			// result is applied as the horizontal gap between grid cells.
			item_chinese_herbal_medicine_formala_gv.setHorizontalSpacing(DensityUtils.dip2px(mContext, 10.0F));
			// Only the amount is wrapped in the font tag, so the unit after it keeps the default
			// colour. An amount of 2 with unit u reads as the prefix, a coloured 2, then u.
			String amountStr = "数量：  <font color= \"#eb6877\" >" + data.getAmount() + "</font>" + data.getAmountUnit();
			item_chinese_herbal_medicine_amount.setText(Html.fromHtml(amountStr));
			// The comment is always written with its prefix; an empty comment leaves only the
			// prefix visible.
			item_chinese_herbal_medicine_comment.setText("备注：  " + data.getComment());
		}

	}

}
