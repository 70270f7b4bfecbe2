/*
 * Shows one disease diagnosis search result and lets the user pick it. setData shows the name with
 * its generalities value, the ICD code and the generalities name when present, and marks already
 * selected results with an icon and a highlight colour. A tap acts only when the holder's context
 * is an AddSelectDiseaseActivity. It then asks for confirmation, returns the chosen name and ICD
 * code as the activity result, and finishes that activity.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.activity.AddSelectDiseaseActivity;
import com.taldedex.zxx.yjx.entity.DiseaseDiagnosisSearchBean;

public class DiseaseDiagnosisSearchHolder extends BaseViewHolder<DiseaseDiagnosisSearchBean> {

	/**
	 * Taps act only when this is the hosting AddSelectDiseaseActivity; the casts in doConfirm rely
	 * on the instanceof check made before the dialog is built.
	 */
	private Context mContext;
	private String TAG = "DiseaseDiagnosisSearchHolder===";
	TextView disease_diagnosis_search_name;
	TextView disease_diagnosis_search_icdcode;
	TextView disease_diagnosis_search_generalities_name;
	private ImageView disease_diagnosis_search_state;

	public DiseaseDiagnosisSearchHolder(ViewGroup viewGroup, Context context) {
		super(viewGroup, R.layout.disease_diagnosis_search_list_item);
		mContext = context;
	}

	@Override
	public void onInitializeView() {
		super.onInitializeView();
		disease_diagnosis_search_name = findViewById(R.id.disease_diagnosis_search_name);
		disease_diagnosis_search_icdcode = findViewById(R.id.disease_diagnosis_search_icdcode);
		disease_diagnosis_search_state = findViewById(R.id.disease_diagnosis_search_state);
		disease_diagnosis_search_generalities_name = findViewById(R.id.disease_diagnosis_search_generalities_name);
		
	}

	@Override
	public void onItemViewClick(final DiseaseDiagnosisSearchBean data) {
		super.onItemViewClick(data);
		// With any other context a tap does nothing beyond the base class handling.
		if(mContext instanceof AddSelectDiseaseActivity) {
			final SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "确认添加吗?", "确定", "取消");
			dialog.show();
			dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
				@Override
				public void doCancel() {
					dialog.dismiss();
				}

				@Override
				public void doConfirm() {
					dialog.dismiss();
					// The result intent carries the extras "name" and "icdCode". The activity that
					// started AddSelectDiseaseActivity receives them with RESULT_OK once finish
					// runs.
					Intent intent = new Intent();
					intent.putExtra("name", data.getName());
					intent.putExtra("icdCode", data.getIcdCode());
					((AddSelectDiseaseActivity) mContext).setResult(Activity.RESULT_OK, intent);
					((AddSelectDiseaseActivity) mContext).finish();
				}
			});
		}
	}

	@Override
	public void setData(DiseaseDiagnosisSearchBean data) {
		super.setData(data);
		if (data != null) {
			// The generalities value is always appended in parentheses, so name X with
			// generalities Y shows X(Y).
			disease_diagnosis_search_name.setText(data.getName() + "(" + data.getGeneralities() + ")");
			// The ICD code and the generalities name are each hidden with GONE when empty, so a
			// recycled row does not show a value from an earlier item.
			if(!TextUtils.isEmpty(data.getIcdCode())) {
				disease_diagnosis_search_icdcode.setVisibility(View.VISIBLE);
				disease_diagnosis_search_icdcode.setText(data.getIcdCode());
			}else {
				disease_diagnosis_search_icdcode.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(data.getGeneralitiesName())) {
				disease_diagnosis_search_generalities_name.setVisibility(View.VISIBLE);
				disease_diagnosis_search_generalities_name.setText("(" + data.getGeneralitiesName() +")");
			}else {
				disease_diagnosis_search_generalities_name.setVisibility(View.GONE);
			}

			// Both branches set the icon visibility and both text colours, so a recycled row gains
			// or loses the highlight to match its item. The generalities-name view keeps its
			// colour either way.
			if(data.getSelectedFlag()){
				disease_diagnosis_search_state.setVisibility(View.VISIBLE);
				disease_diagnosis_search_name.setTextColor(Color.parseColor("#33a7cb"));
				disease_diagnosis_search_icdcode.setTextColor(Color.parseColor("#33a7cb"));
			}else{
				disease_diagnosis_search_state.setVisibility(View.GONE);
				disease_diagnosis_search_name.setTextColor(Color.parseColor("#000000"));
				disease_diagnosis_search_icdcode.setTextColor(Color.parseColor("#000000"));
			}
		}
	}

}
